/*
 * Skips the current survey question: it sends a "cancel" answer with an empty list, then moves the
 * owner's index on and shows the next item.
 */
package app.ui.listeners;

import android.view.View;

import java.util.ArrayList;

class CancelClickListener2 implements View.OnClickListener {

    final SurveyFragment owner;

    CancelClickListener2(SurveyFragment o1) {
        owner = o1;
    }

    @Override
    public void onClick(View view) {
        // The list is reset first, so no earlier radio choice is sent with the cancel.
        owner.selectedItems = new ArrayList<>();
        owner.submitSurvey(owner.surveyId, "cancel", owner.selectedItems);

        owner.surveyIndex++;
        owner.showCurrentItem();
    }
}
