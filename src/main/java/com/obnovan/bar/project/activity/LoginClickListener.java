package com.obnovan.bar.project.activity;

import android.view.View;

import com.obnovan.bar.project.javaClass.Validator;

class LoginClickListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginClickListener(LoginActivity activity){this.activity = activity;}

	@Override
	public void onClick(View v) {
		// get username and password texts
		activity.username = activity.userNameEdit.getText().toString().trim();
		// Both inputs are trimmed, so a value made only of spaces counts as empty.
		activity.userPassword = activity.passwordEdit.getText().toString().trim();
		// both fields must be filled
		if(Validator.isNotEmpty(activity.username) && Validator.isNotEmpty(activity.userPassword)){
			// check login validity by the server
			activity.new LoginTask().execute();
		} else{
			// prompt for the first empty field
			if(activity.username.isEmpty()) {
				activity.userNameEdit.setError("تلفن همراه را وارد کنید");
				activity.userNameEdit.requestFocus();
			} else if(activity.userPassword.isEmpty()){
				activity.passwordEdit.setError("رمز عبور را وارد کنید");
				activity.passwordEdit.requestFocus();
			}
		}
	}
}
