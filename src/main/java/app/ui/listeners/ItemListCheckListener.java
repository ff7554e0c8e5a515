package app.ui.listeners;

import android.util.Log;
import android.widget.CompoundButton;

/**
 * Ties the survey's first checkbox to the fragment's selection; the label text itself is what gets
 * added or removed, so changing the label changes the stored value.
 */
class ItemListCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SurveyFragment fragment;

    ItemListCheckListener(SurveyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            Log.i("itemList", " items: " + fragment.checkBox0.getText().toString());
            fragment.addSelected(fragment.checkBox0.getText().toString());
        } else {
            Log.i("itemList", " items: " + fragment.checkBox0.getText().toString());
            fragment.removeSelected(fragment.checkBox0.getText().toString());
        }
    }
}
