/*
 * Supplies a fixed array of strings to a spinner or other AdapterView, one text row per string in
 * a custom bold font. A new row view is inflated and tagged with its holder only when no view is
 * offered for reuse; a reused view gets its holder back from the tag before it is rebound.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnovan.bar.project.R;

public class StringSpinnerAdapter extends BaseAdapter
{

    private String[] items;
    private LayoutInflater inflater;
    private Context context;

    public StringSpinnerAdapter(Context context, String[] items)
    {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return items.length;
    }

    @Override
    public Object getItem(int position)
    {
        return items[position];
    }

    @Override
    public long getItemId(int position)
    {
        // Every item reports id 0, so ids cannot tell items apart and position is the only key.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SpinnerViewHolder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.sp_layout, parent, false);
            holder = new SpinnerViewHolder();
            holder.nameView = convertView.findViewById(R.id.tv_sp_item);
            convertView.setTag(holder);
            // The font asset is loaded only when a row is inflated, not on reuse, so a reused row
            // keeps the typeface it was given.
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");
            holder.nameView.setTypeface(font);
        } else
        {
            holder = (SpinnerViewHolder) convertView.getTag();
        }
        holder.bind(position);
        return convertView;
    }

    public class SpinnerViewHolder
    {
        TextView nameView;

        public void bind(int position)
        {
            nameView.setText(items[position]);
        }
    }
}
