// Stand-in for UltraViewPager (com.tmall.ultraviewpager, served by no registry): a ViewPager in a
// frame, with a dot indicator, auto scroll and wrapping from the last page to the first.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class UltraViewPager extends FrameLayout {

    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UltraViewPagerIndicator indicator;
    private boolean infiniteLoop;
    private int autoScrollInterval;

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter == null || adapter.getCount() < 2) return;
            int next = viewPager.getCurrentItem() + 1;
            if (next >= adapter.getCount()) {
                if (!infiniteLoop) return;
                next = 0;
            }
            viewPager.setCurrentItem(next, true);
            handler.postDelayed(this, autoScrollInterval);
        }
    };

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        if (indicator != null) indicator.requestLayout();
        restartAutoScroll();
    }

    /**
     * Looping only affects auto scroll in this stub, so a swipe past the last page stops there,
     * unlike the library, where swipes also wrap in both directions.
     */
    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
    }

    /** Moves to the next page every intervalInMillis milliseconds. */
    public void setAutoScroll(int intervalInMillis) {
        autoScrollInterval = intervalInMillis;
        restartAutoScroll();
    }

    public void initIndicator() {
        if (indicator != null) removeView(indicator);
        indicator = new UltraViewPagerIndicator(getContext(), this, viewPager);
    }

    public UltraViewPagerIndicator getIndicator() {
        return indicator;
    }

    private void restartAutoScroll() {
        handler.removeCallbacks(scrollStep);
        if (autoScrollInterval > 0 && isAttachedToWindow()) handler.postDelayed(scrollStep, autoScrollInterval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollStep);
        super.onDetachedFromWindow();
    }
}
