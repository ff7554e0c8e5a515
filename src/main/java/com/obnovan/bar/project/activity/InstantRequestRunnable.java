/*
 * Shows the driver candidate that arrives for an instant request. The payload is parsed into
 * ServerResponseParser's static state, and the waiting screen switches from searching to its
 * success panel. Driver, vehicle, plate and payment views are then filled, and the map is redrawn
 * with a line and markers from the pickup point to the driver. Everything after parsing sits in
 * one try block, so a failure at any step stops the remaining updates and only logs a fixed
 * message.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.list.UploadedImagesAdapter;
import app.ui.listeners.WaitingFragment;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.PersianDateFormatter;
import com.obnovan.bar.project.javaClass.ServerResponseParser;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

class InstantRequestRunnable implements Runnable {
    final Object[] args;
    final InstantRequestCallback2 owner;

    InstantRequestRunnable(InstantRequestCallback2 owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void run() {
        Log.i("_instant_request_result", args[0].toString());
        Log.i("_instant_result1", "دریافت شد");
        // Parsing must come first, because every read below goes through the static
        // instantCandidate field rather than a returned value.
        ServerResponseParser.parseDriverCandidate(args[0].toString());

        try {
            WaitingFragment.searchingIcon.setVisibility(View.GONE);
            // Removing the pending countdown runnable stops the waiting timer from firing once a
            // candidate is shown.
            WaitingFragment.handler.removeCallbacks(WaitingFragment.countDownRunnable);
            WaitingFragment.waitingLayout.setVisibility(View.GONE);
            WaitingFragment.successLayout.setVisibility(View.VISIBLE);
            WaitingFragment.lastLoadId = ServerResponseParser.instantCandidate.getDriver().getId();
            WaitingFragment.driverNameText.setText(ServerResponseParser.instantCandidate.getDriver().getFirstName() + " " + ServerResponseParser.instantCandidate.getDriver().getLastName());
            WaitingFragment.vehicleModelText.setText(ServerResponseParser.instantCandidate.getDriverInfo().getVehicleName() + " " + ServerResponseParser.instantCandidate.getDriverInfo().getVehicleCategoryName());
            // Plate parts go through String.valueOf so that setText gets text; an int argument
            // would pick the overload that looks up a string resource.
            WaitingFragment.twoDigitText.setText(String.valueOf(ServerResponseParser.instantCandidate.getDriverInfo().getTwoDigit()));
            WaitingFragment.threeDigitText.setText(String.valueOf(ServerResponseParser.instantCandidate.getDriverInfo().getThreeDigit()));
            WaitingFragment.locationIdText.setText(String.valueOf(ServerResponseParser.instantCandidate.getDriverInfo().getLocationId()));
            WaitingFragment.alphabetIdText.setText(ServerResponseParser.instantCandidate.getDriverInfo().getAlphabetId());
            // A null image name leaves the image view as it was, and the literal text "null" shows
            // the default profile icon. Any other name loads server_url +
            // "uploaded_profile_images/" + name + ".jpg", so name "abc" gives
            // ".../uploaded_profile_images/abc.jpg".
            if (ServerResponseParser.instantCandidate.getDriverInfo().getProfileImg() != null) {
                if (!ServerResponseParser.instantCandidate.getDriverInfo().getProfileImg().equals("null")) {
                    String imageUrl = owner.activity.getResources().getString(R.string.server_url) + "uploaded_profile_images/" + ServerResponseParser.instantCandidate.getDriverInfo().getProfileImg() + ".jpg";
                    RequestCreator requestCreator = Picasso.get().load(imageUrl);
                    // The image is resized to the integer resource dimensions, and the placeholder
                    // shows until the download finishes.
                    requestCreator.resize(owner.activity.getResources().getInteger(R.integer.img_resize_width), owner.activity.getResources().getInteger(R.integer.img_resize_height));
                    requestCreator.placeholder(owner.activity.getResources().getDrawable(R.drawable.placeholder));
                    requestCreator.into(WaitingFragment.driverImage);
                } else {
                    WaitingFragment.driverImage.setImageDrawable(owner.activity.getResources().getDrawable(R.drawable.icon_profile));
                }
            }
            // Distance and duration are joined with an Arabic comma, for example "5 km ، 10 min".
            WaitingFragment.distanceText.setText(ServerResponseParser.instantCandidate.getDistance() + " ، " + ServerResponseParser.instantCandidate.getDuration());
            // A new adapter over the driver's vehicle images is built for each event and attached
            // with a horizontal, non-reversed layout manager, replacing whatever the list showed
            // before.
            WaitingFragment.vehicleImageAdapter = new UploadedImagesAdapter(ServerResponseParser.instantCandidate.getDriver().getVehicleImages());
            WaitingFragment.vehicleImagesView.setLayoutManager(new LinearLayoutManager(owner.activity, LinearLayoutManager.HORIZONTAL, false));
            WaitingFragment.vehicleImagesView.setAdapter(WaitingFragment.vehicleImageAdapter);
            WaitingFragment.vehicleImageAdapter.notifyDataSetChanged();
            // Payment status 0 swaps in the increase-credit button and shows red text asking the
            // user to pay the prepayment amount in toman to select the driver. Any other status
            // shows the select-driver button and says the amount will be deducted from the account
            // as prepayment.
            if (ServerResponseParser.instantCandidate.getPaymentStatus() == 0) {
                WaitingFragment.increaseCreditButton.setVisibility(View.VISIBLE);
                WaitingFragment.selectDriverButton.setVisibility(View.GONE);

                WaitingFragment.paymentDescText.setTextColor(owner.activity.getResources().getColor(R.color.red));
                WaitingFragment.paymentDescText.setText("برای انتخاب راننده مبلغ " + PersianDateFormatter.formatNumber(String.valueOf(ServerResponseParser.instantCandidate.getPrepaymentAmount())) + " تومان پرداخت کنید.");
            } else {
                WaitingFragment.increaseCreditButton.setVisibility(View.GONE);
                WaitingFragment.selectDriverButton.setVisibility(View.VISIBLE);

                WaitingFragment.paymentDescText.setTextColor(owner.activity.getResources().getColor(R.color.v2_txt_dark));
                WaitingFragment.paymentDescText.setText("مبلغ " + PersianDateFormatter.formatNumber(String.valueOf(ServerResponseParser.instantCandidate.getPrepaymentAmount())) + " تومان بابت پیش پرداخت از حساب شما کسر می شود.");
            }

            LatLng driverCandidateLatLng = new LatLng(ServerResponseParser.instantCandidate.getLatitude(), ServerResponseParser.instantCandidate.getLongitude());
            // This finds the first driverLoads entry whose id equals the driver's vehicle id and
            // uses that entry's icon. Only that match clears the map and starts a MarkerTask with
            // the icon URL. With no match the map is not cleared, so the line and markers below
            // are added on top of earlier overlays.
            for (int i = 0; i < ServerResponseParser.driverLoads.size(); i++) {
                if (ServerResponseParser.driverLoads.get(i).getId().equals(ServerResponseParser.instantCandidate.getDriverInfo().getVehicleId())) {
                    String iconUrl = owner.activity.getResources().getString(R.string.server_url) + "images/" + ServerResponseParser.driverLoads.get(i).getIcon();
                    WaitingFragment.googleMap.clear();
                    new MasterNavigation.MarkerTask(driverCandidateLatLng, iconUrl).execute();
                    break;
                }
            }

            // The polyline is added after the clear call above; adding it earlier would let the
            // clear erase it.
            com.google.android.gms.maps.model.PolylineOptions polylineOptions = new com.google.android.gms.maps.model.PolylineOptions();
            polylineOptions.add(WaitingFragment.sourceLatLng, driverCandidateLatLng);
            polylineOptions.width(6.0F);
            polylineOptions.color(owner.activity.getResources().getColor(R.color.colorPrimary));
            // Geodesic drawing follows the great-circle path between the two points instead of a
            // straight screen line.
            polylineOptions.geodesic(true);
            WaitingFragment.googleMap.addPolyline(polylineOptions);
            MarkerOptions sourceMarkerOptions = new MarkerOptions();
            sourceMarkerOptions.position(WaitingFragment.sourceLatLng);
            Marker sourceMarker = WaitingFragment.googleMap.addMarker(sourceMarkerOptions);
            sourceMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.v2_icon_source1));
            MarkerOptions destinationMarkerOptions = new MarkerOptions();
            destinationMarkerOptions.position(driverCandidateLatLng);
            Marker destinationMarker = WaitingFragment.googleMap.addMarker(destinationMarkerOptions);
            // The driver-position marker uses the icon_blank drawable, and both markers are
            // collected only to build the camera bounds.
            destinationMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_blank));
            ArrayList<Marker> markers = new ArrayList<>();
            markers.add(sourceMarker);
            markers.add(destinationMarker);
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (Marker marker : markers) {
                boundsBuilder.include(marker.getPosition());
            }
            LatLngBounds bounds = boundsBuilder.build();
            // 200 is the padding in pixels around the bounds. This form of camera update throws if
            // the map has not been laid out yet, and the catch below would then take it.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 200);
            WaitingFragment.googleMap.animateCamera(cameraUpdate);
        } catch (Exception e) {
            // Every exception in the block ends here with the same log text whatever its cause,
            // leaving the views partly updated.
            Log.i("_catch", "user account is open in other phone");
        }
    }
}
