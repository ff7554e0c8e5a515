/*
 * On every frame, copies the animator's value into both cancelProgressBar and seekBar of the
 * owner's owner. The Integer cast requires an int-valued animator.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener{

    final ProgressAnimationStarter owner;

    ProgressUpdateListener(ProgressAnimationStarter owner){
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        owner.owner.cancelProgressBar.setProgress((Integer) valueAnimator.getAnimatedValue());
        owner.owner.seekBar.setProgress((Integer) valueAnimator.getAnimatedValue());
    }

}
