package app.ui.listeners;

import android.util.Log;
import android.widget.CompoundButton;

/**
 * Ties the third survey checkbox to the selection; its label text is the stored value.
 */
class ItemListRaCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SurveyFragment fragment;

    ItemListRaCheckListener(SurveyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            Log.i("itemList", " items: " + fragment.checkBox2.getText().toString());
            fragment.addSelected(fragment.checkBox2.getText().toString());
        } else {
            Log.i("itemList", " items: " + fragment.checkBox2.getText().toString());
            fragment.removeSelected(fragment.checkBox2.getText().toString());
        }
    }
}
