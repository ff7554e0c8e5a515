/*
 * Ties the shared background-resetting watcher to UserInfoFragment's static last name input,
 * keeping the inherited acceptance test.
 */
package app.ui.listeners;

/**
 * Clears the empty-field highlight of the last name once it holds any text.
 */
class LastNameWatcher extends FieldBackgroundWatcher {

    LastNameWatcher(UserInfoFragment fragment) {
        super(fragment, UserInfoFragment.lastNameInput);
    }
}
