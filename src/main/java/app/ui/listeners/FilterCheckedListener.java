/*
 * Records the survey answer picked among three radio buttons as a one-element list in
 * SurveyFragment.selectedItems, replacing any earlier pick.
 */
package app.ui.listeners;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obnovan.bar.project.R;

import java.util.ArrayList;

class FilterCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final SurveyFragment owner;

    FilterCheckedListener(SurveyFragment o1) {
        owner = o1;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Each case builds a new list that holds only that button's label. An id other than rb1,
        // rb2 or rb3 leaves the previous selection unchanged.
        switch (id) {
            case R.id.rb1:
                owner.selectedItems = new ArrayList<>();
                owner.selectedItems.add(owner.radioButton1.getText().toString());
                break;
            case R.id.rb2:
                owner.selectedItems = new ArrayList<>();
                owner.selectedItems.add(owner.radioButton2.getText().toString());
                break;
            case R.id.rb3:
                owner.selectedItems = new ArrayList<>();
                owner.selectedItems.add(owner.radioButton3.getText().toString());
                break;
        }
    }
}
