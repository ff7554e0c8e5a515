/*
 * Handles the change-password step of ForgetPasswordActivity. It reads the sent code and the two
 * new-password fields, trimmed, into the activity, then either starts ForgetPasswordTask or
 * reports the first problem it finds. The activity is reached through the
 * ForgetPasswordVerifyListener that created this listener.
 */
package com.obnovan.bar.project.activity;

import android.view.View;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.Validator;

class ForgetPasswordChangeListener implements View.OnClickListener {
   final ForgetPasswordVerifyListener parent;

   ForgetPasswordChangeListener(ForgetPasswordVerifyListener listener) {
      this.parent = listener;
   }

   @Override
   public void onClick(View view) {
      // Marks the step as "enter" on the shared activity before any validation; the register
      // listener writes "register" to the same field.
      this.parent.activity.pendingAction = "enter";
      this.parent.activity.tempPassword = this.parent.activity.sentPasswordField.getText().toString().trim();
      this.parent.activity.newPassword = this.parent.activity.newPasswordField.getText().toString().trim();
      this.parent.activity.repeatPassword = this.parent.activity.newPasswordRepeatField.getText().toString().trim();
      // The success test runs first, so the empty-field and mismatch messages are reached only
      // when it fails. For example, with the sent code filled and both new fields filled, passing
      // isNumericCode but differing, the three empty checks and the isNumericCode check are
      // skipped and the last branch shows its message.
      if(Validator.isNumericCode(this.parent.activity.newPassword) && Validator.isEqual(this.parent.activity.newPassword, this.parent.activity.repeatPassword)) {
         this.parent.activity.new ForgetPasswordTask().execute(new String[0]);
      } else if(this.parent.activity.tempPassword.isEmpty()) {
         this.parent.activity.sentPasswordField.setError("رمز عبور ارسال شده را وارد کنید");
         this.parent.activity.sentPasswordField.requestFocus();
      } else if(this.parent.activity.newPassword.isEmpty()) {
         this.parent.activity.newPasswordField.setError("رمز عبور جدید را وارد کنید");
         this.parent.activity.newPasswordField.requestFocus();
      } else if(this.parent.activity.repeatPassword.isEmpty()) {
         this.parent.activity.newPasswordRepeatField.setError("تکرار رمز عبور را وارد کنید");
         this.parent.activity.newPasswordRepeatField.requestFocus();
      } else if(!Validator.isNumericCode(this.parent.activity.newPassword)) {
         ForgetPasswordActivity activity = this.parent.activity;
         // Reached only when all three fields are filled but the new password fails isNumericCode;
         // the message comes from string resources rather than a literal.
         activity.dialogHelper.showMessage(activity.getResources().getString(R.string.password_validation));
      } else if(!Validator.isEqual(this.parent.activity.newPassword, this.parent.activity.repeatPassword)) {
         this.parent.activity.dialogHelper.showMessage("تکرار رمزعبور اشتباه است .");
      }

   }
}
