/*
 * Click handler that passes the message's getLink2 value to the holder's openLink; MessageAdapter
 * attaches it to the second button of each row.
 */
package app.ui.list;

import android.view.View;

import app.model.ListItem;

class OpenLink1Listener implements View.OnClickListener {

    final MessageAdapter.MessageViewHolder holder;
    final ListItem message;

    OpenLink1Listener(MessageAdapter.MessageViewHolder holder, ListItem message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        holder.openLink(message.getLink2());
    }

}
