/*
 * Click handler that closes the owner's current dialog, then replaces the contents of
 * frame_layout_content with a new UserInfoFragment using the activity's support fragment manager.
 */
package com.obnovan.bar.project.customs;

import android.view.View;

import app.ui.listeners.UserInfoFragment;

import com.obnovan.bar.project.R;

class DismissAndOpenFragmentListener implements View.OnClickListener {
    final CustomDialogs owner;

    DismissAndOpenFragmentListener(CustomDialogs dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.currentDialog.dismiss();
        UserInfoFragment fragment = new UserInfoFragment();
        // Requires the owner's activity to be of type androidx.appcompat.app.AppCompatActivity, or the cast
        // throws.
        androidx.fragment.app.FragmentTransaction transaction = ((androidx.appcompat.app.AppCompatActivity) owner.activity).getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content, fragment);
        // commit is asynchronous, so the fragment swap happens on a later pass of the main thread
        // and not before onClick returns.
        transaction.commit();
    }
}
