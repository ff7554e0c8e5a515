package app.ui.listeners;

import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

/**
 * Page changes in the vehicle slider reset the chosen vehicle, refresh recommendations and update
 * arrow buttons.
 */
class PageChangeListener2 implements ViewPager.OnPageChangeListener {
    final RequestFragment2 fragment;

    PageChangeListener2(RequestFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.i("_page", position + "");
        // Switching page clears any previously chosen vehicle so it cannot carry over to another
        // slide.
        if (!fragment.selectedVehicleText.getText().toString().isEmpty()) {
            fragment.vehicleSelectLayout.setPadding(0, 0, 0, 0);
            fragment.vehicleExpandLayout.show();
            fragment.selectedVehicleText.setVisibility(View.GONE);
            fragment.selectedVehicleText.setText("");
        }
        fragment.recommendSecondPart(position);
        fragment.recommendThirdPart(position);
        // On the first or last page only one arrow is hidden; the other keeps its previous
        // visibility rather than being shown again.
        if (position == 0) {
            fragment.previousSlideButton.setVisibility(View.INVISIBLE);
        } else if (position == ServerResponseParser.memberLoads.size() - 1) {
            fragment.nextSlideButton.setVisibility(View.INVISIBLE);
        } else {
            fragment.previousSlideButton.setVisibility(View.VISIBLE);
            fragment.nextSlideButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
