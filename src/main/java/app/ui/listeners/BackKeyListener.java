/*
 * Handles key events on a RequestFragment view. A back key pops the fragment back stack and sets
 * the shared RouteMapFragment.searchLoading flag, which BackStackListener reads when the stack
 * changes.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final RequestFragment fragment;
    BackKeyListener(RequestFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.i("_backIII", "request fragment instant");
            fragment.getFragmentManager().popBackStack();

            RouteMapFragment.searchLoading = true;

        }
        // Returns true for every key code, not only back, so the view consumes every key event it
        // receives.
        return true;
    }
}
