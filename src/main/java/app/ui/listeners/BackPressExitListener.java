/*
 * Implements press-back-twice-to-exit for a HomeFragment's root view. The first back press shows a
 * prompt toast, arms the flag and schedules a ClearFlagRunnable three seconds later; a back press
 * while armed finishes the activity.
 */
package app.ui.listeners;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

class BackPressExitListener implements View.OnKeyListener {
    private final HomeFragment host;
    Boolean exitArmed = false;

    BackPressExitListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Only the key-down half counts, so one physical press is not handled twice;
                    // true consumes the press, while key-up and other keys return false.
                    if (exitArmed) {
                        host.getActivity().finish();
                    } else {
                        Toast.makeText(host.getContext(),
                                "برای خروج دوباره کلید بازگشت را بزنید.",
                                Toast.LENGTH_SHORT).show();
                        exitArmed = true;
                        new Handler().postDelayed(new ClearFlagRunnable(this), 3000);
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }
}
