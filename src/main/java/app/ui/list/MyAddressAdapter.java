/*
 * Shows saved addresses in a RecyclerView and holds the selection that other screens read back.
 * Each row holder gets its own AddressItemClickListener. That listener reads the holder's address
 * and writes the chosen id and detail into the static fields here. It then finishes the static
 * activity. The constructor is what sets that activity, so an adapter must be built before any row
 * can be clicked.
 */
package app.ui.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.SavedAddress;

import com.obnovan.bar.project.R;

import java.util.ArrayList;
import java.util.List;

public class MyAddressAdapter extends RecyclerView.Adapter<MyAddressAdapter.MyAddressHolder> {

    private List<SavedAddress> addresses;
    /**
     * These hold the ids of the chosen source and destination addresses. They stay shared across
     * screens until they are overwritten.
     */
    public static String sourceAddressId, destinationAddressId;
    // none is chosen until a saved address is tapped; the request form reads them as text
    static {
        sourceAddressId = "";
        destinationAddressId = "";
    }
    /**
     * Detail text of the addresses last chosen for the request form, which shows it when its own
     * description field is empty.
     */
    public static String sourceAddress = "", destinationAddress = "";

    /**
     * The constructor overwrites this on every call, so clicks close the activity of the latest
     * adapter.
     */
    @SuppressLint("StaticFieldLeak")
    public static Activity activity;


    public MyAddressAdapter(Activity activity, List<SavedAddress> addresses) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        this.addresses = (addresses == null) ? new ArrayList<>() : addresses;
        MyAddressAdapter.activity = activity;
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyAddressHolder holder, final int position) {
        // bindAddress stores the address on the holder, which is how a later click knows which
        // address was tapped.
        holder.bindAddress(addresses.get(position));
    }

    @NonNull
    @Override
    public MyAddressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_layout_my_address, parent, false);
        return new MyAddressHolder(view);
    }

    static class MyAddressHolder extends RecyclerView.ViewHolder {
        SavedAddress address;
        RelativeLayout bookmarkView;
        TextView nameView, addressView;
        ImageView bookmarkIcon;

        public MyAddressHolder(View itemView) {
            super(itemView);
            bookmarkView = itemView.findViewById(R.id.rel_bookmark);
            nameView = itemView.findViewById(R.id.tv_name);
            addressView = itemView.findViewById(R.id.tv_my_address);
            bookmarkIcon = itemView.findViewById(R.id.iv_bookmark);
            // The listener is attached once per holder, not on every bind; it follows rebinding
            // through holder.address.
            itemView.setOnClickListener(new AddressItemClickListener(this,itemView));
        }

        public void bindAddress(SavedAddress address) {
            this.address = address;
            // Only bookmarked addresses show the bookmark row and its name.
            if (address.isBooked()) {
                bookmarkView.setVisibility(View.VISIBLE);
                nameView.setText(address.getName());
            } else
                bookmarkView.setVisibility(View.GONE);
            // The parts are joined with an Arabic comma and a space, as province، city، detail.
            addressView.setText(address.getProvinceName() + "، " +address.getCityName()  + "، " + address.getDetail());
        }
    }
}
