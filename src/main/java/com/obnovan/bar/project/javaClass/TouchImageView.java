/*
 * Draws its image through drawMatrix, which is baseMatrix (the image fitted and centred) followed
 * by zoomMatrix (the user's scale and pan). Gestures feed zoomBy and pan steps into zoomMatrix.
 * Every change passes through applyMatrix, which clamps against the view edges before setting the
 * image matrix. resetZoom rebuilds the fit and clears the zoom whenever the drawable or the view
 * size changes. zoom mirrors the scale held in zoomMatrix, relative to the fitted size, and stays
 * between 1 and MAX_ZOOM.
 */
package com.obnovan.bar.project.javaClass;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view for the full-screen gallery: the image is fitted to the view, can be zoomed with
 * two fingers (up to MAX_ZOOM times the fitted size) or a double tap, and dragged while zoomed.
 * While zoomed it keeps the touch from its parent, so a pager swipes only at the fitted size.
 */
public class TouchImageView extends ImageView {

    /**
     * A ratio to the fitted size, not to the image's pixel size.
     */
    private static final float MAX_ZOOM = 4f;
    /**
     * A double tap at the fitted size zooms to 2.5; a double tap while zoomed returns to 1.
     */
    private static final float DOUBLE_TAP_ZOOM = 2.5f;

    /** The fitted image matrix; zoom is applied on top of it. */
    private final Matrix baseMatrix = new Matrix();
    /**
     * The user's scale and pan, applied after baseMatrix.
     */
    private final Matrix zoomMatrix = new Matrix();
    /**
     * Reused so each update makes no new Matrix; it always ends as base followed by zoom.
     */
    private final Matrix drawMatrix = new Matrix();
    private float zoom = 1f;

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Without the MATRIX scale type, ImageView ignores setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // getScaleFactor is relative to the previous scale event, so each step multiplies
                // the current zoom.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector go on to report scrolls and double taps
                // for this gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning works only while zoomed. The distances are old minus new position, so
                // they are negated to move with the finger.
                if (zoom > 1f) {
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (zoom > 1f) {
                    // The factor 1/zoom lands exactly on 1, e.g. zoom 2.5 gives 0.4. applyMatrix
                    // then re-centres the image.
                    zoomBy(1f / zoom, e.getX(), e.getY());
                } else {
                    zoomBy(DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's own constructor may set an image before this class's fields exist.
        if (baseMatrix != null) {
            resetZoom();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so a resize rebuilds it and drops any user zoom.
        resetZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to both detectors, so a pinch and a scroll can be read from the same
        // stream.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // A pager may take the gesture only while the image is at its fitted size.
        boolean keepTouch = zoom > 1f || event.getPointerCount() > 1;
        if (getParent() != null) {
            // Two fingers keep the touch even at the fitted size, so a pinch can begin before zoom
            // rises above 1.
            getParent().requestDisallowInterceptTouchEvent(keepTouch);
        }
        // Always consumes the event, so the view gets the rest of each gesture.
        return true;
    }

    private void resetZoom() {
        Drawable drawable = getDrawable();
        zoom = 1f;
        zoomMatrix.reset();
        baseMatrix.reset();
        // With no drawable, no size, or no intrinsic size (drawables such as colours report -1),
        // the identity matrix is used until a later size or image change.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            setImageMatrix(baseMatrix);
            return;
        }
        RectF imageRect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF viewRect = new RectF(0, 0, getWidth(), getHeight());
        // CENTER keeps the aspect ratio. A 2000x1000 image in a 1000x1000 view scales by 0.5 to
        // 1000x500 and sits 250 px from the top.
        baseMatrix.setRectToRect(imageRect, viewRect, Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // The zoom is clamped, then the factor is recomputed so the matrix matches. From 3.5 with
        // a factor of 1.5: 5.25 is capped at 4, so the factor applied is 4/3.5 ≈ 1.14.
        float newZoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        factor = newZoom / zoom;
        zoom = newZoom;
        zoomMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    /**
     * Keeps the zoomed image over the view: it is centred along a side shorter than the view and
     * cannot be dragged past its edges along a longer side.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawMatrix.set(baseMatrix);
            // The image rect is mapped to view coordinates with the current matrices to find where
            // it would be drawn.
            drawMatrix.postConcat(zoomMatrix);
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            // The correction goes into zoomMatrix itself, so the clamped position carries into the
            // next gesture.
            zoomMatrix.postTranslate(correction(rect.left, rect.right, getWidth()),
                    correction(rect.top, rect.bottom, getHeight()));
        }
        // Rebuilt because zoomMatrix changed after the first composition.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }

    /**
     * Gives the shift for one axis. Width 500 in a 1000 view at left 100 gives 250 − 100 = 150, so
     * the image is centred. Width 2000 at left 50 gives −50. Left −1500 with right 500 gives 500,
     * so the right edge meets the view edge.
     */
    private static float correction(float start, float end, int viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            return (viewSize - size) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }
}
