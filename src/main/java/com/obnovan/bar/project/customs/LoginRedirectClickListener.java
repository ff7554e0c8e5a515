/*
 * Sends the user from the password-recovery screen back to login: it starts LoginActivity from the
 * owner's context, closes the current dialog, then finishes the activity held in
 * ForgetPasswordActivity.activeInstance.
 */
package com.obnovan.bar.project.customs;

import android.content.Intent;
import android.view.View;

import com.obnovan.bar.project.activity.ForgetPasswordActivity;
import com.obnovan.bar.project.activity.LoginActivity;

class LoginRedirectClickListener implements View.OnClickListener {
    final CustomDialogs owner;

    LoginRedirectClickListener(CustomDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent loginIntent = new Intent(owner.getContext(), LoginActivity.class);
        owner.getContext().startActivity(loginIntent);
        owner.currentDialog.dismiss();
        ForgetPasswordActivity.activeInstance.finish();
    }
}
