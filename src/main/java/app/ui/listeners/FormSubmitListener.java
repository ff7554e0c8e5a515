/*
 * Validates the profile form when submit is tapped, and calls submitProfile on the fragment only
 * if every rule for the chosen member type passes. It first copies each input's text from static
 * views on UserInfoFragment into the fragment's instance fields, taking a snapshot of the form at
 * click time. The checks run in a fixed order and stop at the first failure: shared required
 * fields, then the national code, then type-specific fields and phone, then required uploaded
 * images. SpinnerSelectionListener sets memberType from the spinner, and this listener reads it to
 * pick which extra checks apply.
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.Validator;

import static app.ui.listeners.UserInfoFragment.aboutMeInput;
import static app.ui.listeners.UserInfoFragment.addressInput;
import static app.ui.listeners.UserInfoFragment.barbaryAddressInput;
import static app.ui.listeners.UserInfoFragment.barbaryImagePaths;
import static app.ui.listeners.UserInfoFragment.barbaryNameInput;
import static app.ui.listeners.UserInfoFragment.barbaryTellInput;
import static app.ui.listeners.UserInfoFragment.birthdayView;
import static app.ui.listeners.UserInfoFragment.cardMelliImagePaths;
import static app.ui.listeners.UserInfoFragment.cityView;
import static app.ui.listeners.UserInfoFragment.yearView;
import static app.ui.listeners.UserInfoFragment.companyAddressInput;
import static app.ui.listeners.UserInfoFragment.companyEconomicalNoInput;
import static app.ui.listeners.UserInfoFragment.companyNameInput;
import static app.ui.listeners.UserInfoFragment.companyTellInput;
import static app.ui.listeners.UserInfoFragment.emailInput;
import static app.ui.listeners.UserInfoFragment.fatherNameInput;
import static app.ui.listeners.UserInfoFragment.firstNameInput;
import static app.ui.listeners.UserInfoFragment.lastNameInput;
import static app.ui.listeners.UserInfoFragment.nationalCodeInput;
import static app.ui.listeners.UserInfoFragment.otherInfoInput;
import static app.ui.listeners.UserInfoFragment.phoneInput;
import static app.ui.listeners.UserInfoFragment.provinceView;
import static app.ui.listeners.UserInfoFragment.userNameInput;
import static com.obnovan.bar.project.javaClass.Validator.isNotEmpty;

class FormSubmitListener implements View.OnClickListener {
    private final UserInfoFragment fragment;

    FormSubmitListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Every field is copied before any check, including fields for the other member types, so
        // the fragment's fields match the form as it was at this click.
        fragment.companyName            = companyNameInput.getText().toString();
        fragment.companyEconomicalNo    = companyEconomicalNoInput.getText().toString();
        fragment.companyTell            = companyTellInput.getText().toString();
        fragment.companyAddress         = companyAddressInput.getText().toString();
        fragment.barbaryName            = barbaryNameInput.getText().toString();
        fragment.barbaryTell            = barbaryTellInput.getText().toString();
        fragment.barbaryAddress         = barbaryAddressInput.getText().toString();
        // The fragment's title field is filled from phoneInput.
        fragment.title                  = phoneInput.getText().toString();
        fragment.firstName              = firstNameInput.getText().toString();
        fragment.lastName               = lastNameInput.getText().toString();
        fragment.fatherName             = fatherNameInput.getText().toString();
        fragment.nationalCode           = nationalCodeInput.getText().toString();
        fragment.birthDay               = birthdayView.getText().toString();
        fragment.birthYear              = yearView.getText().toString();
        fragment.province               = provinceView.getText().toString();
        fragment.city                   = cityView.getText().toString();
        fragment.detailAddress          = addressInput.getText().toString();
        fragment.username               = userNameInput.getText().toString();
        fragment.email                  = emailInput.getText().toString();
        fragment.aboutMe                = aboutMeInput.getText().toString();
        fragment.otherInfo              = otherInfoInput.getText().toString();

        // These fields are required for every member type. A blank in any of them, as judged by
        // Validator.isNotEmpty, only triggers highlightEmptyFields, and none of the later checks
        // run. Email, aboutMe, otherInfo, birthday, year and province are not checked at all.
        if (!isNotEmpty(fragment.firstName) || !isNotEmpty(fragment.lastName) || !isNotEmpty(fragment.fatherName) || !isNotEmpty(fragment.nationalCode) ||
            !isNotEmpty(fragment.city) || !isNotEmpty(fragment.detailAddress) || !isNotEmpty(fragment.username))
            fragment.highlightEmptyFields();
        else {
            // The national code must pass Validator.isTenDigits. On failure a dialog is shown, the
            // input's background is swapped to the validation drawable, and nothing is submitted.
            if (!Validator.isTenDigits(fragment.nationalCode)) {
                fragment.toaster.showCustomDialog("کد ملی وارد شده اشتباه است .");
                nationalCodeInput.setBackground(fragment.getResources().getDrawable(R.drawable.input_validation_bg));
            } else {
                // memberType 1 requires all four company fields. The company phone must then pass
                // isElevenDigitsStartingWithZero, and after that the first national-card image
                // must be present.
                if (fragment.memberType == 1) {
                    if (!isNotEmpty(fragment.companyName) || !isNotEmpty(fragment.companyEconomicalNo) || !isNotEmpty(fragment.companyTell) || !isNotEmpty(fragment.companyAddress))
                        fragment.highlightEmptyFields();
                    else {
                        // A bad phone sets an inline error on the field and moves focus there; no
                        // dialog is shown.
                        if (!Validator.isElevenDigitsStartingWithZero(fragment.companyTell)) {
                            companyTellInput.setError("شماره تلفن اشتباه است");
                            companyTellInput.requestFocus();
                        } else {
                            // Only slot 0 of cardMelliImagePaths is checked, and a null there
                            // blocks submission.
                            if (cardMelliImagePaths[0] == null) {
                                fragment.toaster.showCustomDialog("آپلود عکس کارت ملی الزامی است .");
                            } else {
                                fragment.submitProfile();
                            }
                        }
                    }
                } else if (fragment.memberType == 2) {
                    // memberType 2 requires the barbary name, phone and address, and applies the
                    // same phone rule as the company branch.
                    if (!isNotEmpty(fragment.barbaryName) || !isNotEmpty(fragment.barbaryTell) || !isNotEmpty(fragment.barbaryAddress))
                        fragment.highlightEmptyFields();
                    else {
                        if (!Validator.isElevenDigitsStartingWithZero(fragment.barbaryTell)) {
                            barbaryTellInput.setError("شماره تلفن اشتباه است");
                            barbaryTellInput.requestFocus();
                        } else {
                            // At least one of the three barbary image slots must be non-null. This
                            // is checked before the national-card image, so when both are missing
                            // only the barbary message appears.
                            if (barbaryImagePaths[0] == null && barbaryImagePaths[1] == null && barbaryImagePaths[2] == null)
                                fragment.toaster.showCustomDialog("آپلود حداقل یک عکس از مدارک باربری الزامی است .");
                            else if (cardMelliImagePaths[0] == null)
                                fragment.toaster.showCustomDialog("آپلود عکس کارت ملی الزامی است .");
                            else {
                                fragment.submitProfile();
                            }
                        }
                    }
                } else {
                    // Any other memberType, including 0, needs no extra fields, only the
                    // national-card image.
                    if (cardMelliImagePaths[0] == null)
                        fragment.toaster.showCustomDialog("آپلود عکس کارت ملی الزامی است .");
                    else {
                        fragment.submitProfile();
                    }
                }
            }
        }
    }
}
