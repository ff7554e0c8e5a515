/*
 * Opens FullScreenActivity when an uploaded image is tapped. It passes source "load_image" and the
 * holder's adapter position, which it also stores in the holder.
 */
package app.ui.list;

import android.content.Intent;
import android.view.View;

import com.obnovan.bar.project.activity.FullScreenActivity;

class OpenFullScreenListener implements View.OnClickListener {
    final UploadedImagesAdapter2.ImageViewHolder holder;
    final View anchorView;
    OpenFullScreenListener(UploadedImagesAdapter2.ImageViewHolder holder,View view){this.holder = holder;this.anchorView=view;}
    @Override
    public void onClick(View v) {
        // Read at click time, not bind time, so it reflects the row's current place; it can be
        // NO_POSITION (-1) while a layout is pending.
        holder.position = holder.getAdapterPosition();

        Intent i = new Intent(anchorView.getContext(), FullScreenActivity.class);
        i.putExtra("source", "load_image");
        i.putExtra("position", holder.position);
        anchorView.getContext().startActivity(i);
    }
}
