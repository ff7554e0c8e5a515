/*
 * Saves the receiver name and phone typed into a destination row, passing position + 2 to the
 * holder's saveReceiver. When the row already has receiver info, it first compares the input with
 * the stored deliver_to values. If nothing changed, it shows a message instead of saving.
 */
package app.ui.list;

import android.view.View;

import com.obnovan.bar.project.R;

import org.json.JSONException;
import org.json.JSONObject;

class SaveReceiverListener implements View.OnClickListener {

    final DestinationAdapter.DestinationHolder holder;
    final int position;
    final JSONObject deliveryInfo;

    SaveReceiverListener(DestinationAdapter.DestinationHolder holder, int position, JSONObject deliveryInfo) {
        this.holder = holder;
        this.position = position;
        this.deliveryInfo = deliveryInfo;
    }

    @Override
    public void onClick(View v) {
        // Trimmed so that surrounding spaces are neither saved nor able to defeat the comparison
        // below.
        holder.extraText1 = holder.nameInput.getText().toString().trim();
        holder.extraText2 = holder.phoneInput.getText().toString().trim();
        if (!holder.hasReceiverInfo) {
            holder.saveReceiver(position + 2, holder.extraText1, holder.extraText2);
        } else {
            try {
                JSONObject deliverTo = deliveryInfo.getJSONObject("deliver_to");
                // With no_name set, the stored name counts as empty, so an empty name input
                // matches it. For example, no_name true and phone "123" with input "" and "123"
                // gives the repeat message.
                if (!deliverTo.getBoolean("no_name"))
                    holder.extraText3 = deliverTo.getString("name");
                else
                    holder.extraText3 = "";
                holder.extraText4 = deliverTo.getString("phone");

                if (holder.extraText1.equals(holder.extraText3) &&
                        holder.extraText2.equals(holder.extraText4))
                    holder.locationPicker.showMessage(
                            v.getContext().getResources().getString(R.string.str_repetitive_receiver_info));
                else
                    holder.saveReceiver(position + 2, holder.extraText1, holder.extraText2);
            } catch (JSONException e) {
                // A missing or mistyped deliver_to key ends here, so neither the message nor a
                // save happens.
                e.printStackTrace();
            }
        }
    }

}
