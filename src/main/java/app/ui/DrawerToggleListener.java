/*
 * ActionBarDrawerToggle that hides the activity's overlay view while the drawer is open and shows
 * it again once the drawer closes. Both changes happen only when the overlay exists and the static
 * useDrawerFade flag is set.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import kr.teltevex.currency.R;
import kr.teltevex.currency.SmartCurrency;

/**
 * Drawer toggle listener
 * Shows the overlay view when the drawer closes and hides it when the drawer opens
 */
public final class DrawerToggleListener extends ActionBarDrawerToggle {

    public final SmartCurrency currency;

    /**
     * The first activity is kept for overlay access; the second is handed to the toggle
     * superclass.
     */
    public DrawerToggleListener(SmartCurrency act, SmartCurrency activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        super(activity, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        currency = act;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        // Runs after super so the overlay reappears once closing is finished.
        if (currency.overlayView != null && SmartCurrency.useDrawerFade)
            currency.overlayView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Hidden before super so the overlay is already gone when the open state is applied.
        if (currency.overlayView != null && SmartCurrency.useDrawerFade)
            currency.overlayView.setVisibility(View.INVISIBLE);
        super.onDrawerOpened(drawerView);
    }
}
