/*
 * Sets the guest layout and puts a new GuestHomeFragment into frame_layout_content with a replace
 * transaction, so any fragment already in that container is swapped out.
 */
package com.obnovan.bar.project.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.ui.listeners.GuestHomeFragment;

import com.obnovan.bar.project.R;

public class GuestActivity extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest);

        GuestHomeFragment fragment = new GuestHomeFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout_content, fragment);
        fragmentTransaction.commit();
    }
}
