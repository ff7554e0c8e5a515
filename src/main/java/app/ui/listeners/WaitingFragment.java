/*
 * Shows the state of an instant load request while a driver is sought, or the chosen driver once
 * one exists. onCreateView binds the widgets to static fields shared with the listener classes,
 * picks currentLoad from static lists by requestType, asks the server over the socket for the
 * status of loadId, and starts a one-second countdown. For types 1 to 3 with load state "-1", it
 * skips the waiting view, cancels the countdown and fills the success layout from the instant
 * candidate. The map callback then marks the source and either draws a line to that candidate or
 * asks the server for nearby drivers. loadId and requestType are read as set before the view is
 * created.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.LoadsAdapter;
import app.ui.list.UploadedImagesAdapter;
import app.ui.list.WaitingAdapter;
import app.model.DismissCallback;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;
import com.obnovan.bar.project.customs.CustomDialogs;
import com.obnovan.bar.project.javaClass.PersianDateFormatter;
import com.obnovan.bar.project.javaClass.ServerResponseParser;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class WaitingFragment extends Fragment implements OnMapReadyCallback {

    /**
     * These views are static so code outside this instance can reach them; they are reassigned on
     * each onCreateView and never cleared.
     */
    public static ProgressBar progressBar;
    public static RelativeLayout waitingLayout;
    public static ListView waitingListView;
    public static ImageView searchingIcon;
    /**
     * Sent as load_id in every instant_request_status emit and logged when the view is created.
     */
    public static String loadId;
    public static String lastLoadId;
    public static Handler handler;
    /**
     * Created by startCountDown and kept static so the pending tick can be removed, as the success
     * branch in onCreateView does.
     */
    public static Runnable countDownRunnable;
    public static LinearLayout successLayout;
    public static ImageView driverImage;
    public static TextView driverNameText;
    public static TextView vehicleModelText;
    public static TextView twoDigitText;
    public static TextView threeDigitText;
    public static TextView locationIdText;
    public static TextView alphabetIdText;
    public static TextView distanceLabel;
    public static TextView distanceText;
    public static TextView paymentDescText;
    public static RatingBar ratingBar;
    public static RecyclerView vehicleImagesView;
    public static UploadedImagesAdapter vehicleImageAdapter;
    public static Button vehicleMismatchButton;
    public static Button selectDriverButton;
    public static Button increaseCreditButton;
    ProgressBar cancelProgressBar;
    SeekBar seekBar;
    ValueAnimator animator;
    TextView backHomeText;
    LinearLayout countDownLayout;
    TextView countDownMinuteText;
    TextView countDownSecondText;
    TextView colonText;
    public static LinearLayout failLayout;
    TextView notFoundText;
    public static TextView priceText;
    Button requestAgainButton;
    Button switchToAgreementButton;
    ImageView plusIcon;
    public static ImageView minusIcon;
    public static int lastRequestType;
    public static long lastUpdateTime;
    /**
     * True from the start of onCreateView until onDestroyView, so it tracks whether this screen's
     * view exists.
     */
    public static boolean isActive;
    public static double lastLatitude;
    public static int requestType; // 0 instant, 1/2 prev, 3 last created
    /**
     * Built once per view creation and re-sent unchanged on every resume.
     */
    org.json.JSONObject loadStatus;
    DismissCallback currentLoad; // set for request types 1, 2 and 3
    /**
     * Reset to an empty array on every view creation.
     */
    public static org.json.JSONArray loadList;
    public static int currentIndex; // in regards to loadList
    public static long elapsedTime;
    public static long price;
    public static WaitingAdapter listAdapter;
    public static List<String> listItems;
    CustomDialogs dialogHelper;
    public static GoogleMap googleMap;
    Marker sourceMarker;
    Marker destMarker;
    LatLng destLatLng;
    public static LatLng sourceLatLng;
    /**
     * Stays null unless a driverLoads entry matches the candidate's vehicle id.
     */
    String imageUrl = null;

    ArrayList<Marker> markers = new ArrayList<>();

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        isActive = true;

        View view = inflater.inflate(R.layout.waiting_layout, container, false);

        // Back key handling
        view.setFocusableInTouchMode(true);
        // A view gets key events only while focused, so it is made focusable in touch mode and
        // given focus for BackKeyHandler2 to receive the back key.
        view.requestFocus();
        view.setOnKeyListener(new BackKeyHandler2(this));

        Log.i("_load_id_w", loadId);

        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        waitingLayout = (RelativeLayout) view.findViewById(R.id.rel_waiting);
        waitingListView = (ListView) view.findViewById(R.id.lv_waiting);
        searchingIcon = (ImageView) view.findViewById(R.id.iv_searching);
        backHomeText = (TextView) view.findViewById(R.id.tv_back_home);
        countDownMinuteText = (TextView) view.findViewById(R.id.tv_count_down_minute);
        countDownSecondText = (TextView) view.findViewById(R.id.tv_count_down_second);
        colonText = (TextView) view.findViewById(R.id.tv_colon);
        countDownLayout = (LinearLayout) view.findViewById(R.id.lin_count_down);

        successLayout = (LinearLayout) view.findViewById(R.id.lin_success);
        driverImage = (ImageView) view.findViewById(R.id.iv_driver);
        driverNameText = (TextView) view.findViewById(R.id.tv_driver_name);
        vehicleModelText = (TextView) view.findViewById(R.id.tv_vehicle_model);
        twoDigitText = (TextView) view.findViewById(R.id.tv_two_digit);
        threeDigitText = (TextView) view.findViewById(R.id.tv_three_digit);
        locationIdText = (TextView) view.findViewById(R.id.tv_location_id);
        alphabetIdText = (TextView) view.findViewById(R.id.tv_alphabet_id);
        distanceLabel = (TextView) view.findViewById(R.id.tv_distance);
        distanceText = (TextView) view.findViewById(R.id.tv_distance_ans);
        paymentDescText = (TextView) view.findViewById(R.id.tv_payment_desc);
        ratingBar = (RatingBar) view.findViewById(R.id.rating_bar);
        vehicleImagesView = (RecyclerView) view.findViewById(R.id.rv_vehicle_images);
        vehicleMismatchButton = (Button) view.findViewById(R.id.btn_vehicle_mismatch);
        selectDriverButton = (Button) view.findViewById(R.id.btn_select_driver);
        increaseCreditButton = (Button) view.findViewById(R.id.btn_increase_credit);

        cancelProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar_cancel);
        seekBar = (SeekBar) view.findViewById(R.id.seek_bar);

        failLayout = (LinearLayout) view.findViewById(R.id.lin_fail);
        notFoundText = (TextView) view.findViewById(R.id.tv_not_found);
        priceText = (TextView) view.findViewById(R.id.tv_price);
        requestAgainButton = (Button) view.findViewById(R.id.btn_request_again);
        switchToAgreementButton = (Button) view.findViewById(R.id.btn_switch_to_agreement);
        plusIcon = (ImageView) view.findViewById(R.id.iv_plus);
        minusIcon = (ImageView) view.findViewById(R.id.iv_minus);

        // 0 instant, 1/2 prev, 3 last created
        loadList = new org.json.JSONArray();
        // Types 1 and 2 take the entry at LoadsAdapter.refreshCount from allLoads or pendingLoads,
        // and type 3 takes HomeFragment.loadingDialog. Type 0 leaves currentLoad null, and every
        // later read of it is guarded by a type 1 to 3 check.
        if (requestType == 1) {
            currentLoad = ServerResponseParser.allLoads.get(LoadsAdapter.refreshCount);
        } else if (requestType == 2) {
            currentLoad = ServerResponseParser.pendingLoads.get(LoadsAdapter.refreshCount);
        }else if(requestType==3)
        {
            currentLoad=HomeFragment.loadingDialog;
        }

        // Custom fonts
        Typeface bold = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");
        // One bold face loaded from the app's assets is shared by the driver name, distance,
        // not-found and countdown texts.
        driverNameText.setTypeface(bold);
        distanceLabel.setTypeface(bold);
        distanceText.setTypeface(bold);
        notFoundText.setTypeface(bold);
        countDownMinuteText.setTypeface(bold);
        countDownSecondText.setTypeface(bold);
        colonText.setTypeface(bold);

        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.fragment_map);
        // onMapReady is called on the main thread once the map is ready and relies on currentLoad
        // and destLatLng set in this method.
        mapFragment.getMapAsync(this);

        com.github.penfeizhou.animation.loader.ResourceStreamLoader img = new com.github.penfeizhou.animation.loader.ResourceStreamLoader(getContext(), R.drawable.instant_request_gif);
        com.github.penfeizhou.animation.gif.GifDrawable gif = new com.github.penfeizhou.animation.gif.GifDrawable(img);
        // The searching animation is a GIF decoded from a drawable resource by the penfeizhou
        // animation library.
        searchingIcon.setImageDrawable(gif);
        listItems = new ArrayList<>();
        // The list data and adapter are fresh static objects on every creation, so entries from an
        // earlier waiting screen are not shown.
        listAdapter = new WaitingAdapter(getContext(), listItems);
        waitingListView.setAdapter(listAdapter);

        loadStatus = new org.json.JSONObject();
        try {
            loadStatus.put("load_id", (Object) loadId);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }

        // onResume emits the same request again, so the first display sends the status request
        // twice.
        MasterNavigation.socket.emit("instant_request_status", loadStatus);

        // The first countdown tick is posted one second from now.
        startCountDown();
        Log.i("_time_remain", "run");

        // Initialize dialog helper
        dialogHelper = new CustomDialogs(getActivity());

        backHomeText.setOnClickListener(new ReturnHomeClickListener(this));

        // in case of fail
        requestAgainButton.setOnClickListener(new RequestAgainClickListener(this));
        switchToAgreementButton.setOnClickListener(new ConvertClickListener(this));
        plusIcon.setOnClickListener(new AddAmountClickListener(this));
        minusIcon.setOnClickListener(new ReduceAmountClickListener(this));

        // Show the next-driver button only while further drivers remain
        if (requestType == 0) {
            // loadList was reset to an empty array above, so at creation type 0 always hides this
            // button; showing it needs at least two entries and currentIndex below the length.
            if (loadList.length() > 1 && currentIndex < loadList.length()) {
                vehicleMismatchButton.setVisibility(View.VISIBLE);
            } else {
                vehicleMismatchButton.setVisibility(View.INVISIBLE);
            }
        } else if (requestType == 1 || requestType == 2) {
            // Types 1 and 2 show the button while fewer drivers have been switched to than there
            // are confirms: 1 switched of 3 confirms shows it, 3 of 3 hides it. Type 3 keeps the
            // layout's default.
            if (currentLoad.getInstantConfirms().length() > 1 && currentLoad.getSwitchedToBackupDriver() < currentLoad.getInstantConfirms().length()) {
                vehicleMismatchButton.setVisibility(View.VISIBLE);
            } else {
                vehicleMismatchButton.setVisibility(View.INVISIBLE);
            }
        }

        vehicleMismatchButton.setOnClickListener(new NextDriverRequestListener(this));
        selectDriverButton.setOnClickListener(new SelectDriverClickListener(this));
        increaseCreditButton.setOnClickListener(new OpenLinkClickListener(this));

        cancelProgressBar.setOnTouchListener(new ProgressAnimationStarter(this));
        seekBar.setOnSeekBarChangeListener(new SeekBarCancelListener(this));

        // With state "-1", the waiting stage is skipped: the waiting views are hidden and the
        // success layout is filled from the instant candidate.
        if((requestType==1||requestType==2||requestType==3)&&currentLoad.getState().equals("-1"))
        {
            waitingLayout.setVisibility(View.GONE);
            // Removes the tick posted by startCountDown above, so the countdown never runs on this
            // path.
            handler.removeCallbacks(countDownRunnable);
            searchingIcon.setVisibility(View.GONE);
            successLayout.setVisibility(View.VISIBLE);

            driverNameText.setText(currentLoad.getInstantCandidate().getDriverInfo().getFirstName() + " " + currentLoad.getInstantCandidate().getDriverInfo().getLastName());
            vehicleModelText.setText(currentLoad.getInstantCandidate().getDriverInfo().getVehicleName() + " " + currentLoad.getInstantCandidate().getDriverInfo().getVehicleCategoryName());
            twoDigitText.setText(String.valueOf(currentLoad.getInstantCandidate().getDriverInfo().getTwoDigit()));
            threeDigitText.setText(String.valueOf(currentLoad.getInstantCandidate().getDriverInfo().getThreeDigit()));
            locationIdText.setText(String.valueOf(currentLoad.getInstantCandidate().getDriverInfo().getLocationId()));
            alphabetIdText.setText(currentLoad.getInstantCandidate().getDriverInfo().getAlphabetId());

            // A null image name leaves the view as it is, and the string "null" gives the default
            // profile icon. Any other name is loaded by Picasso from server_url plus
            // uploaded_profile_images/<name>.jpg, resized to the configured dimensions with a
            // placeholder while loading.
            if (currentLoad.getInstantCandidate().getDriverInfo().getProfileImg() != null) {
                if (!currentLoad.getInstantCandidate().getDriverInfo().getProfileImg().equals("null")) {
                    String url = getResources().getString(R.string.server_url) + "uploaded_profile_images/" + currentLoad.getInstantCandidate().getDriverInfo().getProfileImg() + ".jpg";
                    Picasso.get().load(url).resize(getResources().getInteger(R.integer.img_resize_width), getResources().getInteger(R.integer.img_resize_height)).placeholder(getResources().getDrawable(R.drawable.placeholder)).into(driverImage);
                } else {
                    driverImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_profile));
                }
            }

            // Distance and time are joined by a fixed separator into one text.
            distanceText.setText(currentLoad.getInstantCandidate().getDistance() + " \u060c " + currentLoad.getInstantCandidate().getTime());
            vehicleImageAdapter = new UploadedImagesAdapter(currentLoad.getInstantCandidate().getDriverInfo().getVehicleImages());

            vehicleImagesView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            vehicleImagesView.setAdapter(vehicleImageAdapter);
            vehicleImageAdapter.notifyDataSetChanged();

            // A state of 0 leads to the top-up button in place of the select button, with a red prompt
            // naming the amount to pay.
            if (currentLoad.getInstantCandidate().getState() == 0) {
                increaseCreditButton.setVisibility(View.VISIBLE);
                selectDriverButton.setVisibility(View.GONE);
                paymentDescText.setTextColor(getResources().getColor(R.color.red));
                paymentDescText.setText("\u0628\u0631\u0627\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u0631\u0627\u0646\u0646\u062f\u0647 \u0645\u0628\u0644\u063a " + PersianDateFormatter.formatNumber(String.valueOf(currentLoad.getInstantCandidate().getAmountToPay())) + " \u062a\u0648\u0645\u0627\u0646 \u067e\u0631\u062f\u0627\u062e\u062a \u06a9\u0646\u06cc\u062f.");
            } else {
                // Any nonzero state shows the select button instead, with the formatted amount in
                // the dark text color.
                increaseCreditButton.setVisibility(View.GONE);
                selectDriverButton.setVisibility(View.VISIBLE);
                paymentDescText.setTextColor(getResources().getColor(R.color.v2_txt_dark));
                paymentDescText.setText("\u0645\u0628\u0644\u063a " + PersianDateFormatter.formatNumber(String.valueOf(currentLoad.getInstantCandidate().getAmountToPay())) + " \u062a\u0648\u0645\u0627\u0646 \u0628\u0627\u0628\u062a \u067e\u06cc\u0634 \u067e\u0631\u062f\u0627\u062e\u062a \u0627\u0632 \u062d\u0633\u0627\u0628 \u0634\u0645\u0627 \u06a9\u0633\u0631 \u0645\u06cc \u0634\u0648\u062f.");
            }

            // Keeps the candidate's amount in the static price field.
            price = currentLoad.getInstantCandidate().getAmountToPay();

            // The candidate's coordinates become the line end and second bounds point in
            // onMapReady, which reads destLatLng only on this same state "-1" path.
            destLatLng = new LatLng(currentLoad.getInstantCandidate().getLatitude(), currentLoad.getInstantCandidate().getLongitude());
            for (int i = 0; i < ServerResponseParser.driverLoads.size(); i++) {
                // Linear search for the vehicle whose id equals the candidate's vehicle id. The
                // first match builds the image URL, starts MarkerTask at destLatLng and stops the
                // loop; no match leaves imageUrl null and starts no task.
                if (ServerResponseParser.driverLoads.get(i).getId().equals(currentLoad.getInstantCandidate().getDriverInfo().getVehicleId())) {
                    imageUrl = getResources().getString(R.string.server_url) + "images/" + ServerResponseParser.driverLoads.get(i).getImage();
                    String resizeImageUrl = getResources().getString(R.string.server_url) + "images/" + ServerResponseParser.driverLoads.get(i).getImage();

                    new MasterNavigation.MarkerTask(destLatLng, resizeImageUrl).execute();

                    break;
                }
            }
        }
        return view;
    }

    @Override
    public void onMapReady(GoogleMap map) {

        // Stored in the static field so the map can be used outside this callback.
        googleMap = map;

        // fallback source coordinates
        double sourceLat = 32.2646021639905;
        double sourceLng = 52.992977506249986;

        // instant
        if (requestType == 0) {

            // Type 0 reads source_location from RequestFragment.root. A missing key prints the
            // trace and keeps the fallback; if lat is read but long is not, only the latitude
            // changes.
            org.json.JSONObject jsonObject = RequestFragment.root;

            try {
                org.json.JSONObject source = jsonObject.getJSONObject("source_location");
                sourceLat = source.getDouble("lat");
                sourceLng = source.getDouble("long");
                Log.i("_source_lat_lng1", sourceLat + "\n" + sourceLng);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
        // previous
        else if (requestType == 1 || requestType == 2 || requestType == 3) {
            // Types 1 to 3 take the source from the current load.
            sourceLat = currentLoad.getSourceLat();
            sourceLng = currentLoad.getSourceLong();
            Log.i("_source_lat_lng2", sourceLat + "\n" + sourceLng);
        }

        sourceLatLng = new LatLng(sourceLat, sourceLng);
        // showInfoWindow opens the marker's title at once, and the camera centres on the source at
        // zoom 16.
        googleMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.v2_icon_source1))
                .position(sourceLatLng)
                .title("\u0645\u0628\u062f\u0623 \u0628\u0627\u0631")).showInfoWindow();
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(sourceLatLng, 16));

        // Draw the route to the found driver, otherwise ask for nearby drivers
        if(requestType == 0)
        {
            sendNearbyDriversRequest(sourceLat, sourceLng);
        }
        else if(requestType == 1 || requestType == 2 || requestType == 3)
        {
            // With a candidate present, a geodesic line joins source and driver and the camera
            // fits both points; otherwise nearby drivers are requested as for type 0.
            if(currentLoad.getState().equals("-1"))
            {
                PolylineOptions polylineOptions = new PolylineOptions()
                        .add(sourceLatLng, destLatLng)
                        .width(6.0F)
                        .color(getResources().getColor(R.color.colorPrimary))
                        .geodesic(true);

                googleMap.addPolyline(polylineOptions);

                MarkerOptions sourceMarkerOptions = new MarkerOptions();
                sourceMarkerOptions.position(sourceLatLng);

                sourceMarker = googleMap.addMarker(sourceMarkerOptions);
                // Both markers get a blank icon; they only provide the two positions for the
                // bounds.
                sourceMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_blank));

                MarkerOptions destMarkerOptions = new MarkerOptions();
                destMarkerOptions.position(destLatLng);

                destMarker = googleMap.addMarker(destMarkerOptions);
                destMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_blank));

                // This local list shadows the markers field, which this method leaves untouched.
                ArrayList<Marker> markers = new ArrayList<>();
                markers.add(sourceMarker);
                markers.add(destMarker);

                LatLngBounds.Builder builder = new LatLngBounds.Builder();

                //the include method will calculate the min and max bound.
                for (Marker marker : markers) {
                    builder.include(marker.getPosition());
                }

                LatLngBounds bounds = builder.build();
                int padding = 200; // offset from edges of the map in pixels

                // The bounds plus 200 px of padding keep both points in view.
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
                googleMap.animateCamera(cu);

            }
            else
            {
                sendNearbyDriversRequest(sourceLat, sourceLng);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("lifecycle_waiting", "started - " + requestType);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("lifecycle_waiting", "resumed");
        // Every resume, including the first, re-sends the status request with the same load id.
        MasterNavigation.socket.emit("instant_request_status", loadStatus);
        Log.i("_jsonObjectLoadId", loadStatus.toString());
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("lifecycle_waiting", "paused");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("lifecycle_waiting", "stopped");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("lifecycle_waiting", "destroyed");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared when the view goes, not in onDestroy.
        isActive = false;
    }

    public void startCountDown() {
        // Handler() binds to the calling thread's Looper. The handler and ticker are stored
        // statically, replacing any earlier pair, and the first tick runs one second later.
        handler = new Handler();
        countDownRunnable = new CountdownTicker(this);
        handler.postDelayed(countDownRunnable, 1000);
    }

    /**
     * Sends the source coordinates as lat and long with get_instant_request_nearby_drivers. put
     * throws JSONException only for NaN or infinite values, in which case nothing is emitted.
     */
    private void sendNearbyDriversRequest(double sourceLatitude, double sourceLongitude) {
        // Send request through socket
        try {
            org.json.JSONObject nearbyDriversRequest = new org.json.JSONObject();

            nearbyDriversRequest.put("lat", sourceLatitude);
            nearbyDriversRequest.put("long", sourceLongitude);

            MasterNavigation.socket.emit("get_instant_request_nearby_drivers", nearbyDriversRequest);
            Log.i("_nearby_drivers_send", nearbyDriversRequest.toString());

        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }
}
