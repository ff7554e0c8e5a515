/*
 * On click, replaces whatever fragment occupies frame_layout_content in the owner's activity with
 * a new GuestHomeFragment, then closes the owner's current dialog.
 */
package com.obnovan.bar.project.customs;

import android.view.View;

import app.ui.listeners.GuestHomeFragment;

import com.obnovan.bar.project.R;

class OpenGuestHomeFragmentListener implements View.OnClickListener {
    final CustomDialogs owner;

    OpenGuestHomeFragmentListener(CustomDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        GuestHomeFragment guestHomeFragment = new GuestHomeFragment();
        // The owner's activity must be an AppCompatActivity, or this cast throws
        // ClassCastException.
        androidx.fragment.app.FragmentTransaction beginTransaction = ((androidx.appcompat.app.AppCompatActivity) this.owner.activity).getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.frame_layout_content, guestHomeFragment);
        // The transaction is not added to the back stack, so Back does not restore the previous
        // fragment.
        beginTransaction.commit();
        this.owner.currentDialog.dismiss();
    }
}
