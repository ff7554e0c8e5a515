/*
 * Keeps the survey's selection list in step with checkBox4: checking adds its text through
 * SurveyFragment.addSelected and unchecking removes it.
 */
package app.ui.listeners;

import android.util.Log;
import android.widget.CompoundButton;

class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SurveyFragment owner;
    ItemCheckedListener(SurveyFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The text comes from owner.checkBox4 rather than buttonView, so this listener only fits
        // that box.
        if (isChecked) {
            Log.i("itemList", " items: " + owner.checkBox4.getText().toString());
            owner.addSelected(owner.checkBox4.getText().toString());
        } else {
            Log.i("itemList", " items: " + owner.checkBox4.getText().toString());
            owner.removeSelected(owner.checkBox4.getText().toString());
        }
    }
}
