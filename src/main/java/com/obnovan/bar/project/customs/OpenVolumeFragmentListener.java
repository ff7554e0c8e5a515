package com.obnovan.bar.project.customs;

import android.view.View;

import app.ui.listeners.VolumeFragment;

import com.obnovan.bar.project.R;

/**
 * Replaces the main content with a new volume fragment and closes the dialog.
 */
class OpenVolumeFragmentListener implements View.OnClickListener {
    final AccountDialog owner;

    OpenVolumeFragmentListener(AccountDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        VolumeFragment volumeFragment = new VolumeFragment();
        androidx.fragment.app.E beginTransaction = ((androidx.appcompat.app.m) this.owner.activity).g().a();
        beginTransaction.b(R.id.frame_layout_content, volumeFragment);
        beginTransaction.a();
        this.owner.currentDialog.dismiss();
    }
}
