/*
 * Shows plain strings in a dialog list, one label per row, and reuses row views through a holder
 * kept in each view's tag.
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

public class StringListAdapter extends ArrayAdapter {

    /**
     * items is the same list given to ArrayAdapter, so a position from the list view indexes it
     * directly.
     */
    private List<String> items, allItems;


    public StringListAdapter(Context context, List<String> data) {
        super(context, R.layout.lv_dialog_layout, data);
        items = data;
        allItems = new ArrayList<>();
        allItems.addAll(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The string at this position is bound whether the row is new or recycled.
        String item = items.get(position);
        StringItemHolder holder;


        // Only new rows are inflated and given a holder; recycled rows reuse the holder in their
        // tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.lv_dialog_layout, parent, false);

            holder = new StringItemHolder(convertView);

            convertView.setTag(holder);
        } else {

            holder = (StringItemHolder) convertView.getTag();
        }

        holder.bind(item);


        return convertView;
    }

    private class StringItemHolder {

        TextView label;

        public StringItemHolder(View itemView) {

            // The label lookup runs once per inflated row rather than on every bind.
            label = itemView.findViewById(R.id.tv_lv_item);

        }

        public void bind(String item) {

            label.setText(item);

        }
    }
}
