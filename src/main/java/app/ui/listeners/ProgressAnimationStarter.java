/*
 * Turns touches on WaitingFragment's cancel control into a hold gesture that drives its progress
 * bar. A press stores a new filling animator in the owner's shared animator field, wired to
 * AnimatorProgressListener and OpenAnimatorListener; a release or cancel stops it and stores a
 * draining one wired to ProgressUpdateListener and CloseAnimatorListener. Because both phases
 * write that one field, the release path works on whatever animator the last press created.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Implements press-and-hold. Holding fills the cancel bar over 3 seconds, and releasing early
 * drains it back to zero over 1 second.
 */
class ProgressAnimationStarter implements View.OnTouchListener {

    final WaitingFragment owner;

    ProgressAnimationStarter(WaitingFragment o1) {
        owner = o1;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.i("_touch", "down");
                // A new animator is created on every press, running from 0 to the bar's max.
                owner.animator = ValueAnimator.ofInt(0, owner.cancelProgressBar.getMax());
                owner.animator.setDuration(3000);
                owner.animator.addUpdateListener(new AnimatorProgressListener(this));
                owner.animator.addListener(new OpenAnimatorListener(this));
                owner.animator.start();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                Log.i("_touch", "up");
                // If the bar is already full on release, it stays full and no reverse animation
                // runs.
                if (owner.cancelProgressBar.getProgress() == owner.cancelProgressBar.getMax())
                    return true;

                // The running fill is stopped first, so the drain starts from the progress reached
                // so far.
                owner.animator.cancel();
                // The drain always takes one second from wherever the fill stopped, so a release
                // at half the bar empties that half in the same time a nearly full bar would take.
                owner.animator = ValueAnimator.ofInt(owner.cancelProgressBar.getProgress(), 0);
                owner.animator.setDuration(1000);
                owner.animator.addUpdateListener(new ProgressUpdateListener(this));
                owner.animator.addListener(new CloseAnimatorListener(this));
                owner.animator.start();
                break;
            case MotionEvent.ACTION_MOVE:
                Log.i("_touch", "move");
                break;
        }
        // Returning true for every event, moves included, keeps this view receiving the rest of
        // the gesture.
        return true;
    }
}
