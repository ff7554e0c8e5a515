/*
 * Shows a list of CityItem rows and narrows it to the names that start with typed text. The
 * constructor hands the caller's list to ArrayAdapter and keeps a separate full copy. filter
 * rebuilds the shared visible list from that copy and notifies, so getView and resolveName always
 * index the filtered rows.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.model.CityItem;

import com.obnovan.bar.project.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// --------------------------------
// Custom list view adapter
public class SearchableArrayAdapter extends ArrayAdapter {

    /**
     * The same list object that ArrayAdapter displays, so clearing and refilling it here changes
     * what the list shows.
     */
    private List<CityItem> items;
    /**
     * Copied once at construction; later changes made to the caller's list from outside do not
     * reach this copy.
     */
    private List<CityItem> allItems;

    public SearchableArrayAdapter(Context context,
                                  List<CityItem> items) {
        super(context, R.layout.lv_dialog_layout_v2, items);
        this.items = items;
        this.allItems = new ArrayList<CityItem>();
        this.allItems.addAll(items);
    }

    /**
     * Case-insensitive prefix match in the default locale, so "te" keeps "Tehran" but not
     * "Beheshte". An empty string restores every item.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        items.clear();
        if (charText.length() == 0) {
            items.addAll(allItems);
        } else {
            for (CityItem item : allItems) {
                if (item.getName().toLowerCase(Locale.getDefault()).startsWith(charText))
                    items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Name of the shown row at position.
     */
    public String resolveName(int position) {
        // The position refers to the currently filtered rows, so it must come from the list as
        // shown.
        return items.get(position).getName();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        CityItem item = items.get(position);
        ItemViewHolder itemHolder;

        // A recycled view carries its holder in its tag, so the view lookups happen only when a
        // row is first inflated.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) this.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.lv_dialog_layout_v2, parent, false);
            itemHolder = new ItemViewHolder(view);
            view.setTag(itemHolder);
        } else {
            itemHolder = (ItemViewHolder) view.getTag();
        }

        itemHolder.bindItem(item);
        return view;
    }

    private class ItemViewHolder {

        // define views
        TextView nameText, idText;

        private ItemViewHolder(View itemView) {

            // get views
            nameText = (TextView) itemView.findViewById(R.id.tv_lv_item);
            idText = (TextView) itemView.findViewById(R.id.tv_lv_item_id);

        }

        public void bindItem(CityItem item) {
            nameText.setText(item.getName());
            idText.setText(item.getId());
        }
    }

}
