/*
 * Sort toggle for FilterFragment. Checking newRadio sets the static sortOrder to date_desc and
 * checking oldRadio sets date_asc. The text colours swap so the checked radio is white and the
 * other is txt_dark.
 */
package app.ui.listeners;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obnovan.bar.project.R;

class SortOrderChangeListener implements RadioGroup.OnCheckedChangeListener {
    final FilterFragment owner;

    SortOrderChangeListener(FilterFragment fragment) { this.owner = fragment; }

    @Override
    public void onCheckedChanged(RadioGroup group, int id) {
        // The group's current checked id is used rather than the callback's id argument.
        int checkedRadio = group.getCheckedRadioButtonId();
        RadioButton targetButton;
        int textColor;
        if(checkedRadio == this.owner.newRadio.getId()) {
            FilterFragment.sortOrder = "date_desc";
            this.owner.newRadio.setTextColor(this.owner.getContext().getResources().getColor(R.color.white));
            targetButton = this.owner.oldRadio;
            textColor = this.owner.getContext().getResources().getColor(R.color.txt_dark);
        }
        else {
            if(checkedRadio != this.owner.oldRadio.getId()) {
                // Any other id, including -1 when the group is cleared, leaves sortOrder and both
                // colours unchanged.
                return;
            }

            FilterFragment.sortOrder = "date_asc";
            this.owner.newRadio.setTextColor(this.owner.getContext().getResources().getColor(R.color.txt_dark));
            targetButton = this.owner.oldRadio;
            textColor = this.owner.getContext().getResources().getColor(R.color.white);
        }

        targetButton.setTextColor(textColor);
    }
}
