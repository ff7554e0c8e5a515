package app.ui.listeners;

import android.util.Log;
import android.widget.CompoundButton;

/**
 * Ties the fourth survey checkbox to the selection; its label text is the stored value.
 */
class ItemListSaCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SurveyFragment fragment;

    ItemListSaCheckListener(SurveyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            Log.i("itemList", " items: " + fragment.checkBox3.getText().toString());
            fragment.addSelected(fragment.checkBox3.getText().toString());
        } else {
            Log.i("itemList", " items: " + fragment.checkBox3.getText().toString());
            fragment.removeSelected(fragment.checkBox3.getText().toString());
        }
    }
}
