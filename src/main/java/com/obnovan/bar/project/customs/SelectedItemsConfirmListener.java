/*
 * Confirms the survey choices held in the static SurveyAdapter.selectedSurveys list. With none
 * selected, it shows a message through the owner and leaves this dialog open. Otherwise it writes
 * the joined choices into EnterReferNumberActivity.surveyView, gives that view a new background
 * and dismisses the dialog it was given, not the owner's currentDialog.
 */
package com.obnovan.bar.project.customs;

import android.app.Dialog;
import android.view.View;

import app.ui.list.SurveyAdapter;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.EnterReferNumberActivity;

class SelectedItemsConfirmListener implements View.OnClickListener {
    final Dialog dialog;
    final CustomDialogs owner;

    SelectedItemsConfirmListener(CustomDialogs owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (SurveyAdapter.selectedSurveys.size() == 0) {
            this.owner.showCustomDialog("گزینه ای انتخاب نکردید .");
            return;
        }
        // Joins the selected items with an Arabic comma
        String ss = "";
        int i = 0;
        while (i < SurveyAdapter.selectedSurveys.size()) {
            // The separator follows every item but the last, so ["A", "B", "C"] becomes "A، B، C"
            // and a single item stays as it is.
            ss = i != SurveyAdapter.selectedSurveys.size() - 1 ? ss + SurveyAdapter.selectedSurveys.get(i) + "، " : ss + SurveyAdapter.selectedSurveys.get(i);
            i++;
        }
        EnterReferNumberActivity.surveyView.setText(ss);
        EnterReferNumberActivity.surveyView.setBackground(this.owner.activity.getResources().getDrawable(R.drawable.v2_dark_8dp_5));
        this.dialog.dismiss();
    }
}
