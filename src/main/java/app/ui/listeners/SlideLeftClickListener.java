package app.ui.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

/**
 * Switches to two-way only when no extra destinations exist; otherwise shows the server-supplied
 * reason.
 */
class SlideLeftClickListener implements View.OnClickListener {
    final RequestFragment host;

    SlideLeftClickListener(RequestFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // when slide left clicked three things are possible:
        // 1- destinations is not empty, so forbid the two-way and show message
        // 2- two-way is already selected, so do nothing
        // 3- destinations is empty, so slide arrows left with animation, then request the tariff again
        if (RouteMapFragment.destinationsArray.length() == 0) {
            // Clears any earlier refusal message before switching.
            host.cantSelectTwoWayText.setVisibility(View.GONE);
            // Already two-way: no animation and no repeated tariff request.
            if (!RequestFragment.isTwoWay) {
                RequestFragment.isTwoWay = true;
                Animation slideAnim = AnimationUtils.loadAnimation(host.getContext(), R.anim.center_to_left1);
                host.twoWayLayout.startAnimation(slideAnim);
                RequestFragment.requestTariff(null, null);
            }
        } else {
            host.cantSelectTwoWayText.setVisibility(View.VISIBLE);
            host.cantSelectTwoWayText.setText(ServerResponseParser.cantSelectTwoWay);
        }
    }
}
