package com.google.android.material.textfield;

import androidx.core.splashscreen.SplashScreen;

/**
 * Splash keep-on-screen condition: never keeps it, as Intro shows its own animation next.
 */
public final class h_2 implements SplashScreen.KeepOnScreenCondition {
    public final int kind;

    public h_2(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean shouldKeepOnScreen() {
        return false;
    }
}
