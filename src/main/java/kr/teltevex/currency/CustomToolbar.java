/*
 * Recolors a toolbar and every view below it with one ARGB color. tintToolbar builds a single
 * SRC_IN filter and passes it, with the color, to tintView for each direct child. tintView
 * recurses through view groups, filtering the drawables of image views and overflow-menu items and
 * setting text colors. The title and subtitle are recolored last. Each layout pass of the toolbar
 * repeats the whole walk with the public color field, so callers set that field before the toolbar
 * is laid out.
 */
package kr.teltevex.currency;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

public class CustomToolbar extends Toolbar {
    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static void tintToolbar(CustomToolbar toolbar, int color) {
        // SRC_IN keeps each drawable's shape and alpha mask and replaces its pixels with the
        // color, so icons of any original color come out in the same tint.
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN);
        for (int i = 0; i < toolbar.getChildCount(); ++i) {
            View v = toolbar.getChildAt(i);
            tintView(v, colorFilter, color);
        }
        toolbar.setTitleTextColor(color);
        toolbar.setSubtitleTextColor(color);
    }

    public static void tintView(View v, PorterDuffColorFilter colorFilter, int color) {
        if (v instanceof ImageButton) {
            ImageButton ib = (ImageButton) v;
            // Alpha is forced back to fully opaque so that an icon dimmed earlier shows the tint
            // at full strength.
            ib.getDrawable().setAlpha(255);
            ib.getDrawable().setColorFilter(colorFilter);
        }
        if (v instanceof ImageView) {
            ImageView iv = (ImageView) v;
            iv.getDrawable().setAlpha(255);
            iv.getDrawable().setColorFilter(colorFilter);
        }
        if (v instanceof AutoCompleteTextView) {
            ((AutoCompleteTextView)v).setTextColor(color);
        }
        if (v instanceof TextView) {
            ((TextView)v).setTextColor(color);
        }
        if (v instanceof EditText) {
            ((EditText)v).setTextColor(color);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); ++i) {
                View child = ((ViewGroup) v).getChildAt(i);
                tintView(child, colorFilter, color);
            }
        }
        if (v instanceof ActionMenuView) {
            for (int j = 0; j < ((ActionMenuView) v).getChildCount(); ++j) {
                final View innerView = ((ActionMenuView) v).getChildAt(j);
                if (innerView instanceof ActionMenuItemView) {
                    // Compound drawables come as a four-slot array (left, top, right, bottom);
                    // unused slots are null and are skipped.
                    int drawableSize = ((ActionMenuItemView) innerView).getCompoundDrawables().length;
                    for (int k = 0; k < drawableSize; ++k) {
                        if (((ActionMenuItemView) innerView).getCompoundDrawables()[k] != null) {
                            ((ActionMenuItemView) innerView).getCompoundDrawables()[k].setColorFilter(colorFilter);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Re-tints after the children are positioned, which catches views added or replaced since
        // the last pass; it uses whatever color holds at that moment, which is 0 until a caller
        // assigns it.
        tintToolbar(this, color);
    }

    /**
     * Tint read by onLayout; PrefActivity sets it right after inflating the toolbar and before the
     * first tint.
     */
    public int color;
}
