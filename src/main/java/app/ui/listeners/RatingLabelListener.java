/*
 * Updates RatingFragment's messageText as the rating bar changes, picking one of six fixed texts
 * by star value.
 */
package app.ui.listeners;

import android.widget.RatingBar;
import android.widget.TextView;

class RatingLabelListener implements RatingBar.OnRatingBarChangeListener {
    private final RatingFragment host;

    RatingLabelListener(RatingFragment host) {
        this.host = host;
    }

    // Shows a word for the chosen star value
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

        // Zero shows the prompt text. The bands are then checked in order, so a boundary value
        // such as 2.0 matches the first band it fits, 1 to 2, not 2 to 3. Values above 5 leave the
        // label unchanged.
        if (rating == 0) {
            host.messageText.setText("نظر شما");
        } else if (rating >= 0 & rating <= 1) {
            host.messageText.setText("خیلی بد");
        } else if (rating >= 1 & rating <= 2) {
            host.messageText.setText("بد");
        } else if (rating >= 2 & rating <= 3) {
            host.messageText.setText("معمولی");
        } else if (rating >= 3 & rating <= 4) {
            host.messageText.setText("خوب");
        } else if (rating >= 4 & rating <= 5) {
            host.messageText.setText("عالی");
        }
    }

}
