/*
 * Needs two back presses to close the host activity. The first shows a toast, sets backPressed,
 * and posts ResetFlagRunnable to run three seconds later. A second press while the flag is still
 * set finishes the activity.
 */
package app.ui.listeners;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

class DoubleBackExitKeyListener implements View.OnKeyListener {
    final GuestHomeFragment host;
    /**
     * Shared with ResetFlagRunnable, which is given this listener.
     */
    Boolean backPressed;

    DoubleBackExitKeyListener(GuestHomeFragment host) {
        this.host = host;
        backPressed = false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled, so releasing the key doesn't count as a second press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (backPressed) {
                    host.getActivity().finish(); //already pressed, so exit
                } else {
                    Toast.makeText(host.getContext(), "برای خروج دوباره کلید بازگشت را بزنید.", Toast.LENGTH_SHORT).show(); //first time pressed
                    backPressed = true;

                    // A Handler created with no Looper binds to the current thread's looper, which
                    // here is the UI thread that delivered the key.
                    final Handler handler = new Handler();
                    handler.postDelayed(new ResetFlagRunnable(this), 3000); //reset backPressed after three seconds
                }
                return true;
            }
        }
        // Other keys and back releases return false, so they pass on to other handlers.
        return false;
    }
}
