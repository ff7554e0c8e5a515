/*
 * Attaches the shared field watcher to the barbary address input and keeps its default any-text
 * check.
 */
package app.ui.listeners;

/**
 * Clears the empty-field highlight of the barbary address once it holds any text.
 */
class BarbaryAddressWatcher extends FieldBackgroundWatcher {

    BarbaryAddressWatcher(UserInfoFragment fragment) {
        super(fragment, UserInfoFragment.barbaryAddressInput);
    }
}
