package app.ui.listeners;

import android.animation.Animator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * Expands the small map to full screen with a growing circular reveal centered on the map.
 */
class RevealPanelClickListener implements View.OnClickListener {
    final LoadDetailFragment host;

    RevealPanelClickListener(LoadDetailFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // get the center for the clipping circle
        int cx = (host.mapLayout.getRight() + host.mapLayout.getLeft()) / 2;
        // Parenthesization: only getTop() is halved before being added to getBottom(); this
        // matches the code as written.
        int cy = host.fullScreenMapFrame.getTop() + host.mapLayout.getTop() + (host.mapLayout.getBottom() + host.mapLayout.getTop() / 2);

        // get the final radius for the clipping circle
        float finalRadius = (float) Math.hypot(host.fullScreenMapFrame.getWidth(), host.fullScreenMapFrame.getHeight());

        // Android 5.0+ has animation
        if (Build.VERSION.SDK_INT >= 21) {
            // create the animator for this view (the start radius is zero)
            Animator anim = ViewAnimationUtils.createCircularReveal(host.fullScreenMapLayout, cx, cy, 0, finalRadius);

            // start the animation
            anim.setDuration(550);
            anim.addListener(new MapRevealAnimatorListener(this));
            anim.start();
            // Starts fetching the driver's location while the animation runs.
            host.requestDriverLocation();
        } else {
            // Android 5.0- fallback
            host.fullScreenMapLayout.setVisibility(View.VISIBLE); //make map visible
            host.smallMapLayout.setVisibility(View.INVISIBLE);
        }
    }
}
