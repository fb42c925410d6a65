/*
 * Holds only a kind number fixed at construction, and has no behaviour of its own.
 */
package com.google.android.material.textfield;

/**
 * Merged lambda class; kind selects the lambda. The context library version component takes one
 * as its version extractor.
 */
public final class h_2 {
    public final int kind;

    public h_2(int kind) {
        this.kind = kind;
    }
}
