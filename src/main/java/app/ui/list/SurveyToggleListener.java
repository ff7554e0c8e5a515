/*
 * Toggles one survey option in SurveyAdapter's shared selection on each tap, switching the row
 * background and adding or removing the text so that background and list agree.
 */
package app.ui.list;

import android.util.Log;
import android.view.View;

import com.obnovan.bar.project.R;

class SurveyToggleListener implements View.OnClickListener {

    final SurveyAdapter.SurveyViewHolder holder;
    final String text;

    SurveyToggleListener(SurveyAdapter.SurveyViewHolder holder, String text)
    {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        // the flag is taken from the selection first, so a tap toggles the text shown
        holder.checked = SurveyAdapter.selectedSurveys.contains(text);
        if(!holder.checked)
        {
            holder.commentView.setBackground(holder.itemView.getResources().getDrawable(R.drawable.survey_checked_bg));
            holder.checked = true;
            // Texts are appended in tap order, so the list follows the order of selection, not of
            // the rows: tapping C then A gives [C, A].
            SurveyAdapter.selectedSurveys.add(text);
            Log.i("_survey" , text + " add");
        }
        else
        {
            holder.commentView.setBackground(holder.itemView.getResources().getDrawable(R.drawable.survey_unchecked_bg));
            holder.checked = false;
            for(int i =0 ; i < SurveyAdapter.selectedSurveys.size() ; i++)
            {
                // Matching uses String.equals, so entries are compared by content.
                if(SurveyAdapter.selectedSurveys.get(i).equals(text))
                {
                    SurveyAdapter.selectedSurveys.remove(i);
                    Log.i("_survey" , text + " remove");
                }
            }
        }
    }
}
