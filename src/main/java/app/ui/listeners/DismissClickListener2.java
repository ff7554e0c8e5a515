/*
 * Closes the user info screen's list dialog when the clicked control fires. Nothing else changes.
 */
package app.ui.listeners;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
    private final UserInfoFragment owner;
    DismissClickListener2(UserInfoFragment yf) {
        this.owner = yf;
    }
    @Override
    public void onClick(View view){
        owner.listDialog.dismiss();
    }
}
