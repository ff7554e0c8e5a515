/*
 * Builds, fills and submits the load request form. onCreateView binds every view and wires the
 * watchers, pickers and dialogs, then prefills the form for the edit or fast modes chosen by the
 * static requestMode. Many inputs and flags are static so the map, saved-address and list screens
 * can write into them, and the two address-type fields decide how both request builders shape each
 * location. A submit copies every field into string snapshots, validateForm checks them, and
 * SubmitLoadTask calls buildLoadRequest, which emits the JSON on MasterNavigation.socket as a new
 * load or as an update. Typing a long enough value also builds and emits an insurance-offers
 * request.
 */
package app.ui.listeners;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MapActivity;
import com.obnovan.bar.project.activity.MasterNavigation;
import com.obnovan.bar.project.activity.MyAddressActivity;
import com.obnovan.bar.project.customs.CustomDialogs;
import com.obnovan.bar.project.customs.PlainListDialog;
import com.obnovan.bar.project.customs.SearchListDialog;
import com.obnovan.bar.project.javaClass.BitmapFixer;
import com.obnovan.bar.project.javaClass.GuidePrefs;
import com.obnovan.bar.project.javaClass.ImageCompressor;
import com.obnovan.bar.project.javaClass.ImageUploader;
import com.obnovan.bar.project.javaClass.PersianDateFormatter;
import com.obnovan.bar.project.javaClass.ServerResponseParser;
import com.obnovan.bar.project.javaClass.Validator;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.suke.widget.SwitchButton;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.ui.list.DestinationAdapter;
import app.ui.list.SearchableArrayAdapter;
import app.ui.list.StringListAdapter;
import app.ui.list.VehicleTypeAdapter;
import app.model.CityItem;
import app.model.DismissCallback;
import app.model.LoadImage;
import app.model.VehicleType;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form screen for creating, editing or quick-filling a load request. Much of its state is held in
 * static fields so that other screens (map, saved addresses, the list adapters) can read and write
 * it while this fragment is in the background.
 */
public class RequestFragment2 extends Fragment {

    /**
     * Name and detail snapshots copied from the address views by the register and edit handlers.
     * validateForm checks them, and the request builders send the detail and postal values from
     * here rather than from the views. sourceAddress and destinationAddress are different: they
     * come only from the edit or fast prefill and go out as the address text of a map location.
     */
    String sourceProvinceName, sourceCityName, sourceDetail, sourcePostalCode, sourceAddress, destinationProvinceName, destinationCityName, destinationDetail, destinationPostalCode, destinationAddress;
    /**
     * Snapshots of the rest of the form, filled by the submit handlers with thousands separators
     * removed from the numbers. weightUnit is the only one with a starting value, "ton", and only
     * the weight-unit radio listener changes it, so an untouched form sends ton with any entered
     * weight.
     */
    String loadingDate, loadingTime, loadingDescription, evacuationFrom, evacuationTo, evacuationDescription, loadDescription, loadValue, weight, length, width, height, loadTypeCode, loadTypeName, packagingType, packagingTypeName, packagingCount, suggestedPrice, selectedDriver, weightUnit = "ton";
    /**
     * Follows the payment switch through its listener and the prefills. The payload's
     * payment_in_destination flag comes from isPaymentInDestination instead, which the radio group
     * sets.
     */
    Boolean isSwitchChecked = false;
    LinearLayout sourceLayout, destinationLayout;
    RelativeLayout sourceMyAddressLayout, destinationMyAddressLayout, sourceMapLayout, destinationMapLayout, loadingTimeLayout, evacuationFromLayout, evacuationToLayout, valueLayout, suggestedPriceRelativeLayout;
    /**
     * Static view fields take the newest form's view objects on every onCreateView, so anything
     * reaching them through the class gets the latest screen's views rather than those of a
     * particular instance.
     */
    public static RelativeLayout loadingDateLayout;
    public static LinearLayout suggestedPriceLayout;
    LinearLayout auctionTimeLayout;
    TextView selectedVehicleText, sourceMyAddressText, destinationMyAddressText, evacuationFromText, evacuationToText;
    /**
     * The city labels do more than display: their watchers choose each side's address type and ask
     * for a postal code, so any code that sets their text, the prefills included, triggers both.
     */
    public static TextView sourceProvinceText, sourceCityText, destinationProvinceText, destinationCityText, loadingDateText, loadingTimeText;
    TextView loadTypeText, packagingTypeText;
    ImageView sourceMyAddressIcon, destinationMyAddressIcon;
    ImageView loadImage1, loadImage2, loadImage3, loadImage4, loadImage5;
    /**
     * These inputs carry watchers, so a setText from any caller runs the same watcher logic as
     * typing, including value formatting and the saved-address detail flags.
     */
    public static EditText sourceAddressInput, destinationAddressInput, sourcePostalInput, destinationPostalInput, valueInput;
    EditText loadingDescriptionInput, evacuationDescriptionInput, loadDescriptionInput, lengthInput, widthInput, heightInput, weightInput, packagingCountInput, suggestedPriceInput;
    /**
     * The edit branch hides register and shows edit. Both are disabled together at the start of a
     * submit and enabled together whenever validation rejects it.
     */
    public static Button registerButton, editButton;
    ListView vehicleTypeList;
    LinearLayout dotsLayout;
    ViewPager vehiclePager;
    ImageView previousSlideButton, nextSlideButton;
    VehiclePagerAdapter vehicleImageAdapter;
    com.obnovan.bar.project.customs.CustomDialogs messageHelper;
    com.obnovan.bar.project.javaClass.ImageUploader imageHelper;
    String imageUrl;
    com.obnovan.bar.project.customs.PlainListDialog listDialog;
    com.obnovan.bar.project.customs.SearchListDialog searchDialog;
    /**
     * Created non-cancelable and shown by SubmitLoadTask before the request is built. It is
     * static, so it can be reached for dismissal from outside this fragment.
     */
    public static ProgressDialog loadingDialog;
    /**
     * Static and replaced by a new list on each onCreateView. VehiclePagerAdapter reads it by
     * position to build each slide's image address.
     */
    public static List<String> vehicleImages;
    List<String> selectedItems;
    List<CityItem> sourceCities, destinationCities;
    RelativeLayout vehicleSelectLayout, registeredVehicleLayout;
    ExpandableLayout vehicleExpandLayout;
    RecyclerView destinationRecycler;
    DestinationAdapter destinationAdapter;
    public static TextView auctionTimeText, insuranceGuideText;
    TextView insuranceText;
    public static LinearLayout insuranceLayout;
    /**
     * The shown auction label and the id sent as auction_id. The id is set by the auction list
     * dialog and the prefills, while the label is only checked for emptiness by validateForm.
     */
    public static String auctionTime;
    public static String auctionId;
    double sourceLatitude, sourceLongitude,destinationLatitude,destinationLongitude;
    /**
     * Holds empty, "my_address" or "map_address". Empty blocks every submit, and the city-label
     * watchers set one of the two words. Being static, the value survives into the next instance
     * of this fragment until a city label changes again.
     */
    public static String sourceAddressType = "";
    public static String destinationAddressType = "";
    /**
     * Set only in edit mode. For a new or fast request it stays null and the load_id key is
     * dropped from the payload.
     */
    String loadId;
    private GuidePrefs permissionHelper;

    ImageView registeredVehicleImage;
    TextView registeredVehicleText;
    List<LoadImage> loadImages;
    /**
     * Read in onCreateView to pick the prefill and the notice, and again in buildLoadRequest to
     * choose between update and insert. "edit" and "edit1" prefill from a load list, "fast" from
     * RequestFragment.root, and any other value leaves the form blank.
     */
    public static String requestMode = "";
    List<VehicleType> vehicleTypes;
    VehicleTypeAdapter vehicleTypeAdapter;

    JSONArray jsonArrayBuffer;
    /**
     * Requested vehicle code and type id, sent as vehicle_requested and vehicle_requested_type;
     * the edit and fast prefills copy them from the load.
     */
    String vehicleCode, vehicleType;
    String uploadUrl;
    /**
     * Passed with the storage permission request in pickImage so that answer can be told apart
     * from other permission requests.
     */
    final int permissionRequestCode = 1430;

    double baseFare, minimumFare, maximumFare, tariffAmount;
    /**
     * requestJson is rebuilt on each submit. shownTariff is only set from the fast body; elsewhere
     * it stays null, and org.json's put then drops the shown_tariff key instead of sending a null.
     */
    JSONObject requestJson, shownTariff;
    /**
     * Built by buildInsuranceOffersRequest and completed by requestInsuranceOffers, which only
     * adds the value key, so the two must run in that order; the value watcher calls them that
     * way.
     */
    public static JSONObject insuranceJson;
    /**
     * Static count copied from the fast prefill's row; nothing else in this class changes it.
     */
    public static int loadCount= 0;
    /**
     * One server image name per photo slot, positions 0 to 4 matching loadImage1 to loadImage5,
     * with null marking an empty slot. The edit prefill fills it from the load's images, pickImage
     * hands the whole array and the slot index to the image helper, and buildLoadRequest sends
     * every non-null entry.
     */
    String[] imagePaths = new String[5];
    /**
     * Replaced by the load being edited; the other modes keep this empty row.
     */
    DismissCallback selectedLoad = new DismissCallback();
    /**
     * Start false for each new fragment and turn true when the user edits a side's detail or
     * postal field while its saved address is in use. The builders then send the typed detail next
     * to the saved address id.
     */
    boolean isSourceDetailFromAddress = false, isDestinationDetailFromAddress = false;
    /**
     * Sent as is_two_way and payment_in_destination; set by the radio listeners and by the edit
     * and fast prefills.
     */
    boolean isTwoWay, isPaymentInDestination;
    RadioGroup twoWayGroup,paymentGroup,weightUnitGroup;
    RadioButton oneWayRadio,twoWayRadio,paymentMyselfRadio,paymentInDestinationRadio,kgRadio,tonRadio;
    EditText receiverNameInput,receiverPhoneInput;
    /**
     * Set outside this class; onCreateView reads these flags only to decide which single notice to
     * show.
     */
    public static boolean skipIdentityCheck;
    public static boolean isAccountInactive, isIdentityPending;
    SwitchButton paymentInDestinationSwitch;
    String destinationDetailDraft = "",destinationPostalDraft = "",evacuationFromDraft = "",evacuationToDraft= "",evacuationDescriptionDraft = "",loadDescriptionDraft = "", weightDraft = "", valueDraft = "",lengthDraft = "",widthDraft= "";
    /**
     * Province and city ids, not names. The province pick listeners and the prefills set them, and
     * map-address locations send them as ostan and shahr.
     */
    public static String sourceProvince, sourceCity, destinationProvince, destinationCity;
    public static HostFragment hostFragment;
    /** The sheet offering to delete a picked load photo; one is held at a time for all slots. */
    public static ImagePickerSheet serverConnection;
    // The loading-time and evacuation views under the names the older form listeners use.
    public static TextView loadingTag, evacuationDateText;
    RelativeLayout pendingLabel;
    String evacuationDate;

    /**
     * Filled only by the fast prefill; otherwise null, and put then leaves other_destinations out
     * of the payload.
     */
    private JSONArray otherDestinations;

    /**
     * The fragment framework recreates fragments through a public no-argument constructor, so this
     * one must stay; all setup happens in onCreateView.
     */
    public RequestFragment2() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.request_layout, container, false);

         // The root view must be focusable and focused in touch mode to receive key events, which
         // the back-key listener below depends on.
         view.setFocusableInTouchMode(true);
         view.requestFocus();
         view.setOnKeyListener(new View.OnKeyListener() {
             @Override
             public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
    // The footer is shown again, and the method returns false so the back key still gets its
    // normal handling.
    if ( keyCode == KeyEvent.KEYCODE_BACK ) {
                 MasterNavigation.footer.show();
    }

                 return false;
             }
         });

        // Every view is looked up before any listener or prefill below uses it, and the static
        // fields among them now point at this view.
        vehicleExpandLayout = view.findViewById(R.id.exp_layout_select_vehicle1);
        vehiclePager = view.findViewById(R.id.view_pager_vehicle);
        selectedVehicleText = view.findViewById(R.id.tv_selected_vehicle);
        vehicleTypeList = view.findViewById(R.id.lv_vehicle_type);
        dotsLayout = view.findViewById(R.id.lin_dots);
        vehicleSelectLayout = view.findViewById(R.id.rel_exp);
        previousSlideButton = view.findViewById(R.id.iv_previous_slide);
        nextSlideButton = view.findViewById(R.id.iv_next_slide);
        registeredVehicleLayout = view.findViewById(R.id.rel_registered_vehicle);
        registeredVehicleImage = view.findViewById(R.id.iv_registered_vehicle);
        registeredVehicleText = view.findViewById(R.id.tv_registered_vehicle);
        sourceProvinceText = view.findViewById(R.id.tv_selected_source_province);
        sourceCityText = view.findViewById(R.id.tv_selected_source_city);
        destinationProvinceText = view.findViewById(R.id.tv_selected_destination_province);
        destinationCityText = view.findViewById(R.id.tv_selected_destination_city);
        loadingDateText = view.findViewById(R.id.tv_loading_date);
        loadingTimeText = view.findViewById(R.id.tv_loading_time);
        evacuationFromText = view.findViewById(R.id.tv_evacuation_from);
        evacuationToText = view.findViewById(R.id.tv_evacuation_to);
        loadTypeText = view.findViewById(R.id.tv_load_type);
        packagingTypeText = view.findViewById(R.id.tv_packaging_type);
        auctionTimeText = view.findViewById(R.id.tv_auction_time);
        insuranceText = view.findViewById(R.id.tv_insurance);
        insuranceGuideText = view.findViewById(R.id.tv_insurance_guide);
        insuranceLayout = view.findViewById(R.id.lin_insurance);
        sourceAddressInput = view.findViewById(R.id.et_source_address);
        destinationAddressInput = view.findViewById(R.id.et_destination_address);
        sourcePostalInput = view.findViewById(R.id.et_source_postal_code);
        destinationPostalInput = view.findViewById(R.id.et_destination_postal_code);
        loadingDescriptionInput = view.findViewById(R.id.et_loading_description);
        evacuationDescriptionInput = view.findViewById(R.id.et_evacuation_description);
        loadDescriptionInput = view.findViewById(R.id.et_load_description);
        valueInput = view.findViewById(R.id.et_value);
        lengthInput = view.findViewById(R.id.et_length);
        widthInput = view.findViewById(R.id.et_width);
        heightInput = view.findViewById(R.id.et_height);
        weightInput = view.findViewById(R.id.et_weight);
        packagingCountInput = view.findViewById(R.id.et_packaging_count);
        suggestedPriceInput = view.findViewById(R.id.et_suggested_price);
        loadImage1 = view.findViewById(R.id.iv_loading_img1);
        loadImage2 = view.findViewById(R.id.iv_loading_img2);
        loadImage3 = view.findViewById(R.id.iv_loading_img3);
        loadImage4 = view.findViewById(R.id.iv_loading_img4);
        loadImage5 = view.findViewById(R.id.iv_loading_img5);
        loadingDateLayout = view.findViewById(R.id.rel_date_picker_loading);
        loadingTimeLayout = view.findViewById(R.id.rel_time_picker_loading);
        // These are second names for views found above: the same objects, so a change made through
        // one name shows through the other.
        loadingTag = loadingTimeText;
        pendingLabel = loadingTimeLayout;
        evacuationDateText = evacuationFromText;
        evacuationFromLayout = view.findViewById(R.id.rel_evacuation_from);
        evacuationToLayout = view.findViewById(R.id.rel_evacuation_to);
        valueLayout = view.findViewById(R.id.rel_value);
        suggestedPriceRelativeLayout = view.findViewById(R.id.rel_suggested_price);
        suggestedPriceLayout = view.findViewById(R.id.lin_suggested_price);
        auctionTimeLayout = view.findViewById(R.id.lin_auction_time);
        sourceLayout = view.findViewById(R.id.lin_source);
        destinationLayout = view.findViewById(R.id.lin_destination);
        sourceMapLayout = view.findViewById(R.id.rel_source_map);
        destinationMapLayout = view.findViewById(R.id.rel_destination_map);
        sourceMyAddressLayout = view.findViewById(R.id.rel_my_address_source);
        destinationMyAddressLayout = view.findViewById(R.id.rel_my_address_destination);
        sourceMyAddressIcon = view.findViewById(R.id.iv_my_address_source);
        destinationMyAddressIcon = view.findViewById(R.id.iv_my_address_destination);
        sourceMyAddressText = view.findViewById(R.id.tv_my_address_source);
        destinationMyAddressText = view.findViewById(R.id.tv_my_address_destination);
        registerButton = view.findViewById(R.id.btn_request_register);
        editButton = view.findViewById(R.id.btn_request_edit);
        weightUnitGroup = view.findViewById(R.id.rg_weight);
        kgRadio = view.findViewById(R.id.rb_kg);
        tonRadio = view.findViewById(R.id.rb_ton);
        paymentInDestinationSwitch = view.findViewById(R.id.sw_payment_in_destination);
        destinationRecycler = view.findViewById(R.id.rv_multiple_des);
        twoWayGroup = view.findViewById(R.id.rg_two_way);
        oneWayRadio = view.findViewById(R.id.rb_one_way);
        twoWayRadio = view.findViewById(R.id.rb_two_way);
        paymentGroup = view.findViewById(R.id.rg_payment_in_destination);
        paymentMyselfRadio = view.findViewById(R.id.rb_payment_myself);
        paymentInDestinationRadio = view.findViewById(R.id.rb_payment_in_destination);
        receiverNameInput = view.findViewById(R.id.et_receiver_name);
        receiverPhoneInput = view.findViewById(R.id.et_receiver_phone);

        // Lets taps on links inside the insurance guide work; the edit and fast prefills put an
        // HTML link into this text.
        insuranceGuideText.setMovementMethod(LinkMovementMethod.getInstance());

        // Page 0 marks a new request. The edit and fast branches below change it to 1.
        MasterNavigation.currentPage = 0;
        // The notice dialogs below and pickImage need these helpers, so they are created before
        // either can run.
        messageHelper = new CustomDialogs(getActivity());
        permissionHelper = new GuidePrefs(getContext());
        uploadUrl = getResources().getString(R.string.server_url) + "upload/load";

        // The pager starts on slide 0, which has no previous slide, so its arrow starts hidden.
        // The selected-vehicle label stays hidden while the chooser is expanded.
        previousSlideButton.setVisibility(View.INVISIBLE);
        selectedVehicleText.setVisibility(View.GONE);
        vehicleExpandLayout.show();

        // setNestedScrollingEnabled exists only from API level 21, so older devices keep the
        // list's default scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            vehicleTypeList.setNestedScrollingEnabled(true);
        }

        previousSlideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ViewPager clamps the requested index to the valid range, so pressing an arrow
                // past either end leaves the slide unchanged.
                vehiclePager.setCurrentItem(vehiclePager.getCurrentItem() - 1);
            }
        });

        nextSlideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vehiclePager.setCurrentItem(vehiclePager.getCurrentItem() + 1);
            }
        });

        // Tapping the chosen-vehicle label reopens the chooser: the label and the type list are
        // hidden, both arrows are shown, the route and auction sections appear, and the highlight
        // moves from the label to the chooser row.
        selectedVehicleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedVehicleText.setVisibility(View.GONE);
                previousSlideButton.setVisibility(View.VISIBLE);
                nextSlideButton.setVisibility(View.VISIBLE);
                vehicleTypeList.setVisibility(View.GONE);
                vehicleExpandLayout.show();

                sourceLayout.setVisibility(View.VISIBLE);
                destinationLayout.setVisibility(View.VISIBLE);
                auctionTimeLayout.setVisibility(View.VISIBLE);
                vehicleSelectLayout.setBackgroundColor(getResources().getColor(R.color.drawer_selected));
                selectedVehicleText.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        });

        // Each member load contributes one pager slide, so the slide index is the same as the
        // index used by loadVehicleTypes. If the list is not available, the pager stays empty.
        vehicleImages = new ArrayList<>();
        try {
            for (int i = 0; i < ServerResponseParser.memberLoads.size(); i++) {
                vehicleImages.add(ServerResponseParser.memberLoads.get(i).getImage());
            }
        } catch (Exception e) {
            Log.i("_catch", "عدم ارتباط با سرور");
        }
        // The adapter keeps the vehicleImages list itself and reports its size as the page count,
        // so an empty list gives an empty pager and no dots.
        vehicleImageAdapter = new VehiclePagerAdapter(getActivity(), vehicleImages);
        vehiclePager.setAdapter(vehicleImageAdapter);

        // The page listener is added after this and only fires on later page changes, so slide 0's
        // types and dots are filled here directly.
        loadVehicleTypes(vehiclePager.getCurrentItem());

        updateSlideDots(vehiclePager.getCurrentItem());

        vehiclePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The new slide's position selects the member load whose vehicle types fill the
                // list below the pager.
                loadVehicleTypes(i);
                updateSlideDots(vehiclePager.getCurrentItem());
                if (i == 0) {
                    previousSlideButton.setVisibility(View.INVISIBLE);
                } else {
                    previousSlideButton.setVisibility(View.VISIBLE);
                }
                // On the last slide the next arrow is hidden, just as the previous arrow is hidden
                // on slide 0.
                if (i == vehiclePager.getAdapter().getCount() - 1) {
                    nextSlideButton.setVisibility(View.INVISIBLE);
                } else {
                    nextSlideButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Coordinates are reset to 0 because the map click handlers treat 0 as "no point chosen
        // yet" and fall back to the default centre.
        MapActivity.arrivalLatitude = 0;
        MapActivity.arrivalLongitude = 0;
        MapActivity.departureLatitude = 0;
        MapActivity.departureLongitude = 0;

       // Only one notice is shown, in this order of priority: pending identity, then inactive
       // account, then the general check. The general check is skipped while editing.
       if (isIdentityPending){
           messageHelper.showCustomDialog("منتظر احراز هویت بمانید .");
       } else if (isAccountInactive) {
           messageHelper.showCustomDialog(getResources().getString(R.string.tv_inactive));
       }else if (!skipIdentityCheck && !requestMode.equals("edit") && !requestMode.equals("edit1")){
           messageHelper.showUserInactiveDialog();
       }

        /**
         * <---------------------------------------------------------------------------->
         * NOTE SOURCE AND DESTINATION ADDRESS LISTENERS
         * <---------------------------------------------------------------------------->
         */

        sourceCityText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // The source counts as "my_address" only when a saved address id is set and the
                // map has not changed it since. Otherwise it is sent as a map address with full
                // coordinates.
                if (!app.ui.list.MyAddressAdapter.sourceAddressId.isEmpty()){
                    // The map's arrival side is this form's source, so the arrival flag tells
                    // whether the map moved the saved source point after it was chosen.
                    if (MapActivity.arrivalAddressChanged){
                        sourceAddressType = "map_address";
                    }else {
                        sourceAddressType = "my_address";
                    }
                }else {
                    sourceAddressType = "map_address";
                }
            }
        });

        destinationCityText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {

                // Same rule for the destination, using the saved destination id and the map's
                // departure flag.
                if (!app.ui.list.MyAddressAdapter.destinationAddressId.isEmpty()){
                    if (MapActivity.departureAddressChanged){
                        destinationAddressType = "map_address";
                    }else {
                        destinationAddressType = "my_address";
                    }
                }else {
                    destinationAddressType = "map_address";
                }
            }
        });

        // a city shown on either side asks the server for that point's postal code
        sourceCityText.addTextChangedListener(new PostalCodeWatcher(this));
        destinationCityText.addTextChangedListener(new DestinationPostalCodeWatcher(this));

        sourceAddressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing in the detail field after picking a saved address marks the detail as
                // user-supplied, so the request builders send it next to the address id.
                if (sourceAddressType.equals("my_address")){
                    isSourceDetailFromAddress = true;
                }
            }
        });

        destinationAddressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule for the destination detail field and the saved destination address.
                if (destinationAddressType.equals("my_address")){
                    isDestinationDetailFromAddress = true;
                }
            }
        });

        sourcePostalInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing a postal code over a saved source address also sets the flag, but the
                // saved-address branch of the builders sends only the id and the detail, not the
                // postal code.
                if (sourceAddressType.equals("my_address")){
                    isSourceDetailFromAddress = true;
                }
            }
        });

        destinationPostalInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same for the destination postal field.
                if (destinationAddressType.equals("my_address")){
                    isDestinationDetailFromAddress = true;
                }
            }
        });

        loadingDescriptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The saved-address label mirrors the typed loading description. When that
                // description is cleared, the label falls back to the saved address text.
                if (!loadingDescriptionInput.getText().toString().isEmpty()){
                    sourceMyAddressText.setText(loadingDescriptionInput.getText().toString());
                } else if (!app.ui.list.MyAddressAdapter.sourceAddress.isEmpty()){
                    sourceMyAddressText.setText(app.ui.list.MyAddressAdapter.sourceAddress);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        evacuationDescriptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same mirroring for the destination label. When both the description and the
                // saved destination address are empty, the label keeps whatever text it had.
                if (!evacuationDescriptionInput.getText().toString().isEmpty()){
                    destinationMyAddressText.setText(evacuationDescriptionInput.getText().toString());
                } else if (!app.ui.list.MyAddressAdapter.destinationAddress.isEmpty()){
                    destinationMyAddressText.setText(app.ui.list.MyAddressAdapter.destinationAddress);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        loadDescriptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The insurance section is shown only while the load description contains the
                // fixed word compared here. The register handler checks the same word to relax its
                // address checks.
                if (loadDescriptionInput.getText().toString().contains("مرکب")){
                    insuranceLayout.setVisibility(View.VISIBLE);
                }else {
                    insuranceLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        /**
         * <---------------------------------------------------------------------------->
         * NOTE LISTENING TO TEXT CHANGES AND SET NUMBER TEXT WITH THE PROPER FORMAT(x,xxx,xxx)
         * <---------------------------------------------------------------------------->
         */
        valueInput.addTextChangedListener(new TextWatcher() {

            String current = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher removes itself before calling setText. Otherwise its own update
                // would fire it again and recurse. "current" holds the last formatted value
                // without commas, so text that is already formatted is not reprocessed.
                if (!s.toString().equals(current)) {
                    valueInput.removeTextChangedListener(this);
                    // For the x,xxx,xxx format named in the heading above, typing 1500000 stores
                    // "1500000" in current and shows "1,500,000" in the field.
                    current = PersianDateFormatter.formatNumber(s.toString()).replace(",","");
                    valueInput.setText(PersianDateFormatter.formatNumber(s.toString()));
                    // After setText the cursor is placed at the end of the new text, so an edit in
                    // the middle of the number also jumps the cursor to the end.
                    valueInput.setSelection(valueInput.getText().length());
                    valueInput.addTextChangedListener(this);
                    // a value long enough asks for the insurance offers on it
                    if (valueInput.getText().length() > getResources().getInteger(R.integer.load_value_length)) {
                        // The offer request also reads the submit snapshots such as sourceDetail
                        // and the postal codes, which stay null until the first submit; put then
                        // leaves those keys out.
                        buildInsuranceOffersRequest();
                        requestInsuranceOffers();
                    }
                }
            }
        });

        weightInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // setText is called only when conversion changed something. Because this watcher
                // stays attached, an unconditional setText would trigger it endlessly.
                String converted = PersianDateFormatter.persianToEnglishNumber(weightInput.getText().toString());
                if (!converted.equals(weightInput.getText().toString())) {
                    weightInput.setText(converted);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        packagingCountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same guarded digit conversion as the weight field, for the package count.
                String converted = PersianDateFormatter.persianToEnglishNumber(packagingCountInput.getText().toString());
                if (!converted.equals(packagingCountInput.getText().toString())) {
                    packagingCountInput.setText(converted);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        suggestedPriceInput.addTextChangedListener(new TextWatcher() {
            String current = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same guard as the value field. The watcher is detached while the formatted text
                // is written back, and the cursor is moved to the end.
                if (!s.toString().equals(current)) {
                    suggestedPriceInput.removeTextChangedListener(this);
                    // Unlike the value watcher, current keeps the formatted text with its commas,
                    // so when the re-attached watcher sees that same text again it does nothing.
                    current = PersianDateFormatter.simpleFormatNumber(s);
                    suggestedPriceInput.setText(PersianDateFormatter.simpleFormatNumber(s));
                    suggestedPriceInput.setSelection(suggestedPriceInput.getText().length());
                    suggestedPriceInput.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        /**
         * <--------------------------------------------------------------------------->
         * NOTE OPEN PROVINCE LIST DIALOG WHEN USER CLICKS ON SOURCE/DESTINATION PROVINCE LABEL
         * <--------------------------------------------------------------------------->
         */
        sourceProvinceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showProvinceSearchDialog installs its own click and dismiss handlers. Both are
                // replaced straight after, which works because the method stores its new dialog in
                // searchDialog before returning.
                showProvinceSearchDialog();
                // the pick fills the province, its cities and the map point, not the label alone
                searchDialog.listView.setOnItemClickListener(new CityItemClickListener2(RequestFragment2.this));
                // The dismiss handler is cleared so the province id read from the adapter index no
                // longer overwrites what CityItemClickListener2 sets on a pick.
                searchDialog.dialog.setOnDismissListener(null);
            }
        });

        /**
         * <--------------------------------------------------------------------------->
         * NOTE OPEN SOURCE CITY LIST DIALOG (SELECTABLE & SEARCHABLE) WHEN USER CLICKS ON SOURCE CITY LABEL
         * <--------------------------------------------------------------------------->
         */
        sourceCityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog's own handler only fills the label; CityPickItemListener replaces it
                // for source city picks.
                showSourceCityDialog();
                searchDialog.listView.setOnItemClickListener(new CityPickItemListener(RequestFragment2.this));
            }
        });

        destinationProvinceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              showDestinationProvinceDialog();
                // As with the source province, the dialog's label-only click handler and its
                // id-reading dismiss handler are both replaced.
                searchDialog.listView.setOnItemClickListener(new CityItemClickListener3(RequestFragment2.this));
                searchDialog.dialog.setOnDismissListener(null);
            }
        });

        destinationCityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDestinationCityDialog();
                // MapItemClickListener replaces the dialog's label-only handler for destination
                // city picks.
                searchDialog.listView.setOnItemClickListener(new MapItemClickListener(RequestFragment2.this));
            }
        });

        loadTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The load-type list reuses the region dialog, so its rows come from
                // ServerResponseParser.officialDocs.
                showRegionDialog();
                // the picked load type goes to the load-type label and code
                searchDialog.listView.setOnItemClickListener(new ListItemSelectListener(RequestFragment2.this));
            }
        });

        // The packaging label opens the packaging list, and the auction label opens the auction
        // list. The method names do not match their content.
        packagingTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              showDateDialog();
            }
        });

        auctionTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimeDialog();
            }
        });

        /**
         * <--------------------------------------------------------------------------->
         * NOTE OPEN MAP ACTIVITY WHEN USER CLICKS ON SOURCE/DESTINATION MAP LAYOUT
         * <--------------------------------------------------------------------------->
         */
        sourceMapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // MapActivity reads the mode and address index from these statics when it starts,
                // so they are set before the intent is sent; in map terms the form's source is the
                // arrival side.
                MasterNavigation.mapMode = "select_arrival";
                MasterNavigation.addressIndex = 0;

                // A latitude of 0 means no source has been chosen. The map then opens on the
                // centre point read from resources, parsed as doubles.
                if (MapActivity.arrivalLatitude == 0){
                    double x = Double.parseDouble(getResources().getString(R.string.centerLat));
                    double y = Double.parseDouble(getResources().getString(R.string.centerLong));
                    MapActivity.arrivalLatitude = x;
                    MapActivity.arrivalLongitude = y;
                    // Both street names get the same fixed placeholder whenever either side falls
                    // back to the centre point.
                    MapActivity.arrivalStreetName = "ana";
                    MapActivity.destinationStreetName = "ana";
                }

                Intent intent = new Intent(getContext(), MapActivity.class);
                intent.putExtra("tap_to_detect", true);
                // The cast requires the host activity to be MasterNavigation; any other host
                // throws ClassCastException here.
                intent.putExtra("expanded", ((MasterNavigation)getContext()).expanded);
                intent.putExtra("source", "arrival");
                startActivity(intent);
            }
        });

        destinationMapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MasterNavigation.mapMode = "select_departure";
                MasterNavigation.addressIndex = 0;

                // Same fallback for the destination, keyed on departureLatitude being 0.
                if (MapActivity.departureLatitude == 0){
                    double x = Double.parseDouble(getResources().getString(R.string.centerLat));
                    double y = Double.parseDouble(getResources().getString(R.string.centerLong));
                    MapActivity.departureLatitude = x;
                    MapActivity.departureLongitude = y;
                    MapActivity.arrivalStreetName = "ana";
                    MapActivity.destinationStreetName = "ana";
                }

                Intent intent = new Intent(getContext(), MapActivity.class);
                intent.putExtra("tap_to_detect", true);
                intent.putExtra("expanded", ((MasterNavigation)getContext()).expanded);
                intent.putExtra("source", "departure");
                startActivity(intent);
            }
        });

        /**
         * <--------------------------------------------------------------------------->
         * NOTE SHOW MY ADDRESSES WHEN CLICKED ON
         * <--------------------------------------------------------------------------->
         */
        sourceMyAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MyAddressActivity gets the side twice: MasterNavigation.addressMode holds the
                // word, and the source extra holds s or d.
                MasterNavigation.addressMode = "source";
                Intent addressIntent = new Intent(getContext(), MyAddressActivity.class);
                addressIntent.putExtra("source", "s");
                addressIntent.putExtra("request_type", "normal");
                startActivity(addressIntent);
            }
        });

        destinationMyAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MasterNavigation.addressMode = "destination";
                Intent addressIntent = new Intent(getContext(), MyAddressActivity.class);
                addressIntent.putExtra("source", "d");
                addressIntent.putExtra("request_type", "normal");
                startActivity(addressIntent);
            }
        });

        /**
         * <--------------------------------------------------------------------------->
         * NOTE SHOW PERSIAN DATE DIALOG TO USER WHEN USER ENTERS LOADING DATE
         * <--------------------------------------------------------------------------->
         */
        loadingDateLayout.setOnClickListener(new View.OnClickListener() {
            // A view keeps only its last click listener, so this picker works only until
            // RequestClickListener is set on the same layout further down; the same holds for the
            // time picker below and LoadingClickListener.
            @Override
            public void onClick(View view) {
                // date picker dialog
                com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog persianDatePickerDialog = com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog.newInstance(
                        new com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                                // The picker gives a zero-based month, so a monthOfYear of 2 is
                                // shown as "03". Day 7 is shown as "07", giving a fixed yyyy/MM/dd
                                // width.
                                int month = monthOfYear + 1;
                                String monthToDisplay = String.valueOf(month);
                                String dayToDisplay = String.valueOf(dayOfMonth);

                                if (month < 10) {
                                    monthToDisplay = "0" + String.valueOf(month);
                                }
                                if (dayOfMonth < 10) {
                                    dayToDisplay = "0" + String.valueOf(dayOfMonth);
                                }
                                loadingDateText.setText(year + "/" + monthToDisplay + "/" + dayToDisplay);
                            }
                        },
                        1360, 12, 15);
                persianDatePickerDialog.setThemeDark(false);
                persianDatePickerDialog.show(getActivity().getFragmentManager(), "");

            }
        });

        /**
         * <--------------------------------------------------------------------------->
         * NOTE SHOW TIME DIALOG TO USER WHEN USER ENTERS LOADING TIME
         * <--------------------------------------------------------------------------->
         */
        loadingTimeLayout.setOnClickListener(new View.OnClickListener() {
            // Opens at 15:30 in 24-hour form; the casts turn the double literals into ints.
            // LoadingClickListener replaces this handler further down.
            @Override
            public void onClick(View view) {
                // time picker dialog
                TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                                String minuteToDisplay = String.valueOf(minute);
                                // Minutes are padded but hours are not, so 9 and 5 are shown as
                                // "9:05".
                                if (minute < 10){
                                    minuteToDisplay = "0"+ String.valueOf(minute);
                                }
                                loadingTimeText.setText(hourOfDay + ":" + minuteToDisplay);
                            }
                        },
                        (int) (15.00),
                        (int) (30.00),
                        true);
                timePickerDialog.setThemeDark(false);
                timePickerDialog.dismissOnPause(true);
                timePickerDialog.show(getActivity().getSupportFragmentManager(), "");
            }
        });

        // The loading date and time are picked in the app's calendar and time dialogs, which
        // ask the server for the auction durations that fit them.
        loadingDateLayout.setOnClickListener(new RequestClickListener(this));
        loadingTimeLayout.setOnClickListener(new LoadingClickListener(this));

        /**
         * <--------------------------------------------------------------------------->
         * NOTE SHOW REGION DIALOG TO USER WHEN USER ENTERS EVACUATION FROM
         * <--------------------------------------------------------------------------->
         */
        evacuationFromLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // No listener override here, so the region dialog's own handler writes the pick into
              // the evacuation-from label.
              showRegionDialog();
            }
        });

        /**
         * <--------------------------------------------------------------------------->
         * NOTE SHOW REGION DIALOG TO USER WHEN USER ENTERS EVACUATION TO
         * <--------------------------------------------------------------------------->
         */
        evacuationToLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRegionDialog();
                // the picked region goes to the evacuation-to label
                searchDialog.listView.setOnItemClickListener(new ListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View itemView, int i, long l) {
                        // The name is read through the clicked list's adapter rather than a
                        // captured reference, then the dialog is closed.
                        evacuationToText.setText(((app.ui.list.SearchableDialogAdapter) adapterView.getAdapter()).getProvinceName(i));
                        searchDialog.dialog.dismiss();
                    }
                });
            }
        });

        weightUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The unit stays "ton" unless the kg radio is chosen. It is sent only when a
                // weight is entered.
                switch (i){
                    // i is the newly checked radio's id; any other id, including -1 when the group
                    // is cleared, leaves weightUnit unchanged.
                    case R.id.rb_kg:
                        weightUnit = "kg";
                        break;
                    case R.id.rb_ton:
                        weightUnit = "ton";
                }
            }
        });

        /**
         * <--------------------------------------------------------------------------->
         * NOTE THIS CHECK LISTENER HANDLES PAYMENT SWITCH BEHAVIOR
         * <--------------------------------------------------------------------------->
         */
        paymentInDestinationSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked)
                    isSwitchChecked = true;
                else {
                    isSwitchChecked = false;
                }
            }
        });

        /**
         * <--------------------------------------------------------------------------->
         * NOTE THIS CHECK LISTENER HANDLES ONE-WAY/TWO-WAY SELECTION
         * <--------------------------------------------------------------------------->
         */
        twoWayGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The reported id is ignored and only the two-way radio's state decides, so a
                // cleared group counts as one-way.
                if (twoWayRadio.isChecked()){
                    isTwoWay = true;
                }else {
                    isTwoWay = false;
                }
            }
        });

        /**
         * <--------------------------------------------------------------------------->
         * NOTE THIS CHECK LISTENER HANDLES SELECTING PAYMENT PERSON
         * <--------------------------------------------------------------------------->
         */
        paymentGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Anything other than the myself radio being checked, including a cleared group,
                // counts as payment in destination.
                if (paymentMyselfRadio.isChecked()){
                    isPaymentInDestination = false;
                }else {
                    isPaymentInDestination = true;
                }
            }
        });

        // One uploader is shared by all five slots; onActivityResult stores the decoded picture in
        // its bitmap field and then starts its upload.
        imageHelper = new ImageUploader(getContext(), getActivity(), "request");

        loadImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each slot passes its own view and its index into imagePaths, 0 for the first
                // slot through 4 for the fifth.
                pickImage(loadImage1, 0);
            }
        });

        loadImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage(loadImage2, 1);
            }
        });

        loadImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage(loadImage3, 2);
            }
        });

        loadImage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage(loadImage4, 3);
            }
        });

        loadImage5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage(loadImage5, 4);
            }
        });

        /**
         * NOTE EDIT MODE: FILL THE FORM FROM THE SELECTED LOAD
         */
        if (requestMode.equals("edit")||requestMode.equals("edit1")){
            // Both edit modes read the load at the same adapter index, from the pending list for
            // "edit" and from the full list for "edit1".
            MasterNavigation.currentPage = 1;
            DismissCallback load;
            if (requestMode.equals("edit") && LoadDetailFragment2.loadListType.equals("my_requests_filter")){
                // a request of the member's filtered list: the rows are FilterFragment.loadList
                load = FilterFragment.loadList.get(app.ui.list.LoadsAdapter.refreshCount);
            }else
            if (requestMode.equals("edit")){
                // LoadsAdapter.refreshCount must still hold the index of the row that opened this
                // edit in the chosen list; an index past the list's end throws
                // IndexOutOfBoundsException here.
                load = ServerResponseParser.pendingLoads.get(app.ui.list.LoadsAdapter.refreshCount);
            }else {
                load = ServerResponseParser.allLoads.get(app.ui.list.LoadsAdapter.refreshCount);
            }
            // selectedLoad now refers to the list's own row object, so reads below see the row
            // exactly as the list holds it.
            selectedLoad = load;
            // loadId is assigned only here, so only edits send a load_id.
            loadId = selectedLoad.getLoadId();
            // the edit starts from the load itself: no saved address chosen, the load's own auction
            app.ui.list.MyAddressAdapter.sourceAddressId = "";
            app.ui.list.MyAddressAdapter.destinationAddressId = "";
            // The load's auction id is kept, and the auction section is hidden further down, so an
            // edit sends the auction it already had.
            auctionId = selectedLoad.getAuctionId();

            registerButton.setVisibility(View.GONE);
            editButton.setVisibility(View.VISIBLE);
            vehicleSelectLayout.setVisibility(View.GONE);
            registeredVehicleLayout.setVisibility(View.VISIBLE);

            // The vehicle picture comes from the server's images path by the file name the load
            // stores, and Picasso loads it into the card asynchronously.
            imageUrl = getResources().getString(R.string.server_url) + "images/" + selectedLoad.getVehicleImage();
            Picasso.get().load(imageUrl).into(registeredVehicleImage);

            registeredVehicleText.setText(selectedLoad.getVehicleRequestedTypeName());
            vehicleCode = selectedLoad.getVehicleRequested();
            vehicleType = selectedLoad.getVehicleRequestedType();

            // Tapping the registered-vehicle card hides it and shows the vehicle chooser in its
            // place.
            registeredVehicleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    registeredVehicleLayout.setVisibility(View.GONE);
                    vehicleSelectLayout.setVisibility(View.VISIBLE);
                }
            });

            // The load's coordinates go into MapActivity's statics, arrival for the source, so a
            // map-address payload sends them and the map buttons open on them instead of the
            // default centre.
            MapActivity.arrivalLatitude = selectedLoad.getSourceLat();
            MapActivity.arrivalLongitude = selectedLoad.getSourceLong();
            sourceProvince = selectedLoad.getSourceProvince();
            sourceCity = selectedLoad.getSourceCity();

            MapActivity.departureLatitude = selectedLoad.getDestinationLat();
            MapActivity.departureLongitude = selectedLoad.getDestinationLong();
            destinationProvince = selectedLoad.getDestinationProvince();
            destinationCity = selectedLoad.getDestinationCity();

            sourceProvinceText.setText(selectedLoad.getSourceProvinceName());
            // Setting the city labels fires their watchers. Because the saved address ids were
            // cleared above, both sides become map_address, so the builders send these coordinates
            // and ids rather than a saved address; the postal watchers also ask for the postal
            // codes.
            sourceCityText.setText(selectedLoad.getSourceCityName());
            sourceAddressInput.setText(selectedLoad.getSourceDetail());

            sourceAddress = selectedLoad.getSourceAddress();
            destinationAddress = selectedLoad.getDestinationAddress();

            // The stored loading date-time is split into the date and time texts the two labels
            // show.
            loadingDateText.setText(PersianDateFormatter.getDatePart(selectedLoad.getLoadingDateTime()));
            loadingTimeText.setText(PersianDateFormatter.getTimePart(selectedLoad.getLoadingDateTime()));

            // Setting this text also runs its watcher, which copies it into the source
            // saved-address label when it is not empty.
            loadingDescriptionInput.setText(selectedLoad.getLoadingDescription());
            destinationProvinceText.setText(selectedLoad.getDestinationProvinceName());
            destinationCityText.setText(selectedLoad.getDestinationCityName());
            destinationAddressInput.setText(selectedLoad.getDestinationDetail());
            evacuationFromText.setText(selectedLoad.getEvacuationFrom());
            evacuationToText.setText(selectedLoad.getEvacuationTo());
            evacuationDescriptionInput.setText(selectedLoad.getEvacuationDescription());
            // A load description equal to the fixed text compared here is left out of the field,
            // so it is not resent as if the user had typed it.
            if (!selectedLoad.getLoadDescription().equals("وارد نشده")){
                loadDescriptionInput.setText(selectedLoad.getLoadDescription());
            }
            // The try blocks keep a missing value, weight unit or receiver field from stopping the
            // rest of the prefill.
            try {
                // Setting the value also runs its formatting watcher, which may send an
                // insurance-offers request when the formatted value is long enough.
                valueInput.setText(selectedLoad.getValue());
            }catch (Exception e){
                Log.i("_catch", "value is 0");
            }

            // A null weight skips both the text and the radios, so weightUnit keeps ton or
            // whatever the radios last set.
            if (selectedLoad.getWeight() != null){
                weightInput.setText(PersianDateFormatter.formatNumber(selectedLoad.getWeight()));
                try {
                    if (selectedLoad.getWeightUnit().equals("kg")){
                        // Checking a radio fires the weight-unit listener, so weightUnit follows
                        // the load's unit without being set here.
                        kgRadio.setChecked(true);
                        tonRadio.setChecked(false);
                    }else {
                        kgRadio.setChecked(false);
                        tonRadio.setChecked(true);
                    }
                }catch (Exception e){
                    Log.i("_catch", "this load has weight=0 and no weight_unit item");
                }
            }

            if (selectedLoad.getLength() != null){
                lengthInput.setText(selectedLoad.getLength());
            }
            if (selectedLoad.getWidth() != null){
                widthInput.setText(selectedLoad.getWidth());
            }
            if (selectedLoad.getHeight() != null){
                heightInput.setText(selectedLoad.getHeight());
            }

            loadTypeText.setText(selectedLoad.getLoadTypeName());
            loadTypeCode = selectedLoad.getLoadType();
            packagingTypeText.setText(selectedLoad.getPackagingTypeName());
            if (selectedLoad.getPackagingCount() != null){
                packagingCountInput.setText(PersianDateFormatter.formatNumber(selectedLoad.getPackagingCount()));
            }
            // The label shows the packaging name, and packagingType keeps the id that the payload
            // sends while that name is not empty.
            packagingType = selectedLoad.getPackagingId();
            selectedLoad.isRequestBarname();

            /**
             * NOTE SHOW INSURANCE GUIDE WHEN THE LOAD REQUESTS INSURANCE
             */
            if (selectedLoad.isRequestInsurance()){
                insuranceLayout.setVisibility(View.VISIBLE);
                String insuranceTermsPrivacyLink = getResources().getString(R.string.server_url) + "mellatInsuranceTerms";
                // The load's insurance guide is followed by a link to the server's terms page,
                // which the movement method set on this view makes tappable.
                String insuranceText = "<font color=#3278d7><a href=" + insuranceTermsPrivacyLink + ">توضیحات بیشتر</a></font>";
                insuranceGuideText.setText(Html.fromHtml(selectedLoad.getInsuranceGuide() + " " + insuranceText));
            }

            // The same load flag sets both the switch here and the radio group further down, so
            // the two controls start in agreement.
            if (selectedLoad.isPaymentInDestination()){
                paymentInDestinationSwitch.setChecked(true);
                isSwitchChecked = true;
            }else {
                paymentInDestinationSwitch.setChecked(false);
                isSwitchChecked = false;
            }

            // The trip radios are checked before the offer-count lock below, so a locked group
            // still shows the load's choice.
            if (selectedLoad.isTwoWay()){
                twoWayRadio.setChecked(true);
                isTwoWay = true;
            }else {
                oneWayRadio.setChecked(true);
                isTwoWay = false;
            }

            // Once a load has offers, the one-way/two-way choice is locked. The offer count must
            // parse as an integer.
            if (Integer.valueOf(selectedLoad.getOfferCount()) != 0){
                // Disabling a RadioGroup does not disable its child buttons, so each radio is
                // disabled too.
                twoWayGroup.setEnabled(false);
                oneWayRadio.setEnabled(false);
                twoWayRadio.setEnabled(false);
            }

            // Checking a payment radio fires the group listener, and the flag is also set directly
            // so it is right even if no change is reported.
            if (selectedLoad.isPaymentInDestination()){
                paymentInDestinationRadio.setChecked(true);
                isPaymentInDestination = true;
            }else {
                paymentMyselfRadio.setChecked(true);
                isPaymentInDestination = false;
            }

            try {
                receiverNameInput.setText(selectedLoad.getReceiverName());
            }catch (Exception e){
                Log.i("_catch", "receiver name not set");
            }
            try {
                receiverPhoneInput.setText(selectedLoad.getReceiverPhone());
            }catch (Exception e){
                Log.i("_catch", "receiver phone not set");
            }

            /**
             * <--------------------------------------------------------------------------->
             * NOTE GET ALL LOAD IMAGES ASSOCIATED WITH SELECTED LOAD
             * <--------------------------------------------------------------------------->
             */
            loadImages = new ArrayList<>();
            // Images are matched to this load by load id. Their server names go into imagePaths so
            // that untouched slots are submitted again unchanged.
            for (int i = 0; i < ServerResponseParser.loadImages.size(); i++) {
                // A load's images are found by scanning every parsed image for its load id; with
                // none found, the slots keep their layout images and imagePaths stays all null.
                if (selectedLoad.getLoadId().equals(ServerResponseParser.loadImages.get(i).getLoadId())) {
                    loadImages.add(ServerResponseParser.loadImages.get(i));
                }
            }
            if (loadImages.size() != 0) {
                ImageView[] imageViews = {loadImage1, loadImage2, loadImage3, loadImage4, loadImage5};
                // Image i fills slot i. This assumes at most five images per load, since there are
                // only five views.
                for (int i = 0; i < loadImages.size(); i++) {
                    // The image address adds .jpg to the stored name, while imagePaths keeps the
                    // name as stored so it is resubmitted unchanged.
                    imageUrl = getResources().getString(R.string.server_url) + "uploaded_load_images/" + loadImages.get(i).getImage() + ".jpg";
                    RequestCreator requestCreator = Picasso.get().load(imageUrl);
                    requestCreator.resize(getResources().getInteger(R.integer.img_resize_width), getResources().getInteger(R.integer.img_resize_height));
                    requestCreator.placeholder(getResources().getDrawable(R.drawable.placeholder));
                    requestCreator.into(imageViews[i]);
                    imagePaths[i] = loadImages.get(i).getImage();
                }
            }

            // In edit mode the province and city pickers are disabled and greyed, and the address
            // sections are hidden, so the location cannot be changed here.
            sourceProvinceText.setEnabled(false);
            sourceCityText.setEnabled(false);
            destinationProvinceText.setEnabled(false);
            destinationCityText.setEnabled(false);

            sourceProvinceText.setTextColor(getResources().getColor(R.color.txt_light));
            sourceCityText.setTextColor(getResources().getColor(R.color.txt_light));
            destinationProvinceText.setTextColor(getResources().getColor(R.color.txt_light));
            destinationCityText.setTextColor(getResources().getColor(R.color.txt_light));
            // The auction and both address sections are hidden, so the auction id and the address
            // types stay as set above.
            auctionTimeLayout.setVisibility(View.GONE);
            sourceLayout.setVisibility(View.GONE);
            destinationLayout.setVisibility(View.GONE);

        }

        if (requestMode.equals("fast")){

            // Fast mode prefills from the body built by RequestFragment. Any JSONException skips
            // every field after the failing key, and those fields keep their defaults.
            JSONObject body = RequestFragment.root;
            // The body is parsed into a fresh row; whatever the catch interrupts stays at the
            // row's defaults, and the UI code after the try reads the row regardless.
            DismissCallback loadDataRow = new DismissCallback();
            try {
                loadDataRow.setVehicleRequested(body.getString("vehicle_requested"));
                loadDataRow.setVehicleImage(body.getString("vehicle_img"));
                loadDataRow.setVehicleRequestedType(body.getString("vehicle_requested_type"));
                loadDataRow.setVehicleRequestedTypeName(body.getString("vehicle_requested_type_name"));

                // Each location object carries the province and city ids as ostan and shahr, their
                // display names as ostan_name and shahr_name, plus detail and address texts.
                JSONObject sourceLocationJson = body.getJSONObject("source_location");
                loadDataRow.setSourceLat(sourceLocationJson.getDouble("lat"));
                loadDataRow.setSourceLong(sourceLocationJson.getDouble("long"));
                loadDataRow.setSourceProvinceName(sourceLocationJson.getString("ostan_name"));
                loadDataRow.setSourceProvince(sourceLocationJson.getString("ostan"));
                loadDataRow.setSourceCityName(sourceLocationJson.getString("shahr_name"));
                loadDataRow.setSourceCity(sourceLocationJson.getString("shahr"));
                loadDataRow.setSourceDetail(sourceLocationJson.getString("detail"));
                loadDataRow.setSourceAddress(sourceLocationJson.getString("address"));

                JSONObject destinationLocation = body.getJSONObject("destination_location");
                loadDataRow.setDestinationLat(destinationLocation.getDouble("lat"));
                loadDataRow.setDestinationLong(destinationLocation.getDouble("long"));
                loadDataRow.setDestinationProvinceName(destinationLocation.getString("ostan_name"));
                loadDataRow.setDestinationProvince(destinationLocation.getString("ostan"));
                loadDataRow.setDestinationCityName(destinationLocation.getString("shahr_name"));
                loadDataRow.setDestinationCity(destinationLocation.getString("shahr"));
                loadDataRow.setDestinationDetail(destinationLocation.getString("detail"));
                loadDataRow.setDestinationAddress(destinationLocation.getString("address"));

                loadDataRow.setLoadType(body.getString("load_type"));
                loadDataRow.setLoadTypeName(body.getString("load_type_name"));
                loadDataRow.setRequestBarname(body.getBoolean("request_barname"));
                loadDataRow.setRequestInsurance(body.getBoolean("request_insurance"));
                // The guide texts are read only when their flags are true, so a body without them
                // still parses.
                if (body.getBoolean("request_barname")){
                    loadDataRow.setBarnameGuide(body.getString("barname_guide"));
                }
                if (body.getBoolean("request_insurance")){
                    loadDataRow.setInsuranceGuide(body.getString("insurance_guide"));
                }
                if (body.has("load_description")){
                    loadDataRow.setLoadDescription(body.getString("load_description"));
                }
                if (body.has("value")){
                    loadDataRow.setValue(body.getString("value"));
                }
                // weight_unit is required whenever weight is present.
                if (body.has("weight")){
                    loadDataRow.setWeight(body.getString("weight"));
                    loadDataRow.setWeightUnit(body.getString("weight_unit"));
                }
                // auction_name is required whenever auction_id is present.
                if (body.has("auction_id")){
                    loadDataRow.setAuctionId(body.getString("auction_id"));
                    loadDataRow.setAuctionName(body.getString("auction_name"));
                }
                // getInt throws if suggested_price is missing or not numeric, which also skips the
                // tariff, trip flags, extra destinations and receiver info read after it.
                loadDataRow.setSuggestedPrice(body.getInt("suggested_price"));
                // The tariff object is kept whole in shownTariff and sent back unchanged by
                // buildLoadRequest.
                shownTariff = body.getJSONObject("shown_tariff");

                loadDataRow.setTwoWay(body.getBoolean("is_two_way"));
                loadDataRow.setPaymentInDestination(body.getBoolean("payment_in_destination"));
                // getJSONArray throws if other_destinations is absent or not an array, ending the
                // parse before the receiver info.
                loadDataRow.setOtherDestinations(body.getJSONArray("other_destinations"));
                loadDataRow.setReceiverName(body.getJSONObject("receiver_info").getString("name"));
                loadDataRow.setReceiverPhone(body.getJSONObject("receiver_info").getString("phone"));

                Log.i("_testIII", body.get("request_model") + "");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Page 1 and the registered-vehicle card are set whether or not parsing finished.
            MasterNavigation.currentPage = 1;
            vehicleSelectLayout.setVisibility(View.GONE);
            registeredVehicleLayout.setVisibility(View.VISIBLE);

            imageUrl = getResources().getString(R.string.server_url) + "images/" + loadDataRow.getVehicleImage();
            Picasso.get().load(imageUrl).into(registeredVehicleImage);
            registeredVehicleText.setText(loadDataRow.getVehicleRequestedTypeName());
            // The selected-vehicle label is filled too because the register handler copies it into
            // selectedDriver, and validateForm refuses a submit while that is empty.
            selectedVehicleText.setText(loadDataRow.getVehicleRequestedTypeName());
            vehicleCode = loadDataRow.getVehicleRequested();
            vehicleType = loadDataRow.getVehicleRequestedType();

            MapActivity.arrivalLatitude = loadDataRow.getSourceLat();
            MapActivity.arrivalLongitude = loadDataRow.getSourceLong();
            sourceProvince = loadDataRow.getSourceProvince();
            sourceCity = loadDataRow.getSourceCity();

            MapActivity.departureLatitude = loadDataRow.getDestinationLat();
            MapActivity.departureLongitude = loadDataRow.getDestinationLong();
            destinationProvince = loadDataRow.getDestinationProvince();
            destinationCity = loadDataRow.getDestinationCity();

            sourceProvinceText.setText(loadDataRow.getSourceProvinceName());
            // Unlike edit mode, the saved address ids are not cleared first, so the city watchers
            // fired here pick each side's type from whatever ids MyAddressAdapter still holds.
            sourceCityText.setText(loadDataRow.getSourceCityName());
            sourceAddressInput.setText(loadDataRow.getSourceDetail());

            sourceAddress = loadDataRow.getSourceAddress();
            destinationAddress = loadDataRow.getDestinationAddress();

            // When present, the full address texts fill the two description fields, whose watchers
            // then copy them into the saved-address labels.
            if (!loadDataRow.getSourceAddress().isEmpty()){
                loadingDescriptionInput.setText(loadDataRow.getSourceAddress());
            }

            // A missing loading_date throws before loading_time is read, so both labels keep their
            // previous text.
            try {
                loadingDateText.setText(body.getString("loading_date"));
                loadingTimeText.setText(body.getString("loading_time"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Without auction_id in the body, the label shows empty text and auctionId becomes
            // null, which the payload then omits.
            auctionTimeText.setText(loadDataRow.getAuctionName());
            auctionId = loadDataRow.getAuctionId();

            destinationProvinceText.setText(loadDataRow.getDestinationProvinceName());
            destinationCityText.setText(loadDataRow.getDestinationCityName());
            destinationAddressInput.setText(loadDataRow.getDestinationDetail());
            if (!loadDataRow.getDestinationAddress().isEmpty()){
                evacuationDescriptionInput.setText(loadDataRow.getDestinationAddress());
            }

            loadDescriptionInput.setText(loadDataRow.getLoadDescription());

            try {
                // The price text then passes through the suggested-price watcher, which formats
                // it.
                suggestedPriceInput.setText(String.valueOf(loadDataRow.getSuggestedPrice()));
            }catch (Exception e){

            }
            try {
                valueInput.setText(loadDataRow.getValue());
            }catch (Exception e){
                Log.i("_catch", "value is empty");
            }
            try {
                if (loadDataRow.getWeight() != null){
                    weightInput.setText(PersianDateFormatter.formatNumber(loadDataRow.getWeight()));
                    // A null unit throws here and lands in the catch below, after the weight text
                    // has been set but before the radios change.
                    if (loadDataRow.getWeightUnit().equals("kg")){
                        kgRadio.setChecked(true);
                        tonRadio.setChecked(false);
                    }else {
                        kgRadio.setChecked(false);
                        tonRadio.setChecked(true);
                    }
                }
            }catch (Exception e){
                Log.i("_catch", "weight is empty");
            }

            // loadTypeCode keeps the code for the payload, while the label keeps the name that
            // validateForm requires.
            loadTypeText.setText(loadDataRow.getLoadTypeName());
            loadTypeCode = loadDataRow.getLoadType();
            loadCount = loadDataRow.getLoadCount();
            loadDataRow.isRequestBarname();

            /**
             * NOTE SHOW INSURANCE GUIDE WHEN THE LOAD REQUESTS INSURANCE
             */
            if (loadDataRow.isRequestInsurance()){
                insuranceLayout.setVisibility(View.VISIBLE);
                String insuranceTermsPrivacyLink = getResources().getString(R.string.server_url) + "mellatInsuranceTerms";
                String insuranceText = "<font color=#3278d7><a href=" + insuranceTermsPrivacyLink + ">توضیحات بیشتر</a></font>";
                insuranceGuideText.setText(Html.fromHtml(loadDataRow.getInsuranceGuide() + " " + insuranceText));
            }

            if (loadDataRow.isPaymentInDestination()){
                paymentInDestinationSwitch.setChecked(true);
                isSwitchChecked = true;
            }else {
                paymentInDestinationSwitch.setChecked(false);
                isSwitchChecked = false;
            }

            otherDestinations = loadDataRow.getOtherDestinations();

            if (loadDataRow.isTwoWay()){
                twoWayRadio.setChecked(true);
                isTwoWay = true;
            }else {
                oneWayRadio.setChecked(true);
                isTwoWay = false;
            }

            if (loadDataRow.isPaymentInDestination()){
                paymentInDestinationRadio.setChecked(true);
                isPaymentInDestination = true;
            }else {
                paymentMyselfRadio.setChecked(true);
                isPaymentInDestination = false;
            }

            try {
                receiverNameInput.setText(loadDataRow.getReceiverName());
            }catch (Exception e){
                Log.i("_catch", "receiver name not set");
            }
            try {
                receiverPhoneInput.setText(loadDataRow.getReceiverPhone());
            }catch (Exception e){
                Log.i("_catch", "receiver phone not set");
            }

            // As in edit mode, the province and city pickers are disabled and greyed so the
            // prefilled route stays as received.
            sourceProvinceText.setEnabled(false);
            sourceCityText.setEnabled(false);
            destinationProvinceText.setEnabled(false);
            destinationCityText.setEnabled(false);

            sourceProvinceText.setTextColor(getResources().getColor(R.color.txt_light));
            sourceCityText.setTextColor(getResources().getColor(R.color.txt_light));
            destinationProvinceText.setTextColor(getResources().getColor(R.color.txt_light));
            destinationCityText.setTextColor(getResources().getColor(R.color.txt_light));


            // Extra destinations from the fast body are listed read-only. The same array is sent
            // back unchanged in buildLoadRequest.
            destinationAdapter = new app.ui.list.DestinationAdapter(loadDataRow.getOtherDestinations(),1);
            // A RecyclerView lays out no rows until it has a layout manager, so one is set before
            // the adapter.
            destinationRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            destinationRecycler.setAdapter(destinationAdapter);
            destinationAdapter.notifyDataSetChanged();

            // The address sections are hidden, as in edit mode, leaving the prefilled route in
            // place.
            sourceLayout.setVisibility(View.GONE);
            destinationLayout.setVisibility(View.GONE);
        }

        /**
         * <--------------------------------------------------------------------------->
         * NOTE POST REQUEST TO SERVER WHEN USER CLICKS REGISTER BUTTON
         * <--------------------------------------------------------------------------->
         */
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons are disabled at once to block double submission. Every rejecting
                // path below enables them again.
                registerButton.setEnabled(false);
                editButton.setEnabled(false);
                // selectedDriver is only the chosen-vehicle label text; validateForm checks it for
                // emptiness and nothing else.
                selectedDriver = selectedVehicleText.getText().toString();

                // The view texts are copied into fields because validateForm and buildLoadRequest
                // read the fields, not the views, so this copy must finish before validateForm is
                // called.
                sourceProvinceName = sourceProvinceText.getText().toString();
                sourceCityName = sourceCityText.getText().toString();
                sourceDetail = sourceAddressInput.getText().toString();
                sourcePostalCode = sourcePostalInput.getText().toString();
                destinationProvinceName = destinationProvinceText.getText().toString();
                destinationCityName = destinationCityText.getText().toString();
                destinationDetail = destinationAddressInput.getText().toString();
                destinationPostalCode = destinationPostalInput.getText().toString();

                loadingDate = loadingDateText.getText().toString();
                loadingTime = loadingTimeText.getText().toString();
                loadingDescription = loadingDescriptionInput.getText().toString();
                evacuationFrom = evacuationFromText.getText().toString();
                evacuationTo = evacuationToText.getText().toString();
                evacuationDescription = evacuationDescriptionInput.getText().toString();
                loadDescription = loadDescriptionInput.getText().toString();
                // Thousands separators are stripped so that numbers are sent and validated as
                // plain digits.
                loadValue = valueInput.getText().toString().replace(",","");
                // Weight, sizes, count and price lose their commas here too, so "1,200" becomes
                // "1200" before any check or send.
                weight = weightInput.getText().toString().replace(",","");
                length = lengthInput.getText().toString().replace(",","");
                width = widthInput.getText().toString().replace(",","");
                height = heightInput.getText().toString().replace(",","");
                loadTypeName = loadTypeText.getText().toString();
                packagingTypeName = packagingTypeText.getText().toString();
                packagingCount = packagingCountInput.getText().toString().replace(",","");
                suggestedPrice = suggestedPriceInput.getText().toString().replace(",","");
                // auctionTime is static and is overwritten by each submit with the label's current
                // text.
                auctionTime = auctionTimeText.getText().toString();

                // When the description contains the fixed word, each missing address gets its own
                // message, destination checked first. Otherwise both are checked together.
                if (loadDescription.contains("مرکب")){
                    // An empty type means no city-label change has set one yet; with the word
                    // present the destination is reported first, then the source.
                    if (destinationAddressType.isEmpty()){
                        messageHelper.showCustomDialog("آدرس تخلیه وارد نشده . ");
                        registerButton.setEnabled(true);
                        editButton.setEnabled(true);
                    } else if (sourceAddressType.isEmpty()){
                        messageHelper.showCustomDialog("آدرس بارگیری وارد نشده . ");
                        registerButton.setEnabled(true);
                        editButton.setEnabled(true);
                    }else {
                        validateForm();
                    }
                }else {
                    if (sourceAddressType.isEmpty() || destinationAddressType.isEmpty()){
                        messageHelper.showCustomDialog("آدرس بارگیری و تخلیه به درستی وارد نشده است . ");
                        registerButton.setEnabled(true);
                        editButton.setEnabled(true);
                    }else {
                        validateForm();
                    }
                }
            }
        });

        /**
         * <--------------------------------------------------------------------------->
         * NOTE POST REQUEST TO SERVER WHEN USER CLICKS EDIT BUTTON
         * <--------------------------------------------------------------------------->
         */
        editButton.setOnClickListener(new View.OnClickListener() {
            // A view keeps only its last click listener, so SaveDetailsClickListener, set just
            // after this block, is what the edit button actually runs.
            @Override
            public void onClick(View view) {
                registerButton.setEnabled(false);
                editButton.setEnabled(false);

                sourceProvinceName = sourceProvinceText.getText().toString();
                sourceCityName = sourceCityText.getText().toString();
                sourceDetail = sourceAddressInput.getText().toString();
                sourcePostalCode = sourcePostalInput.getText().toString();
                destinationProvinceName = destinationProvinceText.getText().toString();
                destinationCityName = destinationCityText.getText().toString();
                destinationDetail = destinationAddressInput.getText().toString();
                destinationPostalCode = destinationPostalInput.getText().toString();

                loadingDate = loadingDateText.getText().toString();
                loadingTime = loadingTimeText.getText().toString();
                loadingDescription = loadingDescriptionInput.getText().toString();
                evacuationFrom = evacuationFromText.getText().toString();
                evacuationTo = evacuationToText.getText().toString();
                evacuationDescription = evacuationDescriptionInput.getText().toString();
                loadDescription = loadDescriptionInput.getText().toString();
                loadValue = valueInput.getText().toString().replace(",","");
                weight = weightInput.getText().toString().replace(",","");
                length = lengthInput.getText().toString().replace(",","");
                width = widthInput.getText().toString().replace(",","");
                height = heightInput.getText().toString().replace(",","");
                loadTypeName = loadTypeText.getText().toString();
                packagingTypeName = packagingTypeText.getText().toString();
                packagingCount = packagingCountInput.getText().toString().replace(",","");
                suggestedPrice = suggestedPriceInput.getText().toString().replace(",","");
                auctionTime = auctionTimeText.getText().toString();

                // The edit handler checks only that both address types are set.
                if (sourceAddressType.isEmpty() || destinationAddressType.isEmpty()){
                    messageHelper.showCustomDialog("آدرس بارگیری و تخلیه به درستی وارد نشده است . ");
                    registerButton.setEnabled(true);
                    editButton.setEnabled(true);
                }else {
                    validateForm();
                }
            }
        });
        // an edit keeps the request's vehicle and auction duration, which the form does not show
        editButton.setOnClickListener(new SaveDetailsClickListener(this));

        return view;
    }

    /**
     * <--------------------------------------------------------------------------->
     * NOTE GET LOAD TYPES FOR THE SELECTED VEHICLE
     * <--------------------------------------------------------------------------->
     */
    private void loadVehicleTypes(int vehicleId) {
        // A new list is built for each call, so the types from an earlier slide do not carry over.
        vehicleTypes = new ArrayList<>();
        // With no parsed member loads the array stays empty, so getJSONObject below throws
        // JSONException and the list keeps its previous adapter.
        JSONArray memberLoads = new JSONArray();
        try {
            if (ServerResponseParser.memberLoadsJson != null) {
                memberLoads = ServerResponseParser.memberLoadsJson;
            }
        } catch (Exception e) {
            Log.i("_catch", "عدم ارتباط با سرور");
        }
        try {
            // vehicleId is the pager position used as an index into memberLoadsJson, not an id
            // taken from the data.
            JSONObject vehicle = memberLoads.getJSONObject(vehicleId);
            JSONArray vehicleTypesJson = vehicle.getJSONArray("type");
            // A vehicle with an empty type array also leaves the list's previous adapter and
            // listener in place.
            if (vehicleTypesJson.length() != 0){
                for (int i = 0; i < vehicleTypesJson.length(); i++) {
                    VehicleType vehicleType = new VehicleType();
                    JSONObject type = vehicleTypesJson.getJSONObject(i);
                    // Each type row is read from its t_name and _id keys; a missing key throws and
                    // stops the loop, keeping the rows added so far in the last adapter set.
                    vehicleType.setName(type.getString("t_name"));
                    vehicleType.setId(type.getString("_id"));
                    vehicleTypes.add(vehicleType);

                    // Each pass builds an adapter over the same growing list and sets it, so the
                    // adapter left after the last pass shows every type of this vehicle.
                    vehicleTypeAdapter = new app.ui.list.VehicleTypeAdapter(getContext(), vehicleTypes);
                    vehicleTypeList.setAdapter(vehicleTypeAdapter);
                    // Each type row is tied to this vehicle's JSON, so the listener knows which
                    // vehicle the type belongs to.
                    vehicleTypeList.setOnItemClickListener(new CityListItemClickListener(this, vehicle));
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * <--------------------------------------------------------------------------->
     * NOTE UPDATE SLIDE DOTS POSITION WHEN USER CHANGES POSITION
     * <--------------------------------------------------------------------------->
     */
    private void updateSlideDots(int i) {
        // The dots are rebuilt from scratch on each call, one dash per slide; with 4 slides and i
        // = 2, the third dash takes the active colour and the others the inactive one.
        TextView[] dots = new TextView[vehiclePager.getAdapter().getCount()];
        dotsLayout.removeAllViews();
        for (int j = 0; j < dots.length; j++) {
            dots[j] = new TextView(getContext());
            dots[j].setText(Html.fromHtml("&#8211;"));
            // Size 35 in unit 1, which is scaled pixels.
            dots[j].setTextSize(1, 35);
            dots[j].setTextColor(ContextCompat.getColor(getContext(), j == i ? R.color.dot_active : R.color.dots_inactive));
            // Dots are added in slide order, so the layout's first child is slide 0's dash.
            dotsLayout.addView(dots[j]);
        }
    }

    /**
     * <--------------------------------------------------------------------------->
     * NOTE OPEN ALL FILE PICKER INTENTS WHEN USER CLICKS ON IMAGE LOAD SLOT
     * <--------------------------------------------------------------------------->
     */
    /** The vehicle page's types and the slide dots, as the pager's page listener shows them. */
    void recommendSecondPart(int position) {
        loadVehicleTypes(position);
    }

    void recommendThirdPart(int position) {
        updateSlideDots(position);
    }

    void pickImage(ImageView imageToDisplay, int index){
        // Both storage permissions are checked on every slot tap, and the chooser opens only when
        // both are granted.
        int readPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // PERMISSION_GRANTED is 0 and denied is -1, so any non-zero sum means at least one of the
        // two storage permissions is missing.
        if (readPermission + writePermission != PackageManager.PERMISSION_GRANTED){
            // This tap ends after asking; the chooser opens on a later tap once both permissions
            // are granted.
            ActivityCompat.requestPermissions(getActivity(), new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
            // After an earlier request, a false rationale means the system will no longer ask. The
            // user is then told to grant the permission manually.
            if (permissionHelper.isStoragePermissionRequested()&&!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)){
                messageHelper.showOkDialog(getContext().getResources().getString(R.string.str_permission_storage));
            }
            // The flag is stored after the first request, so the manual-grant notice can appear
            // from the second denied tap on, never on the first.
            permissionHelper.setStoragePermissionRequested(true);
        }else {
            ImageUploader.uploadType = "load";
             // Request code 200 must match the check in onActivityResult.
             startActivityForResult(imageHelper.createChooserIntent(imageToDisplay, imagePaths, index), 200);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 200 is handled; a cancelled pick returns
        // without touching the slot or the upload helper.
        if (resultCode == Activity.RESULT_OK && requestCode == 200 ) {

            // When no path is resolved, new File(null) throws NullPointerException, the catch
            // shows the upload error, and fileSize stays 0.
            String filePath = imageHelper.resolveImagePath(data);
            float fileSize = 0;
            try {
                File imageFile = new File(filePath);
                // The size is divided down to megabytes. For example, 3,500,000 bytes gives 3417
                // KB and then about 3.34 MB. Files under 1 KB count as 0.
                long fileSizeInKb = imageFile.length() / 1024;
                fileSize = fileSizeInKb / 1024f;
                Log.i("_upload_img_size1", Float.toString(fileSize));
            } catch (Exception e) {
                Log.i("_catch", "select image from Files/RECENT IMAGES has null filePath");
                messageHelper.showCustomDialog(getResources().getString(R.string.str_upload_error));
            }
            // Files over the megabyte limit are replaced by a compressed copy. Rotation is then
            // fixed only for files under the limit.
            if (fileSize > getResources().getInteger(R.integer.image_size_in_mb)) {
                ImageCompressor compressor = new ImageCompressor(getContext());
                // The compressed copy's path replaces the original, so decoding below reads the
                // smaller file.
                String compressedPath = compressor.compress(filePath);
                filePath = compressedPath;
            }

            // With no path there is nothing to decode, so no upload starts.
            if (filePath == null) {
                return; //no image path to decode
            } else {
                // decodeFile returns null rather than throwing when the file cannot be read or
                // decoded, which leads into the fallbacks below.
                imageHelper.bitmap = BitmapFactory.decodeFile(filePath);
                // If decoding by path fails, the content URI is tried next, then the thumbnail in
                // the intent extras.
                if (imageHelper.bitmap == null) {
                    Log.i("_catch", "android 10, gallery");
                    try {
                        InputStream inputStream = getContext().getContentResolver().openInputStream(data.getData());
                        imageHelper.bitmap = BitmapFactory.decodeStream(inputStream);
                    } catch (Exception e) {
                        Log.i("_catch12", "android 11, camera");
                        // The bitmap in the intent's data extra, which a camera result can carry,
                        // is the last fallback.
                        imageHelper.bitmap = (Bitmap) data.getExtras().get("data");
                        e.printStackTrace();
                    }
                }
                // fileSize still holds the original size after compression, so a compressed file
                // skips the rotation fix; with a limit of 2 MB, a 5 MB pick is compressed and left
                // unrotated while a 1.5 MB pick is rotated.
                if (fileSize <= getResources().getInteger(R.integer.image_size_in_mb)) {
                    //if the image size is below limit fix its rotation
                    BitmapFixer fixer = new BitmapFixer();
                    imageHelper.bitmap = fixer.fixRotation(filePath, imageHelper.bitmap);
                }
                imageHelper.startUpload();
            }
        }
    }

    /**
     * Required fields are checked first and every empty one is highlighted. After that come the
     * postal codes, then value rules, then the vehicle. The buttons are enabled again on every
     * path except a started submit, which returns early.
     */
    public void validateForm() {
    // Emptiness is checked on the snapshots taken by the submit handler; weight, sizes, packaging,
    // receiver fields and suggested price are optional here.
    if (!Validator.isNotEmpty(sourceProvinceName) || !Validator.isNotEmpty(sourceCityName) || !Validator.isNotEmpty(sourceDetail) || !Validator.isNotEmpty(sourcePostalCode) || !Validator.isNotEmpty(loadingDate)||!Validator.isNotEmpty(loadingTime)
             || !Validator.isNotEmpty(destinationProvinceName) || !Validator.isNotEmpty(destinationCityName) || !Validator.isNotEmpty(destinationDetail) || !Validator.isNotEmpty(destinationPostalCode) || !Validator.isNotEmpty(loadDescription)
             || !Validator.isNotEmpty(loadTypeName) || !Validator.isNotEmpty(loadValue) || !Validator.isNotEmpty(auctionTime)){
         // The message comes first, then the buttons are enabled, then each empty field is marked;
         // no snapshot is changed, so the next submit copies the views again.
         messageHelper.showCustomDialog("لطفاً موارد پرنشده را وارد نمائید .");
         registerButton.setEnabled(true);
         editButton.setEnabled(true);
         // Each empty field gets its own highlight, so several can show at once; the date and time
         // are read again from their labels instead of the snapshots.
         if (sourceProvinceName.isEmpty()){
             sourceProvinceText.setBackground(getResources().getDrawable(R.drawable.input_validation_bg1));
         }if (sourceCityName.isEmpty()){
             sourceCityText.setBackground(getResources().getDrawable(R.drawable.input_validation_bg1));
         }if (sourceDetail.isEmpty()){
             sourceAddressInput.setBackground(getResources().getDrawable(R.drawable.input_validation_bg1));
         }if (sourcePostalCode.isEmpty()){
             sourcePostalInput.setBackground(getResources().getDrawable(R.drawable.input_validation_bg1));
         }if (loadingDateText.getText().toString().isEmpty()){
             loadingDateLayout.setBackground(getResources().getDrawable(R.drawable.input_validation_bg1));
         }if (loadingTimeText.getText().toString().isEmpty()){
             loadingTimeLayout.setBackground(getResources().getDrawable(R.drawable.input_validation_bg1));
         }if (destinationProvinceName.isEmpty()){
             destinationProvinceText.setBackground(getResources().getDrawable(R.drawable.input_validation_bg1));
         }if (destinationCityName.isEmpty()){
             destinationCityText.setBackground(getResources().getDrawable(R.drawable.input_validation_bg1));
         }if (destinationDetail.isEmpty()){
             destinationAddressInput.setBackground(getResources().getDrawable(R.drawable.input_validation_bg1));
         }if (destinationPostalCode.isEmpty()){
             destinationPostalInput.setBackground(getResources().getDrawable(R.drawable.input_validation_bg1));
         }if (loadDescription.isEmpty()){
             loadDescriptionInput.setBackground(getResources().getDrawable(R.drawable.input_validation_bg1));
         }if (loadTypeName.isEmpty()){
             loadTypeText.setBackground(getResources().getDrawable(R.drawable.input_validation_bg1));
         }if (loadValue.isEmpty()){
             valueLayout.setBackground(getResources().getDrawable(R.drawable.input_validation_bg1));
         }if (auctionTime.isEmpty()){
             auctionTimeText.setBackground(getResources().getDrawable(R.drawable.input_validation_bg1));
         }
     }else {
        // Postal codes are checked only once every required field is present, and both must pass
        // for the value checks to run.
        if (Validator.isValidPostalCode(sourcePostalCode) && Validator.isValidPostalCode(destinationPostalCode)) {
            // The value must be digits only, or Long.valueOf throws. It must also be a multiple of
            // 1000, so 150000 passes and 150500 is rejected. The minimum comes from resources.
            if (Long.valueOf(loadValue) % 1000 == 0){
                // The minimum is inclusive: with 100000 in the resource, 99000 is rejected and
                // 100000 passes.
                if (Long.valueOf(loadValue) >= getResources().getInteger(R.integer.load_value)){
                    // The vehicle is checked through selectedDriver, the label text, so an empty
                    // label blocks the submit even when vehicleCode is already set.
                    if (!Validator.isNotEmpty(selectedDriver)) {
                        messageHelper.showCustomDialog("خودروی موردنظر خود را انتخاب نمائید .");

                    } else {
                        // A new task per submit is needed because an AsyncTask instance can
                        // execute only once; the early return keeps both buttons disabled while it
                        // runs.
                        SubmitLoadTask task = new SubmitLoadTask();
                        task.execute();
                        return;
                    }
                }else {
                    messageHelper.showCustomDialog("ارزش بار نباید کمتر از 100000 تومان باشد.");
                }
            }else {
                messageHelper.showCustomDialog("ارزش بار باید مضربی از 1000 تومان باشد.");
            }
        } else {
            messageHelper.showCustomDialog("کد پستی وارد شده اشتباه است .");
            // Only the postal codes that fail validation get highlighted.
            if (!Validator.isValidPostalCode(sourcePostalCode)){
                sourcePostalInput.setBackground(getResources().getDrawable(R.drawable.input_validation_bg1));
            }
            if (!Validator.isValidPostalCode(destinationPostalCode)){
                destinationPostalInput.setBackground(getResources().getDrawable(R.drawable.input_validation_bg1));
            }
        }
                // Every rejection after the required-field check reaches these lines, enabling
                // both buttons for another try.
                registerButton.setEnabled(true);
                editButton.setEnabled(true);
    }
    }

    /**
     * One slide per vehicle image name. Images are loaded without cache, and the spinner is hidden
     * on both success and error.
     */
    class VehiclePagerAdapter extends PagerAdapter {

        /**
         * Holds the image of the page built most recently; ViewPager builds neighbouring pages
         * ahead of time, so this is not necessarily the visible slide.
         */
        ImageView currentImage;
        private Activity activity;
        private List<String> imageNames;

        public VehiclePagerAdapter(Activity activity, List<String> imageNames) {
            this.activity = activity;
            this.imageNames = imageNames;
        }

        @Override
        public int getCount() {
            // The count is the live size of the list passed in, so that list must not change
            // without notifyDataSetChanged.
            return imageNames.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated without attaching, then added to the container below, since
            // PagerAdapter expects instantiateItem to add the page itself.
            View view = LayoutInflater.from(activity).inflate(R.layout.view_pager_vehicle_layout, container, false);
            currentImage = view.findViewById(R.id.iv_vehicle_img);
            ProgressBar loadImageProgressBar = view.findViewById(R.id.progress_bar_load_vehicle_img);
            loadImageProgressBar.setVisibility(View.VISIBLE);
            // Each slide's image address is the server address plus images/ plus the name at this
            // position.
            String imageToLoadUrl = getResources().getString(R.string.server_url) + "images/" + imageNames.get(position);
            RequestCreator requestCreator = Picasso.get().load(imageToLoadUrl);
            // NO_CACHE skips the memory-cache lookup, so each time a page is built again its image
            // is requested anew.
            requestCreator.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_CACHE);
            requestCreator.into(currentImage, new Callback() {
                @Override
                public void onSuccess() {
                    loadImageProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {
                    loadImageProgressBar.setVisibility(View.GONE);
                }
            });

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page's key object is its view, so removing it undoes the addView in
            // instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key object is the page view itself.
            return view == object;
        }
    }

    /**
     * <--------------------------------------------------------------------------------------->
     * NOTE CREATE INSURANCE OFFERS REQUEST JSON OBJECT
     * <--------------------------------------------------------------------------------------->
     */
    final void buildInsuranceOffersRequest(){
        // A new object on each call drops any value key from an earlier request until
        // requestInsuranceOffers puts it back.
        insuranceJson = new JSONObject();

        JSONObject sourceJson = new JSONObject();
        JSONObject destinationJson = new JSONObject();

        // A saved address sends only its id, plus the detail if it was edited. A map address sends
        // an empty id and full coordinates, province, city, detail and postal code.
        if (sourceAddressType.equals("my_address")){
            if (isSourceDetailFromAddress) {
                try {
                    sourceJson.put("source_address_id", app.ui.list.MyAddressAdapter.sourceAddressId);
                    sourceJson.put("detail", sourceDetail);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                try {
                    sourceJson.put("source_address_id", app.ui.list.MyAddressAdapter.sourceAddressId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                sourceJson.put("source_address_id","");
                // The map's arrival coordinates belong to this form's source; a map address here
                // carries no address text, unlike in buildLoadRequest.
                sourceJson.put("lat", MapActivity.arrivalLatitude);
                sourceJson.put("long", MapActivity.arrivalLongitude);
                sourceJson.put("ostan", sourceProvince);
                sourceJson.put("shahr", sourceCity);
                sourceJson.put("detail", sourceDetail);
                sourceJson.put("postal_code", sourcePostalCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The destination follows the same two shapes, with the departure coordinates and the
        // destination snapshots.
        if (destinationAddressType.equals("my_address")){
            if (isDestinationDetailFromAddress) {
                try {
                    destinationJson.put("destination_address_id", app.ui.list.MyAddressAdapter.destinationAddressId);
                    destinationJson.put("detail", destinationDetail);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                try {
                    destinationJson.put("destination_address_id", app.ui.list.MyAddressAdapter.destinationAddressId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                destinationJson.put("destination_address_id","");
                destinationJson.put("lat", MapActivity.departureLatitude);
                destinationJson.put("long", MapActivity.departureLongitude);
                destinationJson.put("ostan", destinationProvince);
                destinationJson.put("shahr", destinationCity);
                destinationJson.put("detail", destinationDetail);
                destinationJson.put("postal_code", destinationPostalCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            // A null vehicleCode, before any vehicle is chosen, makes put drop the
            // vehicle_requested key rather than send null.
            insuranceJson.put("vehicle_requested",vehicleCode);
            insuranceJson.put("source_location",sourceJson);
            insuranceJson.put("destination_location",destinationJson);
            // The suggested price here comes from the shared parser, not from the form field.
            insuranceJson.put("suggested_price", ServerResponseParser.suggestedPrice);
            Log.i("_ins", insuranceJson.toString());
        } catch (JSONException e) {
           e.printStackTrace();
        }

    }

    final void requestInsuranceOffers(){
        try {
            // The value is read from the view, not the loadValue snapshot, so it is the number
            // just typed, with commas removed as on submit.
            insuranceJson.put("value", valueInput.getText().toString().replace(",",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("_json_object_bb", insuranceJson.toString());
        // The request is emitted on MasterNavigation's shared socket with no callback; any answer
        // is handled by that socket's listeners.
        MasterNavigation.socket.emit("get_request_insurance_offers",insuranceJson);

    }

    /**
     * <--------------------------------------------------------------------------------------->
     * NOTE CREATE LOAD REQUEST JSON OBJECT
     * <--------------------------------------------------------------------------------------->
     */
    private void buildLoadRequest(){
        // Called from SubmitLoadTask.doInBackground after validateForm passed; it reads the
        // snapshots the submit handler took and the statics set by the map and address screens.
        JSONObject sourceJson = new JSONObject();
        JSONObject destinationJson = new JSONObject();

        // Same two location shapes as buildInsuranceOffersRequest, except that a map location here
        // also carries the full address text.
        if (sourceAddressType.equals("my_address")){
            if (isSourceDetailFromAddress) {
                try {
                    sourceJson.put("source_address_id", app.ui.list.MyAddressAdapter.sourceAddressId);
                    sourceJson.put("detail", sourceDetail);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                try {
                    sourceJson.put("source_address_id", app.ui.list.MyAddressAdapter.sourceAddressId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                sourceJson.put("source_address_id","");
                sourceJson.put("lat", MapActivity.arrivalLatitude);
                sourceJson.put("long", MapActivity.arrivalLongitude);
                sourceJson.put("ostan", sourceProvince);
                sourceJson.put("shahr", sourceCity);
                sourceJson.put("detail", sourceDetail);
                sourceJson.put("postal_code", sourcePostalCode);
                sourceJson.put("address", sourceAddress);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (destinationAddressType.equals("my_address")){
            if (isDestinationDetailFromAddress) {
                try {
                    destinationJson.put("destination_address_id", app.ui.list.MyAddressAdapter.destinationAddressId);
                    destinationJson.put("detail", destinationDetail);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                try {
                    destinationJson.put("destination_address_id", app.ui.list.MyAddressAdapter.destinationAddressId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                destinationJson.put("destination_address_id","");
                destinationJson.put("lat", MapActivity.departureLatitude);
                destinationJson.put("long", MapActivity.departureLongitude);
                destinationJson.put("ostan", destinationProvince);
                destinationJson.put("shahr", destinationCity);
                destinationJson.put("detail", destinationDetail);
                destinationJson.put("postal_code", destinationPostalCode);
                destinationJson.put("address",destinationAddress);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Log.i("_ads", sourceJson.toString());
        Log.i("_ads", destinationJson.toString());

        JSONArray loadImages = new JSONArray();
        // Only filled slots are sent, so the images stay in slot order with gaps skipped.
        for (int i = 0; i < imagePaths.length; i++){
            // With only slots 0 and 2 filled, load_images holds two entries in slot order; the
            // slot positions themselves are not sent.
            if (imagePaths[i] != null){
                try{
                    JSONObject item  = new JSONObject();
                    item.put("image",imagePaths[i]);
                    loadImages.put(item);
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        }

        Log.i("images", loadImages.toString());
        /**
         * NOTE CREATE LOAD REQUEST JSON AND SEND IT TO SERVER
         */
        requestJson = new JSONObject();

        try {
            // load_id is null except in edit mode, and put with null removes the key, so new
            // requests carry no load_id.
            requestJson.put("load_id",loadId);
            requestJson.put("request_type","normal");
            requestJson.put("vehicle_requested",vehicleCode);
            requestJson.put("vehicle_requested_type",vehicleType);
            requestJson.put("source_location", sourceJson);
            requestJson.put("destination_location", destinationJson);
            requestJson.put("loading_date",loadingDate);
            requestJson.put("loading_time",loadingTime);
            requestJson.put("loading_description",loadingDescription);
            requestJson.put("evacuation_from",evacuationFrom);
            requestJson.put("evacuation_to",evacuationTo);
            requestJson.put("evacuation_description",evacuationDescription);
            requestJson.put("load_description",loadDescription);
            requestJson.put("value",loadValue);
            // Optional numbers are sent only when entered, and weight_unit travels only together
            // with weight.
            if (!weight.isEmpty()){
                requestJson.put("weight",weight);
                requestJson.put("weight_unit",weightUnit);
            }
            if (!length.isEmpty()){
                requestJson.put("length",length);
            }
            if (!width.isEmpty()){
                requestJson.put("width",width);
            }
            if (!height.isEmpty()){
                requestJson.put("height",height);
            }
            requestJson.put("load_type",loadTypeCode);
            // The packaging code is sent only when a packaging name is shown.
            if (!packagingTypeName.isEmpty()){
                // With no packaging chosen the label is empty and packaging_type is left out, even
                // if packagingType holds an older value.
                requestJson.put("packaging_type",packagingType);
            }
            if (!packagingCount.isEmpty()){
                requestJson.put("packaging_count",packagingCount);
            }
            if (!suggestedPrice.isEmpty()){
                // suggested_price goes out as the comma-free form text, only when entered; the
                // insurance offer request sends the parser's price instead.
                requestJson.put("suggested_price",suggestedPrice);
            }
            // With no filled slot the load_images key is left out entirely.
            if (loadImages.length() != 0){
                requestJson.put("load_images",loadImages);

            }
            // Bill of lading is always sent as not requested and insurance as requested, whatever
            // the load data says.
            requestJson.put("request_barname",false);
            requestJson.put("request_insurance",true);
            // auction_id and shown_tariff are left out when null, since put removes the key for a
            // null value.
            requestJson.put("auction_id", auctionId);
            // The guide is sent as the text currently shown, so the appended link's label is
            // included as plain text.
            requestJson.put("insurance_guide",insuranceGuideText.getText().toString());
            requestJson.put("shown_tariff", shownTariff);

            // shown_support copies the barname and insurance settings held by ServerResponseParser
            // into two objects with the same four keys.
            JSONObject barname = new JSONObject();
            barname.put("status",ServerResponseParser.barnameEnabled);
            barname.put("mandatory",ServerResponseParser.barnameMandatory);
            barname.put("charj",ServerResponseParser.barnameCharge);
            barname.put("description",ServerResponseParser.barnameDescription);

            JSONObject insurance = new JSONObject();
            insurance.put("status",ServerResponseParser.insuranceEnabled);
            insurance.put("mandatory",ServerResponseParser.insuranceMandatory);
            insurance.put("charj",ServerResponseParser.insuranceCharge);
            insurance.put("description",ServerResponseParser.insuranceDescription);

            JSONObject supportObject = new JSONObject();
            supportObject.put("barname",barname);
            supportObject.put("insurance",insurance);

            requestJson.put("shown_support", supportObject);

            // The trip and payment flags come from the radios or prefills, never from the payment
            // switch.
            requestJson.put("is_two_way", isTwoWay);
            requestJson.put("payment_in_destination", isPaymentInDestination);
            // other_destinations is non-null only after a fast prefill; otherwise the key is
            // omitted.
            requestJson.put("other_destinations", otherDestinations);
            JSONObject receiverInfo = new JSONObject();
            // Receiver name and phone are read from the views directly, not from submit snapshots,
            // and are sent even when empty.
            receiverInfo.put("name", receiverNameInput.getText().toString());
            receiverInfo.put("phone", receiverPhoneInput.getText().toString());
            requestJson.put("receiver_info", receiverInfo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Edits emit update_load and then slide back to the load detail page; new loads emit
        // insert_new_load and this screen stays.
        if (requestMode.equals("edit") || requestMode.equals("edit1")){
            // update_load is emitted before the transaction, so the detail page opens without
            // waiting for any answer.
            MasterNavigation.socket.emit("update_load", requestJson);

            LoadDetailFragment2 loadDetailFragment = new LoadDetailFragment2();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
            transaction.replace(R.id.frame_layout_content, loadDetailFragment);
            // The transaction joins the back stack, so the back key returns to this form.
            transaction.addToBackStack((String) null);
            transaction.commit();
        }else {
            MasterNavigation.socket.emit("insert_new_load",requestJson);
        }
        Log.i("_load1", requestJson.toString());
    }

    /**
     * <--------------------------------------------------------------------------->
     * NOTE LOAD PROCESS HANDLED IN AN ASYNC TASK(BACKGROUND TASK)
     * <--------------------------------------------------------------------------->
     */
    class SubmitLoadTask extends AsyncTask<String, String, String> {
        /**
         * The task only wraps buildLoadRequest; its parameter, progress and result types are all
         * String, and the result is always null.
         */
        @Override
        protected String doInBackground(String... strings) {
            //call the method below to register a load
            buildLoadRequest();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
          // onPreExecute runs on the main thread before doInBackground starts, so the dialog is
          // showing before the request is built.
          loadingDialog = new ProgressDialog(getContext(), R.style.progress_dialog);
            loadingDialog.setMessage(getResources().getString(R.string.str_progress_bar_dialog));
            // Not cancelable, so the back key cannot close it while the request goes out.
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    /**
     * <--------------------------------------------------------------------------->
     * NOTE DIALOG LISTENERS TO HANDLE RESULTS
     * <--------------------------------------------------------------------------->
     */
        /**
         * <--------------------------------------------------------------------------->
         * SOURCE PROVINCE DIALOG
         * <--------------------------------------------------------------------------->
         */
    public void showProvinceSearchDialog() {
        // Each dialog method creates a new SearchListDialog and stores it in the shared
        // searchDialog field, so callers can replace its handlers right after the call. Any
        // exception during setup is swallowed and the user sees nothing.
        try {
            final app.ui.list.CitySearchAdapter adapter = new app.ui.list.CitySearchAdapter(getContext(), ServerResponseParser.provinces);
            searchDialog = new SearchListDialog(getContext());

            searchDialog.listView.setAdapter(adapter);
            searchDialog.dialog.show();

            // Each query change filters the adapter; returning false lets the SearchView carry on
            // with its default handling.
            searchDialog.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    adapter.filter(s);
                    return false;
                }
            });

            searchDialog.listView.setOnItemClickListener(new ListView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The click only sets the label; the province id is taken later by the dismiss
                    // handler.
                    String provinceName = adapter.getProvinceName(i);
                    sourceProvinceText.setText(provinceName);
                    searchDialog.dialog.dismiss();
                }
            });

            // The province id is read on every dismiss, including back or outside taps, from the
            // adapter's stored index.
            searchDialog.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    sourceProvince = adapter.getProvinceId(adapter.getProvinceIndex());
                }
            });

        } catch (Exception e) {
        }
    }

        /**
         * <--------------------------------------------------------------------------->
         * DESTINATION PROVINCE DIALOG
         * <--------------------------------------------------------------------------->
         */
    final void showDestinationProvinceDialog() {
        // Mirror of showProvinceSearchDialog for the destination label and destinationProvince.
        try {
            final app.ui.list.CitySearchAdapter adapter = new app.ui.list.CitySearchAdapter(getContext(), ServerResponseParser.provinces);
            searchDialog = new SearchListDialog(getContext());

            searchDialog.listView.setAdapter(adapter);
            searchDialog.dialog.show();

            searchDialog.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    adapter.filter(s);
                    return false;
                }
            });

            searchDialog.listView.setOnItemClickListener(new ListView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    String provinceName = adapter.getProvinceName(i);
                    destinationProvinceText.setText(provinceName);
                    searchDialog.dialog.dismiss();
                }
            });

            searchDialog.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    destinationProvince = adapter.getProvinceId(adapter.getProvinceIndex());
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Fills the auction label and id from parallel name and id lists at the same index. Any
     * failure shows a message instead.
     */
    final void showTimeDialog() {
        try {
            // Logging captionNames first also means a null list throws into the catch, which shows
            // the message instead of an empty dialog.
            Log.i("_catch", ServerResponseParser.captionNames.toString());
            // The dialog lists only the names; the matching ids stay in
            // ServerResponseParser.captionIds.
            StringListAdapter adapter = new StringListAdapter(getContext(), ServerResponseParser.captionNames);
            listDialog = new PlainListDialog(getContext());

            listDialog.listView.setAdapter(adapter);

            listDialog.dialog.show();
            listDialog.listView.setOnItemClickListener(new ListView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // This dialog has no search, so the clicked position is also the index into
                    // both parallel lists.
                    auctionTimeText.setText(ServerResponseParser.captionNames.get(i));
                    auctionId = ServerResponseParser.captionIds.get(i);
                    listDialog.dialog.dismiss();
                }
            });
        } catch (Exception e){
            messageHelper.showCustomDialog("ابتدا زمان بارگیری را تعیین کنید .");
        }
    }

    /**
     * Lists the origin province's cities, which CityItemClickListener2 keeps in destinationCities
     * (CityItemClickListener3 keeps the destination's in sourceCities); no try block around it.
     */
    final void showSourceCityDialog() {

        // Every call builds a new adapter over the current list, so a later province pick shows
        // its own cities the next time this opens.
        final SearchableArrayAdapter adapter = new SearchableArrayAdapter(getContext(), destinationCities);

        // No dismiss handler is set, so closing without a pick leaves the label and the ids
        // unchanged.
        searchDialog = new SearchListDialog(getContext());

        searchDialog.listView.setAdapter(adapter);
        searchDialog.dialog.show();

        searchDialog.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                adapter.filter(s);
                return false;
            }
        });

        searchDialog.listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String cityName = adapter.resolveName(i);
                sourceCityText.setText(cityName);
                searchDialog.dialog.dismiss();
            }
        });
    }

    /**
     * A region pick writes to the evacuation-from label unless the caller sets its own item listener.
     */
    final void showRegionDialog() {
        try {
            // Logging officialDocs first also makes a null list throw into the empty catch, so no
            // new dialog is created.
            Log.i("_catch", ServerResponseParser.officialDocs.toString());
            app.ui.list.SearchableDialogAdapter adapter = new app.ui.list.SearchableDialogAdapter(getContext(), ServerResponseParser.officialDocs);
            searchDialog = new SearchListDialog(getContext());

            searchDialog.listView.setAdapter(adapter);
            searchDialog.dialog.show();

            searchDialog.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    adapter.filter(s);
                    return false;
                }
            });

            searchDialog.listView.setOnItemClickListener(new ListView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    String regionName = adapter.getProvinceName(i);
                    evacuationFromText.setText(regionName);
                    searchDialog.dialog.dismiss();
                }
            });

            // The dismiss handler does nothing, so closing without a pick leaves the evacuation
            // and load-type labels as they were.
            searchDialog.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {

                }
            });
            } catch (Exception e){
        }
    }

    /**
     * Packaging names and codes are parallel lists read at the same index.
     */
    final void showDateDialog() {
        try {
            // As in the auction list, logging the names first sends a null list into the catch;
            // here the catch shows nothing.
            Log.i("_catch", ServerResponseParser.packagingNames.toString());
            StringListAdapter adapter = new StringListAdapter(getContext(), ServerResponseParser.packagingNames);
            listDialog = new PlainListDialog(getContext());

            listDialog.listView.setAdapter(adapter);

            listDialog.dialog.show();
            listDialog.listView.setOnItemClickListener(new ListView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    packagingTypeText.setText(ServerResponseParser.packagingNames.get(i));
                    // packagingType keeps the code for the payload, while the label text decides
                    // whether it is sent at all.
                    packagingType = ServerResponseParser.packagingTypes.get(i);
                    listDialog.dialog.dismiss();
                }
            });
        } catch (Exception e){
        }
    }

    final void showDestinationCityDialog() {

        // Same shape as showSourceCityDialog but over sourceCities and writing the destination
        // city label; callers replace the click handler right after.
        final SearchableArrayAdapter adapter = new SearchableArrayAdapter(getContext(), sourceCities);

        searchDialog = new SearchListDialog(getContext());

        searchDialog.listView.setAdapter(adapter);
        searchDialog.dialog.show();

        searchDialog.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                adapter.filter(s);
                return false;
            }
        });

        searchDialog.listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String cityName = adapter.resolveName(i);
                destinationCityText.setText(cityName);
                searchDialog.dialog.dismiss();
            }
        });
    }

}
