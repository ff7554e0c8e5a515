/*
 * Counts taps in HomeFragment.pickerState. On the seventh tap it clears the saved user name,
 * cancels the pending handler message 200 and replaces the activity with LoginActivityAdmin.
 */
package app.ui.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.obnovan.bar.project.activity.LoginActivityAdmin;

class SevenTapLogoutListener implements View.OnClickListener {
    private final HomeFragment owner;


    SevenTapLogoutListener(HomeFragment owner) {
        this.owner = owner;
    }


    // repeated taps within the timeout open the admin login
    @Override

    public void onClick(View v) {
        String log;


        // Trace: the first tap moves 0 to 1 and queues message 200 for five seconds later; taps
        // two to six move the count on to 6, the third of them showing a toast and skipping the
        // log; the seventh tap finds 6 and opens the admin login.
        if (owner.pickerState == 0) {
            owner.pickerState++;
            owner.handler.sendEmptyMessageDelayed(200, 5000);
            log = owner.pickerState + "";
        } else if (owner.pickerState == 2) {

            owner.pickerState++;
            Toast.makeText(owner.getContext(), "010211", Toast.LENGTH_SHORT).show();
            return;
        } else if (owner.pickerState == 6) {

            owner.pickerState = 0;
            owner.handler.removeMessages(200);
            HomeFragment.savedUserName = "";
            Intent intent = new Intent(owner.getContext(), LoginActivityAdmin.class);
            owner.startActivity(intent);
            owner.getActivity().finish();
            log = "seven touch clicked";

        } else {
            owner.pickerState++;
            log = owner.pickerState + "";
        }

        Log.i("_click_count", log);
    }
}
