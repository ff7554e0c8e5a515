/*
 * Reacts to the gender radio group. The checked button turns white, the other turns the dark text
 * color, and the fragment's gender field becomes "female" or "male".
 */
package app.ui.listeners;

import android.widget.RadioGroup;

import com.obnovan.bar.project.R;

class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {
    final UserInfoFragment owner;
    GenderCheckListener(UserInfoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

        // Reads the checked id from the group. An id matching neither button, such as -1 after the
        // group is cleared, leaves colors and gender unchanged.
        int selectedId = radioGroup.getCheckedRadioButtonId();

        if (selectedId == UserInfoFragment.femaleRadio.getId()) {
            UserInfoFragment.femaleRadio.setTextColor(owner.getResources().getColor(R.color.white));
            UserInfoFragment.maleRadio.setTextColor(owner.getResources().getColor(R.color.txt_dark));
            owner.gender = "female";
        } else if (selectedId == UserInfoFragment.maleRadio.getId()) {
            UserInfoFragment.maleRadio.setTextColor(owner.getResources().getColor(R.color.white));
            UserInfoFragment.femaleRadio.setTextColor(owner.getResources().getColor(R.color.txt_dark));
            owner.gender = "male";
        }
    }
}
