package app.ui.listeners;

import android.animation.Animator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * Closes the wallet search bar with a shrinking circular reveal, or hides it at once on older
 * devices.
 */
class RevealClickListener2 implements View.OnClickListener {
    final WalletFragment host;

    RevealClickListener2(WalletFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // get the center for the clipping circle
        int cx = (host.searchIcon.getLeft() + host.searchIcon.getRight()) / 2;
        int x = (host.searchIcon.getBottom() + host.searchIcon.getTop()) / 2;
        int y = (host.appBarLayout.getBottom() + host.appBarLayout.getTop()) / 2;

        // get the radius for the clipping circle
        float finalRadius = (float) Math.hypot(host.appBarLayout.getWidth(), host.appBarLayout.getHeight());

        // Android 5.0+ has animation
        if (Build.VERSION.SDK_INT >= 21) {
            // create the animator for this view (the end radius is zero)
            Animator anim = ViewAnimationUtils.createCircularReveal(host.searchLayout, cx + x, y, finalRadius, 0);

            // start the animation
            anim.setDuration(450);
            // Hiding the search layout and restoring the app bar are left to the end listener on
            // API 21+.
            anim.addListener(new AnimationEndListener(this));
            anim.start();
        } else {
            // Android 5.0- fallback
            host.searchLayout.setVisibility(View.INVISIBLE);
            host.appBarRelative.setVisibility(View.VISIBLE);
            host.hideKeyboard();
            // Clears leftover query text so the lists are not left filtered.
            if (!host.searchEditText.getText().toString().isEmpty()) {
                host.searchEditText.getText().clear(); //clear the text
            }
        }
    }
}
