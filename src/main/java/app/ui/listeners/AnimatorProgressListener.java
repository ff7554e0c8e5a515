package app.ui.listeners;

import android.animation.ValueAnimator;

class AnimatorProgressListener
        implements ValueAnimator.AnimatorUpdateListener {
    final SeekTouchListener seekListener;

    AnimatorProgressListener(SeekTouchListener seekListener) {
        this.seekListener = seekListener;
    }

    public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
        // The same animated integer drives both seek bars, so they move together.
        seekListener.owner.primarySeekBar.setProgress(((Integer) paramValueAnimator.getAnimatedValue()).intValue());
        seekListener.owner.secondarySeekBar.setProgress(((Integer) paramValueAnimator.getAnimatedValue()).intValue());
    }
}
