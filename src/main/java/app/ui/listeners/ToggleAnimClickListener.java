/*
 * Turns RequestFragment's paymentInDestination off on click. Only when the flag is true does it
 * clear the flag and play center_to_right1 on paymentInDestinationLayout, so repeated clicks do
 * nothing until ToggleAnimClickListener2 sets the flag again.
 */
package app.ui.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obnovan.bar.project.R;

class ToggleAnimClickListener implements View.OnClickListener {
    final RequestFragment fragment;
    ToggleAnimClickListener(RequestFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.paymentInDestination) {
            Animation anim_center_to_right = AnimationUtils.loadAnimation(fragment.getContext(), R.anim.center_to_right1);
            fragment.paymentInDestination = false;
            fragment.paymentInDestinationLayout.startAnimation(anim_center_to_right);

        }
    }
}
