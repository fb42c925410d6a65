package app.currency.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.CalculatorFragment;
import app.ui.RowClickCallback;

/**
 * Selects a row on tap. The gesture detector decides when a touch has become a tap, and nothing
 * happens until both gestureDetector and callback are assigned.
 */
public final class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    
    public GestureDetector gestureDetector;
    public RowClickCallback callback;
    
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
    
    public final void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }
    
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The tap is never intercepted: it goes on to the row's views, so a tap on the value
        // still copies it.
        if (child != null && callback != null && gestureDetector != null && gestureDetector.onTouchEvent(e)) {
            int selectedItem = rv.getChildAdapterPosition(child);
            // A tap on the row that is already selected changes nothing.
            if (selectedItem != CalculatorFragment.selectedRow) {
                // Move the highlight from the previous row to the tapped one
                if (CalculatorFragment.adapter != null && CalculatorFragment.items != null &&
                        selectedItem < CalculatorFragment.adapter.units.size() &&
                        CalculatorFragment.selectedRow < CalculatorFragment.adapter.units.size()) {
                    // The new row is marked before the old one is cleared, and both rows are
                    // redrawn. The size checks above keep both indexes inside the adapter's list.
                    try {
                        CalculatorFragment.items.get(selectedItem).selected = true;
                        CalculatorFragment.adapter.notifyItemChanged(selectedItem);
                        CalculatorFragment.items.get(CalculatorFragment.selectedRow).selected = false;
                        CalculatorFragment.adapter.notifyItemChanged(CalculatorFragment.selectedRow);
                    } catch (IndexOutOfBoundsException e1) {
                        e1.printStackTrace();
                    }
                }
                // Updated even when the size checks skipped the highlight change.
                CalculatorFragment.selectedRow = selectedItem;
                return false;
            } else return false;
        } else return false;
    }
    
}
