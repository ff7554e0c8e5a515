/*
 * Bridge from the mandatory-info result to MasterNavigation's dialog helper. It keeps no state
 * beyond the navigation and makes no checks on the rules it passes on.
 */
package com.obnovan.bar.project.activity;

import app.model.FieldRules;

/**
 * Receives the mandatory-info rules built by MandatoryInfoRunnable and opens the personal-info
 * form with them.
 */
class MandatoryInfoCallback {
    final MasterNavigation navigation;

    MandatoryInfoCallback(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    void onMandatoryInfoReceived(FieldRules rules) {
        navigation.customDialogs.showPersonalInfoDialog(rules);
    }
}
