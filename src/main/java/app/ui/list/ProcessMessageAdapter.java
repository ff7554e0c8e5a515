/*
 * Shows ProcessMessage entries in a RecyclerView, each row drawn as either a red alert strip or a
 * green success strip. The adapter keeps the list it was given, or an empty list for null, and
 * binds each position through its holder. An entry with empty text is collapsed to a hidden,
 * zero-size row instead of being removed from the list.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.project.R;

import app.model.ProcessMessage;

import java.util.ArrayList;
import java.util.List;

public class ProcessMessageAdapter extends RecyclerView.Adapter<ProcessMessageAdapter.MessageViewHolder >{
    private List<ProcessMessage> messages ;

    public ProcessMessageAdapter(List<ProcessMessage> messages){
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        this.messages = messages == null ? new ArrayList<>() :messages ;
    }
    @Override
    public int getItemCount() {
        return messages.size() ;
    }

    @Override
    public void onBindViewHolder(ProcessMessageAdapter.MessageViewHolder holder, int position) {
        holder.bind(messages.get(position));
    }

    @Override
    public ProcessMessageAdapter.MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext() ;
        View view = LayoutInflater.from(context).inflate(R.layout.rv_layout_load_process_message,parent,false);

        return new MessageViewHolder(view) ;
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {

        // views
        TextView alertText , successText;
        LinearLayout alertLayout , successLayout ;

        public MessageViewHolder(View itemView) {
            super(itemView);
            successLayout = itemView.findViewById(R.id.lin_success);
            alertLayout = itemView.findViewById(R.id.lin_alert);
            // Both texts share the id tv_alert; searching inside each layout separately is what
            // gives each strip its own TextView.
            alertText = alertLayout.findViewById(R.id.tv_alert);
            successText = successLayout.findViewById(R.id.tv_alert);

        }

        public void bind(ProcessMessage item) {
            // A view that is only GONE still occupies the slot in a RecyclerView, so zero-size
            // params remove the gap. The visible branch must restore MATCH_PARENT and WRAP_CONTENT
            // because holders are recycled between rows.
            if(item.getText().isEmpty()){
                itemView.setVisibility(View.GONE);
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(0,0);
                itemView.setLayoutParams(params);
            }else{
                itemView.setVisibility(View.VISIBLE);
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(params);
                // A colour other than "red" or "green" leaves both strips as the recycled view
                // last had them.
                if(item.getColor().equals("red")){
                    alertLayout.setVisibility(View.VISIBLE);
                    successLayout.setVisibility(View.GONE);
                    alertText.setText(item.getText());
                }else if(item.getColor().equals("green")){
                    successLayout.setVisibility(View.VISIBLE);
                    alertLayout.setVisibility(View.GONE);
                    successText.setText(item.getText());
                }
            }
        }
    }
}
