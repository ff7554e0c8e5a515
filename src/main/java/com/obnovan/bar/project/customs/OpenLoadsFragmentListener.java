/*
 * On click, swaps the fragment in the owner's frame_layout_content for a new LoadsFragment2 and
 * then dismisses the owner's current dialog.
 */
package com.obnovan.bar.project.customs;

import android.view.View;

import app.ui.listeners.LoadsFragment2;

import com.obnovan.bar.project.R;

class OpenLoadsFragmentListener implements View.OnClickListener {
    final CustomDialogs owner;

    OpenLoadsFragmentListener(CustomDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        LoadsFragment2 loadsFragment = new LoadsFragment2();
        // This cast throws ClassCastException unless the owner's activity is an AppCompatActivity.
        androidx.fragment.app.FragmentTransaction beginTransaction = ((androidx.appcompat.app.AppCompatActivity) this.owner.activity).getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.frame_layout_content, loadsFragment);
        // No addToBackStack call is made, so the replaced fragment is not restored on Back.
        beginTransaction.commit();
        this.owner.currentDialog.dismiss();
    }
}
