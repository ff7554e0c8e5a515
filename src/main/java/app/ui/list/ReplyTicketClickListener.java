/*
 * Sends a typed reply to a support ticket over MasterNavigation's shared socket. An empty answer
 * only shows an error on the input and moves focus there. Otherwise it builds a JSON payload,
 * emits "reply_ticket", then clears TicketAdapter's static ticketKey and the input.
 */
package app.ui.list;

import android.util.Log;
import android.view.View;

import com.obnovan.bar.project.activity.MasterNavigation;

import app.model.Ticket;

class ReplyTicketClickListener implements View.OnClickListener {

    final TicketAdapter.TicketViewHolder holder;
    final Ticket ticket;

    ReplyTicketClickListener(TicketAdapter.TicketViewHolder holder, Ticket ticket)
    {
        this.holder = holder;
        this.ticket = ticket;
    }

    @Override
    public void onClick(View view) {
        // Only the empty string is refused; text made only of spaces passes and is sent.
        if(holder.answerInput.getText().toString().isEmpty())
        {
            holder.answerInput.setError("متن پیام را وارد کنید");
            holder.answerInput.requestFocus();
        }
        else
        {
            org.json.JSONObject object = new org.json.JSONObject();
            try {
                object.put("ticket_id" , (Object) ticket.getId());
                object.put("answer" , (Object) holder.answerInput.getText().toString());
                // Sends the voice note recorded for this reply, if any (ticketKey is cleared once sent).
                object.put("voice" , (Object) TicketAdapter.ticketKey);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
            // If a put throws, the error is only printed, and the payload is still emitted without
            // the fields not yet added.
            MasterNavigation.socket.emit("reply_ticket" , object);
            TicketAdapter.ticketKey = null;
            holder.answerInput.setText("");
            Log.i("reply_ticket" , object.toString());
        }
    }
}
