/*
 * Stores the spinner's chosen entry in ContactUsFragment.selectedCategory; String.valueOf turns a
 * null selection into the text "null", and onNothingSelected keeps the last value.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final ContactUsFragment owner;
    SpinnerItemSelectedListener(ContactUsFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.selectedCategory = String.valueOf(parent.getSelectedItem());
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Not used
    }
}
