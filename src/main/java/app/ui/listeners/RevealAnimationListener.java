/*
 * Swaps the ContactUsFragment ticket layouts around the closing reveal that
 * CircularRevealClickListener2 starts.
 */
package app.ui.listeners;

import android.animation.Animator;
import android.view.View;

class RevealAnimationListener implements Animator.AnimatorListener {
    private final CircularRevealClickListener2 host;

    RevealAnimationListener(CircularRevealClickListener2 host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Shown at the start so the create view is already visible behind the shrinking form.
        host.owner.createTicketLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The form is hidden only at the end, after the reveal has drawn it shrinking; the
        // recording panels go back to their start-record state.
        host.owner.sendTicketLayout.setVisibility(View.INVISIBLE);
        host.owner.startRecordLayout.setVisibility(View.VISIBLE);
        host.owner.recordingLayout.setVisibility(View.INVISIBLE);
        host.owner.sendLayout.setVisibility(View.INVISIBLE);
        host.owner.playLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
