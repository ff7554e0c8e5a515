/*
 * Attaches the shared field watcher to the email input and accepts only text that
 * Validator.isValidEmail approves, instead of any non-empty text.
 */
package app.ui.listeners;

import com.obnovan.bar.project.javaClass.Validator;

/**
 * Clears the empty-field highlight of the email once it is a valid address.
 */
class EmailWatcher extends FieldBackgroundWatcher {

    EmailWatcher(UserInfoFragment fragment) {
        super(fragment, UserInfoFragment.emailInput);
    }

    @Override
    boolean isAcceptable(String text) {
        return Validator.isValidEmail(text);
    }
}
