package app.ui.listeners;

import android.animation.Animator;
import android.view.View;

/**
 * Drives the full-screen map reveal: shows the large map when the animation starts and hides the
 * small one at the end.
 */
class RevealAnimatorListener implements Animator.AnimatorListener {
    final CircularRevealClickListener owner;

    RevealAnimatorListener(CircularRevealClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.fragment.fullScreenMapLayout.setVisibility(View.VISIBLE);
        // screenName "map" marks that the full-screen map is now showing.
        owner.fragment.screenName = "map";
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.fragment.smallMapLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
