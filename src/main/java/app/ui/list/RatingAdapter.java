/*
 * Lists rating comments as tappable rows and tracks the selected ones by comment id in a static
 * list shared with RatingClickListener. Each new adapter replaces that list with an empty one, so
 * selections never carry over from an earlier adapter. A row's background is chosen from the list
 * at bind time and is changed by the listener on tap.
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

import app.model.Comment;

public class RatingAdapter extends RecyclerView.Adapter<RatingAdapter.RatingViewHolder>
{
    private List<Comment> items;
    /**
     * Public and static so code outside the adapter can read the chosen ids. It holds ids, not
     * Comment objects, and belongs to the most recently constructed adapter.
     */
    public static List<String> selectedComments;

    public RatingAdapter(List<Comment> items)
    {
        if(items == null)
            this.items = new ArrayList<>();
        else
            this.items = items;
        selectedComments = new ArrayList<String>();
    }
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RatingViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public RatingViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_layout_rating,viewGroup,false);
        return new RatingViewHolder(itemView);
    }

    static class RatingViewHolder extends RecyclerView.ViewHolder
    {
        TextView commentView;
        /**
         * Only a scratch flag: the listener recomputes it from selectedComments on every tap, and
         * bind never sets it.
         */
        boolean checked = false;

        public RatingViewHolder(View itemView)
        {
            super(itemView);
            commentView = itemView.findViewById(R.id.tv_comment);
        }

        public void bind(Comment item)
        {
            commentView.setText(item.getText());
            // the row shows whether its own comment is in the selection, whichever row the holder showed before
            commentView.setBackground(itemView.getResources().getDrawable(RatingAdapter.selectedComments.contains(item.getId())
                    ? R.drawable.rating_checked_bg_positive : R.drawable.rating_unchecked_bg));
            commentView.setOnClickListener(new RatingClickListener(this , item));
        }
    }
}
