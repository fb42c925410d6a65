/*
 * Binds a list of CurrencyUnit rows into a RecyclerView using one layout and one adapter-wide
 * viewType. That viewType decides which views each holder looks up and which fields get bound.
 * Each bind also paints the row's background from the unit's selected flag. Value views get a
 * copy-on-tap listener and a long-press listener that consumes the press. The list is shared by
 * reference, so callers that change it must notify the adapter.
 */
package app.currency.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class UnitAdapter extends RecyclerView.Adapter {
    
    public final ArrayList<CurrencyUnit> units;
    public final FragmentActivity activity;
    
    public final int layoutResId;
    public final int viewType;
    public final int selectedColor;
    
    public UnitAdapter(ArrayList<CurrencyUnit> units, FragmentActivity activity, int layoutResId, int selectedColor, int viewType) {
        this.units = units;
        this.activity = activity;
        this.layoutResId = layoutResId;
        this.selectedColor = selectedColor;
        this.viewType = viewType;
    }
    
    public final int getItemCount() {
        return units.size();
    }
    
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UnitViewHolder unitHolder = (UnitViewHolder) holder;
        
        // Bind the row's views for the current view type
        try {
            // This is the adapter's viewType field, not the per-position value from
            // getItemViewType. Type 1 binds value and kind; 11 adds the flag and the update text;
            // 12 and 13 also add the description. Any other value binds no text.
            if (viewType == 1) {
                if (unitHolder.valueView != null)
                    unitHolder.valueView.setText(units.get(position).value);
                if (unitHolder.kindView != null)
                    unitHolder.kindView.setText(units.get(position).kind);
            } else if (viewType == 11) {
                if (unitHolder.valueView != null)
                    unitHolder.valueView.setText(units.get(position).value);
                if (unitHolder.flagView != null)
                    unitHolder.flagView.setImageResource(units.get(position).flagResId);
                if (unitHolder.kindView != null)
                    unitHolder.kindView.setText(units.get(position).kind);
                if (unitHolder.updatedView != null)
                    unitHolder.updatedView.setText(units.get(position).updated);
            } else if (viewType == 12 ||
                            viewType == 13) {
                if (unitHolder.valueView != null)
                    unitHolder.valueView.setText(units.get(position).value);
                if (unitHolder.flagView != null)
                    unitHolder.flagView.setImageResource(units.get(position).flagResId);
                if (unitHolder.kindView != null)
                    unitHolder.kindView.setText(units.get(position).kind);
                if (unitHolder.descriptionView != null)
                    unitHolder.descriptionView.setText(units.get(position).description);
                if (unitHolder.updatedView != null)
                    unitHolder.updatedView.setText(units.get(position).updated);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Highlight the selected row
        boolean selected;
        try {
            // Reads through the holder's adapter, which is always this adapter, because
            // onCreateViewHolder passes this.
            selected = unitHolder.adapter.units.get(position).selected;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            selected = false;
        } catch (Exception e) {
            e.printStackTrace();
            selected = false;
        }
        // Every bind sets a background, either selectedColor or transparent, so a recycled row
        // never keeps an earlier row's highlight.
        if (unitHolder.rowLayout != null)
            unitHolder.rowLayout.setBackgroundColor(selected ? unitHolder.adapter.selectedColor : Color.TRANSPARENT);
    }
    
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so that the layout params resolve.
        UnitViewHolder holder = new UnitViewHolder(this, (LayoutInflater.from(parent.getContext()).inflate(layoutResId,  parent,false)));
        
        // The viewType parameter shadows the field, so this.viewType is needed here. For unknown
        // types the value view gets no listeners.
        if (this.viewType == 1 ||
                this.viewType == 11 ||
                this.viewType == 12 ||
                this.viewType == 13) {
            if (holder.valueView != null) {
                holder.valueView.setOnClickListener(new ItemCopyClickListener(this, holder));
                holder.valueView.setOnLongClickListener(new ItemLongClickListener());
            }
        }
        
        return holder;
    }
    
    /**
     * Returning the position gives every row its own view type. RecyclerView therefore only reuses
     * a holder for the same position. The value reaches onCreateViewHolder but is ignored there.
     */
    public final int getItemViewType(int position) {
        return position;
    }
    
}
