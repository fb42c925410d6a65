/*
 * Copies a row's value text to the system clipboard when its value view is tapped, then shows a
 * short toast with the copied text. The adapter supplies the activity as the context and the list
 * of units, and the holder supplies the row's position.
 */
package app.currency.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import kr.teltevex.currency.R;

public final class ItemCopyClickListener implements View.OnClickListener {
    
    public final UnitViewHolder holder;
    public final UnitAdapter adapter;
    
    public ItemCopyClickListener(UnitAdapter adapter, UnitViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    
    public final void onClick(View v) {
        try {
            Context context = adapter.activity;
            
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The position is read at click time, so a row that has moved since it was bound still
            // copies its current unit. A holder with no position gives -1, and that lands in the
            // IndexOutOfBoundsException catch.
            clipboardManager.setPrimaryClip(ClipData.newPlainText("unit", adapter.units.get(holder.getBindingAdapterPosition()).value));
            
            Toast.makeText(context, context.getString(R.string.msg_copy) + " :  " + adapter.units.get(holder.getBindingAdapterPosition()).value, Toast.LENGTH_SHORT).show();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace ();
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }
    
}
