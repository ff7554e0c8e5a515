/*
 * Flips the given check box each time the attached view is clicked, so another view can act as the
 * box's tap target.
 */
package com.obnovan.bar.project.customs;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxToggleListener implements View.OnClickListener {
    final CheckBox checkBox;
    final CustomDialogs owner;

    CheckBoxToggleListener(CustomDialogs owner, CheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        // setChecked changes the state here, so any change listener set on the check box fires as
        // it would for a direct tap.
        if (this.checkBox.isChecked()) {
            this.checkBox.setChecked(false);
        } else {
            this.checkBox.setChecked(true);
        }
    }
}
