/*
 * Picks the first screen after launch and, when the slider is shown, runs a three-image pager with
 * a row of dash indicators. onCreate reads the stored users to set hasItems. It then either jumps
 * straight to openNextScreen or binds the views and attaches the page, next and skip listeners.
 * openNextScreen opens the phone-entry screen when no user is stored and MasterNavigation
 * otherwise, and finishes this activity. updateDots redraws the indicator row from the adapter's
 * page count each time it is called.
 */
package com.obnovan.bar.project.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.GuidePrefs;

import app.user.db.User;
import app.user.db.UserDbHelper;

import java.util.ArrayList;
import java.util.List;

public class IntroSliderActivity extends MainActivity {
    ViewPager viewPager;
    LinearLayout dotsLayout;
    SlidePagerAdapter slideAdapter;
    TextView nextText, skipText;
    ImageView nextImage;
    RelativeLayout nextLayout;
    UserDbHelper repository;
    List<User> items = new ArrayList<>();
    /**
     * A boxed Boolean set once in onCreate. openNextScreen reads it, so onCreate must run first.
     */
    Boolean hasItems = false;

    GuidePrefs session;

    /**
     * Rebuilds the indicator row from scratch. It removes all children, then adds one large dash
     * glyph per page, coloured dot_active2 for currentPosition and dots_inactive2 for the rest.
     * With 3 pages and position 1, only the middle dash is active. viewPager must be bound, which
     * happens only in onCreate's else branch.
     */
    final void updateDots(int currentPosition) {
        TextView[] dots = new TextView[viewPager.getAdapter().getCount()];
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8211;"));
            dots[i].setTextSize(40);
            dots[i].setTextColor(androidx.core.content.ContextCompat.getColor(this, i == currentPosition ? R.color.dot_active2 : R.color.dots_inactive2));
            dotsLayout.addView(dots[i]);
        }
    }

    private void makeStatusBarTransparent() {
        // Below API 21 nothing changes. The two layout flags let content draw under the status
        // bar, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = IntroSliderActivity.this.getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    final void openNextScreen() {
        Intent i;
        if (!hasItems) i = new Intent(IntroSliderActivity.this, EnterPhoneNumberActivity.class);
        else i = new Intent(IntroSliderActivity.this, MasterNavigation.class);
        startActivity(i);
        // finish removes the slider from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_slider);

        makeStatusBarTransparent();

        repository = new UserDbHelper(this);
        items = repository.getUsers(null, null);
        // hasItems becomes true only when getUsers returned at least one user.
        if (items.size() != 0) hasItems = true;

        session = new GuidePrefs(this);

        // When hasSeenIntro() returns false, the slider is skipped entirely and none of its views
        // or listeners are set up.
        if (!session.hasSeenIntro()) {
            openNextScreen();
        } else {
            viewPager = (ViewPager) findViewById(R.id.view_pager);
            dotsLayout = (LinearLayout) findViewById(R.id.layout_dots);
            nextLayout = (RelativeLayout) findViewById(R.id.rel_next);
            nextText = (TextView) findViewById(R.id.tv_next);
            skipText = (TextView) findViewById(R.id.tv_skip);
            nextImage = (ImageView) findViewById(R.id.iv_next_step);

            slideAdapter = new SlidePagerAdapter();
            viewPager.setAdapter(slideAdapter);
            // Draws the indicators once for the starting page, before any swipe.
            updateDots(viewPager.getCurrentItem());

            viewPager.addOnPageChangeListener(new IntroSliderPageChangeListener(this));

            nextLayout.setOnClickListener(new IntroSliderNextClickListener(this));
            skipText.setOnClickListener(new IntroSliderSkipClickListener(this));
        }
    }

    public class SlidePagerAdapter extends PagerAdapter {

        /**
         * There is one page per drawable, so getCount is 3 and positions run from 0 to 2.
         */
        int[] slideImages = {R.drawable.slide1, R.drawable.slide2, R.drawable.slide3};

        public SlidePagerAdapter() {
        }

        @Override
        public int getCount() {
            return slideImages.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater layoutInflater = (LayoutInflater) LayoutInflater.from(IntroSliderActivity.this);
            View view = layoutInflater.inflate(R.layout.intro_slides_layout, container, false);
            ImageView slideImageView = (ImageView) view.findViewById(R.id.iv_slide_img);
            slideImageView.setImageResource(slideImages[position]);
            container.addView(view);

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
