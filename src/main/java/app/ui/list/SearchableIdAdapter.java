/*
 * A dialog list adapter over vehicle types that narrows to the names starting with a typed query.
 * items is the list passed in, the same list ArrayAdapter was given, and allItems is a private
 * copy taken at construction. filter rebuilds items from allItems and notifies the list, so the
 * caller's list changes too. getView binds each row's name and id through a holder cached in the
 * row view's tag.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obnovan.bar.project.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchableIdAdapter extends ArrayAdapter {

    /**
     * allItems is never changed after the constructor, so every query starts again from the full
     * set.
     */
    private List<app.model.VehicleType> items, allItems;

    public SearchableIdAdapter(Context context, List<app.model.VehicleType> data) {
        super(context, R.layout.lv_dialog_layout_v2, data);
        items = data;
        allItems = new ArrayList<>();
        allItems.addAll(data);
    }

    public void filter(String text) {

        String lowerCaseQuery = text.toLowerCase(Locale.getDefault());

        // The list is cleared in place and refilled, so the adapter's count and the caller's list
        // change together.
        items.clear();

        // An empty query restores every vehicle type.
        if (lowerCaseQuery.length() == 0) {
            items.addAll(allItems);
        } else {

            for (app.model.VehicleType id : allItems) {

                // Case-insensitive prefix test on the name: the query "tr" keeps "Truck" but not
                // "Big truck".
                if (id.getName().toLowerCase(Locale.getDefault()).startsWith(lowerCaseQuery)) {

                    items.add(id);
                }
            }
        }

        // Without this notification the list view would keep drawing the old rows.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        app.model.VehicleType item = items.get(position);
        IdItemHolder holder;

        // A null convertView means a new row: it is inflated and its holder is stored in the tag,
        // so recycled rows skip findViewById.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.lv_dialog_layout_v2, parent, false);
            holder = new IdItemHolder(convertView);

            convertView.setTag(holder);
        } else {
            // A recycled row always carries an IdItemHolder, because this adapter only ever stores
            // that type in the tag.
            holder = (IdItemHolder) convertView.getTag();
        }

        holder.bind(item);

        return convertView;
    }

    private class IdItemHolder {

        TextView name, id;

        public IdItemHolder(View itemView) {

            name = itemView.findViewById(R.id.tv_lv_item);
            id = itemView.findViewById(R.id.tv_lv_item_id);
        }

        public void bind(app.model.VehicleType item) {

            name.setText(item.getName());
            id.setText(item.getId());
        }
    }
}
