/*
 * Attaches the shared field watcher to the company name input and keeps its default any-text
 * check.
 */
package app.ui.listeners;

/**
 * Clears the empty-field highlight of the company name once it holds any text.
 */
class CompanyNameWatcher extends FieldBackgroundWatcher {

    CompanyNameWatcher(UserInfoFragment fragment) {
        super(fragment, UserInfoFragment.companyNameInput);
    }
}
