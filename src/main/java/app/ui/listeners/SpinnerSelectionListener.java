/*
 * Keeps UserInfoFragment's memberType and its company and barbary detail panels in step with the
 * spinner, which decides the checks FormSubmitListener applies later.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    private final UserInfoFragment fragment;

    SpinnerSelectionListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // extraInfo takes the selected item's string form before the position is examined.
        fragment.extraInfo = String.valueOf(parent.getSelectedItem());

        // Positions 0 and 1 fall through to the shared last line, which hides the barbary panel.
        // Position 2 shows it and returns early. Any other position changes neither panel nor
        // memberType. For example, position 1 sets memberType 1, shows the company panel and hides
        // the barbary one.
        if (parent.getSelectedItemPosition() == 0) {
            fragment.memberType = 0;
            UserInfoFragment.companyDetailLayout.setVisibility(View.GONE);
        }
        else if (parent.getSelectedItemPosition() == 1) {
            fragment.memberType = 1;
            UserInfoFragment.companyDetailLayout.setVisibility(View.VISIBLE);
        }
        else if (parent.getSelectedItemPosition() == 2) {
            fragment.memberType = 2;
            UserInfoFragment.companyDetailLayout.setVisibility(View.GONE);
            UserInfoFragment.barbaryDetailLayout.setVisibility(View.VISIBLE);
            return;
        }
        else
            return;
        UserInfoFragment.barbaryDetailLayout.setVisibility(View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
