/*
 * Submit handler for SurveyFragment that checks the current item has an answer, sends it through
 * owner.submitSurvey, and moves on to the next item.
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.customs.CustomDialogs;

class SubmitClickListener4 implements View.OnClickListener {

    final SurveyFragment owner;

    SubmitClickListener4(SurveyFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Type 0 needs one of three radio buttons checked, and type 1 needs one of five
        // checkboxes. If none is chosen, a dialog message is shown and surveyIndex stays
        // unchanged.
        switch(owner.surveyItem.getType()) {
            case 0:

                if (!owner.radioButton1.isChecked() && !owner.radioButton2.isChecked() && !owner.radioButton3.isChecked()) {

                    CustomDialogs customDialogs = new CustomDialogs(owner.getActivity());
                    customDialogs.showCustomDialog("لطفا فرم نظرسنجی را تکمیل کنید.");

                    return;

                }

                break;
            case 1:

                if (!owner.checkBox0.isChecked() && !owner.checkBox1.isChecked() && !owner.checkBox2.isChecked() && !owner.checkBox3.isChecked() && !owner.checkBox4.isChecked()) {

                    CustomDialogs customDialogs = new CustomDialogs(owner.getActivity());
                    customDialogs.showCustomDialog("لطفا فرم نظرسنجی را تکمیل کنید.");

                    return;

                }

                break;

            default:

                // other item types are not submitted
                return;

        }

        // The submit call comes before the index moves, so showCurrentItem then shows the next
        // item; for example, index 2 becomes 3.
        owner.submitSurvey(owner.surveyId, "submit", owner.selectedItems);

        owner.surveyIndex += 1;
        owner.showCurrentItem();

    }

}
