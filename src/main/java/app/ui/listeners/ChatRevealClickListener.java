package app.ui.listeners;

import android.animation.Animator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * Reveals the send-ticket panel from the create-ticket button with a circular animation.
 */
class ChatRevealClickListener implements View.OnClickListener {
    final ContactUsFragment fragment;

    ChatRevealClickListener(ContactUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int cx = (fragment.createTicketButton.getRight() + fragment.createTicketButton.getLeft()) / 2;
        int cy = fragment.createTicketFrame.getBottom() + (+fragment.createTicketButton.getBottom()) + (fragment.createTicketButton.getBottom() + fragment.createTicketButton.getTop() / 2);

        // Frame diagonal as radius makes the reveal cover the whole frame.
        float finalRadius = (float) Math.hypot(fragment.createTicketFrame.getWidth() , fragment.createTicketFrame.getHeight());

        // Below API 21 there is no reveal; the voice recorder is invoked directly and the spinner
        // is not set up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Animator anim = ViewAnimationUtils.createCircularReveal(fragment.sendTicketLayout, cx, cy, 0, finalRadius);
            anim.setDuration(550);
            anim.addListener(new AudioRecorderAnimatorListener(this));
            anim.start();
            fragment.setupSpinner();
        } else {
            fragment.voiceRecorder.e();
        }
    }
}
