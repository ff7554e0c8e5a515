/*
 * Shows a filterable list of contacts with photo, name, phone and a check box, and keeps each
 * contact's checked state on the ContactItem itself. It holds a snapshot of all contacts taken at
 * construction and a displayed list that filter rebuilds from that snapshot. Binding loads the
 * photo with Picasso and attaches two listeners that write the check state back to the item.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.project.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.model.ContactItem;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder>
{
    /**
     * When a list is given, this is the caller's own list object, so filter clears and refills
     * that list too.
     */
    private List<ContactItem> displayedContacts;
    private List<ContactItem> allContacts;

    public ContactAdapter(List<ContactItem> items)
    {
        if(items == null)
            this.displayedContacts = new ArrayList<>();
        else
            this.displayedContacts = items;
        // The snapshot is taken once, and filter always rebuilds from it, so contacts added to the
        // source list later are dropped by the next filter call.
        allContacts = new ArrayList<>();
        allContacts.addAll(displayedContacts);
    }
    public int getItemCount()
    {
        return displayedContacts.size();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        // Marks the holder as not recyclable, so RecyclerView does not reuse it for another
        // position while the flag stays false.
        holder.setIsRecyclable(false);
        holder.bind(displayedContacts.get(position));
    }

    public void filter(String query)
    {
        // Case-insensitive prefix match on the name, lowercasing both sides in the default locale:
        // query "an" keeps "Anna" but not "Joanne". An empty query restores every contact.
        query = query.toLowerCase(Locale.getDefault());
        displayedContacts.clear();
        if(query.length() == 0)
            displayedContacts.addAll(allContacts);
        else
        {
            for(ContactItem contact : allContacts)
            {
                String text = contact.getName().toLowerCase(Locale.getDefault());
                if(text.startsWith(query))
                    displayedContacts.add(contact);
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_layout_contact,viewGroup,false);
        return new ContactViewHolder(itemView);
    }

    static class ContactViewHolder extends RecyclerView.ViewHolder
    {
        ImageView imageView;
        TextView nameView;
        TextView phoneView;
        CheckBox checkBox;
        RelativeLayout relativeLayout;

        public ContactViewHolder(View itemView)
        {
            super(itemView);
            relativeLayout = itemView.findViewById(R.id.rel_contact);
            imageView = itemView.findViewById(R.id.iv_contact);
            nameView = itemView.findViewById(R.id.tv_contact_name);
            phoneView = itemView.findViewById(R.id.tv_contact_phone);
            checkBox = itemView.findViewById(R.id.cb_contact);
        }

        /**
         * Without an image the profile icon is loaded as-is; with one, the image is resized to the
         * integer-resource dimensions and shows a placeholder while loading. Fresh listeners tied
         * to this holder and contact are set on every bind.
         */
        public void bind(ContactItem contact)
        {
            RequestCreator creator;
            if(contact.getImage() == null)
                creator = Picasso.get().load(R.drawable.icon_profile2);
            else
            {
                creator = Picasso.get().load(contact.getImage());
                creator.resize (itemView.getResources().getInteger(R.integer.img_resize_width),itemView.getResources().getInteger(R.integer.img_resize_height));
                creator.placeholder (itemView.getResources().getDrawable(R.drawable.placeholder));
            }
            creator.into(imageView);
            nameView.setText(contact.getName());
            phoneView.setText(contact.getPhone());
            checkBox.setChecked(contact.isChecked());
            itemView.setOnClickListener(new ContactCheckClickListener(this , contact));
            checkBox.setOnCheckedChangeListener(new ContactCheckChangeListener(this , contact));
        }
    }
}
