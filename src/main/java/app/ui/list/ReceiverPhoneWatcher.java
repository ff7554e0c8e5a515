/*
 * Works like ReceiverNameWatcher but for the phone field, whose text is kept in
 * DestinationAdapter.receiverPhones at the row's adapter position.
 */
package app.ui.list;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class ReceiverPhoneWatcher implements TextWatcher {

    final DestinationAdapter.DestinationHolder holder;

    ReceiverPhoneWatcher(DestinationAdapter.DestinationHolder holder) {
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        try {
            // Remove then add replaces the entry at this row's index; a failed remove means there
            // is no entry yet and is only logged.
            DestinationAdapter.receiverPhones.remove(holder.getAdapterPosition());
        } catch (
                Exception e) {
            Log.i("_catch", "this is the first add in this index, and there is nothing to remove");
        }
        try {
            DestinationAdapter.receiverPhones.add(holder.getAdapterPosition(),
                    charSequence.toString());
        } catch (Exception e) {
            // When the index lies past the end, missing slots are filled with "" so the add lands
            // at the row's position; for example, size 0 and position 2 pads indices 0 and 1.
            for (int j = DestinationAdapter.receiverPhones.size(); j < holder.getAdapterPosition(); j++)
                DestinationAdapter.receiverPhones.add(j, "");
            DestinationAdapter.receiverPhones.add(holder.getAdapterPosition(),
                    charSequence.toString());
        }
        Log.i("_receiver_phone", DestinationAdapter.receiverPhones.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

}
