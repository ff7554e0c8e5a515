/*
 * Mirrors what is typed into a destination row's name field into the shared static
 * DestinationAdapter.receiverNames list, at the index equal to the row's adapter position. Only
 * onTextChanged does any work; the other two callbacks are empty.
 */
package app.ui.list;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class ReceiverNameWatcher implements TextWatcher {

    final DestinationAdapter.DestinationHolder holder;

    ReceiverNameWatcher(DestinationAdapter.DestinationHolder holder) {
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        try {
            // Removing and then inserting replaces the row's entry on every keystroke; if nothing
            // exists at that index yet, the remove fails and is only logged.
            DestinationAdapter.receiverNames.remove(holder.getAdapterPosition());
        } catch (Exception e) {
            Log.i("_catch", "this is the first add in this index, and there is nothing to remove");
        }
        try {
            DestinationAdapter.receiverNames.add(holder.getAdapterPosition(),
                    charSequence.toString());
        } catch (
                Exception e) {
            Log.i("_catch", "when we enter receiver info out of sorts, will be created error because of conflict between index accessing and list size");
            // Inserting past the end fails, so the gap is first padded with empty strings. With
            // size 1 and position 3, indices 1 and 2 get "" and the text lands at 3.
            for (int j = DestinationAdapter.receiverNames.size(); j < holder.getAdapterPosition(); j++)
                DestinationAdapter.receiverNames.add(j, "");
            DestinationAdapter.receiverNames.add(holder.getAdapterPosition(),
                    charSequence.toString());
        }
        Log.i("_receiver_name", DestinationAdapter.receiverNames.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

}
