/*
 * Displays uploaded load images in a RecyclerView. Each URL is built from the server base string,
 * the image name and a ".jpg" suffix, and Picasso loads it at a fixed resized size behind a
 * placeholder. Every bound URL is also appended to the static uploadedUrls list, which is reset
 * whenever a new adapter is constructed. Tapping an image opens the full-screen viewer through
 * OpenFullScreenListener.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.project.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.model.LoadImage;

import java.util.ArrayList;
import java.util.List;

public class UploadedImagesAdapter2 extends RecyclerView.Adapter<UploadedImagesAdapter2.ImageViewHolder> {

    private List<LoadImage> items;
    /**
     * Shared by all instances and appended on every bind, so a row bound again after scrolling
     * adds its URL again, and the order follows bind order rather than position.
     */
    public static List<String> uploadedUrls ;

    public UploadedImagesAdapter2(List<LoadImage> items) {

        this.items = items == null ? new ArrayList<>() : items;
        uploadedUrls = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(UploadedImagesAdapter2.ImageViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public UploadedImagesAdapter2.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.rv_layout_uploaded_images, parent, false);

        return new UploadedImagesAdapter2.ImageViewHolder(view);
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {

        // views
        ImageView imageView;

        int position;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_uploaded_image);
            // One listener per holder; it reads the adapter position only when clicked, so it
            // stays valid as the holder is rebound.
            imageView.setOnClickListener(new OpenFullScreenListener(this,itemView));
        }

        public void bind(LoadImage image) {
            // The name is appended without a separator, so server_url must end with "/". For
            // example, name "abc" gives server_url + "uploaded_load_images/abc.jpg".
            String fullPath = itemView.getResources().getString(R.string.server_url) + "uploaded_load_images/" + image.getImageName() + ".jpg";
            uploadedUrls.add(fullPath);
            RequestCreator picassoBuilder = Picasso.get().load(fullPath);
            picassoBuilder.resize(itemView.getResources().getInteger(R.integer.img_resize_width), itemView.getResources().getInteger(R.integer.img_resize_height));
            picassoBuilder.placeholder(itemView.getResources().getDrawable(R.drawable.placeholder));
            picassoBuilder.into(imageView);
        }
    }

}
