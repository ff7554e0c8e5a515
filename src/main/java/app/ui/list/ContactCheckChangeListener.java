/*
 * Writes a row's check box state back to its ContactItem whenever the box changes, whether from a
 * user tap or from setChecked in code.
 */
package app.ui.list;

import android.widget.CompoundButton;

import app.model.ContactItem;

class ContactCheckChangeListener implements CompoundButton.OnCheckedChangeListener
{
    final ContactAdapter.ContactViewHolder holder;
    final ContactItem contact;

    ContactCheckChangeListener(ContactAdapter.ContactViewHolder holder, ContactItem contact)
    {
        this.holder = holder;
        this.contact = contact;
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        contact.setChecked(b);
    }
}
