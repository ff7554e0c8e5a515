/*
 * Image view that clips its drawing to a rounded rectangle with 18-pixel corner radii. On each
 * onDraw it adds a rectangle matching the view's current width and height to the clip path and
 * clips the canvas before the image is drawn. The path is created in each of the three
 * constructors.
 */
package com.obnovan.bar.project.customs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CustomImageViewSmall extends AppCompatImageView {
    private Path clipPath;

    public CustomImageViewSmall(Context context) {
        super(context);
        initPath();
    }

    public CustomImageViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPath();
    }

    public CustomImageViewSmall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPath();
    }

    private void initPath() {
        clipPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        clipPath.addRoundRect(rect, 18f, 18f, Path.Direction.CW);
        canvas.clipPath(clipPath);
        // Drawing after clipPath keeps the image within the rounded outline; drawing first would
        // leave its corners unclipped.
        super.onDraw(canvas);
    }

}
