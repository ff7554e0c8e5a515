/*
 * Binds the shared background-resetting watcher to UserInfoFragment's static national code input,
 * accepting text only when Validator.isTenDigits passes.
 */
package app.ui.listeners;

import com.obnovan.bar.project.javaClass.Validator;

/**
 * Clears the empty-field highlight of the national code once it has ten digits.
 */
class NationalCodeWatcher extends FieldBackgroundWatcher {

    NationalCodeWatcher(UserInfoFragment fragment) {
        super(fragment, UserInfoFragment.nationalCodeInput);
    }

    @Override
    boolean isAcceptable(String text) {
        return Validator.isTenDigits(text);
    }
}
