/*
 * Drives the search bar reveal. When the animation starts, the search layout appears, takes focus
 * and opens the keyboard; when it ends, the app bar is hidden. It reaches these views through the
 * click listener's own owner field.
 */
package app.ui.listeners;

import android.animation.Animator;
import android.view.View;

class ToggleAnimatorListener implements Animator.AnimatorListener {
    final RevealClickListener owner;
    ToggleAnimatorListener(RevealClickListener fragment) {
        owner = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {

        owner.owner.searchLayout.setVisibility(View.VISIBLE);
        owner.owner.searchEditText.requestFocus();

        owner.owner.showKeyboard();

    }

    @Override
    public void onAnimationEnd(Animator animation) {

        // INVISIBLE keeps the app bar's space in the layout. Android also calls onAnimationEnd
        // after a cancel, so this runs then too.
        owner.owner.appBarRelative.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {
// no need to implement
    }
}
