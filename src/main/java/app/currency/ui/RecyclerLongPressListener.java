/*
 * Gesture callbacks for a RecyclerView. A long press on a row stores that row as the selected
 * tab's index in CalculatorFragment's static state, shows it, and may vibrate. Nothing happens
 * unless the touch listener has a callback set.
 */
package app.currency.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kr.teltevex.currency.SmartCurrency;

import app.ui.AppUtils;
import app.ui.CalculatorFragment;

public final class RecyclerLongPressListener extends GestureDetector.SimpleOnGestureListener {
    
    public final RecyclerTouchListener touchListener;
    public final RecyclerView recyclerView;
    
    public RecyclerLongPressListener(RecyclerTouchListener touchListener, RecyclerView recyclerView) {
        super();
        
        this.touchListener = touchListener;
        this.recyclerView = recyclerView;
    }
    
    /**
     * Returning true makes a detector built on this listener report each single tap as handled.
     */
    public final boolean onSingleTapUp(MotionEvent e){
        return true;
    }
    
    public final void onLongPress(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        
        if (child != null) {
            if (touchListener.callback != null) {
                int position = recyclerView.getChildAdapterPosition(child);
                // Skips the press only when it lands on the tab's stored index and that index is
                // also the selected row. For example, with stored 3 and selected row 3, a press on
                // 3 does nothing; with selected row 5, a press on 3 proceeds.
                if (position != CalculatorFragment.tabIndexes[CalculatorFragment.selectedTab] ||
                        CalculatorFragment.tabIndexes[CalculatorFragment.selectedTab] != CalculatorFragment.selectedRow) {
                    // Rows beyond the selected tab's values array are ignored, so the stored index
                    // always stays inside that array.
                    if (position < CalculatorFragment.values[CalculatorFragment.selectedTab].length) {
                        CalculatorFragment.tabIndexes[CalculatorFragment.selectedTab] = position;
                        // Passes the row's top offset along with its position, and vibrates only
                        // when SmartCurrency.vibrate is set.
                        CalculatorFragment.showPosition(position, child.getTop());
                        if (SmartCurrency.vibrate)
                            AppUtils.vibrate2(CalculatorFragment.activity);
                    }
                }
            }
        }
    }
    
}
