/*
 * Reacts to RequestFragment's vehicle ViewPager settling on a page. The page index reads straight
 * into ServerResponseParser.driverLoads to set the shown name, the requested vehicle id and the
 * image. The loading date and time are then taken from the schedule text to request a tariff,
 * after which vehicle types and the three neighbouring images are reloaded. Finally the side
 * images are dimmed and the previous and next arrows are shown or hidden at the ends of the list.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.obnovan.bar.project.javaClass.PersianDateFormatter;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

class VehiclePageChangeListener implements ViewPager.OnPageChangeListener {
    final RequestFragment owner;

    VehiclePageChangeListener(RequestFragment vehicleSelect) {
        this.owner = vehicleSelect;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Log.i("_vehicle_changed", "vehicle is changed");
        // Every page change resets isInsured to true.
        this.owner.isInsured = true;
        // The label reads " | name (subtitle)", so a name Truck with subtitle 10 t shows " | Truck
        // (10 t)".
        this.owner.selectedVehicleText.setText(" | " + ServerResponseParser.driverLoads.get(position).getName() + " (" + ServerResponseParser.driverLoads.get(position).getSubtitle() + ")");
        RequestFragment.vehicleRequested = ServerResponseParser.driverLoads.get(position).getId();
        Log.i("_page", RequestFragment.vehicleRequested);
        this.owner.vehicleImage = ServerResponseParser.driverLoads.get(position).getImage();
        this.owner.currentVehicleIndex = position;
        Log.i("_page1", "" + this.owner.currentVehicleIndex);
        try {
            // Index 0 is taken as the date and index 1 as the time. If the text cannot be split
            // this way, the previous loadingDate and loadingTime are kept and still sent to
            // requestTariff.
            String[] loadingArray = PersianDateFormatter.splitDateTime(RequestFragment.scheduleText.getText().toString());
            this.owner.loadingDate = loadingArray[0];
            this.owner.loadingTime = loadingArray[1];
        } catch(Exception e) {
            Log.i("_catch", "there is no selected time");
        }

        RequestFragment.requestTariff(this.owner.loadingDate, this.owner.loadingTime);
        this.owner.loadVehicleTypes(position);
        // At position 0 the first index passed is -1, and on the last page the third index equals
        // driverLoads.size().
        this.owner.loadVehicleImages(position - 1, position, position + 1);
        // The centre image is the selected vehicle and is drawn opaque; the side images are at 40
        // percent.
        this.owner.vehicleImage1.setAlpha(0.4f);
        this.owner.vehicleImage2.setAlpha(1f);
        this.owner.vehicleImage3.setAlpha(0.4f);
        ImageView arrowImage;
        // With 3 vehicles, position 0 hides previous and shows next, position 2 hides next and
        // shows previous, and position 1 shows both. With a single vehicle, position 0 matches
        // first, so next stays visible.
        if(position == 0) {
            this.owner.previousVehicleButton.setVisibility(View.INVISIBLE);
            arrowImage = this.owner.nextVehicleButton;
        }
        else if(position == ServerResponseParser.driverLoads.size() - 1) {
            this.owner.nextVehicleButton.setVisibility(View.INVISIBLE);
            arrowImage = this.owner.previousVehicleButton;
        }
        else {
            this.owner.previousVehicleButton.setVisibility(View.VISIBLE);
            arrowImage = this.owner.nextVehicleButton;
        }

        arrowImage.setVisibility(View.VISIBLE);
    }
}
