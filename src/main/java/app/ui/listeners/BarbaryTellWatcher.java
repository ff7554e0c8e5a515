/*
 * Attaches the shared field watcher to the barbary phone input. It replaces the default non-empty
 * check with the Validator's phone format, so partly typed numbers keep the highlight.
 */
package app.ui.listeners;

import com.obnovan.bar.project.javaClass.Validator;

/**
 * Clears the empty-field highlight of the barbary phone once it is an eleven-digit number starting with 0.
 */
class BarbaryTellWatcher extends FieldBackgroundWatcher {

    BarbaryTellWatcher(UserInfoFragment fragment) {
        super(fragment, UserInfoFragment.barbaryTellInput);
    }

    @Override
    boolean isAcceptable(String text) {
        return Validator.isElevenDigitsStartingWithZero(text);
    }
}
