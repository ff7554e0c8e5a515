package com.obnovan.bar.project.activity;

import android.util.Log;

import androidx.fragment.app.E;

import com.obnovan.bar.project.R;

import app.ui.listeners.HomeFragment;
import h.a.b_2;
import h.a.d_2;

class CancelInstantRunnable implements Runnable{

    final CancelInstantListener owner;
    final Object[] args;

    CancelInstantRunnable(CancelInstantListener owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void run() {

        Log.i("_cancel_instant_request", args[0].toString());

        try {

            d_2 result = new d_2(args[0].toString());
            // Reading both keys before showing the message means the detail message appears
            // whatever the status.
            int status = result.d("status");
            String message = result.h("detail");

            owner.navigation.messageBox.a(message);

            // Only a successful cancel goes back to HomeFragment.
            if (status == 1) {
                HomeFragment fragment = new HomeFragment();
                E fm = owner.navigation.g().a();
                fm.b(R.id.frame_layout_content, fragment);
                fm.a();
            }

        } catch (b_2 e) {
            e.printStackTrace();
        }

    }
}
