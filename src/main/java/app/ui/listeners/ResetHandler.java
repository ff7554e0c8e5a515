/*
 * Runs handleMessage on the Looper of the thread that constructs it, as the no-argument Handler
 * constructor is used; messages other than 200 are ignored.
 */
package app.ui.listeners;

import android.os.Handler;
import android.os.Message;

// Clears the picker state when message 200 arrives
class ResetHandler extends Handler {
    final HomeFragment owner;
    ResetHandler(HomeFragment owner) {
        this.owner = owner;
    }
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 200) {
            owner.pickerState = 0;
        }
    }
}
