package app.ui.listeners;

import android.util.Log;
import android.widget.CompoundButton;

/**
 * Ties the second survey checkbox to the selection; its label text is the value added or removed.
 */
class ItemListQaCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SurveyFragment fragment;

    ItemListQaCheckListener(SurveyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            Log.i("itemList", " items: " + fragment.checkBox1.getText().toString());
            fragment.addSelected(fragment.checkBox1.getText().toString());
        } else {
            Log.i("itemList", " items: " + fragment.checkBox1.getText().toString());
            fragment.removeSelected(fragment.checkBox1.getText().toString());
        }
    }
}
