/*
 * Attaches the shared field watcher to the address input and keeps its default any-text check.
 */
package app.ui.listeners;

/**
 * Clears the empty-field highlight of the address once it holds any text.
 */
class AddressWatcher extends FieldBackgroundWatcher {

    AddressWatcher(UserInfoFragment fragment) {
        super(fragment, UserInfoFragment.addressInput);
    }
}
