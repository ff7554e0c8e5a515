package app.ui.listeners;

import android.util.Log;

class ErrorLogListener implements c.a.a.s.a_2 {
    private final GuestHomeFragment owner;

    ErrorLogListener(GuestHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.a.a.x error) {
        // The error is only logged; the owner fragment is not notified, so the UI gets no
        // feedback.
        Log.i("tvnumber", "error: " + error.getMessage());
    }
}
