// Stand-in for UltraViewPager's page indicator (com.tmall.ultraviewpager, served by no registry):
// one dot per page, the current page's in the focus colour, placed over the pager by build().
package com.tmall.ultraviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class UltraViewPagerIndicator extends View {
    private final UltraViewPager pager;
    private final ViewPager viewPager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private UltraViewPager.Orientation orientation = UltraViewPager.Orientation.HORIZONTAL;
    private int gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    private int marginLeft, marginTop, marginRight, marginBottom;
    private int focusColor = 0xFFFFFFFF, normalColor = 0xFF808080;
    private int radius = 8;

    UltraViewPagerIndicator(Context context, UltraViewPager pager, ViewPager viewPager) {
        super(context);
        this.pager = pager;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    public UltraViewPagerIndicator setOrientation(UltraViewPager.Orientation orientation) {
        this.orientation = orientation;
        return this;
    }

    public UltraViewPagerIndicator setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public UltraViewPagerIndicator setMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
        return this;
    }

    public UltraViewPagerIndicator setFocusColor(int focusColor) {
        this.focusColor = focusColor;
        return this;
    }

    public UltraViewPagerIndicator setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        return this;
    }

    public UltraViewPagerIndicator setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    /** Puts the indicator over the pager with the settings made so far. */
    public void build() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity);
        params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        if (getParent() != null) pager.removeView(this);
        pager.addView(this, params);
    }

    private int pageCount() {
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        int length = count == 0 ? 0 : count * 2 * radius + (count - 1) * radius;
        boolean horizontal = orientation == UltraViewPager.Orientation.HORIZONTAL;
        setMeasuredDimension(horizontal ? length : 2 * radius, horizontal ? 2 * radius : length);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean horizontal = orientation == UltraViewPager.Orientation.HORIZONTAL;
        for (int i = 0; i < pageCount(); i++) {
            paint.setColor(i == viewPager.getCurrentItem() ? focusColor : normalColor);
            float along = radius + i * 3 * radius;
            canvas.drawCircle(horizontal ? along : radius, horizontal ? radius : along, radius, paint);
        }
    }
}
