/*
 * Lists survey options as tappable rows and tracks the selected ones by their text in a static
 * list shared with SurveyToggleListener. Creating an adapter resets that list to empty. Bind picks
 * each row's background from the list, and the listener updates both the list and the background.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.project.R;

import java.util.ArrayList;
import java.util.List;

public class SurveyAdapter extends RecyclerView.Adapter<SurveyAdapter.SurveyViewHolder>
{
    private List<String> items;
    /**
     * Keyed by the option text itself, so two options with equal text share one selection state:
     * selecting one shows both as checked once they are rebound.
     */
    public static List<String> selectedSurveys;

    public SurveyAdapter(List<String> items)
    {
        if(items == null)
            this.items = new ArrayList<>();
        else
            this.items = items;
        selectedSurveys = new ArrayList<String>();
    }
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(SurveyViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public SurveyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_layout_survey,viewGroup,false);
        return new SurveyViewHolder(itemView);
    }

    static class SurveyViewHolder extends RecyclerView.ViewHolder
    {
        TextView commentView;
        /**
         * Only a scratch flag: the listener recomputes it from selectedSurveys on each tap, and
         * bind leaves it alone.
         */
        boolean checked = false;

        public SurveyViewHolder(View itemView)
        {
            super(itemView);
            commentView = itemView.findViewById(R.id.tv_comment);
        }

        public void bind(String text)
        {
            commentView.setText(text);
            // the row shows whether its own text is in the selection, whichever row the holder showed before
            commentView.setBackground(itemView.getResources().getDrawable(SurveyAdapter.selectedSurveys.contains(text)
                    ? R.drawable.survey_checked_bg : R.drawable.survey_unchecked_bg));
            commentView.setOnClickListener(new SurveyToggleListener(this , text));
        }
    }
}
