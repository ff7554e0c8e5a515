/*
 * A ViewPager whose height wraps its tallest page. onMeasure measures every child with unbounded
 * height, then hands the parent measure an exact height equal to the largest result.
 */
package com.obnovan.bar.project.javaClass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class HeightWrappingViewPager extends ViewPager {

    public HeightWrappingViewPager(Context context) {
        super(context);
    }

    public HeightWrappingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // find the first child view
        View view = getChildAt(0);
        int maxHeight = 0;
        if (view != null) {
            int max = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight());
            // Children get the pager's width minus horizontal padding, in the parent's mode; for
            // example, a width of 1080 with 16 padding on each side gives 1048.
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.getMode(widthMeasureSpec));
            int h;
            for (int i = 0; i < getChildCount(); i++) {
                view = getChildAt(i);
                // measure the child
                view.measure(childWidthMeasureSpec, 0);
                h = view.getMeasuredHeight();
                if (h > maxHeight)
                    maxHeight = h;
            }
        }
        // set the height
        int finalHeightMeasureSpec = heightMeasureSpec;
        // With no children, or with every child at height 0, the incoming height spec is kept
        // unchanged. Pages of 120 and 300 give exactly 300.
        if (maxHeight != 0)
            finalHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, finalHeightMeasureSpec);
    }
}
