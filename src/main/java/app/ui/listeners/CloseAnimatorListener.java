/*
 * Animator listener tied to a ProgressAnimationStarter. Its end callback runs only the adapter's
 * base behaviour, so nothing extra happens when the animation ends.
 */
package app.ui.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class CloseAnimatorListener extends AnimatorListenerAdapter{

    final ProgressAnimationStarter owner;

    CloseAnimatorListener(ProgressAnimationStarter owner){
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }

}
