/*
 * Lists address search results by title and address, and a tap on a row moves the map there
 * through AddressClickListener. Each holder gets one listener when it is created. Binding then
 * stores the current result in the holder, where the listener reads it, so the two stay in step
 * when the holder is reused.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.project.R;

import java.util.ArrayList;
import java.util.List;

import app.model.AddressSearchResult;

public class SearchAddressAdapter extends RecyclerView.Adapter<SearchAddressAdapter.AddressViewHolder> {

    /**
     * A null input list becomes an empty list, so getItemCount returns 0 instead of throwing.
     */
    private List<AddressSearchResult> addresses;

    public SearchAddressAdapter(List<AddressSearchResult> items)
    {
        if(items == null)
            this.addresses = new ArrayList<>();
        else
            this.addresses = items;
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        holder.bind(addresses.get(position));
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_layout_search_address,viewGroup,false);
        return new AddressViewHolder(itemView);
    }

    static class AddressViewHolder extends RecyclerView.ViewHolder
    {
        TextView titleView;
        TextView addressView;
        AddressSearchResult address;
        /**
         * These are filled from the address by AddressClickListener on a tap, not by bind, and
         * hold 0.0 until the first tap.
         */
        double latitude;
        double longitude;

        public AddressViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            addressView = itemView.findViewById(R.id.tv_address);
            itemView.setOnClickListener(new AddressClickListener(this));
        }

        public void bind(AddressSearchResult address)
        {
            this.address = address;
            titleView.setText(address.getTitle());
            addressView.setText(address.getAddress());
        }
    }
}
