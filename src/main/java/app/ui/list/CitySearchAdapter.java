/*
 * Provides a list adapter of cities that narrows its rows to names starting with the typed text.
 * It remembers which row was picked by its index in the unfiltered list. visibleCities is the same
 * list object handed to ArrayAdapter, so clearing and refilling it changes the rows shown.
 * allCities is a separate copy that filtering never touches.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.CityItem2;

import com.obnovan.bar.project.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CitySearchAdapter extends ArrayAdapter {
    private List<CityItem2> allCities;
    /**
     * Shares identity with the caller's list, so filtering also changes that list.
     */
    private List<CityItem2> visibleCities;

    public CitySearchAdapter(@NonNull Context context, @NonNull List<CityItem2> cities) {
        super(context, R.layout.lv_dialog_layout_v2, cities);
        this.visibleCities = cities;
        // This copy is what lets an empty search bring back every city after a narrower one.
        allCities = new ArrayList<>();
        allCities.addAll(cities);
    }



    /**
     * The match is case-insensitive in the default locale and keeps the order of the full list.
     * For example, "TE" lowercases to "te" and keeps every name starting with "te". An empty
     * prefix restores all rows.
     */
    public void filterByPrefix(String prefix) {
        String lPrefix = prefix.toLowerCase(Locale.getDefault());
        visibleCities.clear();
        if (lPrefix.length() == 0)
            visibleCities.addAll(allCities);
        else
            for (CityItem2 city : allCities)
                if (city.getName().toLowerCase(Locale.getDefault()).startsWith(lPrefix))
                    visibleCities.add(city);

        // Without this call the shown rows would not follow the edited list.
        notifyDataSetChanged();
    }

    /**
     * Index in the full list of the province last named by getProvinceName, or -1 before any.
     */
    private int provinceIndex = -1;

    public void filter(String prefix) {
        filterByPrefix(prefix);
    }

    /**
     * Name of the shown row at position; the row's place in the full list is kept, so the id can
     * still be read after the search text changes.
     */
    public String getProvinceName(int position) {
        CityItem2 province = visibleCities.get(position);
        // The visible list holds the same objects as the full list, so indexOf finds the row. With
        // equal duplicates, it returns the first one's index.
        provinceIndex = allCities.indexOf(province);
        return province.getName();
    }

    public int getProvinceIndex() {
        return provinceIndex;
    }

    /**
     * Id of the province at index in the full list; null when no province was picked.
     */
    public String getProvinceId(int index) {
        // Covers the initial -1 as well as any stale or out-of-range index.
        if (index < 0 || index >= allCities.size())
            return null;
        return allCities.get(index).getId();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        CityItem2 item = visibleCities.get(position);
        CityItemHolder holder;
        // A new row is inflated only when no recycled view is given; a reused view brings back its
        // holder from the tag.
        if (convertView == null) {
            convertView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.lv_dialog_layout_v2, parent, false);
            holder = new CityItemHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (CityItemHolder) convertView.getTag();
        holder.bindCity(item);


        return convertView;
    }

    private class CityItemHolder {
        TextView titleView, idView;

        public CityItemHolder(View view) {
            titleView = view.findViewById(R.id.tv_lv_item);
            idView = view.findViewById(R.id.tv_lv_item_id);
        }

        public void bindCity(CityItem2 item) {
            titleView.setText(item.getName());
            // The id text is filled on every bind, as the title is.
            idView.setText(item.getId());
        }
    }
}
