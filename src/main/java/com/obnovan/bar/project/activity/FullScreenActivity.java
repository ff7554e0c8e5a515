/*
 * Shows a swipeable full-screen gallery of image URLs with a row of dash indicators below it.
 * onCreate picks one of two static URL lists by the "source" extra, hands it to the inner
 * ImagePagerAdapter, moves to the "position" extra and draws the indicators. The adapter inflates
 * one page per position and loads its image with Picasso. Closing and page changes go to
 * FinishOnClickListener and PageChangeListener, which both receive this activity.
 */
package com.obnovan.bar.project.activity;

import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.list.UploadedImagesAdapter;
import app.ui.list.UploadedImagesAdapter2;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.TouchImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import androidx.core.content.ContextCompat;

import java.util.List;

public class FullScreenActivity extends MainActivity {

    ViewPager viewPager;
    ImageView closeButton;
    LinearLayout dotsLayout;
    ImagePagerAdapter adapter;

    /**
     * Rebuilds the whole indicator row on each call, with one new TextView per adapter page, all
     * in the inactive colour except index pos. The adapter must already be set on viewPager, since
     * the page count comes from it. For example, 4 pages and pos 1 give four dashes with the
     * second highlighted.
     */
    final void updateDots(int pos)
    {
        TextView[] dots = new TextView[viewPager.getAdapter().getCount()];
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8211;"));
            dots[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
            dots[i].setTextColor(ContextCompat.getColor(this, i == pos ? R.color.dot_active1 : R.color.dots_inactive1));
            dotsLayout.addView(dots[i]);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        closeButton = (ImageView) findViewById(R.id.iv_close_full_screen);
        dotsLayout = (LinearLayout) findViewById(R.id.lin_dots);
        String source = getIntent().getStringExtra("source");
        // "load_image" uses UploadedImagesAdapter2.uploadedUrls and "image" uses
        // UploadedImagesAdapter.imageUrls. The adapter stores that same list object, and getCount
        // reads its size on each call.
        if(source.equals("load_image")) {
            adapter = new ImagePagerAdapter(this, UploadedImagesAdapter2.uploadedUrls);
        } else if(source.equals("image")) {
            adapter = new ImagePagerAdapter(this, UploadedImagesAdapter.imageUrls);
        }
        viewPager.setAdapter(adapter);
        // Defaults to page 0 when the extra is absent. The dots are then drawn from getCurrentItem
        // rather than from the raw extra.
        int position = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(position);
        updateDots(viewPager.getCurrentItem());

        closeButton.setOnClickListener(new FinishOnClickListener(this));

        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * imageView and progressBar are overwritten by every instantiateItem call. They therefore
     * point at the most recently created page, which need not be the visible one, because the
     * pager also creates neighbouring pages.
     */
    class ImagePagerAdapter extends PagerAdapter {
        private AppCompatActivity context;
        private List<String> imageUrls;
        TouchImageView imageView;
        ProgressBar progressBar;

        public ImagePagerAdapter(AppCompatActivity context, List<String> imageUrls) {
            this.context = context;
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_pager_full_screen_layout, container, false);
            imageView = (TouchImageView) view.findViewById(R.id.iv_img_full_screen);
            progressBar = (ProgressBar) view.findViewById(R.id.progress_bar_load_image);
            progressBar.setVisibility(View.VISIBLE);

            String imagePath = imageUrls.get(position);
            RequestCreator requestCreator = Picasso.get().load(imagePath);
            // A width of 0 lets Picasso choose the width that keeps the aspect ratio at 700 pixels
            // high.
            requestCreator.resize(0, 700);
            requestCreator.into(imageView, new ImageLoadedCallback(this));
            container.addView(view);
            // The page view itself is the key object, so isViewFromObject compares by identity and
            // destroyItem casts the key back to a View to remove it.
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
}
