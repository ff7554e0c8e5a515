/*
 * Toggles one comment in RatingAdapter's shared selection when its row is tapped. It updates the
 * row background, the Comment's own checked flag and the list of selected ids together so that all
 * three agree.
 */
package app.ui.list;

import android.util.Log;
import android.view.View;

import com.obnovan.bar.project.R;

import app.model.Comment;

class RatingClickListener implements View.OnClickListener {

    final RatingAdapter.RatingViewHolder holder;
    final Comment item;

    RatingClickListener(RatingAdapter.RatingViewHolder holder, Comment item)
    {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // the flag is taken from the selection first, so a tap toggles the comment shown
        holder.checked = RatingAdapter.selectedComments.contains(item.getId());
        if(!holder.checked)
        {
            holder.commentView.setBackground(holder.itemView.getResources().getDrawable(R.drawable.rating_checked_bg_positive));
            holder.checked = true;
            item.setChecked(true);
            // Ids are appended in tap order, so a comment that is deselected and then selected
            // again moves to the end of the list.
            RatingAdapter.selectedComments.add(item.getId());
            Log.i("_rating" , item.getId() + " add");
        }
        else
        {
            holder.commentView.setBackground(holder.itemView.getResources().getDrawable(R.drawable.rating_unchecked_bg));
            holder.checked = false;
            item.setChecked(false);
            for(int i =0 ; i < RatingAdapter.selectedComments.size() ; i++)
            {
                // Ids are compared with equals, so they match by value rather than by reference.
                if(RatingAdapter.selectedComments.get(i).equals(item.getId()))
                {
                    RatingAdapter.selectedComments.remove(i);
                    Log.i("_rating" , item.getId() + " remove");
                }
            }
        }
    }
}
