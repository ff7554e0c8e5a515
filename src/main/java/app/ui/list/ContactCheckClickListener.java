/*
 * Toggles a contact when its whole row is tapped, flipping both the check box and the ContactItem
 * based on the item's current value.
 */
package app.ui.list;

import android.view.View;

import app.model.ContactItem;

class ContactCheckClickListener implements View.OnClickListener {

    final ContactAdapter.ContactViewHolder holder;
    final ContactItem contact;

    ContactCheckClickListener(ContactAdapter.ContactViewHolder holder, ContactItem contact)
    {
        this.holder = holder;
        this.contact = contact;
    }

    @Override
    public void onClick(View view) {
        if(contact.isChecked())
        {
            // Setting the box also fires ContactCheckChangeListener, which writes the same value
            // to the item.
            holder.checkBox.setChecked(false);
            contact.setChecked(false);
        }
        else
        {
            holder.checkBox.setChecked(true);
            contact.setChecked(true);
        }
    }
}
