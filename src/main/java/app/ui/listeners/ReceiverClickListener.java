/*
 * Saves the receiver details entered in LoadDetailFragment. It sends them directly when none were
 * saved before. Otherwise it compares them with the load's stored receiver and shows a repeat-info
 * dialog instead of resending identical values.
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.R;

class ReceiverClickListener implements View.OnClickListener {

    final LoadDetailFragment owner;

    ReceiverClickListener(LoadDetailFragment o1) {
        owner = o1;
    }

    @Override
    public void onClick(View view) {
        if (!owner.receiverSaved)
            owner.sendReceiverInfo();
        else {
            try {
                // A null stored name becomes "", so the comparison below can run; the phone is
                // taken as is.
                owner.sourceCityValue = LoadDetailFragment.load.getReceiverName() != null ? LoadDetailFragment.load.getReceiverName() : "";
                owner.destinationCityValue = LoadDetailFragment.load.getReceiverPhone();

                // only resend when the receiver info differs from the saved one
                if (owner.receiverName.equals(owner.sourceCityValue) && owner.receiverPhone.equals(owner.destinationCityValue))
                    owner.dialogHelper.showCustomDialog(owner.getResources().getString(R.string.str_repetitive_receiver_info));
                else
                    owner.sendReceiverInfo();

            } catch (Exception e) {
                // Any exception in the comparison block is printed, and nothing is sent in that
                // case.
                e.printStackTrace();
            }
        }
    }
}
