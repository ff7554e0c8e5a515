/*
 * Attaches the shared field watcher to the first name input and keeps its default any-text check.
 */
package app.ui.listeners;

/**
 * Clears the empty-field highlight of the first name once it holds any text.
 */
class FirstNameWatcher extends FieldBackgroundWatcher {

    FirstNameWatcher(UserInfoFragment fragment) {
        super(fragment, UserInfoFragment.firstNameInput);
    }
}
