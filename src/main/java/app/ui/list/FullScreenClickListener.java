/*
 * Opens FullScreenActivity for a tapped uploaded image, passing the source "image" and the row's
 * adapter position as extras.
 */
package app.ui.list;

import android.content.Intent;
import android.view.View;

import com.obnovan.bar.project.activity.FullScreenActivity;

class FullScreenClickListener implements View.OnClickListener {

    final UploadedImagesAdapter.UploadedImageHolder holder;
    final View view;

    FullScreenClickListener(UploadedImagesAdapter.UploadedImageHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        // The position is read at click time, so it reflects inserts and removals since the row
        // was bound; it is NO_POSITION (-1) while the row is being removed.
        holder.position = holder.getAdapterPosition();
        Intent intent = new Intent(view.getContext(), FullScreenActivity.class);
        intent.putExtra("source", "image");
        intent.putExtra("position", holder.position);
        view.getContext().startActivity(intent);
    }
}
