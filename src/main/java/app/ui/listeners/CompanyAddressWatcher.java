/*
 * Attaches the shared field watcher to the company address input and keeps its default any-text
 * check.
 */
package app.ui.listeners;

/**
 * Clears the empty-field highlight of the company address once it holds any text.
 */
class CompanyAddressWatcher extends FieldBackgroundWatcher {

    CompanyAddressWatcher(UserInfoFragment fragment) {
        super(fragment, UserInfoFragment.companyAddressInput);
    }
}
