/*
 * Pager adapter that builds one page per image name. Each page shows a progress bar while Picasso
 * loads server_url plus uploaded_ads/<name>.jpg. ImageLoadCallback is given the page position. A
 * tap on the page goes to MenuItemClickListener with the same position.
 */
package com.obnovan.bar.project.javaClass;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.obnovan.bar.project.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Pager adapter of the ads slider: one page per ad image name, loaded from the server's
 * uploaded_ads folder. Tapping a page opens the ad's link at the same position of
 * ServerResponseParser.adsList.
 */
public class NavigationHelper extends PagerAdapter {

    private final Activity activity;
    /**
     * Stores the list reference as given. After the list changes, the pager must be told through
     * notifyDataSetChanged, as PagerAdapter requires.
     */
    final List<String> imageNames;

    public NavigationHelper(Activity activity, List<String> imageNames) {
        this.activity = activity;
        this.imageNames = imageNames;
    }

    @Override
    public int getCount() {
        return imageNames.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated with attachToRoot false and added to the container below, as
        // instantiateItem must do itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.view_pager_vehicle_layout, container, false);
        ImageView adImage = view.findViewById(R.id.iv_vehicle_img);
        ProgressBar progressBar = view.findViewById(R.id.progress_bar_load_vehicle_img);
        progressBar.setVisibility(View.VISIBLE);

        // For the name "12" the URL is server_url + "uploaded_ads/12.jpg", so server_url must end
        // with a slash.
        String imageUrl = activity.getResources().getString(R.string.server_url)
                + "uploaded_ads/" + imageNames.get(position) + ".jpg";
        Picasso.get().load(imageUrl).into(adImage, new ImageLoadCallback(this, progressBar, position));
        view.setOnClickListener(new MenuItemClickListener(this, position));

        container.addView(view);
        // The page view itself is the key object, which is why isViewFromObject compares by
        // identity.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
