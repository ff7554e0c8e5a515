/*
 * Shows a list of ListItem messages as cards in a RecyclerView. The adapter holds the list,
 * inflates one card layout per holder and passes each item to MessageViewHolder.bind, which sets
 * the read-state background, the texts and up to five buttons. A button is shown only when its
 * text is non-null, and each click goes to a listener built from the holder and the message.
 * openLink opens a link in another app, swapping in a loaded credential when the link points at
 * the app's own server.
 */
package app.ui.list;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ListItem;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.CredentialLoader;
import com.obnovan.bar.project.javaClass.PersianDateFormatter;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    /**
     * Never null after construction, so getItemCount and onBindViewHolder can use it without
     * checks.
     */
    private List<ListItem> messages;

    public MessageAdapter(List<ListItem> messages) {
        // A null argument becomes an empty list, so getItemCount returns 0 and nothing is drawn;
        // otherwise the caller's list object itself is kept.
        this.messages = (messages == null) ? new ArrayList<>() : messages;
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        // RecyclerView only asks for positions from 0 to getItemCount() - 1.
        ListItem message = messages.get(position);
        holder.bind(message);
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the card itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_layout_messages_v2, parent, false);
        return new MessageViewHolder(view);
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        RelativeLayout messageLayout;
        TextView contentText;
        TextView dateText;
        TextView relativeTimeText;
        Button button1;
        Button button2;
        Button button3;
        Button button4;
        Button button5;

        public MessageViewHolder(View view) {
            super(view);

            cardView = view.findViewById(R.id.cv_message);
            messageLayout = view.findViewById(R.id.rel_message);
            contentText = view.findViewById(R.id.tv_content);
            dateText = view.findViewById(R.id.tv_date);
            relativeTimeText = view.findViewById(R.id.tv_relative_time);
            button1 = view.findViewById(R.id.btn1);
            button2 = view.findViewById(R.id.btn2);
            button3 = view.findViewById(R.id.btn3);
            button4 = view.findViewById(R.id.btn4);
            button5 = view.findViewById(R.id.btn5);

            // All buttons start hidden; bind then shows the ones whose text is set.
            button1.setVisibility(View.GONE);
            button2.setVisibility(View.GONE);
            button3.setVisibility(View.GONE);
            button4.setVisibility(View.GONE);
            button5.setVisibility(View.GONE);
        }

        /**
         * This method will open link
         *
         * @param link url of link
         */
        void openLink(String link) {
            // the token goes only to links on the app's own server
            String serverHost = Uri.parse(itemView.getContext().getString(R.string.server_url)).getHost();
            // This unbraced if governs the nested one, so substitution needs both a host equal to
            // server_url's host and a "t=" anywhere in the link; otherwise the link opens
            // unchanged.
            if (serverHost.equals(Uri.parse(link).getHost()))
            if (link.contains("t=")) {
                // the value after "=" is replaced by the one from CredentialLoader
                String[] urlParams = link.split("=");
                Log.i("_url", urlParams[0]);
                Log.i("_url", urlParams[1]);
                String address = urlParams[0] + "=" + CredentialLoader.load(itemView.getContext());
                link = address;
            }
            Log.i("_url", link);
            // ACTION_VIEW lets the system pick an app that can show the URI.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            itemView.getContext().startActivity(intent);
        }

        public void bind(ListItem message) {
            // Both branches set a colour because holders are reused; without the else, a read
            // message could keep an earlier unread background.
            if (!message.isRead())
                messageLayout.setBackgroundColor(itemView.getResources().getColor(R.color.v2_dark_5));
            else
                messageLayout.setBackgroundColor(itemView.getResources().getColor(R.color.white));
            contentText.setTextColor(itemView.getResources().getColor(R.color.v2_txt_dark));
            relativeTimeText.setTextColor(itemView.getResources().getColor(R.color.v2_txt_light));
            contentText.setText(message.getContent());
            dateText.setText(PersianDateFormatter.normalizeDateTime(message.getDate()));
            relativeTimeText.setText(message.getRelativeTime());

            // Visibility is set both ways for the same reuse reason, since a recycled holder may
            // still show buttons from its previous message.
            if (message.getButton1Text() != null)
                button1.setVisibility(View.VISIBLE);
            else
                button1.setVisibility(View.GONE);

            if (message.getButton2Text() != null)
                button2.setVisibility(View.VISIBLE);
            else
                button2.setVisibility(View.GONE);

            if (message.getButton3Text() != null)
                button3.setVisibility(View.VISIBLE);
            else
                button3.setVisibility(View.GONE);

            if (message.getButton4Text() != null)
                button4.setVisibility(View.VISIBLE);
            else
                button4.setVisibility(View.GONE);

            if (message.getButton5Text() != null)
                button5.setVisibility(View.VISIBLE);
            else
                button5.setVisibility(View.GONE);

            // Hidden buttons get a null text, which a TextView shows as empty.
            button1.setText(message.getButton1Text());
            button2.setText(message.getButton2Text());
            button3.setText(message.getButton3Text());
            button4.setText(message.getButton4Text());
            button5.setText(message.getButton5Text());

            // New listeners replace the previous ones on every bind, so a reused holder's buttons
            // act on the current message and not the old one.
            button1.setOnClickListener(new InvokeOnClickListener(this, message));
            button2.setOnClickListener(new OpenLink1Listener(this, message));
            button3.setOnClickListener(new OpenLink2Listener(this, message));
            button4.setOnClickListener(new OpenLink3Listener(this, message));
            button5.setOnClickListener(new OpenLink4Listener(this, message));
        }
    }
}
