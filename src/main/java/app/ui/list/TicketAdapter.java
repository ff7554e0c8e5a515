/*
 * Lists support tickets in a RecyclerView. Each row is an expandable card with the ticket's
 * details and answers, optional voice playback and, for open tickets, a text reply field and a
 * voice recorder. bindTicket picks the ticket's answers out of the shared
 * ServerResponseParser.ticketAnswers list, so that list must be loaded before rows bind, and hands
 * them to a nested TicketAnswerAdapter. Playback and recording go to AudioPlayer and
 * AudioRecordController, which receive the holder's control views as ordered lists, while the send
 * button gets a ReplyTicketClickListener holding the holder and the ticket.
 */
package app.ui.list;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Ticket;
import app.model.TicketAnswer;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.AudioPlayer;
import com.obnovan.bar.project.javaClass.AudioRecordController;
import com.obnovan.bar.project.javaClass.PersianDateFormatter;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

import java.util.ArrayList;
import java.util.List;

public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.TicketViewHolder> {

    /**
     * Never null: a null argument becomes an empty list.
     */
    private List<Ticket> tickets;
    /**
     * Static, and neither read nor written in this file.
     */
    public static String ticketKey;

    public TicketAdapter(List<Ticket> tickets) {
        this.tickets = tickets == null ? new ArrayList<Ticket>() : tickets;
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    @Override
    public void onBindViewHolder(TicketViewHolder holder, int position) {
        Ticket ticket = tickets.get(position);
        holder.bindTicket(ticket);
    }

    @Override
    public TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_layout_ticket_v2, parent, false);
        return new TicketViewHolder(view);
    }


    static class TicketViewHolder  extends RecyclerView.ViewHolder   {

        // define views
        ExpandableLayout expandLayout;
        TextView
                createdDateText, categoryText, statusText,
                titleText, contentText;
                View separatorLine;
                RecyclerView answersList;
        LinearLayout sendAnswerLayout;
                EditText answerInput;
                TextView sendAnswerButton;

        RelativeLayout
                playVoiceLayout, playTicketLayout, pauseResumeLayout;
        SeekBar seekBar;
        ImageView pauseResumeIcon;
        /**
         * Passed to AudioPlayer in the order play layout, pause/resume layout, seek bar, icon;
         * this list is the only way the player receives these views, so keep that order when
         * changing it.
         */
        ArrayList<View> playControls;

        RelativeLayout
                recordVoiceLayout, startRecordLayout, recordLayout,
                recordingLayout, stopLayout, showRecordingLayout;
                Chronometer recordTimer;

        RelativeLayout
                sendLayout, playBeforeSendLayout, pauseResumeBeforeSendLayout,
                uploadLayout, deleteLayout;
        SeekBar seekBarBeforeSend;
        ImageView pauseResumeBeforeSendIcon;

        RelativeLayout
                playLayout, playAfterSendLayout, pauseResumeAfterSendLayout;
        SeekBar seekBarAfterSend;
        ImageView pauseResumeAfterSendIcon;

        /**
         * All eighteen recorder and preview views, handed as one ordered list to
         * AudioRecordController when a ticket is open for reply.
         */
        ArrayList<View> recordControls;



        // vars
        TicketAnswerAdapter answerAdapter;
        List<TicketAnswer> answers;
        /**
         * Captured from the layout at construction, so a row recycled from a ticket with a
         * non-zero status can be put back to the original look.
         */
        Drawable defaultStatusBackground;
        ColorStateList defaultStatusTextColors;



        public TicketViewHolder(View itemView) {
            super(itemView);

            // get views
            expandLayout = itemView.findViewById(R.id.exp_layout_ticket);
            createdDateText = itemView.findViewById(R.id.tv_created_date);
            categoryText = itemView.findViewById(R.id.tv_category_ans);
            statusText = itemView.findViewById(R.id.tv_status_ans);
            titleText = itemView.findViewById(R.id.tv_title_ans);
            contentText = itemView.findViewById(R.id.tv_content_ans);
            separatorLine = itemView.findViewById(R.id.view_line);
            answersList = itemView.findViewById(R.id.rv_ticket_answers);
            sendAnswerLayout = itemView.findViewById(R.id.lin_send_answer);
            answerInput = itemView.findViewById(R.id.et_ticket_answer);
            sendAnswerButton = itemView.findViewById(R.id.tv_send_answer);

            playVoiceLayout = itemView.findViewById(R.id.rel_play_voice_ticket);
            playTicketLayout = itemView.findViewById(R.id.rel_play_ticket);
            pauseResumeLayout = itemView.findViewById(R.id.rel_pause_resume);
            seekBar = itemView.findViewById(R.id.seek_bar_play);
            pauseResumeIcon = itemView.findViewById(R.id.iv_pause_resume);
            playControls = new ArrayList<View>();
            playControls.add(playTicketLayout);
            playControls.add(pauseResumeLayout);
            playControls.add(seekBar);
            playControls.add(pauseResumeIcon);

            recordVoiceLayout = itemView.findViewById(R.id.rel_record_voice_reply);
            // The recorder views are looked up inside recordVoiceLayout, so their ids resolve
            // within that panel.
            startRecordLayout = recordVoiceLayout.findViewById(R.id.rel_start_to_record);
            recordLayout = recordVoiceLayout.findViewById(R.id.rel_record);
            recordingLayout = recordVoiceLayout.findViewById(R.id.rel_recording);
            stopLayout = recordVoiceLayout.findViewById(R.id.rel_stop);
            showRecordingLayout = recordVoiceLayout.findViewById(R.id.rel_show_recording);
            recordTimer = recordVoiceLayout.findViewById(R.id.chm_record_time);
            sendLayout = recordVoiceLayout.findViewById(R.id.rel_send);
            playBeforeSendLayout = recordVoiceLayout.findViewById(R.id.rel_play_before_send);
            pauseResumeBeforeSendLayout = recordVoiceLayout.findViewById(R.id.rel_pause_resume_before_send);
            uploadLayout = recordVoiceLayout.findViewById(R.id.rel_upload);
            deleteLayout = recordVoiceLayout.findViewById(R.id.rel_delete);
            seekBarBeforeSend = recordVoiceLayout.findViewById(R.id.seek_bar_play_before_send);
            pauseResumeBeforeSendIcon = recordVoiceLayout.findViewById(R.id.iv_pause_resume_before_send);
            playLayout = recordVoiceLayout.findViewById(R.id.rel_play);
            playAfterSendLayout = recordVoiceLayout.findViewById(R.id.rel_play_after_send);
            pauseResumeAfterSendLayout = recordVoiceLayout.findViewById(R.id.rel_pause_resume_after_send);
            seekBarAfterSend = recordVoiceLayout.findViewById(R.id.seek_bar_play_after_send);
            pauseResumeAfterSendIcon = recordVoiceLayout.findViewById(R.id.iv_pause_resume_after_send);
            recordControls = new ArrayList<View>();
            recordControls.add(startRecordLayout);
            recordControls.add(recordLayout);
            recordControls.add(recordingLayout);
            recordControls.add(stopLayout);
            recordControls.add(showRecordingLayout);
            recordControls.add(recordTimer);
            recordControls.add(sendLayout);
            recordControls.add(playBeforeSendLayout);
            recordControls.add(pauseResumeBeforeSendLayout);
            recordControls.add(uploadLayout);
            recordControls.add(deleteLayout);
            recordControls.add(seekBarBeforeSend);
            recordControls.add(pauseResumeBeforeSendIcon);
            recordControls.add(playLayout);
            recordControls.add(playAfterSendLayout);
            recordControls.add(pauseResumeAfterSendLayout);
            recordControls.add(seekBarAfterSend);
            recordControls.add(pauseResumeAfterSendIcon);

            defaultStatusBackground = statusText.getBackground();
            defaultStatusTextColors = statusText.getTextColors();

            // hide views
            separatorLine.setVisibility(View.GONE);
            sendAnswerLayout.setVisibility(View.GONE);
            playVoiceLayout.setVisibility(View.GONE);
            recordVoiceLayout.setVisibility(View.GONE);


         }

        /**
         * The answer list, answer adapter, player and recorder are all rebuilt on each call rather
         * than reused from an earlier bind.
         */
        public void bindTicket(Ticket ticket) {

            // set views
            createdDateText.setText(PersianDateFormatter.normalizeDateTime(ticket.getCreatedDate()));
            categoryText.setText(ticket.getCategory());
            statusText.setText(ticket.getStatus());
            titleText.setText(ticket.getTitle());
            contentText.setText(ticket.getContent());

            // set answers
            answers = new ArrayList<TicketAnswer>();
            // Linear scan of every loaded answer for each bound row; an empty shared list just
            // gives no answers, and a row with none hides the separator.
            for(int i=0; i< ServerResponseParser.ticketAnswers.size(); i++) {
                if(ticket.getId().equals(ServerResponseParser.ticketAnswers.get(i).getTicketId())) {
                    answers.add(ServerResponseParser.ticketAnswers.get(i));
                }
            }
            if(answers.size() != 0) {
                separatorLine.setVisibility(View.VISIBLE);
            }
            else {
                separatorLine.setVisibility(View.GONE);
            }

            // play voice
            if(ticket.getVoice() != null) {
                playVoiceLayout.setVisibility(View.VISIBLE);
                String url = itemView.getResources().getString(R.string.server_url) + "uploaded_voices/"
                        + ticket.getVoice()
                        + ".m4a";
                Log.i("_url_voice", url);
                AudioPlayer audioPlayer = new AudioPlayer(playControls, (Activity) itemView.getContext(), url);
            }
            else {
                playVoiceLayout.setVisibility(View.GONE);
            }

            // init rv
            answerAdapter = new TicketAnswerAdapter(answers);
            answersList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            answersList.setAdapter(answerAdapter);
            answerAdapter.notifyDataSetChanged();

            // set status view
            if(ticket.getStatusCode() != 0) {
                statusText.setBackground(itemView.getResources().getDrawable(R.drawable.v2_ticket_status_bg_green));
                statusText.setTextColor(itemView.getResources().getColor(R.color.green));
            }
            else {
                statusText.setBackground(defaultStatusBackground);
                statusText.setTextColor(defaultStatusTextColors);
            }

            // set view depending on ticket status
            if(ticket.getStatusCode() == 1) {
                sendAnswerLayout.setVisibility(View.VISIBLE);
                recordVoiceLayout.setVisibility(View.VISIBLE);
                AudioRecordController audioRecordController =
                new AudioRecordController("reply", recordControls, itemView, (Activity) itemView.getContext());
                Log.i("_view_array_list_reply", "audio recorder new");
            }
            else {
                sendAnswerLayout.setVisibility(View.GONE);
                recordVoiceLayout.setVisibility(View.GONE);
            }
            // Attached on every bind, even when the reply area is hidden, and holds this holder
            // and the current ticket.
            sendAnswerButton.setOnClickListener(new ReplyTicketClickListener(this, ticket));


        }

    }
}
