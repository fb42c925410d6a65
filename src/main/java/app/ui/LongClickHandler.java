/*
 * Long-press listener that acts only while CalculatorFragment.selectedTab is 3. It then shows a
 * list dialog of the entries_zone items, whose clicks go to DialogClickListener2 with code 4. It
 * returns false, so the press is not consumed.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

import kr.teltevex.currency.R;
import kr.teltevex.currency.SmartCurrency;

public final class LongClickHandler implements View.OnLongClickListener {
    public final CalculatorFragment owner;

    public LongClickHandler(CalculatorFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (CalculatorFragment.selectedTab == 3) {
            // The BROWN_d theme is swapped for LIGHT only while the dialog is built, and restored
            // afterwards. A failure building or showing the dialog is printed, and the theme is
            // still restored.
            if (SmartCurrency.themeRes == R.style.MyTheme_BROWN_d) {
                CalculatorFragment.activity.setTheme(R.style.MyTheme_LIGHT);
            }
            try {
                new AlertDialog.Builder(CalculatorFragment.activity).setItems(R.array.entries_zone, new DialogClickListener2(this, 4)).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (SmartCurrency.themeRes == R.style.MyTheme_BROWN_d) {
                CalculatorFragment.activity.setTheme(SmartCurrency.themeRes);
            }
        }
        return false;
    }
}
