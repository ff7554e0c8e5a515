/*
 * Follows the circular reveal of the full-screen map. At the start the full-screen layout is shown
 * and screenName becomes "map"; at the end the small map is hidden. host.host reaches the
 * LoadDetailFragment through the click listener.
 */
package app.ui.listeners;

import android.animation.Animator;
import android.view.View;

class MapRevealAnimatorListener implements Animator.AnimatorListener {
    final RevealPanelClickListener host;

    MapRevealAnimatorListener(RevealPanelClickListener host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        host.host.fullScreenMapLayout.setVisibility(View.VISIBLE); //make map visible
        host.host.screenName = "map";
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so the small map is hidden either way.
        host.host.smallMapLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {}

    @Override
    public void onAnimationCancel(Animator animation) {}
}
