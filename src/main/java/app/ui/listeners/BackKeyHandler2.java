package app.ui.listeners;

import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

/**
 * Back-key policy for the waiting screen, chosen by WaitingFragment.requestType.
 */
class BackKeyHandler2 implements View.OnKeyListener {
    final WaitingFragment fragment;
    /**
     * Set after the first back press while a request is pending, so a second press within three
     * seconds goes through.
     */
    Boolean backWaiting;

    BackKeyHandler2(WaitingFragment fragment) {
        this.fragment = fragment;
        backWaiting = false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Type 0 is the live-request wait; other types navigate to the screen that opened this
            // one.
            if (WaitingFragment.requestType == 0) {
                try {
                    // Last request types -1 and -2 allow back immediately; returning false lets
                    // the system handle it.
                    if (WaitingFragment.lastRequestType == -1 || WaitingFragment.lastRequestType == -2) {
                        Log.i("_backII", "back ok");
                        return false;
                    } else {
                        Log.i("_backII", "back not ok");
                        if (backWaiting) {
                            return false;
                        }
                        Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.back_waiting), Toast.LENGTH_LONG).show();
                        backWaiting = true;
                        // Clears backWaiting after 3000 ms, so the double-press window is three
                        // seconds.
                        new Handler().postDelayed(new ResetFlagTask(this), 3000);
                    }
                } catch (Exception e) {
                    Log.i("_catch", "back waiting catch");
                }
            } else {
                Fragment goBackFragment;
                if (WaitingFragment.requestType == 1) {
                    // The target screen reads "back" from these static fields to know it was
                    // reached by going back.
                    MyLoadsFragment.navigationSource = "back";
                    goBackFragment = new MyLoadsFragment();
                } else if (WaitingFragment.requestType == 2) {
                    LoadsFragment3.lastNavigation = "back";
                    goBackFragment = new LoadsFragment3();
                } else if (WaitingFragment.requestType == 3) {
                    goBackFragment = new HomeFragment();
                } else {
                    // Unknown request types swallow the back key and stay on this screen.
                    return true;
                }
                FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
                fragmentTransaction.replace(R.id.frame_layout_content, goBackFragment);
                // Unlike the other back paths, this one pushes onto the back stack.
                fragmentTransaction.addToBackStack((String) null);
                fragmentTransaction.commit();
            }
        }
        return true;
    }
}
