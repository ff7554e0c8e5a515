/*
 * Turns RequestFragment's paymentInDestination on on click. Only when the flag is false does it
 * set the flag and play center_to_left1 on paymentInDestinationLayout, so repeated clicks do
 * nothing until ToggleAnimClickListener clears the flag again.
 */
package app.ui.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obnovan.bar.project.R;

class ToggleAnimClickListener2 implements View.OnClickListener {
    final RequestFragment fragment;
    ToggleAnimClickListener2(RequestFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.paymentInDestination) {
            Animation anim_center_to_left = AnimationUtils.loadAnimation(fragment.getContext(), R.anim.center_to_left1);
            fragment.paymentInDestination = true;
            fragment.paymentInDestinationLayout.startAnimation(anim_center_to_left);
        }
    }
}
