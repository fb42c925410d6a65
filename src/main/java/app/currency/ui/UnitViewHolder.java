/*
 * Holds one row's views, looking each one up by id once, when the holder is created. Which lookups
 * run depends on the adapter's viewType. Fields that a type doesn't use stay null, and the adapter
 * checks each one for null before binding.
 */
package app.currency.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kr.teltevex.currency.R;

public final class UnitViewHolder extends RecyclerView.ViewHolder {

    public TextView valueView;
    public ImageView flagView;
    public TextView kindView;
    public TextView descriptionView;
    public TextView updatedView;
    
    public final LinearLayout rowLayout;
    
    public final UnitAdapter adapter;
    
    public UnitViewHolder(UnitAdapter adapter, View v) {
        super(v);
    
        this.adapter = adapter;
        
        if (adapter.viewType == 1) {
            valueView = v.findViewById(R.id.unit_value);
            kindView = v.findViewById(R.id.unit_kind);
        } else if (adapter.viewType == 11) {
            valueView = v.findViewById(R.id.unit_value);
            flagView = v.findViewById(R.id.unit_flag);
            kindView = v.findViewById(R.id.unit_kind);
            updatedView = v.findViewById(R.id.unit_updated);
        } else if (adapter.viewType == 12 ||
                        adapter.viewType == 13) {
            valueView = v.findViewById(R.id.unit_value);
            flagView = v.findViewById(R.id.unit_flag);
            kindView = v.findViewById(R.id.unit_kind);
            descriptionView = v.findViewById(R.id.unit_description);
            updatedView = v.findViewById(R.id.unit_updated);
        }
        
        // Looked up for every view type. It is null if the layout has no layout_row, and then no
        // highlight is drawn.
        rowLayout = v.findViewById(R.id.layout_row);
    }
    
}
