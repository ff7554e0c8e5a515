/*
 * Attaches the shared field watcher to the company economical number input and keeps its default
 * any-text check.
 */
package app.ui.listeners;

/**
 * Clears the empty-field highlight of the company's economical number once it holds any text.
 */
class CompanyEconomicalNoWatcher extends FieldBackgroundWatcher {

    CompanyEconomicalNoWatcher(UserInfoFragment fragment) {
        super(fragment, UserInfoFragment.companyEconomicalNoInput);
    }
}
