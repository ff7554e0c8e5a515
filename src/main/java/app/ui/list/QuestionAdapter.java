/*
 * Lists question-and-answer pairs in a RecyclerView, each inside an expandable layout. Binding
 * sets only the question and answer texts. The plus or minus icon is kept in step by an
 * ExpandIconListener that is attached once when each holder is created.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Faq;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.obnovan.bar.project.R;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionHolder> {

    private List<Faq> questions;

    public QuestionAdapter(List<Faq> questions) {
        // A null list is treated as empty.
        this.questions = (questions == null) ? new ArrayList<Faq>() : questions;
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final QuestionHolder holder, final int position) {
        holder.bindQuestion(questions.get(position));
    }

    @NonNull
    @Override
    public QuestionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_layout_question_v2, parent, false);
        return new QuestionHolder(view);
    }

    static class QuestionHolder extends RecyclerView.ViewHolder {
        ExpandableLayout expandLayout;
        ImageView expandIcon;
        TextView questionView, answerView;

        public QuestionHolder(View itemView) {
            super(itemView);
            expandLayout = itemView.findViewById(R.id.exp_layout_question);
            expandIcon = itemView.findViewById(R.id.iv_plus_minus);
            questionView = itemView.findViewById(R.id.tv_question);
            answerView = itemView.findViewById(R.id.tv_answer);

            // A layout-change listener is used because opening or closing the layout changes its
            // bounds. Each change lets the icon re-read isOpened.
            expandLayout.addOnLayoutChangeListener(new ExpandIconListener(this,itemView));
        }

        /**
         * Expansion state is left to the layout, so a recycled holder keeps whatever open state it
         * already had.
         */
        public void bindQuestion(Faq question) {
            questionView.setText(question.getQuestion());
            answerView.setText(question.getAnswer());
        }
    }
}
