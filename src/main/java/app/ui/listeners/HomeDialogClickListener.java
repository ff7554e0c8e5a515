/*
 * Handles a button in a custom dialog: it puts RequestFragment2 in "home" mode, replaces the
 * content frame with a new instance of it, and then closes the dialog.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class HomeDialogClickListener implements View.OnClickListener {

    final CustomDialogClickListener listener;
    final Dialog dialog;

    HomeDialogClickListener(CustomDialogClickListener o1, Dialog o2) {
        listener = o1;
        dialog = o2;
    }

    @Override
    public void onClick(View view) {
        // The mode is a static value, set before the fragment is created and shown.
        RequestFragment2.requestMode = "home";

        RequestFragment2 ticketfragment = new RequestFragment2();
        // The activity is reached through the fragment held by the dialog's listener. No
        // back-stack entry is added, so Back does not return here.
        FragmentTransaction transaction = listener.fragment.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content, ticketfragment);
        transaction.commit();
        dialog.dismiss();
    }
}
