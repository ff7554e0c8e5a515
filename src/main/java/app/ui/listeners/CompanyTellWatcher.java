/*
 * Attaches the shared field watcher to the company phone input. It replaces the default non-empty
 * check with the Validator's phone format, so partly typed numbers keep the highlight.
 */
package app.ui.listeners;

import com.obnovan.bar.project.javaClass.Validator;

/**
 * Clears the empty-field highlight of the company phone once it is an eleven-digit number starting with 0.
 */
class CompanyTellWatcher extends FieldBackgroundWatcher {

    CompanyTellWatcher(UserInfoFragment fragment) {
        super(fragment, UserInfoFragment.companyTellInput);
    }

    @Override
    boolean isAcceptable(String text) {
        return Validator.isElevenDigitsStartingWithZero(text);
    }
}
