package app.ui.listeners;

import android.animation.Animator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * Expands the small map into the full-screen map with a circular reveal from the map's horizontal
 * center.
 */
class CircularRevealClickListener implements View.OnClickListener {
    final LoadDetailFragment fragment;

    CircularRevealClickListener(LoadDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int cx = (fragment.mapLayout.getRight() + fragment.mapLayout.getLeft()) / 2;
        int cy = fragment.fullScreenMapFrame.getTop() + (+fragment.mapLayout.getTop()) + (fragment.mapLayout.getBottom() + fragment.mapLayout.getTop() / 2);

        // The diagonal of the full-screen frame, so the circle covers the whole frame from any
        // center inside it.
        float finalRadius = (float) Math.hypot(fragment.fullScreenMapFrame.getWidth(), fragment.fullScreenMapFrame.getHeight());

        // Circular reveal needs API 21; older devices just swap visibility without animation or a
        // driver-location request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Animator anim = ViewAnimationUtils.createCircularReveal(fragment.fullScreenMapLayout, cx, cy, 0, finalRadius);
            anim.setDuration(550);
            anim.addListener(new RevealAnimatorListener(this));
            anim.start();
            fragment.requestDriverLocation();
        } else {
            fragment.fullScreenMapLayout.setVisibility(View.VISIBLE);
            fragment.smallMapLayout.setVisibility(View.INVISIBLE);
        }
    }
}
