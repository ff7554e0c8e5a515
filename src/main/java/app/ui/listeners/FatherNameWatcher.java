/*
 * Attaches the shared field watcher to the father's name input and keeps its default any-text
 * check.
 */
package app.ui.listeners;

/**
 * Clears the empty-field highlight of the father's name once it holds any text.
 */
class FatherNameWatcher extends FieldBackgroundWatcher {

    FatherNameWatcher(UserInfoFragment fragment) {
        super(fragment, UserInfoFragment.fatherNameInput);
    }
}
