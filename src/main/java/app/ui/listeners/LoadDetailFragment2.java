/*
 * Shows the full detail screen of one load. onCreateView looks up its views, mostly into static
 * fields, and picks the load from a static list chosen by loadListType and indexed by
 * LoadsAdapter.refreshCount. It then sets backgrounds, panels and buttons from the load's state
 * string. Next it calls the static bindLoad, which fills the remaining fields only when the item's
 * id equals loadId; because bindLoad reads only static fields, it can be called again later with
 * another item. Bids are requested by emitting "get_bits" on MasterNavigation.socket, except for
 * the no-login list, which posts to "get_load_bits_nologin" through Volley. loadListType must be
 * set before the view is created, and requestAuctionLimits must run before showAuctionDialog,
 * because it creates the progress dialog that showAuctionDialog dismisses.
 */
package app.ui.listeners;

import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.user.db.UserDbHelper;
import app.ui.list.DestinationAdapter;
import app.ui.list.DriverAdapter;
import app.ui.list.LoadsAdapter;
import app.ui.list.StringListAdapter;
import app.ui.list.UploadedImagesAdapter2;
import app.model.DismissCallback;
import app.model.LoadImage;
import com.android.volley.toolbox.Volley;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;
import com.obnovan.bar.project.customs.CustomDialogs;
import com.obnovan.bar.project.customs.TitledListDialog;
import com.obnovan.bar.project.javaClass.GuidePrefs;
import com.obnovan.bar.project.javaClass.PersianDateFormatter;
import com.obnovan.bar.project.javaClass.ServerResponseParser;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class LoadDetailFragment2 extends Fragment {

    /**
     * The load on screen. onCreateView replaces it with an entry from the list chosen by
     * loadListType; if no branch matches, this initial empty instance is what the rest of the
     * screen reads.
     */
    DismissCallback load = new DismissCallback();
    LinearLayout loadInfoLayout;
    RelativeLayout multipleDestLayout;
    ExpandableLayout multipleDestExpandable;
    TextView finalPriceText;
    ImageView backButton, multipleDestArrow;
    TextView multipleDestText, twoWayTag;
    /**
     * Persian-formatted request and loading dates, written by bindLoad on each successful bind and
     * also shown in requestDateText and loadingDateText.
     */
    public static String requestDate, loadingDate;
    /**
     * Static copy of the fragment's context, set in onCreateView. The static methods bindLoad and
     * showAuctionDialog and the Volley queue in fetchLoadBits use it, so none of them can run
     * before a view has been created.
     */
    public static Context context;
    /**
     * These views and the static ones below are static so that static bindLoad can reach them;
     * they always point at the views of the most recently created screen.
     */
    public static TextView userName, requestDateText, loadingDateText;
    public static TextView sourceCity, sourceProvince, destinationCity, destinationProvince, packagingCountText, packagingTypeText, lengthText, widthText, heightText;
    public static TextView weightText, valueText, descriptionText, customIdText, loadingDescText, evacuationIntervalText, evacuationDescText;
    public static RelativeLayout packagingLayout, dimensionsLayout, suggestedPriceLayout;

    public static TextView requestedVehicle, auctionStatus, noPackagingText, noDimensionsText, sourceAddressText, destinationAddressText, loadTypeText, estimateKmText;
    /**
     * Price text shown only when the load's suggested price status is 1.
     */
    private static TextView suggestedPriceText;
    public static LinearLayout buttonsLayout;
    /**
     * auctionsList and multipleDestList are assigned but not filled here; multipleAddressList gets
     * addressAdapter in bindLoad.
     */
    public static RecyclerView auctionsList, multipleAddressList, multipleDestList;
    /**
     * Built anew by each showAuctionDialog call from ServerResponseParser.captionNames.
     */
    public static TitledListDialog auctionDialog;
    public static DriverAdapter auctionsAdapter;
    /**
     * Written in onCreateView and again in requestAuctionLimits, both times from the current
     * load's id.
     */
    public static String currentLoadId;
    public static UploadedImagesAdapter2 imagesAdapter;
    public static DestinationAdapter addressAdapter, multipleDestAdapter;
    /**
     * Created and shown in requestAuctionLimits and dismissed in showAuctionDialog; if it is still
     * null there, the exception is swallowed and no dialog appears.
     */
    public static ProgressDialog progressDialog;
    public static JSONObject requestParams;
    /**
     * Must be non-null before onCreateView, since it is compared with equals; it selects both the
     * source list and which owner controls are shown.
     */
    public static String loadListType;
    public static String loadFilter;
    /**
     * Length, width, height and the packaging values start empty and are only overwritten when the
     * bound item has a non-null value, so otherwise they keep whatever an earlier bind stored.
     */
    public static String lengthValue = "";
    public static String widthValue = "";
    public static String heightValue = "";
    public static String packagingCount = "";
    public static String packagingType = "";
    /**
     * Set from the chosen load in onCreateView before bindLoad is called; bindLoad ignores any
     * item whose id differs from it.
     */
    public static String loadId = "";
    /**
     * secondaryInfo is copied from the load in onCreateView.
     */
    public static String secondaryInfo, userType;
    public static String loadSource;
    /**
     * Server user id read when the view is created; bindLoad calls equals on it, so it has to be
     * non-null before any bind.
     */
    private static String userId;
    /**
     * The state string of the load last shown, such as "0" or "10".
     */
    public static String loadState;
    RelativeLayout cancelReasonLayout;
    TextView cancelReasonText;
    GuidePrefs networkChecker;
    /**
     * isExtended and isSpecial come from bindLoad; canBeEdited comes from the load's isAnyType in
     * onCreateView.
     */
    public static boolean isExtended;
    public static boolean isSpecial;
    public static boolean canBeEdited;
    CustomDialogs customDialog;
    /**
     * Holds the LoadImage entries of the bound load, rebuilt by each bindLoad from
     * ServerResponseParser.loadImages.
     */
    public static List<LoadImage> bidsList;
    public static RecyclerView imagesList;

    ScrollView scrollView;

    /**
     * Made INVISIBLE, which keeps its space, for no-login users when a suggested price is shown.
     */
    public static ImageView tariffDescImage;
    private static ImageView userProfileImage;

    RelativeLayout destinationLayout;

    // extension
    TextView countDownDay, countDownHour, countDownMinute, countDownSecond, extensionText, extensionOneText;
    /**
     * counterLayout holds the countdown for state "0"; auctionStatusLayout is shown in its place
     * for every other state.
     */
    RelativeLayout counterLayout, auctionStatusLayout, selectedDriverLayout;
    Button paymentButton, editButton, deleteButton;

    // timer handler
    Handler handler;
    /**
     * Created by startRefreshTimer; the runnable is first posted one second after the call.
     */
    Runnable refreshTask;

    // driver layout
    ImageView driverImage;
    TextView driverName;

    // suggested price layout
    RelativeLayout userProfileLayout;
    /**
     * Read once per view to fill userId.
     */
    UserDbHelper preferences;
    TextView suggestedPriceLabel;

    // barbari layout
    public static RelativeLayout barbariLayout;
    /**
     * Carrier views, filled by bindLoad only for logged-in lists when the load has a carrier.
     */
    static TextView carrierName, carrierAddress;
    static LinearLayout lin_barbari_call, lin_barbari_locate, lin_locate_buttons;


    /**
     * Builds the detail view. It binds the widgets, chooses the load for loadListType, applies the
     * state rules, calls bindLoad, requests the bids and starts the timer when the state is "0".
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.more_detail_load_v2, container, false);
        // The view needs focus in touch mode, otherwise key events such as Back never reach the
        // key listener set below.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new LoadsBackKeyListener(this));

        // initializing views
        backButton = (ImageView) view.findViewById(R.id.iv_back_load_detail);
        // Static assignments: after this, bindLoad and the other static members refer to this
        // screen's widgets.
        sourceCity = (TextView) view.findViewById(R.id.tv_source_city);
        sourceProvince = (TextView) view.findViewById(R.id.tv_source_province);
        destinationCity = (TextView) view.findViewById(R.id.tv_destination_city);
        destinationProvince = (TextView) view.findViewById(R.id.tv_destination_province);
        requestedVehicle = (TextView) view.findViewById(R.id.tv_requested_vehicle);
        auctionStatus = (TextView) view.findViewById(R.id.tv_auction_status);
        requestDateText = (TextView) view.findViewById(R.id.tv_request_date_ans);
        loadingDateText = (TextView) view.findViewById(R.id.tv_loading_date_ans);
        packagingCountText = (TextView) view.findViewById(R.id.tv_packaging_count);
        packagingTypeText = (TextView) view.findViewById(R.id.tv_packaging_type);
        lengthText = (TextView) view.findViewById(R.id.tv_length);
        widthText = (TextView) view.findViewById(R.id.tv_width);
        heightText = (TextView) view.findViewById(R.id.tv_height);
        weightText = (TextView) view.findViewById(R.id.tv_weight_ans);
        valueText = (TextView) view.findViewById(R.id.tv_value_ans);
        descriptionText = (TextView) view.findViewById(R.id.tv_load_description_ans);
        noPackagingText = (TextView) view.findViewById(R.id.tv_no_enter_packaging);
        noDimensionsText = (TextView) view.findViewById(R.id.tv_no_enter);
        customIdText = (TextView) view.findViewById(R.id.tv_custom_id_ans);
        loadingDescText = (TextView) view.findViewById(R.id.tv_loading_desc_ans);
        evacuationIntervalText = (TextView) view.findViewById(R.id.tv_evacuation_interval_ans);
        evacuationDescText = (TextView) view.findViewById(R.id.tv_evacuation_desc_ans);
        sourceAddressText = (TextView) view.findViewById(R.id.tv_source_address_ans);
        destinationAddressText = (TextView) view.findViewById(R.id.tv_destination_address_ans);
        estimateKmText = (TextView) view.findViewById(R.id.tv_estimate_km_ans);
        loadTypeText = (TextView) view.findViewById(R.id.tv_load_type_ans);
        cancelReasonText = (TextView) view.findViewById(R.id.tv_cancel_reason);
        packagingLayout = (RelativeLayout) view.findViewById(R.id.rel_packaging_ans);
        dimensionsLayout = (RelativeLayout) view.findViewById(R.id.rel_length_width_height_ans);
        cancelReasonLayout = (RelativeLayout) view.findViewById(R.id.rel_cancel_reason);
        auctionsList = (RecyclerView) view.findViewById(R.id.rv_auctions);
        counterLayout = (RelativeLayout) view.findViewById(R.id.rel_count_down);
        auctionStatusLayout = (RelativeLayout) view.findViewById(R.id.rel_auction_status);
        countDownDay = (TextView) view.findViewById(R.id.tv_count_down_day);
        countDownHour = (TextView) view.findViewById(R.id.tv_count_down_hour);
        countDownMinute = (TextView) view.findViewById(R.id.tv_count_down_minute);
        countDownSecond = (TextView) view.findViewById(R.id.tv_count_down_second);
        extensionText = (TextView) view.findViewById(R.id.tv_extension);
        extensionOneText = (TextView) view.findViewById(R.id.tv_extension1);
        buttonsLayout = (LinearLayout) view.findViewById(R.id.lin_buttons);
        paymentButton = (Button) view.findViewById(R.id.btn_payment);
        editButton = (Button) view.findViewById(R.id.btn_edit);
        deleteButton = (Button) view.findViewById(R.id.btn_delete);
        imagesList = (RecyclerView) view.findViewById(R.id.rv_load_images);
        destinationLayout = (RelativeLayout) view.findViewById(R.id.rel_destination);
        multipleDestExpandable = (ExpandableLayout) view.findViewById(R.id.exp_layout_multiple_des);
        multipleDestLayout = (RelativeLayout) view.findViewById(R.id.rel_multiple_des);
        multipleDestArrow = (ImageView) view.findViewById(R.id.iv_multiple_des);
        multipleDestText = (TextView) view.findViewById(R.id.tv_multiple_des);
        multipleDestList = (RecyclerView) view.findViewById(R.id.rv_multiple_des);
        multipleAddressList = (RecyclerView) view.findViewById(R.id.rv_multiple_des_address);
        suggestedPriceLayout = (RelativeLayout) view.findViewById(R.id.rel_suggested_price);
        userProfileLayout = (RelativeLayout) view.findViewById(R.id.rel_user_profile);
        userProfileImage = (ImageView) view.findViewById(R.id.iv_user_profile);
        userName = (TextView) view.findViewById(R.id.tv_user_name);
        suggestedPriceLabel = (TextView) view.findViewById(R.id.tv_suggested_price);
        suggestedPriceText = (TextView) view.findViewById(R.id.tv_suggested_price_ans);
        loadInfoLayout = (LinearLayout) view.findViewById(R.id.lin_load_info);
        selectedDriverLayout = (RelativeLayout) view.findViewById(R.id.rel_selected_driver);
        driverImage = (ImageView) view.findViewById(R.id.iv_driver);
        driverName = (TextView) view.findViewById(R.id.tv_driver_name);
        finalPriceText = (TextView) view.findViewById(R.id.tv_final_price_ans);
        scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        twoWayTag = (TextView) view.findViewById(R.id.tv_is_two_way_tag);

        tariffDescImage = (ImageView) view.findViewById(R.id.iv_tariff_desc);
        barbariLayout = (RelativeLayout) view.findViewById(R.id.rel_barbari);
        carrierName = (TextView) view.findViewById(R.id.tv_barbari_name_id);
        carrierAddress = (TextView) view.findViewById(R.id.tv_barbari_adrs_id);
        lin_barbari_call = (LinearLayout) view.findViewById(R.id.lin_barbari_call_id);
        lin_barbari_locate = (LinearLayout) view.findViewById(R.id.lin_barbari_locat_id);
        lin_locate_buttons = (LinearLayout) view.findViewById(R.id.lin_cal_locate_btns);

        // setting typeface
        Typeface tfb = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");
        // The bold face is loaded from assets on each view creation and shared by the header,
        // price and carrier texts.
        sourceCity.setTypeface(tfb);
        destinationCity.setTypeface(tfb);
        requestedVehicle.setTypeface(tfb);
        driverName.setTypeface(tfb);
        finalPriceText.setTypeface(tfb);
        auctionStatus.setTypeface(tfb);
        cancelReasonText.setTypeface(tfb);
        suggestedPriceLabel.setTypeface(tfb);
        suggestedPriceText.setTypeface(tfb);
        multipleDestText.setTypeface(tfb);
        carrierName.setTypeface(tfb);

        // counter
        Typeface tfl = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSans(FaNum)_Light.ttf");
        countDownDay.setTypeface(tfl);
        countDownHour.setTypeface(tfl);
        countDownMinute.setTypeface(tfl);
        countDownSecond.setTypeface(tfl);


        // Any relayout of the expandable destinations block, such as opening or closing it, calls
        // this listener.
        multipleDestExpandable.addOnLayoutChangeListener(new ToggleIconLayoutListener(this));

        customDialog = new CustomDialogs(getActivity());
        preferences = new UserDbHelper(getContext());
        // Stored in the static userId, which bindLoad compares against the load owner's id.
        userId = preferences.getServerUserId(null, null);

        // user profile layout click listener
        userProfileLayout.setOnClickListener(new DetailOpenListener(this));

        // hiding timer
        counterLayout.setVisibility(View.GONE);

        // Assigned before the load is chosen, because the no-login branch calls fetchLoadBits,
        // which builds its Volley queue from this context.
        context = getContext();

        // hiding extension views
        extensionText.setVisibility(View.GONE);
        extensionOneText.setVisibility(View.GONE);

        // hiding edit/pay/cancel buttons
        buttonsLayout.setVisibility(View.GONE);

        extensionText.setOnClickListener(new RefreshClick(this));

        extensionOneText.setOnClickListener(new RefreshClickListener3(this));

        // edit load listener
        editButton.setOnClickListener(new EditClickListener(this));

        // delete load clickListener
        deleteButton.setOnClickListener(new CancelClickListener(this));

        backButton.setOnClickListener(new BackNavigationClickListener2(this));

        // picking the load for the current list type
        if (loadListType.equals("all_loads") || loadListType.equals("my_requests")) {
            // if user is in "all_loads" or "my requests"
            load = ServerResponseParser.allLoads.get(LoadsAdapter.refreshCount);
        } else if (loadListType.equals("my_loads") || loadListType.equals("my_loads_filter")) {
            // if user is in "my_loads"
            load = MasterNavigation.myLoads.get(LoadsAdapter.refreshCount);
        } else if (loadListType.equals("my_requests_filter")) {
            // the member's requests are filtered in the app: the rows are FilterFragment.loadList
            load = FilterFragment.loadList.get(LoadsAdapter.refreshCount);
        } else if (loadListType.equals("all_loads_filter") || loadListType.equals("my_requests_filter")) {
            // filtered lists
            load = ServerResponseParser.allLoads.get(LoadsAdapter.refreshCount);
        } else if (loadListType.equals("instant_load")) {
            // Unlike the list branches, which index with LoadsAdapter.refreshCount and throw if it
            // is past the end of the list, this takes the single most recently updated load.
            load = ServerResponseParser.lastUpdatedLoad;
        } else if (loadListType.equals("my_last_load")) {
            // Uses the DismissCallback stored in HomeFragment.loadingDialog rather than any list.
            load = HomeFragment.loadingDialog;
        } else if (loadListType.equals("all_no_log_loads")) {
            // if user has not yet logged-in
            load = ServerResponseParser.pendingLoads.get(LoadsAdapter.refreshCount);
            // Only this list fetches bids over HTTP; every other list type gets them from the
            // "get_bits" socket emit further down.
            Log.i("get_load_bits_nologin", "LoadId: " + load.getLoadId());
            fetchLoadBits(load.getLoadId());
        }


        // load info layout bg controller
        if (load.getState().equals("0")) {
            // Only states "0" to "5" and "10" have a background; any other state, say "7", keeps
            // the layout's own background.
            loadInfoLayout.setBackground(getResources().getDrawable(R.drawable.v2_state0_bg));
        } else if (load.getState().equals("1")) {
            loadInfoLayout.setBackground(getResources().getDrawable(R.drawable.v2_state1_bg));
        } else if (load.getState().equals("2")) {
            loadInfoLayout.setBackground(getResources().getDrawable(R.drawable.v2_state2_bg));
        } else if (load.getState().equals("3")) {
            loadInfoLayout.setBackground(getResources().getDrawable(R.drawable.v2_state3_bg));
        } else if (load.getState().equals("4")) {
            loadInfoLayout.setBackground(getResources().getDrawable(R.drawable.v2_state4_bg));
        } else if (load.getState().equals("5")) {
            loadInfoLayout.setBackground(getResources().getDrawable(R.drawable.v2_state5_bg));
        } else if (load.getState().equals("10")) {
            loadInfoLayout.setBackground(getResources().getDrawable(R.drawable.v2_state10_bg));
        }

        // driver detail layout controller
        if (load.getState().equals("2") || load.getState().equals("3") || load.getState().equals("4")) {
            // The driver block is shown for states "2", "3" and "4"; bindDriver reads load, so it
            // must run after the load is chosen.
            selectedDriverLayout.setVisibility(View.VISIBLE);
            bindDriver();
        } else {
            selectedDriverLayout.setVisibility(View.GONE);
        }

        // cancel reason layout
        if (load.getState().equals("10")) {
            // The cancel reason appears only for state "10" with a non-null reason; every other
            // case hides the block.
            if (load.getCancelReason() != null) {
                cancelReasonLayout.setVisibility(View.VISIBLE);
                cancelReasonText.setText(load.getCancelReason());
            } else {
                cancelReasonLayout.setVisibility(View.GONE);
            }
        } else {
            cancelReasonLayout.setVisibility(View.GONE);
        }

        // driver detail layout clickListener
        selectedDriverLayout.setOnClickListener(new ScrollToItemClickListener(this));

        // loading post's info
        sourceCity.setText(load.getSourceCityName());
        // The province texts are set once here, with no null check.
        sourceProvince.setText(load.getSourceProvinceName());
        destinationCity.setText(load.getDestinationCityName());
        destinationProvince.setText(load.getDestinationProvinceName());

        // multiple destinations layout - showing more destinations adapter if exists
        try {
            // A non-empty extra destination list replaces the single destination block. If the
            // call throws, the catch only logs, and both blocks keep their inflated visibility.
            if (load.getDestinations().length() != 0) {
                destinationLayout.setVisibility(View.GONE);
                multipleDestLayout.setVisibility(View.VISIBLE);
                multipleDestAdapter = new DestinationAdapter(load.getMoreDestinationList(), 4);
                multipleDestList.setLayoutManager(new LinearLayoutManager(view.getContext()));
                multipleDestList.setAdapter(multipleDestAdapter);
                multipleDestAdapter.notifyDataSetChanged();
            } else {
                destinationLayout.setVisibility(View.VISIBLE);
                multipleDestLayout.setVisibility(View.GONE);
            }
        }
        catch (Exception e){
            Log.i("_catch", "previous loads don't have more_destinations item");
        }

        // load's requested vehicle
        if (load.getVehicleOption() != null) {
            // bindLoad writes this same text again once it matches the id.
            requestedVehicle.setText(load.getVehicleName() + " " + load.getVehicleOption());
        } else {
            requestedVehicle.setText(load.getVehicleName());
        }

        // auction status text
        auctionStatus.setText(load.getAuctionStatus());
        // Must be set before bindLoad runs, because bindLoad compares each item's id with loadId
        // and skips any item that differs.
        loadId = load.getLoadId();
        // the live bid stream (insert, update) keeps only the bids of currentLoadId
        currentLoadId = loadId;
        // Static so that other code can read the state after the screen is built.
        loadState = load.getState();

        // showing extension views and buttons depending on the list type
        if (loadListType.equals("my_loads") || loadListType.equals("my_loads_filter")) {
            // Both owner lists behave alike. Example: a my_loads entry in state "0" shows the
            // extension text and the buttons; in state "5" it also shows the second extension
            // text; in state "2" it shows only the extension text.
            extensionText.setVisibility(View.VISIBLE);
            if (load.getState().equals("0") || load.getState().equals("5")) {
                buttonsLayout.setVisibility(View.VISIBLE);
            }
            if (load.getState().equals("5")) {
                extensionOneText.setVisibility(View.VISIBLE);
            }
        } else if (loadListType.equals("my_requests") || loadListType.equals("my_requests_filter")) {
            extensionText.setVisibility(View.VISIBLE);
            if (load.getState().equals("0") || load.getState().equals("5")) {
                buttonsLayout.setVisibility(View.VISIBLE);
            }
            if (load.getState().equals("5")) {
                extensionOneText.setVisibility(View.VISIBLE);
            }
        } else if ((loadListType.equals("all_loads") || loadListType.equals("all_loads_filter")) && LoadsAdapter.isRefreshing) {
            // For all_loads lists these controls appear only while LoadsAdapter.isRefreshing is
            // true.
            extensionText.setVisibility(View.VISIBLE);
            if (load.getState().equals("0") || load.getState().equals("5")) {
                buttonsLayout.setVisibility(View.VISIBLE);
            }
            if (load.getState().equals("5")) {
                extensionOneText.setVisibility(View.VISIBLE);
            }
        }

        // setting two_way_tag
        try {
            // An exception from isTwoWay is only logged, and the tag keeps its inflated
            // visibility.
            if (load.isTwoWay()) {
                twoWayTag.setVisibility(View.VISIBLE);
            }else {
                twoWayTag.setVisibility(View.GONE);
            }
        }catch (Exception e) {
            Log.i("_catch","previous loads don't have is_two_way item");
        }
        // bind load function .
        bindLoad(load);

        // passing the suggested price to the driver adapter
        if (load.getSuggestedPriceStatus() == 1) {
            // These statics are shared with every DriverAdapter; when highlighting is off,
            // selectedPrice keeps its earlier value.
            DriverAdapter.highlightEnabled = true;
            DriverAdapter.selectedPrice = load.getSuggestedPrice();
        } else {
            DriverAdapter.highlightEnabled = false;
        }

        // saving variables
        secondaryInfo = load.getSecondaryInfo();
        // canBeEdited is taken from isAnyType on the same load.
        canBeEdited = load.isAnyType();


        // receiving bits data
        if (!loadListType.equals("all_no_log_loads")) {
            // The no-login list already fetched bids through fetchLoadBits, so the socket request
            // is skipped for it.
            JSONObject bitDetailsParams = new JSONObject();
            try {
                // The cast selects put(String, Object).
                bitDetailsParams.put("load_id", (Object) loadId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The request carries only load_id.
            MasterNavigation.socket.emit("get_bits", bitDetailsParams);
            Log.i("_item_view_select", "run2");
            // resetting the drivers list
            ServerResponseParser.bids = new ArrayList<>();
            ServerResponseParser.keepExisting = true;
        }

        // showing suggested price .
        try {
            // Falls back to a fixed Persian label when the title is null or reading it throws.
            if (load.getTariffTitle() != null) {
                suggestedPriceLabel.setText(load.getTariffTitle());
            } else {
                suggestedPriceLabel.setText("تعرفه : ");
            }
        } catch (Exception e) {
            suggestedPriceLabel.setText("تعرفه : ");
        }
        // rules : tariff_description
        tariffDescImage.setOnClickListener(new SubmitClickListener2(this));


        // Only state "0" runs the countdown; every other state keeps it hidden and shows the
        // auction status row instead.
        if (load.getState().equals("0")) {
            // starting timer
            startRefreshTimer();
        } else {
            // hiding timer if load is in any status but "0"
            counterLayout.setVisibility(View.GONE);
            auctionStatusLayout.setVisibility(View.VISIBLE);
        }

        // guided lesson
        networkChecker = new GuidePrefs(getContext());
        // The guide is offered only if GuidePrefs has not recorded it as shown, the state is "0"
        // and the extension text is visible. It is posted one second later, after the screen has
        // laid out.
        if (!networkChecker.isGuideShown()) {
            if (load.getState().equals("0")) {
                if (extensionText.getVisibility() == View.VISIBLE) {
                    new Handler().postDelayed(new GuideTargetRunnable(this), 1000);
                }
            }
        }

        return view;
    }

    // makes api call to "get_load_bits_nologin"
    public void fetchLoadBits(final String loadId) {
        // The endpoint is appended to the server_url string resource.
        final String url = getResources().getString(R.string.server_url) + "get_load_bits_nologin";
        // method 1 is a POST request
        final LoadIdRequest request = new LoadIdRequest(this, 1, url,
                new LoadBitsSuccessListener(this), new LoadBitsErrorListener(this), loadId);
        // Each call creates a new request queue from the static context.
        Volley.newRequestQueue(context).add(request);
    }

    // ************************ Timer & Refresh functions ***********************

    // countdown timer
    public void startRefreshTimer() {
        // Handler() binds to the looper of the calling thread, the UI thread when called from
        // onCreateView, so the runnable may touch views.
        handler = new Handler();
        refreshTask = new CountdownRunnable(this);
        handler.postDelayed(refreshTask, 1000);
    }

    // keeping only hours and minutes of a time string
    public static String formatRange(String dateTime) {
        // Keeps the part before the second colon. Example: "14:30:00" splits into three parts and
        // gives "14:30". A value with no colon gives one part, so splitTime[1] throws, and nothing
        // in bindLoad catches it.
        String[] splitTime = dateTime.split(":");
        return (splitTime[0] + ":" + splitTime[1]);
    }

    // ************************* Auction Extension stuff ****************************

    // showing user defined auction options
    public static void showAuctionDialog() {
        // Needs the progressDialog from requestAuctionLimits and the static context. Any exception
        // on the way is swallowed, leaving the user with no dialog.
        try {
            progressDialog.dismiss();
            StringListAdapter iAdapter = new StringListAdapter(context, ServerResponseParser.captionNames);
            auctionDialog = new TitledListDialog(context);
            auctionDialog.titleView.setText(R.string.tv_auction_title);
            auctionDialog.listView.setAdapter(iAdapter);
            auctionDialog.dialog.show();
            // The item listener is attached after show(), using the same list view.
            auctionDialog.listView.setOnItemClickListener(new LoadExtendItemClickListener());

        } catch (Exception ignore) {
        }
    }

    // making api call to server - getting the auction limits
    final void requestAuctionLimits() {

        // The dialog is cancelable and stays up until showAuctionDialog dismisses it or the user
        // cancels it; if building the JSON fails, it stays shown.
        progressDialog = new ProgressDialog(getContext(), R.style.progress_dialog);
        progressDialog.setMessage(getString(R.string.str_progress_bar_dialog));
        progressDialog.setCancelable(true);
        progressDialog.show();
        // Refreshes currentLoadId from the load in case another screen changed the static field.
        currentLoadId = load.getLoadId();

        try {
            JSONObject limitsRequestParams = new JSONObject();
            limitsRequestParams.put("load_id", (Object) currentLoadId);
            // The tag is set before the emit.
            MasterNavigation.currentFragmentTag = "extension";
            MasterNavigation.socket.emit("get_auction_limits_based_on_loadid", limitsRequestParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // ************************** binding driver details ***********************
    private void bindDriver() {
        // The name is shown only when both parts are non-null. A null image leaves the view as
        // inflated, the string "null" shows the default icon, and any other value is fetched by
        // Picasso. Example: "abc" gives server_url + "uploaded_profile_images/abc.jpg", resized to
        // the integer resources.
        if (load.getDriverFirstName() != null && load.getDriverLastName() != null) {
            driverName.setText(load.getDriverFirstName() + " " + load.getDriverLastName());
        } else driverName.setText("");
        finalPriceText.setText(PersianDateFormatter.formatNumber(load.getFinalPrice()) + " تومان");
        if (load.getDriverImage() != null) {
            if (!load.getDriverImage().equals("null")) {
                String url = getContext().getResources().getString(R.string.server_url) + "uploaded_profile_images/" + load.getDriverImage() + ".jpg";
                RequestCreator requestCreator = Picasso.get().load(url);
                requestCreator.resize(
                        getResources().getInteger(R.integer.img_resize_width),
                        getResources().getInteger(R.integer.img_resize_height));
                requestCreator.placeholder(getResources().getDrawable(R.drawable.placeholder));
                requestCreator.into(driverImage);
            } else {
                driverImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_profile2));
            }
        }
    }

    // ************************ binding load to view ***********************
    public static void bindLoad(DismissCallback item) {

        // binding layout
        String m_load_id = item.getLoadId();
        // Any item whose id is not loadId is ignored, so calls for other loads change nothing on
        // this screen.
        if (loadId.equals(m_load_id)) {

            if (item.getVehicleOption() != null) {
                requestedVehicle.setText(item.getVehicleName() + " " + item.getVehicleOption());
            } else {
                requestedVehicle.setText(item.getVehicleName());
            }

            // requester information
            if (item.getUserImage() != null) {
                // Same rule as the driver image: null leaves the view, the string "null" gives the
                // default icon, and anything else loads from uploaded_profile_images.
                if (!item.getUserImage().equals("null")) {
                    String loadUserImage = context.getResources().getString(R.string.server_url) + "uploaded_profile_images/" + item.getUserImage() + ".jpg";
                    RequestCreator requestCreator = Picasso.get().load(loadUserImage);
                    requestCreator.resize(
                            context.getResources().getInteger(R.integer.img_resize_width),
                            context.getResources().getInteger(R.integer.img_resize_height));
                    requestCreator.placeholder(context.getResources().getDrawable(R.drawable.placeholder));
                    requestCreator.into(userProfileImage);
                } else {
                    userProfileImage.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_profile2));
                }
            }

            // Status 1 is the only value that shows the suggested price; it is formatted with
            // PersianDateFormatter.formatNumber plus a currency word.
            if (item.getSuggestedPriceStatus() == 1) {
                suggestedPriceLayout.setVisibility(View.VISIBLE);
                suggestedPriceText.setText(PersianDateFormatter.formatNumber(String.valueOf(item.getSuggestedPrice())) + " تومان");

                // hiding tariff description for no-login users
                if (loadListType.equals("all_no_log_loads")) {
                    tariffDescImage.setVisibility(View.INVISIBLE);
                }
            } else {
                suggestedPriceLayout.setVisibility(View.GONE);
            }

            // Carrier data is read only for logged-in lists, and getCarrierInfo() must be non-null
            // for them.
            if (!loadListType.equals("all_no_log_loads")) {
                // showing carrier information if exists
                if (item.getCarrierInfo().getCarrier() == null) {
                    barbariLayout.setVisibility(View.GONE);
                } else {
                    barbariLayout.setVisibility(View.VISIBLE);
                    carrierName.setText(item.getCarrierInfo().getCarrier().getName());
                    carrierAddress.setText(item.getCarrierInfo().getCarrier().getLocation().getAddress());
                }
                // Call and locate buttons follow LoadsAdapter.isRefreshing, the same flag that
                // gates the owner controls on all_loads lists.
                if (LoadsAdapter.isRefreshing) {
                    lin_locate_buttons.setVisibility(View.VISIBLE);
                } else {
                    lin_locate_buttons.setVisibility(View.GONE);
                }
            }

            // setting click listeners for call and location layouts
            lin_barbari_call.setOnClickListener(new CallClickListener(item));
            // Both listeners are set for every list type, even no-login, where the carrier block's
            // visibility is not changed here.
            lin_barbari_locate.setOnClickListener(new MapDirectionsClickListener(item));


            // User types 0, 1 and 2 map to fixed Persian role labels; any other value leaves the
            // previous text.
            switch (item.getUserType()){
                case 0:
                    userName.setText("صاحب بار");
                    break;
                case 1:
                    userName.setText("نماینده شرکت");
                    break;
                case 2:
                    userName.setText("نماینده باربری");
                    break;
            }

            // On the viewer's own load, the real name replaces the role label.
            if (userId.equals(item.getUserId())) {
                userName.setText(item.getUserName());
            }

            // Both dates go through PersianDateFormatter before display and are also kept in the
            // static fields.
            requestDate = PersianDateFormatter.formatPersianDate(item.getCreatedDate());
            loadingDate = PersianDateFormatter.formatPersianDate(item.getLoadingDate());

            requestDateText.setText(requestDate);
            loadingDateText.setText(loadingDate);

            isExtended = item.isExtended();
            isSpecial = item.isSpecial();

            // These getters must return non-null strings; an empty one shows a fixed Persian
            // placeholder.
            if (!item.getLoadingDescription().isEmpty()) {
                loadingDescText.setText(item.getLoadingDescription());
            } else loadingDescText.setText("وارد نشده");

            // Emptiness is tested on getEvacuationStart, but the text is built from
            // getEvacuationFrom and getEvacuationUntil. Example: "08:00:00" and "17:30:00" give
            // the range 08:00 to 17:30.
            if (!item.getEvacuationStart().isEmpty()) {
                evacuationIntervalText.setText("از " + formatRange(item.getEvacuationFrom()) + " تا " + formatRange(item.getEvacuationUntil()));
            } else evacuationIntervalText.setText("وارد نشده");

            if (!item.getEvacuationDescription().isEmpty()) {
                evacuationDescText.setText(item.getEvacuationDescription());
            } else evacuationDescText.setText("وارد نشده");

            sourceAddressText.setText(item.getSourceDetail());
            destinationAddressText.setText(item.getDestinationDetail());

            // The address list is rebuilt on every bind, replacing any earlier adapter.
            addressAdapter = new DestinationAdapter(item.getMoreDestinationAddresses(), 3);
            multipleAddressList.setLayoutManager(new LinearLayoutManager(context));
            multipleAddressList.setAdapter(addressAdapter);
            addressAdapter.notifyDataSetChanged();

            // estimate_total_distance
            if (item.getEstimatedDistance() != null) {
                // Distance and duration are joined with a Persian comma; when distance is null,
                // the text is left unchanged.
                estimateKmText.setText(item.getEstimatedDistance() + " ، " + item.getEstimatedDuration());
            }

            // load type
            if (item.getLoadTypeName() != null) {
                loadTypeText.setText(item.getLoadTypeName());
            }

            // Count and type are displayed separately, with " - " for a missing one; the block is
            // hidden only when both are null.
            if (item.getPackagingCount() != null) {
                packagingCountText.setText(PersianDateFormatter.formatNumber(item.getPackagingCount()));
                packagingCount = item.getPackagingCount();
            } else packagingCountText.setText(" - ");

            if (item.getPackagingType() != null) {
                packagingTypeText.setText(item.getPackagingType());
                packagingType = item.getPackagingType();
            } else packagingTypeText.setText(" - ");

            // packaging is null .
            if (item.getPackagingCount() == null && item.getPackagingType() == null) {
                // When both packaging values are null, a no-entry text is shown instead.
                packagingLayout.setVisibility(View.GONE);
                noPackagingText.setVisibility(View.VISIBLE);
            } else {
                packagingLayout.setVisibility(View.VISIBLE);
                noPackagingText.setVisibility(View.GONE);
            }

            // Same rule for the three dimensions: each missing one shows " - ", and the block is
            // hidden only when all three are null.
            if (item.getLength() != null) {
                lengthText.setText(item.getLength());
                lengthValue = item.getLength();
            } else lengthText.setText(" - ");
            if (item.getWidth() != null) {
                widthText.setText(item.getWidth());
                widthValue = item.getWidth();
            } else widthText.setText(" - ");
            if (item.getHeight() != null) {
                heightText.setText(item.getHeight());
                heightValue = item.getHeight();
            } else heightText.setText(" - ");

            // dimensions are empty .
            if (item.getLength() == null && item.getWidth() == null && item.getHeight() == null) {
                dimensionsLayout.setVisibility(View.GONE);
                noDimensionsText.setVisibility(View.VISIBLE);
            } else {
                dimensionsLayout.setVisibility(View.VISIBLE);
                noDimensionsText.setVisibility(View.GONE);
            }

            Log.i("_lwh", lengthValue + "\n" + widthValue + "\n" + heightValue);

            // Only the units "kg" and "ton" are shown. Any other unit leaves the old text, and a
            // null unit throws into the catch, which only logs.
            if (item.getWeight() != null){
                try{

                    if(item.getWeightUnit().equals("kg")){
                        weightText.setText(PersianDateFormatter.formatNumber(item.getWeight()) + " کیلوگرم");
                    }
                    else if(item.getWeightUnit().equals("ton")){
                        weightText.setText(PersianDateFormatter.formatNumber(item.getWeight()) + " تن");
                    }

                }catch (Exception e){
                    Log.i("_catch","this load has weight=0 and no weight_unit item");
                }
            }
            else weightText.setText("وارد نشده");


            try {
                // If formatting the value throws, the raw value is shown without a unit.
                valueText.setText(PersianDateFormatter.formatNumber(item.getValue()) + " تومان");
            } catch (Exception ne) {
                valueText.setText(item.getValue());
                Log.i("_catch", "value is 0");
            }

            descriptionText.setText(item.getDescription());
            customIdText.setText(item.getCustomId());
            // Rebuilt on every bind by a linear scan of all cached images, keeping those whose
            // load id equals the item's id.
            bidsList = new ArrayList<>();

            // collecting the images of this load
            for (int k = 0; k < ServerResponseParser.loadImages.size(); k++) {
                if (item.getLoadId().equals(ServerResponseParser.loadImages.get(k).getLoadId())) {
                    bidsList.add(ServerResponseParser.loadImages.get(k));
                }
            }

            // The image strip scrolls horizontally and gets a new adapter on each bind.
            imagesAdapter = new UploadedImagesAdapter2(bidsList);
            imagesList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            imagesList.setAdapter(imagesAdapter);
            imagesAdapter.notifyDataSetChanged();
        }
    }


}
