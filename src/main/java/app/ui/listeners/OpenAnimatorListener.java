/*
 * Animator listener held by a ProgressAnimationStarter. When the animation ends it runs only the
 * adapter's default behaviour and adds no action of its own.
 */
package app.ui.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class OpenAnimatorListener extends AnimatorListenerAdapter{

    final ProgressAnimationStarter owner;

    OpenAnimatorListener(ProgressAnimationStarter owner){
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }

}
