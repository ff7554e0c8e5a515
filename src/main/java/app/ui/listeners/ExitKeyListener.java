/*
 * Key listener for MemberDetailFragment. It pops the back stack on the back key's ACTION_DOWN and
 * returns true for every key event, back or not.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

class ExitKeyListener implements View.OnKeyListener {
    final MemberDetailFragment owner;

    ExitKeyListener(MemberDetailFragment fragment) { this.owner = fragment; }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if(keyCode == 4) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                this.owner.getFragmentManager().popBackStack();
            }
        }

        return true;
    }
}
