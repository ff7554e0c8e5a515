/*
 * Copies each frame's animated integer onto two progress bars owned by the starter's owner, so
 * both move together.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;

class AnimatorProgressListener
        implements ValueAnimator.AnimatorUpdateListener {
    final ProgressAnimationStarter seekListener;

    AnimatorProgressListener(ProgressAnimationStarter seekListener) {
        this.seekListener = seekListener;
    }

    public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
        // getAnimatedValue is cast to Integer, so the animator must produce int values, as
        // ValueAnimator.ofInt does; a float animator would throw ClassCastException here.
        seekListener.owner.cancelProgressBar.setProgress(((Integer) paramValueAnimator.getAnimatedValue()).intValue());
        seekListener.owner.seekBar.setProgress(((Integer) paramValueAnimator.getAnimatedValue()).intValue());
    }
}
