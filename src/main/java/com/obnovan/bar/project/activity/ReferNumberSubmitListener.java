/*
 * Validates EnterReferNumberActivity's refer-number form when submit is clicked, and starts the
 * activity's SubmitTask only if every filled field passes. The trimmed inputs, including the
 * survey value from the static surveyView, are first copied into the activity's fields. The
 * national code and the referral mobile are both optional. A blank field is skipped, while a
 * filled one that fails its Validator check gets an error and focus on its field instead of a
 * submit.
 */
package com.obnovan.bar.project.activity;

import android.view.View;

import com.obnovan.bar.project.javaClass.Validator;

class ReferNumberSubmitListener implements View.OnClickListener {
    final EnterReferNumberActivity activity;

    ReferNumberSubmitListener(EnterReferNumberActivity activity) {
        this.activity = activity;
    }

            @Override
            public void onClick(View v) {
                // Trimming makes an all-space entry count as empty, so it is treated as not
                // entered rather than rejected.
                activity.name = activity.nameField.getText().toString().trim();
                activity.nationalCode = activity.nationalCodeField.getText().toString().trim();
                activity.referralMobile = activity.referralMobileField.getText().toString().trim();
                activity.surveyValue = EnterReferNumberActivity.surveyView.getText().toString().trim();
                // submitButton functionality
                //check the national code first, then the referral mobile
                if (!activity.nationalCode.isEmpty()) {
                    //not empty
                    if (Validator.isTenDigits(activity.nationalCode)) {
                        //national code is ok
                        if (activity.referralMobile.isEmpty()) {
                            // no referral mobile is entered .go on !
                            activity.new SubmitTask().execute();
                        } else {
                            // referral mobile is not empty
                            if (!activity.referralMobile.startsWith("09")) {
                                //not started with 09
                                if (!Validator.isValidUsernameLength(activity.referralMobile)) {
                                    // A referral value that does not begin with 09, such as
                                    // "ab12", is checked only by isValidUsernameLength. One that
                                    // begins with 09 is checked only by isIranMobile.
                                    activity.referralMobileField.setError("کد وارد شده اشتباه است");
                                    activity.referralMobileField.requestFocus();
                                } else {
                                    //correct code , go on !
                                    activity.new SubmitTask().execute();
                                }
                            } else {
                                //started with 09
                                if (!Validator.isIranMobile(activity.referralMobile)) {
                                    // An error leaves the form as it is, and nothing here retries,
                                    // so the user must edit and click again.
                                    activity.referralMobileField.setError("شماره موبایل اشتباه است");
                                    activity.referralMobileField.requestFocus();
                                } else {
                                    //correct phone number , go on !
                                    activity.new SubmitTask().execute();
                                }
                            }
                        }
                    } else {
                        //national code is not valid
                        activity.nationalCodeField.setError("کد ملی اشتباه است");
                        // The national code is checked first. When it fails, the referral mobile
                        // is not examined, so at most one field shows an error per click.
                        activity.nationalCodeField.requestFocus();
                    }
                } else {
                    //national code is empty
                    if (activity.referralMobile.isEmpty()) {
                        //no referral mobile is entered . go on !
                        activity.new SubmitTask().execute();
                    } else {
                        // referral mobile is not empty
                        if (!activity.referralMobile.startsWith("09")) {
                            //not started with 09
                            if (!Validator.isValidUsernameLength(activity.referralMobile)) {
                                // This branch repeats the referral checks above for a blank
                                // national code, so a blank code with an empty or passing referral
                                // still submits.
                                activity.referralMobileField.setError("کد وارد شده اشتباه است");
                                activity.referralMobileField.requestFocus();
                            } else {
                                //correct code , go on !
                                activity.new SubmitTask().execute();
                            }
                        } else {
                            //started with 09
                            if (!Validator.isIranMobile(activity.referralMobile)) {
                                activity.referralMobileField.setError("شماره موبایل اشتباه است");
                                activity.referralMobileField.requestFocus();
                            } else {
                                //correct phone number , go on !
                                activity.new SubmitTask().execute();
                            }
                        }
                    }
                }


            }
}
