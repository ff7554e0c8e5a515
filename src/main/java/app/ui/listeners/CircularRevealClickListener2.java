/*
 * When clicked, starts a closing circular-reveal animation on a ContactUsFragment's ticket form;
 * the RevealAnimationListener it attaches swaps the layouts at the animation's start and end.
 * Below Lollipop no animation runs and the click has no effect.
 */
package app.ui.listeners;

import android.animation.Animator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

class CircularRevealClickListener2 implements View.OnClickListener {

    final ContactUsFragment owner;

    CircularRevealClickListener2(ContactUsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        int cx = (owner.createTicketButton.getRight() + owner.createTicketButton.getLeft()) / 2;
        int cy = (owner.createTicketFrame.getBottom() + owner.createTicketButton.getBottom()) + (owner.createTicketButton.getBottom() + owner.createTicketButton.getTop() / 2);
        // The radius runs from the frame's diagonal down to 0, so the form shrinks away toward the
        // centre point over 550 ms.
        float finalRadius = (float) Math.hypot(owner.createTicketFrame.getWidth(), owner.createTicketFrame.getHeight());
        Animator circularReveal;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            circularReveal = ViewAnimationUtils.createCircularReveal(owner.sendTicketLayout, cx, cy, finalRadius, 0);
            circularReveal.setDuration(550);
            circularReveal.addListener(new RevealAnimationListener(this));
            circularReveal.start();
        }
    }

}
