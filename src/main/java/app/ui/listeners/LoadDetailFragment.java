/*
 * Shows the full details of one load, picking it from the parsed server data according to the
 * static loadType and LoadsAdapter.refreshCount, and then inflating a separate layout for each
 * load state "1", "2", "3", "4" and "10". onCreateView finds that layout's views, fills the shared
 * parts through the setup helpers, attaches click listeners and sends socket events for driver
 * info, process messages and driver location. The replies are handled outside this class. Static
 * fields such as load, loadId, detailView, loadingDialog and googleMap carry the state between an
 * instance and static callers like showDriverInfo, so they always describe the most recently
 * created view. Map fragments report back through onMapReady.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.DestinationAdapter;
import app.ui.list.LoadsAdapter;
import app.ui.list.ProcessMessageAdapter;

import app.model.DismissCallback;
import app.model.DriverInfo;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;
import com.obnovan.bar.project.customs.CustomDialogs;
import com.obnovan.bar.project.javaClass.GuidePrefs;
import com.obnovan.bar.project.javaClass.PersianDateFormatter;
import com.obnovan.bar.project.javaClass.ServerResponseParser;
import com.obnovan.bar.project.javaClass.Validator;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import dmax.dialog.SpotsDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;

/**
 * Implements OnMapReadyCallback so that both the small map and the full-screen map fragments can
 * pass this instance to getMapAsync and land in onMapReady.
 */
public class LoadDetailFragment extends Fragment implements OnMapReadyCallback {

    /**
     * Must be set before the fragment is created, because onCreateView calls equals on it and a
     * null value throws there. A value matching none of the branches leaves load as whatever the
     * last fragment stored.
     */
    public static String loadType;
    /**
     * The load being displayed. It is static so that showDriverInfo and the listener classes read
     * the same object. onCreateView replaces it each time, and before that it is an empty
     * DismissCallback.
     */
    public static DismissCallback load = new DismissCallback();
    /**
     * Copied from load in onCreateView. It is sent as load_id in the process-message request and
     * passed to the receiver-info adapter.
     */
    public static String loadId = "";
    /**
     * Set in onCreateView and cleared in onDestroyView, but only when the view being destroyed is
     * still the one held in detailView.
     */
    public static boolean isShowing = false;
    /**
     * Root of the most recently inflated state layout. It is static so that the static
     * showDriverInfo can look up views in it. Every onCreateView replaces it, so older instances
     * lose access to their own root through this field.
     */
    static View detailView;
    /**
     * Only looked up in loadProcessMessages; no adapter is attached to it in this class.
     */
    public static RecyclerView loadProcessList;
    public static ProcessMessageAdapter loadProcessAdapter;
    /**
     * Holds whichever map reported ready last, since the small and the full-screen maps both call
     * onMapReady.
     */
    public static GoogleMap googleMap;
    /**
     * Replaced by every requestDriverInfo call. It is static so that code outside the instance can
     * reach the dialog that is currently open.
     */
    public static AlertDialog loadingDialog;

    /**
     * Driver views found and filled by showDriverInfo against detailView. They hold no value until
     * that method has run at least once.
     */
    public static View driverView;
    public static ImageView driverImage;
    public static TextView driverNameText, finalPriceLabel, finalPriceText, vehicleModelText;
    public static TextView twoDigitText, threeDigitText, locationIdText, alphabetIdText;
    public static RelativeLayout callLayout;
    public static LinearLayout numberPlateLayout;
    /**
     * The state number last passed to requestDriverInfo, kept so it is available while the
     * driver-info request is outstanding.
     */
    public static int currentState;
    /**
     * Copied from ServerResponseParser.driverInfo at the start of showDriverInfo.
     */
    public static DriverInfo currentLoad;

    RelativeLayout infoLayout, barNameLayout, ratingDoneLayout, mapLayout, smallMapLayout, fullScreenMapLayout, paymentLayout, countDownLayout, cancelReasonLayout;
    Button completeDetailButton, barNameButton, legalBarNameButton, deliverButton, submitButton;
    FrameLayout fullScreenMapFrame;

    LinearLayout ratingLayout, paymentDoneLayout, pickUpAlertLayout, agreedCancelLayout, loadInfoLayout;
    TextView destinationCityText, destinationProvinceText, sourceProvinceText, requestedVehicleText, scoreText, sourceCityText;
    ImageView fullScreenMapIcon, shareIcon, backMapIcon, multipleDestinationsArrow;
    String sourceCityValue, destinationCityValue, requestDateValue, loadingDateValue, screenName;
    TextView desNumberText, desCityText, desProvinceText, desDetailText, countDownMinuteText, countDownSecondText;

    RatingBar driverRatingBar;
    TextView paymentAmountText, paymentDoneText, pickUpAlertText, agreedCancelText, statusPersianText, cancelReasonText;
    Handler handler;
    Runnable countDownRunnable;
    Button pickUpButton, agreedCancelButton, deleteButton;
    EditText receiverNameInput, receiverPhoneInput;
    TextView twoPointsText;
    TextView auctionStatusText;

    /**
     * Trimmed text taken from the receiver inputs in sendReceiverInfo.
     */
    String receiverName, receiverPhone;
    /**
     * Becomes true when the load already carries a receiver phone. onCreateView reads it in state
     * 3 to relabel the submit button.
     */
    boolean receiverSaved = false;

    DestinationAdapter multipleDestinationsAdapter, receiverInfoAdapter;
    RecyclerView multipleDestinationsList, multipleDestinationsReceiverList;
    ExpandableLayout multipleDestinationsExpandable;
    RelativeLayout multipleDestinationsToggle;
    Button paymentButton;
    TextView requestDateText, loadingDateText, shareText, multipleDestinationsText;
    RelativeLayout destinationLayout, shareLayout;
    CustomDialogs dialogHelper;
    Typeface regularTypeface, boldTypeface;

    /**
     * Stores whether each state's one-time tap-target guide has already been shown.
     */
    private GuidePrefs preferences;

    /**
     * Fills the driver card in detailView from ServerResponseParser.driverInfo, so both must be
     * set before this runs. The state picks which parts exist: every state except 4 shows the
     * vehicle model, and only states 2 and 3 show the call button and number plate. The price
     * comes from load, not from the driver info. For the profile image, a null name leaves the
     * view untouched and the literal text "null" shows the default icon. Any other name becomes
     * server_url + "uploaded_profile_images/" + name + ".jpg", so "abc" loads
     * ".../uploaded_profile_images/abc.jpg", resized and with a placeholder while loading.
     */
    public static void showDriverInfo(int state) {
        currentLoad = ServerResponseParser.driverInfo;
        driverImage = (ImageView) detailView.findViewById(R.id.iv_driver);
        driverNameText = (TextView) detailView.findViewById(R.id.tv_driver_name);
        finalPriceLabel = (TextView) detailView.findViewById(R.id.tv_final_price);
        finalPriceText = (TextView) detailView.findViewById(R.id.tv_final_price_ans);

        // The state 4 layout is handled without the vehicle model view, so it is neither looked up
        // nor filled there.
        if (state != 4) {
            vehicleModelText = (TextView) detailView.findViewById(R.id.tv_vehicle_model);
            vehicleModelText.setText(currentLoad.getVehicleName() + " " + currentLoad.getVehicleCategoryName());
        }
        // Plate and call views are looked up, shown and filled only in these two states. The plate
        // parts are numbers turned to text, except the letter, which is already text.
        if (state == 2 || state == 3) {
            callLayout = (RelativeLayout) detailView.findViewById(R.id.rel_call);
            numberPlateLayout = (LinearLayout) detailView.findViewById(R.id.lin_number_plate);
            twoDigitText = (TextView) detailView.findViewById(R.id.tv_two_digit);
            threeDigitText = (TextView) detailView.findViewById(R.id.tv_three_digit);
            locationIdText = (TextView) detailView.findViewById(R.id.tv_location_id);
            alphabetIdText = (TextView) detailView.findViewById(R.id.tv_alphabet_id);
            callLayout.setVisibility(View.VISIBLE);
            numberPlateLayout.setVisibility(View.VISIBLE);
            twoDigitText.setText(String.valueOf(currentLoad.getPlateTwoDigits()));
            threeDigitText.setText(String.valueOf(currentLoad.getPlateThreeDigits()));
            locationIdText.setText(String.valueOf(currentLoad.getPlateLocationId()));
            alphabetIdText.setText(currentLoad.getPlateLetter());
            // Each call attaches a new listener to the call layout, replacing any listener set by
            // an earlier call.
            callLayout.setOnClickListener(new CallNumberClickListener());
        }
        // The bold font is read from assets on every call, because this static method cannot use
        // the instance's boldTypeface.
        Typeface bold = Typeface.createFromAsset(detailView.getContext().getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");
        driverNameText.setTypeface(bold);
        finalPriceLabel.setTypeface(bold);
        finalPriceText.setTypeface(bold);
        driverNameText.setText(currentLoad.getFirstName() + " " + currentLoad.getLastName());
        // Formats the load's final price with PersianDateFormatter.formatNumber and appends the
        // fixed currency suffix.
        finalPriceText.setText(PersianDateFormatter.formatNumber(load.getFinalPrice()) + " تومان");
        if (currentLoad.getProfileImage() != null) {
            // The server can send the word "null" as text, so it is handled separately from a real
            // null reference.
            if (!currentLoad.getProfileImage().equals("null")) {
                String imageUrl = detailView.getContext().getResources().getString(R.string.server_url) + "uploaded_profile_images/" + currentLoad.getProfileImage() + ".jpg";
                RequestCreator imageCreator = Picasso.get().load(imageUrl);
                imageCreator.resize(detailView.getResources().getInteger(R.integer.img_resize_width), detailView.getResources().getInteger(R.integer.img_resize_height));
                imageCreator.placeholder(detailView.getResources().getDrawable(R.drawable.placeholder));
                imageCreator.into(driverImage);
            } else {
                driverImage.setImageDrawable(detailView.getResources().getDrawable(R.drawable.icon_profile));
            }
        }
    }

    /**
     * Records the state, asks the server for the driver's private info for this load, and then
     * shows a cancelable progress dialog. The dialog is stored in the static loadingDialog so it
     * can be reached once the reply arrives. If building the JSON fails, nothing is emitted but
     * the dialog is still shown.
     */
    private void requestDriverInfo(int state) {
        currentState = state;
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("load_id", load.getLoadId());
            MasterNavigation.socket.emit("get_driver_private_info", requestObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SpotsDialog.Builder progressDialogBuilder = new SpotsDialog.Builder();
        progressDialogBuilder.setContext(requireContext());
        progressDialogBuilder.setMessage("در حال دریافت اطلاعات");
        progressDialogBuilder.setCancelable(true);
        loadingDialog = progressDialogBuilder.build();
        loadingDialog.show();
    }

    /**
     * Requests the status messages for this load and state. The payload is built from the static
     * loadId and tagged with target "member". The emit sits outside the try, so it is sent even if
     * a put fails, possibly with missing fields.
     */
    private void loadProcessMessages(int state) {
        loadProcessList = (RecyclerView) detailView.findViewById(R.id.rv_load_process_message);
        JSONObject requestProcess = new JSONObject();
        try {
            requestProcess.put("load_id", loadId);
            requestProcess.put("status", state);
            requestProcess.put("target", "member");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MasterNavigation.socket.emit("get_load_process_message", requestProcess);
    }

    /**
     * Sends the same driver-location request that states 2 and 3 send inline, but binds the
     * full-screen map fragment instead of the small one. The cast result is used directly, so the
     * current layout must contain fragment_full_screen_map, otherwise this throws a
     * NullPointerException.
     */
    final void requestDriverLocation() {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("driver", load.getDriverId());
            requestObject.put("load_id", load.getLoadId());
            Log.i("_location", "track request sent " + requestObject.toString());
            MasterNavigation.socket.emit("get_driver_location", requestObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SupportMapFragment fragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.fragment_full_screen_map);
        fragment.getMapAsync(this);
    }

    /**
     * Fills the payment block in states 2, 3 and 4. The amount still owed is the won price minus
     * the initial payment. For example, 500000 minus 100000 gives 400000, which is then formatted
     * and given the currency suffix. A paid load hides the whole payment layout and leaves the
     * done notice as the layout defines it; an unpaid load shows the payment layout and hides the
     * done notice.
     */
    private void setupPaymentViews() {
        paymentAmountText = (TextView) detailView.findViewById(R.id.tv_payment_ans);
        paymentButton = (Button) detailView.findViewById(R.id.btn_payment);
        paymentLayout = (RelativeLayout) detailView.findViewById(R.id.rel_payment);
        paymentDoneLayout = (LinearLayout) detailView.findViewById(R.id.lin_payment_done);
        paymentDoneText = (TextView) paymentDoneLayout.findViewById(R.id.tv_alert);
        paymentDoneText.setText(getResources().getString(R.string.tv_payment_done));
        // Plain int subtraction. A larger initial payment gives a negative amount, and nothing
        // here clamps it.
        int debtorValue = load.getWonPrice() - (load.getInitialPaymentAmount());
        String paymentAmount = String.valueOf(debtorValue);
        paymentAmountText.setText(PersianDateFormatter.formatNumber(paymentAmount) + " تومان");
        paymentButton.setOnClickListener(new PaymentClickListener2(this));
        if (load.isPaid()) {
            paymentLayout.setVisibility(View.GONE);
        } else {
            paymentLayout.setVisibility(View.VISIBLE);
            paymentDoneLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the static LoadDetailFragment2.loadSource before creating the fragment, so the new
     * fragment can read it. The transaction replaces the main content frame with a slide-in
     * animation and is added to the back stack, so Back returns to this fragment.
     */
    final void openDetailFragment() {
        LoadDetailFragment2.loadSource = "detail";
        LoadDetailFragment2 loadDetailFragment = new LoadDetailFragment2();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
        fragmentTransaction.replace(R.id.frame_layout_content, loadDetailFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Checks and sends the receiver for the first destination of the current load. The phone is
     * trimmed, must be non-empty, and must pass Validator.isIranMobile. The name is optional and
     * is only put into the payload when it is non-empty after trimming. On either phone failure
     * nothing is sent, and an error is shown on the phone field, which takes focus.
     */
    final void sendReceiverInfo() {
        receiverName = this.receiverNameInput.getText().toString().trim();
        receiverPhone = this.receiverPhoneInput.getText().toString().trim();

        if (Validator.isNotEmpty(receiverPhone)) {
            if (Validator.isIranMobile(receiverPhone)) {
                JSONObject receiverRequest = new JSONObject();
                try {
                    // Fixed to 1 because this form edits only the first destination. Extra
                    // destinations go through the receiver list adapter.
                    receiverRequest.put("des_number", 1);
                    receiverRequest.put("load_id", load.getLoadId());
                    if (!receiverName.isEmpty())
                        receiverRequest.put("name", receiverName);
                    receiverRequest.put("phone", receiverPhone);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MasterNavigation.socket.emit("set_receiver_info", receiverRequest);
                Log.i("_receiver_info", receiverRequest.toString());
            } else {
                this.receiverPhoneInput.setError("شماره تلفن اشتباه است");
                this.receiverPhoneInput.requestFocus();
            }
        } else {
            this.receiverPhoneInput.setError("شماره تلفن را وارد کنید");
            this.receiverPhoneInput.requestFocus();
        }
    }

    /**
     * Formats the loading date with formatPersianDate and shows it; every state calls this.
     */
    private void setupLoadingDate() {
        loadingDateText = (TextView) detailView.findViewById(R.id.tv_loading_date_ans);
        loadingDateValue = PersianDateFormatter.formatPersianDate(load.getLoadingDate());
        loadingDateText.setText(loadingDateValue);
    }

    /**
     * State 3 only, because it uses the destination and receiver views found in that branch. Any
     * exception from the load getters, such as a missing receiver phone, is caught and leaves
     * receiverSaved false. When there are extra destinations, a second list is bound with a
     * DestinationAdapter in mode 6 carrying loadId; loads whose data lacks that item are caught
     * and logged.
     */
    private void fillReceiverAndDestinations() {
        try {
            // Labels this block as destination 1, matching the fixed des_number sent by
            // sendReceiverInfo.
            desNumberText.setText("مقصد" + "1:");
            desCityText.setText(load.getDestinationCityName());
            desProvinceText.setText(load.getDestinationProvinceName());
            desDetailText.setText(load.getDestinationDetail());
            // Only a non-empty stored phone counts as a saved receiver. The name is filled
            // separately, so a missing name does not undo receiverSaved.
            if (!load.getReceiverPhone().isEmpty()) {
                receiverPhoneInput.setText(load.getReceiverPhone());
                receiverSaved = true;
                try {
                    if (!load.getReceiverName().isEmpty())
                        receiverNameInput.setText(load.getReceiverName());
                } catch (Exception e) {
                    Log.i("_receiver_info", "no name");
                }
            }
        } catch (Exception e) {
            Log.i("_receiver_info", "there is no registered receiver");
            receiverSaved = false;
        }
        try {
            if (load.getDestinations().length() != 0) {
                receiverInfoAdapter = new DestinationAdapter(load.getDestinations(), 6, loadId);
                multipleDestinationsReceiverList.setLayoutManager(new LinearLayoutManager(detailView.getContext()));
                multipleDestinationsReceiverList.setAdapter(receiverInfoAdapter);
                receiverInfoAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.i("_catch", "previous loads don't have more_destinations item");
        }
    }

    /**
     * Used in states 1 and 10, the only layouts that show the request date.
     */
    private void setupRequestDate() {
        requestDateText = (TextView) detailView.findViewById(R.id.tv_request_date_ans);
        requestDateValue = PersianDateFormatter.formatPersianDate(load.getRequestDate());
        requestDateText.setText(requestDateValue);
    }

    /**
     * Shared by every state, so each state layout must contain all of these ids; a missing one
     * throws and is reported through the state's catch block. The route texts use the bold face,
     * so boldTypeface must be loaded first. If there are extra destinations, the
     * single-destination row is hidden and the expandable list is shown, bound with a
     * DestinationAdapter in mode 4. Otherwise the single row is shown and the toggle hidden.
     */
    private void setupDestinationViews() {
        sourceCityText = (TextView) detailView.findViewById(R.id.tv_source_city);
        sourceProvinceText = (TextView) detailView.findViewById(R.id.tv_source_province);
        destinationCityText = (TextView) detailView.findViewById(R.id.tv_destination_city);
        destinationProvinceText = (TextView) detailView.findViewById(R.id.tv_destination_province);
        requestedVehicleText = (TextView) detailView.findViewById(R.id.tv_requested_vehicle);
        destinationLayout = (RelativeLayout) detailView.findViewById(R.id.rel_destination);
        multipleDestinationsExpandable = (ExpandableLayout) detailView.findViewById(R.id.exp_layout_multiple_des);
        multipleDestinationsToggle = (RelativeLayout) detailView.findViewById(R.id.rel_multiple_des);
        multipleDestinationsArrow = (ImageView) detailView.findViewById(R.id.iv_multiple_des);
        multipleDestinationsText = (TextView) detailView.findViewById(R.id.tv_multiple_des);
        multipleDestinationsList = (RecyclerView) detailView.findViewById(R.id.rv_multiple_des);

        sourceCityText.setTypeface(boldTypeface);
        destinationCityText.setTypeface(boldTypeface);
        requestedVehicleText.setTypeface(boldTypeface);
        multipleDestinationsText.setTypeface(boldTypeface);
        // The listener is informed of every layout change of the expandable block, which lets it
        // react when the block opens or closes.
        multipleDestinationsExpandable.addOnLayoutChangeListener(new ExpandIconLayoutListener(this));

        sourceCityText.setText(load.getSourceCityName());
        sourceProvinceText.setText(load.getSourceProvinceName());
        destinationCityText.setText(load.getDestinationCityName());
        destinationProvinceText.setText(load.getDestinationProvinceName());
        requestedVehicleText.setText(load.getVehicleName() + " " + load.getVehicleRequestedTypeName());

        try {
            if (load.getDestinations().length() != 0) {
                destinationLayout.setVisibility(View.GONE);
                multipleDestinationsToggle.setVisibility(View.VISIBLE);
                // The emptiness check reads getDestinations, while the list is built from
                // getMultipleDestinations.
                multipleDestinationsAdapter = new DestinationAdapter(load.getMultipleDestinations(), 4);
                multipleDestinationsList.setLayoutManager(new LinearLayoutManager(detailView.getContext()));
                multipleDestinationsList.setAdapter(multipleDestinationsAdapter);
                multipleDestinationsAdapter.notifyDataSetChanged();
            } else {
                destinationLayout.setVisibility(View.VISIBLE);
                multipleDestinationsToggle.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.i("_catch", "previous loads don't have more_destinations item");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // a live change has already put a new instance in its place (it is created before this one goes)
        if (detailView == getView()) isShowing = false;
    }

    /**
     * Chooses the load, records its id, loads the fonts, and then builds the layout for the load's
     * state. Each state branch catches its own exceptions and sends a report event, and the view
     * is returned even after such a failure. A state other than the five handled ones inflates
     * nothing, so detailView keeps whatever the previous fragment left.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        isShowing = true;
        // List loads are looked up by the index in LoadsAdapter.refreshCount. This lookup sits
        // outside any try, so an index out of range fails the whole creation.
        if (loadType.equals("all_loads") || loadType.equals("all_loads_filter")) {
            load = ServerResponseParser.pendingLoads.get(LoadsAdapter.refreshCount);
        } else if (loadType.equals("my_loads") || loadType.equals("my_loads_filter")) {
            load = ServerResponseParser.allLoads.get(LoadsAdapter.refreshCount);
        } else if (loadType.equals("instant_load")) {
            load = ServerResponseParser.lastUpdatedLoad;
        } else if (loadType.equals("my_last_load")) {
            // For "my_last_load" the load comes from the static HomeFragment.loadingDialog.
            load = HomeFragment.loadingDialog;
        }
        dialogHelper = new CustomDialogs(getActivity());
        screenName = "detail";
        loadId = load.getLoadId();

        // Both faces are loaded before any branch because the setup helpers and the guides use
        // them.
        regularTypeface = Typeface.createFromAsset(requireContext().getAssets(), "fonts/IRANSans(FaNum).ttf");
        boldTypeface = Typeface.createFromAsset(requireContext().getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");

        // each load state has its own layout; failures are reported to the server
        if (load.getState().equals("1")) {
            try {
                // State 1 has no driver or map views. It shows the route and both dates, starts
                // the per-second countdown and requests driver info with state 1.
                detailView = inflater.inflate(R.layout.more_detail_state1_v2, container, false);
                loadInfoLayout = (LinearLayout) detailView.findViewById(R.id.lin_load_info);
                countDownLayout = (RelativeLayout) detailView.findViewById(R.id.rel_count_down);
                countDownMinuteText = (TextView) detailView.findViewById(R.id.tv_count_down_minute);
                countDownSecondText = (TextView) detailView.findViewById(R.id.tv_count_down_second);
                twoPointsText = (TextView) detailView.findViewById(R.id.tv_two_points);
                auctionStatusText = (TextView) detailView.findViewById(R.id.tv_auction_status);

                setupDestinationViews();
                setupRequestDate();
                setupLoadingDate();
                startCountDown();
                requestDriverInfo(1);
            } catch (Exception e) {
                // Reports the failure to the server with the client payload, the time, the member
                // type, the failing state and the exception message.
                JSONObject errorCollection = new JSONObject();
                try {
                    errorCollection.put("client", MasterNavigation.jsonPayload);
                    errorCollection.put("date", Calendar.getInstance().getTime());
                    errorCollection.put("type", "member");
                    errorCollection.put("function", "state1");
                    errorCollection.put("activity", "MyLoadFragmentMoreDetail");
                    errorCollection.put("result", e.getMessage());
                    Log.i("_catch_info", errorCollection.toString());
                    MasterNavigation.socket.emit("android_error_collection", errorCollection);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        } else if (load.getState().equals("2")) {
            try {
                // State 2 adds the pick-up notice, the small and full-screen maps, sharing,
                // deletion and agreed cancellation on top of the route, loading date and payment
                // blocks.
                detailView = inflater.inflate(R.layout.more_detail_state2_v2, container, false);
                loadInfoLayout = (LinearLayout) detailView.findViewById(R.id.lin_load_info);
                pickUpAlertLayout = (LinearLayout) detailView.findViewById(R.id.lin_alert_pick_up);
                pickUpAlertText = (TextView) pickUpAlertLayout.findViewById(R.id.tv_alert);
                mapLayout = (RelativeLayout) detailView.findViewById(R.id.rel_map);
                smallMapLayout = (RelativeLayout) detailView.findViewById(R.id.rel_small_map);
                fullScreenMapLayout = (RelativeLayout) detailView.findViewById(R.id.rel_full_screen_map);
                agreedCancelLayout = (LinearLayout) detailView.findViewById(R.id.lin_agreed_cancel_requested);
                agreedCancelText = (TextView) agreedCancelLayout.findViewById(R.id.tv_alert);
                pickUpButton = (Button) detailView.findViewById(R.id.btn_pick_up_load);
                fullScreenMapFrame = (FrameLayout) detailView.findViewById(R.id.fl_full_screen_map);
                deleteButton = (Button) detailView.findViewById(R.id.btn_delete);
                agreedCancelButton = (Button) detailView.findViewById(R.id.btn_agreed_cancel);
                fullScreenMapIcon = (ImageView) detailView.findViewById(R.id.iv_full_screen_map);
                shareIcon = (ImageView) detailView.findViewById(R.id.iv_share);
                shareLayout = (RelativeLayout) detailView.findViewById(R.id.rel_share);
                shareText = (TextView) detailView.findViewById(R.id.tv_share);
                backMapIcon = (ImageView) detailView.findViewById(R.id.iv_back_map);

                pickUpAlertText.setText(getResources().getString(R.string.tv_pickup_alert));
                agreedCancelText.setText(getResources().getString(R.string.tv_agreed_cancel_requested));
                loadInfoLayout.setBackground(getResources().getDrawable(R.drawable.v2_state2_bg));
                agreedCancelLayout.setVisibility(View.GONE);
                // A status code of 2 hides the pick-up confirmation button.
                if (load.getStatusCode() == 2) {
                    pickUpButton.setVisibility(View.GONE);
                }
                shareText.setTypeface(boldTypeface);
                preferences = new GuidePrefs(requireContext());
                // The guide is shown once per install, because the flag is saved right after the
                // sequence starts, even if the user dismisses it.
                if (!preferences.isStateTwoGuideShown()) {
                    try {
                        TapTargetSequence guideSequence = new TapTargetSequence(getActivity());
                        // callLayout is only assigned inside showDriverInfo, so here it still
                        // holds the view from an earlier call, if there was one. Any exception
                        // while building or starting the sequence is caught, and in that case the
                        // shown flag is not saved.
                        TapTarget driverCallTarget = TapTarget.forView(callLayout, "تماس با راننده", getResources().getString(R.string.guide_call))
                                .outerCircleColor(R.color.colorPrimary)      // Specify a color for the outer circle
                                .targetCircleColor(R.color.white)   // Specify a color for the target circle
                                .titleTextSize(18)                  // Specify the size (in sp) of the title text
                                .titleTextColor(R.color.white)      // Specify the color of the title text
                                .descriptionTextSize(15)            // Specify the size (in sp) of the description text
                                .descriptionTextColor(R.color.txt_dark)  // Specify the color of the description text
                                .titleTypeface(regularTypeface)      // Specify a typeface for the text
                                .cancelable(true)                   // Whether tapping outside the outer circle dismisses the view
                                .targetRadius(getResources().getInteger(R.integer.target_radius_medium))
                                .drawShadow(true);                  // Whether to draw a drop shadow or not

                        TapTarget pickupTarget = TapTarget.forView(pickUpButton, "تأیید بارگیری", getResources().getString(R.string.guide_pickup))
                                .outerCircleColor(R.color.colorPrimary)      // Specify a color for the outer circle
                                .targetCircleColor(R.color.white)   // Specify a color for the target circle
                                .titleTextSize(18)                  // Specify the size (in sp) of the title text
                                .titleTextColor(R.color.white)      // Specify the color of the title text
                                .descriptionTextSize(15)            // Specify the size (in sp) of the description text
                                .descriptionTextColor(R.color.txt_dark)  // Specify the color of the description text
                                .titleTypeface(regularTypeface)      // Specify a typeface for the text
                                .cancelable(true)                   // Whether tapping outside the outer circle dismisses the view
                                .targetRadius(getResources().getInteger(R.integer.target_radius_large))
                                .drawShadow(true);                  // Whether to draw a drop shadow or not

                        guideSequence.targets(driverCallTarget, pickupTarget);
                        // With this set, cancelling one target moves on to the next target instead
                        // of ending the whole sequence.
                        guideSequence.continueOnCancel(true);
                        guideSequence.listener(new EmptyCallbackListener(this));
                        guideSequence.start();
                        preferences.setStateTwoGuideShown(true);
                    } catch (Exception e) {
                        Log.i("_catch", "target view");
                    }
                }
                backMapIcon.setOnClickListener(new DetailClickListener2(this));
                // Asks for the driver's current position and binds the small map, whose readiness
                // triggers onMapReady.
                JSONObject locationRequestData = new JSONObject();
                try {
                    locationRequestData.put("driver", load.getDriverId());
                    locationRequestData.put("load_id", load.getLoadId());
                    Log.i("_location", "track request sent " + locationRequestData.toString());
                    MasterNavigation.socket.emit("get_driver_location", locationRequestData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SupportMapFragment fragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.fragment_map);
                fragment.getMapAsync(this);

                // The shared helpers run after the state views are found. The process messages and
                // driver info requests are sent last, so their replies find the views already in
                // detailView.
                setupDestinationViews();
                setupLoadingDate();
                setupPaymentViews();
                loadProcessMessages(2);
                requestDriverInfo(2);

                // Once a cancellation has been requested, the notice is shown and the
                // agreed-cancel button is greyed out and disabled, so the request cannot be sent
                // twice.
                if (load.isCancelRequested()) {
                    agreedCancelLayout.setVisibility(View.VISIBLE);
                    agreedCancelButton.setBackground(getResources().getDrawable(R.drawable.v2_red_bg_8dp_disable));
                    agreedCancelButton.setEnabled(false);
                } else {
                    agreedCancelLayout.setVisibility(View.GONE);
                    agreedCancelButton.setBackground(getResources().getDrawable(R.drawable.v2_red_bg_8dp));
                    agreedCancelButton.setEnabled(true);
                }
                pickUpButton.setOnClickListener(new PickUpWarningClickListener(this));
                fullScreenMapIcon.setOnClickListener(new RevealPanelClickListener(this));
                shareIcon.setOnClickListener(new ShareUrlClickListener2(this));
                shareLayout.setOnClickListener(new ShareUrlClickListener(this));
                deleteButton.setOnClickListener(new CancelLoadClickListener2(this));
                agreedCancelButton.setOnClickListener(new CancelLoadClickListener(this));
                Log.i("_load_list", load.toString());
            } catch (Exception e) {
                JSONObject errorCollection = new JSONObject();
                try {
                    errorCollection.put("client", MasterNavigation.jsonPayload);
                    errorCollection.put("date", Calendar.getInstance().getTime());
                    errorCollection.put("type", "member");
                    errorCollection.put("function", "state2");
                    errorCollection.put("activity", "MyLoadFragmentMoreDetail");
                    errorCollection.put("result", e.getMessage());
                    Log.i("_catch_info", errorCollection.toString());
                    MasterNavigation.socket.emit("android_error_collection", errorCollection);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

        } else if (load.getState().equals("3")) {
            try {
                // State 3 swaps the pick-up controls for bill-of-lading buttons, delivery
                // confirmation and the receiver form.
                detailView = inflater.inflate(R.layout.more_detail_state3_v2, container, false);
                loadInfoLayout = (LinearLayout) detailView.findViewById(R.id.lin_load_info);
                barNameButton = (Button) detailView.findViewById(R.id.btn_barname);
                legalBarNameButton = (Button) detailView.findViewById(R.id.btn_see_legal_barname);
                deliverButton = (Button) detailView.findViewById(R.id.btn_deliver_load);
                mapLayout = (RelativeLayout) detailView.findViewById(R.id.rel_map);
                smallMapLayout = (RelativeLayout) detailView.findViewById(R.id.rel_small_map);
                fullScreenMapLayout = (RelativeLayout) detailView.findViewById(R.id.rel_full_screen_map);
                fullScreenMapFrame = (FrameLayout) detailView.findViewById(R.id.fl_full_screen_map);
                fullScreenMapIcon = (ImageView) detailView.findViewById(R.id.iv_full_screen_map);
                shareIcon = (ImageView) detailView.findViewById(R.id.iv_share);
                shareLayout = (RelativeLayout) detailView.findViewById(R.id.rel_share);
                shareText = (TextView) detailView.findViewById(R.id.tv_share);
                backMapIcon = (ImageView) detailView.findViewById(R.id.iv_back_map);
                desNumberText = (TextView) detailView.findViewById(R.id.tv_des_number);
                desCityText = (TextView) detailView.findViewById(R.id.tv_des_city);
                desProvinceText = (TextView) detailView.findViewById(R.id.tv_des_province);
                desDetailText = (TextView) detailView.findViewById(R.id.tv_des_detail);
                receiverNameInput = (EditText) detailView.findViewById(R.id.et_receiver_name);
                receiverPhoneInput = (EditText) detailView.findViewById(R.id.et_receiver_phone);
                submitButton = (Button) detailView.findViewById(R.id.btn_submit);
                multipleDestinationsReceiverList = (RecyclerView) detailView.findViewById(R.id.rv_multiple_des_receiver_info);

                shareText.setTypeface(boldTypeface);
                desNumberText.setTypeface(boldTypeface);
                desCityText.setTypeface(boldTypeface);
                desProvinceText.setTypeface(boldTypeface);
                loadInfoLayout.setBackground(getResources().getDrawable(R.drawable.v2_state3_bg));
                preferences = new GuidePrefs(requireContext());
                // Same one-time guide as state 2, with its own flag, pointing at the call button
                // and the delivery button.
                if (!preferences.isStateThreeGuideShown()) {
                    try {
                        TapTargetSequence guideSequence = new TapTargetSequence(getActivity());
                        TapTarget driverCallTarget = TapTarget.forView(callLayout, "تماس با راننده", getResources().getString(R.string.guide_call))
                                .outerCircleColor(R.color.colorPrimary)      // Specify a color for the outer circle
                                .targetCircleColor(R.color.white)   // Specify a color for the target circle
                                .titleTextSize(18)                  // Specify the size (in sp) of the title text
                                .titleTextColor(R.color.white)      // Specify the color of the title text
                                .descriptionTextSize(15)            // Specify the size (in sp) of the description text
                                .descriptionTextColor(R.color.txt_dark)  // Specify the color of the description text
                                .titleTypeface(regularTypeface)      // Specify a typeface for the text
                                .cancelable(true)                   // Whether tapping outside the outer circle dismisses the view
                                .targetRadius(getResources().getInteger(R.integer.target_radius_medium))
                                .drawShadow(true);                  // Whether to draw a drop shadow or not

                        TapTarget deliverTarget = TapTarget.forView(deliverButton, "تأیید تخلیه", getResources().getString(R.string.guide_deliver))
                                .outerCircleColor(R.color.colorPrimary)      // Specify a color for the outer circle
                                .targetCircleColor(R.color.white)   // Specify a color for the target circle
                                .titleTextSize(18)                  // Specify the size (in sp) of the title text
                                .titleTextColor(R.color.white)      // Specify the color of the title text
                                .descriptionTextSize(15)            // Specify the size (in sp) of the description text
                                .descriptionTextColor(R.color.txt_dark)  // Specify the color of the description text
                                .titleTypeface(regularTypeface)      // Specify a typeface for the text
                                .cancelable(true)                   // Whether tapping outside the outer circle dismisses the view
                                .targetRadius(getResources().getInteger(R.integer.target_radius_large))
                                .drawShadow(true);                  // Whether to draw a drop shadow or not

                        guideSequence.targets(driverCallTarget, deliverTarget);
                        guideSequence.continueOnCancel(true);
                        guideSequence.listener(new NoOpListener(this));
                        guideSequence.start();
                        preferences.setStateThreeGuideShown(true);
                    } catch (Exception e) {
                        Log.i("_catch", "target view");
                    }
                }
                // Same location request and small-map binding as state 2.
                backMapIcon.setOnClickListener(new DetailClickListener(this));
                JSONObject locationRequestData = new JSONObject();
                try {
                    locationRequestData.put("driver", load.getDriverId());
                    locationRequestData.put("load_id", load.getLoadId());
                    Log.i("_location", "track request sent " + locationRequestData.toString());
                    MasterNavigation.socket.emit("get_driver_location", locationRequestData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SupportMapFragment fragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.fragment_map);
                fragment.getMapAsync(this);
                setupDestinationViews();
                setupLoadingDate();
                setupPaymentViews();
                loadProcessMessages(3);
                requestDriverInfo(3);
                // Must run before the next line, because it is what sets receiverSaved from the
                // stored receiver.
                fillReceiverAndDestinations();
                // A receiver that is already saved turns the submit button into an edit button;
                // otherwise the layout's own label stays.
                if (receiverSaved) submitButton.setText("ویرایش");

                submitButton.setOnClickListener(new ReceiverClickListener(this));
                barNameButton.setOnClickListener(new PdfDownloadClickListener(this));
                legalBarNameButton.setOnClickListener(new BarnameDownloadClickListener(this));
                deliverButton.setOnClickListener(new DeliveryInfoClickListener(this));
                fullScreenMapIcon.setOnClickListener(new CircularRevealClickListener(this));
                shareIcon.setOnClickListener(new ShareClickListener(this));
                shareLayout.setOnClickListener(new ShareLinkClickListener(this));
                // Only this state sets the navigation's current page, here to 1.
                MasterNavigation.currentPage = 1;
            } catch (Exception e) {
                JSONObject errorCollection = new JSONObject();
                try {
                    errorCollection.put("client", MasterNavigation.jsonPayload);
                    errorCollection.put("date", Calendar.getInstance().getTime());
                    errorCollection.put("type", "member");
                    errorCollection.put("function", "state3");
                    errorCollection.put("activity", "MyLoadFragmentMoreDetail");
                    errorCollection.put("result", e.getMessage());
                    Log.i("_catch_info", errorCollection.toString());
                    MasterNavigation.socket.emit("android_error_collection", errorCollection);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        } else if (load.getState().equals("4")) {
            try {
                // State 4 is the finished state. It shows the bill of lading, payment and rating.
                // It requests process messages and driver info, but no location.
                detailView = inflater.inflate(R.layout.more_detail_state4_v2, container, false);
                barNameLayout = (RelativeLayout) detailView.findViewById(R.id.rel_barname);
                ratingLayout = (LinearLayout) detailView.findViewById(R.id.lin_rating);
                ratingDoneLayout = (RelativeLayout) detailView.findViewById(R.id.rel_rating_done);
                driverRatingBar = (RatingBar) detailView.findViewById(R.id.rating_bar_member_to_driver);
                statusPersianText = (TextView) detailView.findViewById(R.id.tv_status_persian);
                scoreText = (TextView) detailView.findViewById(R.id.tv_score);
                statusPersianText.setTypeface(boldTypeface);
                scoreText.setTypeface(boldTypeface);

                setupDestinationViews();
                setupLoadingDate();
                setupPaymentViews();
                loadProcessMessages(4);
                requestDriverInfo(4);
                // Both the bill-of-lading row and the rating row use the same listener type.
                barNameLayout.setOnClickListener(new OpenDetailFragmentListener(this));
                ratingLayout.setOnClickListener(new OpenDetailFragmentListener(this));

                // ask for a rating only if the driver has not been rated yet
                if (load.getRating() == 0) {
                    ratingLayout.setVisibility(View.VISIBLE);
                    ratingDoneLayout.setVisibility(View.GONE);
                } else {
                    ratingLayout.setVisibility(View.GONE);
                    ratingDoneLayout.setVisibility(View.VISIBLE);
                    // The stored rating is cast to float for RatingBar. For example, a rating of 4
                    // fills four stars.
                    driverRatingBar.setRating((float) load.getRating());
                }
            } catch (Exception e) {
                JSONObject errorCollection = new JSONObject();
                try {
                    errorCollection.put("client", MasterNavigation.jsonPayload);
                    errorCollection.put("date", Calendar.getInstance().getTime());
                    errorCollection.put("type", "member");
                    errorCollection.put("function", "state4");
                    errorCollection.put("activity", "MyLoadFragmentMoreDetail");
                    errorCollection.put("result", e.getMessage());
                    Log.i("_catch_info", errorCollection.toString());
                    MasterNavigation.socket.emit("android_error_collection", errorCollection);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        } else if (load.getState().equals("10")) {
            try {
                // State 10 shows only the route, both dates and an optional cancel reason. It
                // sends no requests and sets no payment or driver views.
                detailView = inflater.inflate(R.layout.more_detail_state10_v2, container, false);
                statusPersianText = (TextView) detailView.findViewById(R.id.tv_status_persian);
                cancelReasonLayout = (RelativeLayout) detailView.findViewById(R.id.rel_cancel_reason);
                cancelReasonText = (TextView) detailView.findViewById(R.id.tv_cancel_reason);
                statusPersianText.setTypeface(boldTypeface);

                setupDestinationViews();
                setupRequestDate();
                setupLoadingDate();
                // A null reason hides the block, while an empty string still shows it with no
                // text.
                if (load.getCancelReason() != null) {
                    cancelReasonLayout.setVisibility(View.VISIBLE);
                    cancelReasonText.setText(load.getCancelReason());
                } else {
                    cancelReasonLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                JSONObject errorCollection = new JSONObject();
                try {
                    errorCollection.put("client", MasterNavigation.jsonPayload);
                    errorCollection.put("date", Calendar.getInstance().getTime());
                    errorCollection.put("type", "member");
                    errorCollection.put("function", "state10");
                    errorCollection.put("activity", "MyLoadFragmentMoreDetail");
                    errorCollection.put("result", e.getMessage());
                    Log.i("_catch_info", errorCollection.toString());
                    MasterNavigation.socket.emit("android_error_collection", errorCollection);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }
        // These two views are looked up after any state. rel_info is absent in some layouts, so
        // its listener is guarded. The complete-detail button is not guarded, so a layout without
        // it throws here.
        infoLayout = (RelativeLayout) detailView.findViewById(R.id.rel_info);
        completeDetailButton = (Button) detailView.findViewById(R.id.btn_complete_detail);
        try {
            infoLayout.setOnClickListener(new OpenSourceFragmentListener(this));
        } catch (Exception e) {
            Log.i("_catch", "there is not rel info in state10");
        }
        completeDetailButton.setOnClickListener(new RetryClickListener3(this));

        // The root must be focusable and take focus, otherwise its key listener would not receive
        // hardware key events such as Back.
        detailView.setFocusableInTouchMode(true);
        detailView.requestFocus();
        detailView.setOnKeyListener(new DetailBackKeyListener(this));
        return detailView;
    }

    /**
     * Called for whichever map fragment was bound. It stores the map and moves the camera, without
     * animation, to the coordinates stored on the load, at zoom 16, which is close street level.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        double latitude = load.getLatitude();
        double longitude = load.getLongitude();
        LatLng driverLocation = new LatLng(latitude, longitude);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(driverLocation, 16f));
    }

    /**
     * Creates a new Handler on the calling thread's looper and a new runnable, replacing both
     * fields. A runnable posted by an earlier call is not removed here.
     */
    public void startCountDown() {
        handler = new Handler();
        countDownRunnable = new CountdownRunnable2(this);

        // first tick after one second
        handler.postDelayed(countDownRunnable, 1000);
    }

}
