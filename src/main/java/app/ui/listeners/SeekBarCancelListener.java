/*
 * Cancels a waiting request once the user drags WaitingFragment's seek bar all the way to its
 * maximum. The path depends on the static requestType and the last request type. When another
 * candidate remains in the confirmation list, the load is cancelled through the dialog helper.
 * Otherwise, member_cancels_instant_request is emitted with the owner's loadStatus. Each path logs
 * a status code from 1 to 6 that names which branch ran.
 */
package app.ui.listeners;

import android.util.Log;
import android.widget.SeekBar;

import com.obnovan.bar.project.activity.MasterNavigation;

class SeekBarCancelListener implements SeekBar.OnSeekBarChangeListener {

    final WaitingFragment owner;

    SeekBarCancelListener(WaitingFragment o1) {
        owner = o1;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Acts only when the new progress equals the maximum, so it runs again each time the bar
        // comes back to the end.
        if (seekBar.getProgress() == seekBar.getMax()) {
            String cancelStatus;
            // Type 0 reads WaitingFragment's static fields, while types 1 and 2 read the same kind
            // of data from currentLoad. Any other type returns without logging.
            switch (WaitingFragment.requestType) {
                case 0:
                    Log.i("_cancel_3s_status0", "" + WaitingFragment.lastRequestType);
                    if (WaitingFragment.lastRequestType == -1) {
                        // Example: a loadList of length 3 with currentIndex 1 still has
                        // candidates, so the request is cancelled through dialogHelper (status 1).
                        // A length of 1, or an index of 3, takes the emit instead (status 2).
                        if (WaitingFragment.loadList.length() > 1 && WaitingFragment.currentIndex < WaitingFragment.loadList.length()) {
                            owner.dialogHelper.cancelRequest(WaitingFragment.loadId);
                            cancelStatus = "1";
                        } else {
                            MasterNavigation.socket.emit("member_cancels_instant_request", owner.loadStatus);
                            cancelStatus = "2";
                        }
                    } else {
                        MasterNavigation.socket.emit("member_cancels_instant_request", owner.loadStatus);
                        cancelStatus = "3";
                    }
                    break;
                case 2:
                case 1:
                    Log.i("_cancel_3s_status1", "" + WaitingFragment.lastRequestType);
                    // On currentLoad the last request type is a String, so it is compared with
                    // "-1" rather than the int -1 used for type 0.
                    if (owner.currentLoad.getLastRequestType().equals("-1")) {
                        // The same test as type 0, with getInstantConfirms() in place of loadList
                        // and getSwitchedToBackupDriver() in place of currentIndex.
                        if (owner.currentLoad.getInstantConfirms().length() > 1 && owner.currentLoad.getSwitchedToBackupDriver() < owner.currentLoad.getInstantConfirms().length()) {
                            owner.dialogHelper.cancelRequest(WaitingFragment.loadId);
                            cancelStatus = "4";
                        } else {
                            MasterNavigation.socket.emit("member_cancels_instant_request", owner.loadStatus);
                            cancelStatus = "5";
                        }
                    } else {
                        MasterNavigation.socket.emit("member_cancels_instant_request", owner.loadStatus);
                        cancelStatus = "6";
                    }
                    break;
                default:
                    return;
            }

            // cancelStatus is assigned on every branch of cases 0 to 2, and the default case
            // returns before reaching this line.
            Log.i("_cancel_3s", cancelStatus);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
