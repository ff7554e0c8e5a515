/*
 * Forwards every click on the attached view to the text field's toggle method.
 */
package com.obnovan.bar.project.javaClass;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final MaterialTextField textField;


    ToggleClickListener(MaterialTextField field) {
        this.textField = field;
    }

    @Override
    public void onClick(View view) {
        textField.toggle();
    }
}
