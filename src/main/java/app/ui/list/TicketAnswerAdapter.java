/*
 * Lists one ticket's answers as rows. Each row shows either an admin pane with name, time and
 * text, or a member pane with time and text, plus an optional voice player. TicketAdapter builds
 * one instance per ticket row and passes in the answers already filtered for that ticket. The
 * holder finds both panes' play controls once, and bindAnswer shows one pane, hides the other, and
 * starts an AudioPlayer over that pane's controls when the answer has a voice.
 */
package app.ui.list;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.TicketAnswer;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.AudioPlayer;

import java.util.ArrayList;
import java.util.List;

public class TicketAnswerAdapter extends RecyclerView.Adapter<TicketAnswerAdapter.TicketAnswerViewHolder> {

    /**
     * Never null: a null argument becomes an empty list.
     */
    private List<TicketAnswer> answers;

    public TicketAnswerAdapter(List<TicketAnswer> answers) {
        this.answers = answers == null ? new ArrayList<TicketAnswer>() : answers;
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    @Override
    public void onBindViewHolder(TicketAnswerViewHolder holder, int position) {
        TicketAnswer answer = answers.get(position);
        holder.bindAnswer(answer);
    }

    @Override
    public TicketAnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_layout_ticket_answers_v2, parent, false);
        return new TicketAnswerViewHolder(view);
    }


    /**
     * Holds the views for one answer row; the admin and user play controls are two lists over the
     * four views of each one's own pane.
     */
    static class TicketAnswerViewHolder  extends RecyclerView.ViewHolder   {

        // define views
        RelativeLayout adminAnswerLayout, userAnswerLayout;
        TextView  adminNameText, adminTimeText, adminAnswerText,
                  userTimeText, userAnswerText;

        RelativeLayout
                playAdminLayout, playUserLayout, playTicketLayout, pauseResumeLayout;

        SeekBar seekBar;
        ImageView pauseResumeIcon;
        ArrayList<View> playControls;

        RelativeLayout
                ticketPlayLayout, ticketPauseLayout;

        SeekBar ticketSeekBar;
        ImageView ticketPauseIcon;

        ArrayList<View> ticketControls;


        public TicketAnswerViewHolder(View itemView) {
            super(itemView);

            // get views
            adminAnswerLayout = itemView.findViewById(R.id.rel_admin_answer);
            userAnswerLayout = itemView.findViewById(R.id.rel_user_answer);
            adminNameText = itemView.findViewById(R.id.tv_admin_name);
            adminTimeText = itemView.findViewById(R.id.tv_time_admin);
            adminAnswerText = itemView.findViewById(R.id.tv_admin_answer);
            userTimeText = itemView.findViewById(R.id.tv_time_user);
            userAnswerText = itemView.findViewById(R.id.tv_user_answer);

            playAdminLayout = itemView.findViewById(R.id.rel_play_admin);
            playUserLayout = itemView.findViewById(R.id.rel_play_user);
            playTicketLayout = itemView.findViewById(R.id.rel_play_ticket);
            pauseResumeLayout = itemView.findViewById(R.id.rel_pause_resume);
            seekBar = itemView.findViewById(R.id.seek_bar_play);
            pauseResumeIcon = itemView.findViewById(R.id.iv_pause_resume);
            // Looked up from itemView, so each id resolves to its first match in the row, which
            // lies in the admin pane.
            playControls = new ArrayList<View>();
            playControls.add(playTicketLayout);
            playControls.add(pauseResumeLayout);
            playControls.add(seekBar);
            playControls.add(pauseResumeIcon);

            // These look up the same ids as the playControls above, so ticketControls holds the
            // member's pane's four views in the same order (the row finds support's pane first).
            ticketPlayLayout = playUserLayout.findViewById(R.id.rel_play_ticket);
            ticketPauseLayout = playUserLayout.findViewById(R.id.rel_pause_resume);
            ticketSeekBar = playUserLayout.findViewById(R.id.seek_bar_play);
            ticketPauseIcon = playUserLayout.findViewById(R.id.iv_pause_resume);
            ticketControls = new ArrayList<View>();
            ticketControls.add(ticketPlayLayout);
            ticketControls.add(ticketPauseLayout);
            ticketControls.add(ticketSeekBar);
            ticketControls.add(ticketPauseIcon);


            // hide views
            adminAnswerLayout.setVisibility(View.GONE);
            userAnswerLayout.setVisibility(View.GONE);
        }

        public void bindAnswer(TicketAnswer answer) {

            // isUserAnswer false picks the admin pane. Each branch sets the visibility of both
            // panes, so a recycled row never shows both.
            if(answer.isUserAnswer() == false) {
                // show admin answer layout
                adminAnswerLayout.setVisibility(View.VISIBLE);
                userAnswerLayout.setVisibility(View.GONE);

                // set name, time and answer
                adminNameText.setText(answer.getAdminName());
                adminTimeText.setText(answer.getTime());
                // The admin text is prefixed with a run of spaces before it is shown, while the
                // member text below is shown as is.
                adminAnswerText.setText("          " + answer.getAnswer());

                // show/hide voice layout and set url
                if(answer.getVoice() != null) {
                    playAdminLayout.setVisibility(View.VISIBLE);
                    String url = itemView.getResources().getString(R.string.server_url) + "uploaded_voices/"
                            + answer.getVoice()
                            + ".m4a";
                    Log.i("_url_voice", url);
                    AudioPlayer audioPlayer = new AudioPlayer(playControls, (Activity) itemView.getContext(), url);
                }
                else {
                  playAdminLayout.setVisibility(View.GONE);
                }
            }
            else {
                // show user answer layout
                userAnswerLayout.setVisibility(View.VISIBLE);
                adminAnswerLayout.setVisibility(View.GONE);

                // set time, and answer
                userTimeText.setText(answer.getTime());
                userAnswerText.setText(answer.getAnswer());

                // show/hide voice layout and set url
                if(answer.getVoice() != null) {
                    playUserLayout.setVisibility(View.VISIBLE);
                    String url = itemView.getResources().getString(R.string.server_url) + "uploaded_voices/"
                            + answer.getVoice()
                            + ".m4a";
                    Log.i("_url_voice", url);
                    AudioPlayer audioPlayer = new AudioPlayer(ticketControls, (Activity) itemView.getContext(), url);
                }
                else {
                    playUserLayout.setVisibility(View.GONE);
                }
            }

        }

    }
}
