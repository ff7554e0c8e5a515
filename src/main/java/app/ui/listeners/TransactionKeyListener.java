/*
 * Handles the back key on the withdrawals page by putting a new HomeFragment in the content frame,
 * without animation or a back-stack entry.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class TransactionKeyListener implements View.OnKeyListener {
    final TransactionFragment fragment;

    TransactionKeyListener(TransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Fragment myFragment = new HomeFragment();
            FragmentManager supportFragmentManager = fragment.getActivity().getSupportFragmentManager();
            FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();


            beginTransaction.replace(R.id.frame_layout_content, myFragment);
            beginTransaction.commit();


        }
        // Every key is reported as handled, so no key event goes further from this view, whether
        // it is back or not, down or up.
        return true;

    }
}
