/*
 * On click, puts a new VolumeFragment into the owner's frame_layout_content in place of the
 * current one, then closes the owner's current dialog.
 */
package com.obnovan.bar.project.customs;

import android.view.View;

import app.ui.listeners.VolumeFragment;

import com.obnovan.bar.project.R;

class OpenVolumeFragmentListener implements View.OnClickListener {
    final CustomDialogs owner;

    OpenVolumeFragmentListener(CustomDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        VolumeFragment volumeFragment = new VolumeFragment();
        // The owner's activity has to be an AppCompatActivity, otherwise this cast throws
        // ClassCastException.
        androidx.fragment.app.FragmentTransaction beginTransaction = ((androidx.appcompat.app.AppCompatActivity) this.owner.activity).getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.frame_layout_content, volumeFragment);
        // The replacement is committed without a back stack entry, so Back will not bring the old
        // fragment back.
        beginTransaction.commit();
        this.owner.currentDialog.dismiss();
    }
}
