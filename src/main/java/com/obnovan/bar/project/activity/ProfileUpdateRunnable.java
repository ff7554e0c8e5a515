/*
 * Fills the driver detail screen from a profile socket payload. The payload is parsed into
 * ServerResponseParser. The name, photo, vehicle, delivery and bid counts, rating, status, join
 * date, capacity, fuel type, about text and vehicle images are then written into
 * DriverDetailFragment's static views. All view updates sit in one try block with an empty catch,
 * so the first failure, such as a null profile, silently stops the remaining updates.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.list.UploadedImagesAdapter;
import app.model.DriverProfile;
import app.ui.listeners.DriverDetailFragment;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.PersianDateFormatter;
import com.obnovan.bar.project.javaClass.ServerResponseParser;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

class ProfileUpdateRunnable implements Runnable {
    final Object[] args;
    final ProfileCallback owner;

    ProfileUpdateRunnable(ProfileCallback owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void run() {
        Log.i("_profile", args[0].toString());
        ServerResponseParser.parseDriverProfile(args[0].toString());
        // The profile is read from the parser's static field, so it reflects only what the parse
        // call just stored.
        DriverProfile profile = ServerResponseParser.driverProfile;
        try {
            DriverDetailFragment.tvUserName.setText(profile.getFirstName() + " " + profile.getLastName());
            // A null image name leaves the photo unchanged, and the text "null" shows the default
            // icon. Any other name loads server_url + "uploaded_profile_images/" + name + ".jpg",
            // so "p1" gives ".../uploaded_profile_images/p1.jpg".
            if (profile.getProfileImage() != null) {
                if (!profile.getProfileImage().equals("null")) {
                    String imageUrl = owner.activity.getResources().getString(R.string.server_url) + "uploaded_profile_images/" + profile.getProfileImage() + ".jpg";
                    RequestCreator requestCreator = Picasso.get().load(imageUrl);
                    // Picasso resizes the photo to the integer resource dimensions and shows the
                    // placeholder until it loads.
                    requestCreator.resize(owner.activity.getResources().getInteger(R.integer.img_resize_width), owner.activity.getResources().getInteger(R.integer.img_resize_height));
                    requestCreator.placeholder(owner.activity.getResources().getDrawable(R.drawable.placeholder));
                    requestCreator.into(DriverDetailFragment.ivDriver);
                } else {
                    DriverDetailFragment.ivDriver.setImageDrawable(owner.activity.getResources().getDrawable(R.drawable.icon_profile));
                }
            }
            DriverDetailFragment.tvVehicleModel.setText(profile.getVehicleName() + " " + profile.getVehicleCategoryName());
            DriverDetailFragment.tvDeliveredLoad.setText(String.valueOf(profile.getDeliveredLoads()));
            DriverDetailFragment.tvCancelledLoad.setText(String.valueOf(profile.getCancelledLoads()));
            // The rating is cast to float because RatingBar takes a float.
            DriverDetailFragment.ratingBarDriver.setRating((float) profile.getRating());
            DriverDetailFragment.tvStatus.setText(profile.getStatus());
            // The join date is passed through PersianDateFormatter.normalizeDateTime before
            // display.
            DriverDetailFragment.tvJoinDate.setText(PersianDateFormatter.normalizeDateTime(profile.getJoinDate()));
            // Unit "kg" gets the kilogram suffix. Any other unit gets the ton suffix, and a null
            // unit throws, which stops the rest of the updates.
            if (profile.getCapacityUnit().equals("kg")) {
                DriverDetailFragment.tvCapacity.setText(PersianDateFormatter.formatNumber(String.valueOf(profile.getCapacity())) + " کیلوگرم");
            } else {
                DriverDetailFragment.tvCapacity.setText(PersianDateFormatter.formatNumber(String.valueOf(profile.getCapacity())) + " تن");
            }
            // Fuel code 0 shows petrol, 1 diesel, 2 dual-fuel and -1 "not entered". Any other code
            // leaves the fuel text as it was.
            switch (profile.getFuelType()) {
                case 0:
                    DriverDetailFragment.tvFuel.setText("بنزین");
                    break;
                case 1:
                    DriverDetailFragment.tvFuel.setText("گازوئیل");
                    break;
                case 2:
                    DriverDetailFragment.tvFuel.setText("دوگانه");
                    break;
                case -1:
                    DriverDetailFragment.tvFuel.setText("وارد نشده");
                    break;
            }
            DriverDetailFragment.tvAllBits.setText(String.valueOf(profile.getAllBids()));
            DriverDetailFragment.tvCancelledBits.setText(String.valueOf(profile.getCancelledBids()));
            // Only null shows "not entered"; an empty about text is displayed as an empty field.
            if (profile.getAbout() != null)
                DriverDetailFragment.tvAboutDriver.setText(profile.getAbout());
            else
                DriverDetailFragment.tvAboutDriver.setText("وارد نشده");

            // The vehicle images come from the parser's static vehicleImages list rather than from
            // the profile object, and a new adapter replaces the previous one on each event.
            DriverDetailFragment.vehicleImageAdapter = new UploadedImagesAdapter(ServerResponseParser.vehicleImages);
            // A horizontal, non-reversed layout manager lays the vehicle images out in one
            // scrolling row.
            DriverDetailFragment.rvVehicleImages.setLayoutManager(new LinearLayoutManager(owner.activity, LinearLayoutManager.HORIZONTAL, false));
            DriverDetailFragment.rvVehicleImages.setAdapter(DriverDetailFragment.vehicleImageAdapter);
            DriverDetailFragment.vehicleImageAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
        }
    }
}
