/*
 * Attaches the shared field watcher to the barbary name input and keeps its default any-text
 * check.
 */
package app.ui.listeners;

/**
 * Clears the empty-field highlight of the barbary name once it holds any text.
 */
class BarbaryNameWatcher extends FieldBackgroundWatcher {

    BarbaryNameWatcher(UserInfoFragment fragment) {
        super(fragment, UserInfoFragment.barbaryNameInput);
    }
}
