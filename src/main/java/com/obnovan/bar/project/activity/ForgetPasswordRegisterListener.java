/*
 * Handles the phone-number step of ForgetPasswordActivity. It stores the action "register" and the
 * trimmed number on the activity, then starts ForgetPasswordTask when Validator.isIranMobile
 * accepts the number, marks the field when it is empty, or shows a dialog message otherwise.
 */
package com.obnovan.bar.project.activity;

import android.view.View;

import com.obnovan.bar.project.javaClass.Validator;

class ForgetPasswordRegisterListener implements View.OnClickListener {
   final ForgetPasswordActivity forgetPasswordActivity;

   ForgetPasswordRegisterListener(ForgetPasswordActivity activity) {
      this.forgetPasswordActivity = activity;
   }

   @Override
   public void onClick(View view) {
      this.forgetPasswordActivity.pendingAction = "register";
      this.forgetPasswordActivity.mobileNumber = this.forgetPasswordActivity.phoneField.getText().toString().trim();
      // Trimming first means a number typed with spaces around it is checked without them.
      if(Validator.isIranMobile(this.forgetPasswordActivity.mobileNumber)) {
         this.forgetPasswordActivity.new ForgetPasswordTask().execute(new String[0]);
      } else if(this.forgetPasswordActivity.mobileNumber.isEmpty()) {
         this.forgetPasswordActivity.phoneField.setError("شماره تلفن را وارد کنید");
         this.forgetPasswordActivity.phoneField.requestFocus();
      } else {
         this.forgetPasswordActivity.dialogHelper.showMessage("شماره تلفن اشتباه است .");
      }

   }
}
