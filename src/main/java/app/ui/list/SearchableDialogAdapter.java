/*
 * Backs a searchable dialog list. The ArrayAdapter shares the caller's list as its visible rows,
 * while a private copy of the full list lets filter rebuild those rows by case-insensitive prefix
 * match on the name. getView binds each row's name and id through a holder cached in the view's
 * tag.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obnovan.bar.project.R;

import app.model.DialogItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchableDialogAdapter extends ArrayAdapter {
    private List<DialogItem> items,allItems;

    public SearchableDialogAdapter(Context context, List<DialogItem> items) {
        super(context, R.layout.lv_dialog_layout_v2, items);
        this.items = items ;
        allItems = new ArrayList<>();
        // Snapshot of the full list; every filter call rebuilds from it, so widening the search
        // brings back rows that an earlier, narrower search removed.
        allItems.addAll(items);
    }


    /**
     * Clears and refills the caller's own list in place. Empty text restores all items; otherwise,
     * for example, "al" keeps "Alpha" and "ALBA" but not "Salt".
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        items.clear();
        if (charText.length() == 0) {
            items.addAll(allItems);
        } else {
            for (DialogItem item : allItems) {
                if (item.getName().toLowerCase(Locale.getDefault()).startsWith(charText)) {
                    items.add(item);
                }

            }
        }
        notifyDataSetChanged();  // data set changed
    }

    /**
     * Name of the shown row at position.
     */
    public String getProvinceName(int position) {
        // Position counts the filtered rows currently shown, not the original list.
        return items.get(position).getName();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DialogItem item = items.get(position);
        DialogItemViewHolder holder;
        if (convertView == null) {
            convertView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lv_dialog_layout_v2,parent,false);
            holder = new DialogItemViewHolder(convertView) ;
            convertView.setTag(holder);
        }else{
            holder = (DialogItemViewHolder) convertView.getTag();
        }
        holder.bind(item);

        return convertView ;
    }
    private class DialogItemViewHolder{
        TextView nameView,idView ;
        public DialogItemViewHolder(View view){
           nameView =  view.findViewById(R.id.tv_lv_item);
           idView = view.findViewById(R.id.tv_lv_item_id);
        }
        public void bind(DialogItem item ){
            nameView.setText(item.getName());
            idView.setText(item.getId());
        }
    }
}
