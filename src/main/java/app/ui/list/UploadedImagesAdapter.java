/*
 * Shows uploaded vehicle images in a RecyclerView, loading each through Picasso from a URL built
 * from the server_url string resource and the image name. Each bind also appends that URL to the
 * static imageUrls list, which the constructor resets to empty. Tapping an image goes to
 * FullScreenClickListener, which opens the full-screen view at the row's position.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.project.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class UploadedImagesAdapter extends RecyclerView.Adapter<UploadedImagesAdapter.UploadedImageHolder> {

    private List<app.model.ImageModel> items;
    /**
     * Static, so every adapter instance shares it and it outlives them; creating a new adapter
     * replaces it with an empty list.
     */
    public static List<String> imageUrls = null;

    public UploadedImagesAdapter(List<app.model.ImageModel> images) {

        // A null argument becomes an empty list, so the adapter shows no rows.
        if (images == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = images;
        }


        imageUrls = new ArrayList<>();

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(UploadedImagesAdapter.UploadedImageHolder uploadedImageHolder, int i) {

        uploadedImageHolder.bind(items.get(i));

    }

    @Override
    public UploadedImagesAdapter.UploadedImageHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.rv_layout_uploaded_images, viewGroup, false);

        return new UploadedImageHolder(view);
    }


    ///holder
    static class UploadedImageHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        int position;


        public UploadedImageHolder(View itemView) {
            super(itemView);

            this.imageView = itemView.findViewById(R.id.iv_uploaded_image);
            // The listener gets this holder and reads its adapter position at click time.
            imageView.setOnClickListener(new FullScreenClickListener(this, itemView));

        }


        public void bind(app.model.ImageModel image) {

            // The URL is server_url followed by uploaded_vehicle_images/, the image name and .jpg;
            // e.g. the name abc ends in uploaded_vehicle_images/abc.jpg.
            String url = itemView.getResources().getString(R.string.server_url) + "uploaded_vehicle_images/" + image.getName() + ".jpg";
            // Appended each time a row is bound, so the order follows bind calls.
            imageUrls.add(url);

            RequestCreator r = Picasso.get().load(url);
            // Picasso resizes the image to the integer resources and shows the placeholder until
            // the download reaches imageView.
            r.resize(itemView.getResources().getInteger(R.integer.img_resize_width),
                    itemView.getResources().getInteger(R.integer.img_resize_height));
            r.placeholder(itemView.getResources().getDrawable(R.drawable.placeholder));
            r.into(imageView);
        }

    }

}
