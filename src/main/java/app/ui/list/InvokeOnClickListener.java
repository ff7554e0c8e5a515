/*
 * Forwards a click on the view it is attached to into the holder's openLink, passing the link of
 * the item captured at construction.
 */
package app.ui.list;

import android.view.View;

import app.model.ListItem;

class InvokeOnClickListener implements View.OnClickListener {
    final MessageAdapter.MessageViewHolder owner ;
    final ListItem item;
    InvokeOnClickListener(MessageAdapter.MessageViewHolder owner , ListItem item){this.owner = owner;this.item=item;}

    @Override
    public void onClick(View v) {
        owner.openLink(item.getLink());
    }
}
