package app.ui.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obnovan.bar.project.R;

/**
 * Switches from two-way to one-way; does nothing when already one-way, so the tariff is not
 * re-requested.
 */
class SlideRightClickListener implements View.OnClickListener {
    final RequestFragment host;

    SlideRightClickListener(RequestFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // when slide right is clicked and two-way is selected, switch to one-way,
        // slide arrows right with animation, then request the tariff again
        if (RequestFragment.isTwoWay) {
            RequestFragment.isTwoWay = false;
            Animation slideAnim = AnimationUtils.loadAnimation(host.getContext(), R.anim.center_to_right1);
            host.twoWayLayout.startAnimation(slideAnim);
            // Null arguments re-request the tariff for the current route settings.
            RequestFragment.requestTariff(null, null);
        }
    }
}
