/*
 * Runs the vehicle-and-price form of a freight request. onCreateView binds the layout's views into
 * static fields under two sets of names, fills a vehicle pager and three thumbnails from
 * ServerResponseParser.driverLoads, attaches one listener object per control and sends the first
 * tariff query. Route data comes from RouteMapFragment's static fields and goes out over
 * MasterNavigation.socket through requestTariff and requestInsurance. showTariffOptions and
 * loadVehicleTypes(JSONArray) switch the form between instant model 0 and fast model 1.
 * submitRequest then builds the static root payload and either pushes RequestFragment2 or emits it
 * through SubmitRequestTask; the static methods depend on views that only onCreateView assigns.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;
import com.obnovan.bar.project.customs.CustomDialogs;
import com.obnovan.bar.project.customs.SearchListDialog;
import com.obnovan.bar.project.javaClass.HeightWrappingViewPager;
import com.obnovan.bar.project.javaClass.ServerResponseParser;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.wang.avi.AVLoadingIndicatorView;

import app.ui.list.DestinationAdapter;
import app.ui.list.MyAddressAdapter;
import app.ui.list.SearchableDialogAdapter;
import app.ui.list.VehicleTypeAdapter2;
import app.model.VehicleType;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RequestFragment extends Fragment {

    /**
     * Sent as is_two_way both in the tariff query and in the submitted payload. Being static, it
     * keeps its value across fragment instances.
     */
    static Boolean isTwoWay = false;
    public static ImageView btn_plus, btn_minus;
    public static RouteMapFragment routeMapFragment;
    public static AVLoadingIndicatorView av_tariff, av_final_price;
    public static TextView tv_quick_desc, tv_agreement_desc;
    public static ProgressDialog progressDialog;
    public static RelativeLayout rel_bg;
    public static RelativeLayout rel_final_price;
    public static TextView tv_price_ans, tv_request_type, tv_quick_price_title, tv_schedule, tv_final_price_ans, tv_colon, tv_insurance_guide;
    public static ImageView iv_tariff_desc;
    /**
     * Together with requestMode, holds the form's model: 0 with mode "instant" and 1 with mode
     * "fast", as set by showTariffOptions and loadVehicleTypes(JSONArray). onCreateView sets only
     * requestModel to 0.
     */
    public static String requestType;
    public static int requestModel;
    /**
     * requestMode must be non-null before SubmitRequestTask runs, because a switch on a null
     * String throws NullPointerException. vehicleTypeId and vehicleTypeName default to the first
     * entry of the vehicle's type array, as chosen in loadVehicleTypes(int).
     */
    public static String vehicleRequested, vehicleTypeId, vehicleTypeName, requestMode;
    /**
     * Pager position kept as text; onCreateView resets it to "0" to match the first vehicle it
     * shows.
     */
    public static String currentPosition = "0";
    /**
     * The payload that submitRequest rebuilds on each call and SubmitRequestTask emits; it is
     * static, so it outlives the fragment that built it.
     */
    public static JSONObject root;

    /**
     * An empty description makes the mode switchers fall back to the string resource instead.
     */
    public static String quickDescription = "";
    public static String agreementDescription = "";
    /**
     * submitRequest compares this value with the shown price text to decide whether the user
     * changed the price.
     */
    public static long suggestedPrice;
    public static double amountPrice;
    public static boolean isChangedPrice = false;
    public static long previousTariffPrice;

    /**
     * Sent unchanged as auction_id and auction_name in submitRequest.
     */
    public static String autionID;
    public static String autionName;
    public static HeightWrappingViewPager ultra_view_pager_vehicle;
    /**
     * One image name per driverLoads entry, in the same order, so pager position i maps to
     * driverLoads.get(i).
     */
    public static List<String> VehicleName;
    public static JSONArray tariffList;
    /**
     * Rebuilt from scratch on every loadVehicleTypes(int) call.
     */
    private List<VehicleType> mList;
    RelativeLayout rel_is_two_way, rel_payment_in_destination,rel_add_destination;
    TextView tv_is_two_way, tv_is_one_way, tv_payment_myself, tv_payment_in_destination,tv_add_destination;
    TextView tv_cant_select_two_way, tv_cant_select_payment_in_des;
    VehiclePagerAdapter adapter;
    RelativeLayout rel_quick, rel_agreement, rel_schedule, rel_value;
    TextView tv_quick, tv_agreement,
            tv_load_type,
            tv_insurance, tv_selected_vehicle;
    TextView tv_colon1, tv_final_price_title;

    ImageView btn_previous_vehicle, btn_next_vehicle;

    EditText et_load_desc, et_value;
    public static LinearLayout lin_insurance;
    public static Button btn_submit;
    /**
     * Index into driverLoads that submitRequest checks for fast and instant capability; it stays 0
     * unless set elsewhere.
     */
    int currentVehicleIndex;
    /**
     * Built by requestTariff and reused by submitRequest and requestInsurance, so they send the
     * route of the last tariff query.
     */
    public static JSONObject sourceJson, destinationJson;
    /**
     * Any of these still null when submitRequest runs is left out of root, because org.json's put
     * with a null value removes the key.
     */
    String vehicleImage, loadTypeName, loadType, loadDescription, loadValue, loadingDate, loadingTime;
    String selectedDate, selectedTime;
    SearchListDialog searchDialog;
    CustomDialogs customDialogs;

    String sourceText = "";
    String destinationText = "";

    EditText et_receiver_name, et_receiver_phone;

    boolean mode = false;
    Boolean paymentInDestination = false;

    List<Integer> priceRange = new ArrayList<>();
    /**
     * Starts empty; showLoadInfo reads it during onCreateView, so it shows something only if it
     * already holds the load keys by then.
     */
    JSONObject loadInfo = new JSONObject();
    boolean submitted = false;

    RecyclerView rv_vehicle_types;
    VehicleTypeAdapter2 rvAdapter;

    //---------- Multiple Destination --------
    RecyclerView rv_multiple_des;
    /**
     * Static, so code outside this fragment can refresh the destination list; onCreateView also
     * copies it to destinationAdapter.
     */
    static public DestinationAdapter mDestinationAdapter;

    ImageView iv_vehicle_img1, iv_vehicle_img2, iv_vehicle_img3;
    /**
     * driverLoads indexes of the three thumbnails. Each is set only when that slot's icon load
     * starts, and keeps its old value when the slot is hidden.
     */
    int index1, index2, index3;

    // Names the request listeners, the socket handlers and the tariff parser use; onCreateView
    // points them at the views above.
    public static HeightWrappingViewPager vehiclePager;
    public static AVLoadingIndicatorView tariffLoader, finalPriceLoader;
    public static RelativeLayout backgroundLayout, finalPriceLayout;
    public static TextView requestTypeText, requestTypeDesc, priceTitle, priceColon, priceText,
            agreementPriceText, scheduleText, insuranceGuideText, finalPriceText;
    public static ImageView tariffDescIcon, plusImage, minusImage;
    public static LinearLayout insuranceLayout;
    public static Button submitButton;
    public static DestinationAdapter destinationAdapter;
    /**
     * valueInputLayout and loadValueLayout both end up pointing at the same rel_value view.
     */
    RelativeLayout valueInputLayout, loadValueLayout, twoWayLayout, paymentInDestinationLayout;
    TextView selectedVehicleText, cantSelectTwoWayText, loadTypeText;
    EditText loadDescInput, valueInput, receiverNameInput, receiverPhoneInput;
    ImageView vehicleImage1, vehicleImage2, vehicleImage3, previousVehicleButton, nextVehicleButton;
    SearchListDialog vehicleSearchDialog;
    CustomDialogs progressDialogHelper;

    /** The step added to or taken from the shown price by the plus and minus buttons. */
    public static double fareRate;
    /** The price last shown, which the insurance offer adds its charge to. */
    public static long lastUpdateTime;
    /** Set when the user comes back from the second request screen of a fast request. */
    public static boolean priceChanged;
    /** The map screen that adds destinations for this request. */
    public static RouteMapFragment addressData;
    /** Load information that the destination screen carries back to this form. */
    JSONObject tariffData = loadInfo;
    /** Set once the user has moved the vehicle pager, so no vehicle confirmation is asked. */
    boolean isInsured;
    boolean hasReceiverInfo;
    /** Receiver name and phone as typed, trimmed. */
    String pendingText = "", pendingLabel = "";
    /** Destination numbers (from 2) whose receiver phone is invalid. */
    List<Integer> destinationIndexes = new ArrayList<>();
    /** Name and id of the load type picked in the search dialog. */
    String requestId, requestMessage;

    /*helper functions in this class*/
    private Point getDisplaySize(AppCompatActivity activity) {
        // Reads the default display's size in pixels into a new Point.
        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * Makes the dialog 85% of the display width with wrapping height; on a 1080 px wide display
     * that is (int) (1080 * 0.85) = 918 px. A dialog without a window is left as it is.
     */
    private void setDialogWidth(Dialog dialog, AppCompatActivity activity) {
        Point size = getDisplaySize(activity);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout((int) (size.x * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Lets the submit listener size its confirmation dialog like this fragment's own dialogs. */
    static void setDialogWidth(RequestFragment fragment, Dialog dialog, AppCompatActivity activity) {
        // The instance method is private, so this static overload is the route for callers that
        // hold only a fragment reference.
        fragment.setDialogWidth(dialog, activity);
    }

    /**
     * Steps run in a fixed order. Views are bound first, then the first vehicle fills
     * vehicleRequested, vehicleImage and the type list, and only after that does requestTariff
     * run, because it sends vehicleRequested. Precondition: ServerResponseParser.driverLoads holds
     * at least one vehicle, since get(0) throws otherwise.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.request_layout_instant, container, false);
        // The root view must be focusable and focused to receive key events, including those
        // BackKeyListener handles.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new BackKeyListener(this));

        // Emitted with no payload, before any view is bound.
        MasterNavigation.socket.emit("check_type_of_payment");

        ultra_view_pager_vehicle = (HeightWrappingViewPager) rootView.findViewById(R.id.ultra_view_pager_vehicle);
        av_tariff = (AVLoadingIndicatorView) rootView.findViewById(R.id.av_loading_tariff);

        rel_bg = (RelativeLayout) rootView.findViewById(R.id.rel_bg);
        rel_quick = (RelativeLayout) rootView.findViewById(R.id.rel_quick);
        rel_agreement = (RelativeLayout) rootView.findViewById(R.id.rel_agreement);
        rel_schedule = (RelativeLayout) rootView.findViewById(R.id.rel_schedule);
        tv_quick = (TextView) rootView.findViewById(R.id.tv_quick);
        tv_agreement = (TextView) rootView.findViewById(R.id.tv_agreement);
        tv_request_type = (TextView) rootView.findViewById(R.id.tv_request_type);
        tv_quick_desc = (TextView) rootView.findViewById(R.id.tv_request_type_desc);
        tv_quick_price_title = (TextView) rootView.findViewById(R.id.tv_price_title);
        tv_colon = (TextView) rootView.findViewById(R.id.tv_colon);
        tv_price_ans = (TextView) rootView.findViewById(R.id.tv_price_ans);
        tv_agreement_desc = (TextView) rootView.findViewById(R.id.tv_price_agreement);
        tv_schedule = (TextView) rootView.findViewById(R.id.tv_schedule);
        tv_load_type = (TextView) rootView.findViewById(R.id.tv_load_type);
        tv_insurance = (TextView) rootView.findViewById(R.id.tv_insurance);
        tv_insurance_guide = (TextView) rootView.findViewById(R.id.tv_insurance_guide);
        tv_selected_vehicle = (TextView) rootView.findViewById(R.id.tv_selected_vehicle);
        iv_tariff_desc = (ImageView) rootView.findViewById(R.id.iv_tariff_desc);
        rel_final_price = (RelativeLayout) rootView.findViewById(R.id.rel_final_price);
        tv_final_price_title = (TextView) rootView.findViewById(R.id.tv_final_price_title);
        tv_colon1 = (TextView) rootView.findViewById(R.id.tv_colon1);
        tv_final_price_ans = (TextView) rootView.findViewById(R.id.tv_final_price_ans);
        av_final_price = (AVLoadingIndicatorView) rootView.findViewById(R.id.av_loading_final_price);
        lin_insurance = (LinearLayout) rootView.findViewById(R.id.lin_insurance);

        rel_value = (RelativeLayout) rootView.findViewById(R.id.rel_value);

        et_load_desc = (EditText) rootView.findViewById(R.id.et_load_desc);
        et_value = (EditText) rootView.findViewById(R.id.et_value);
        btn_plus = (ImageView) rootView.findViewById(R.id.iv_plus);
        btn_minus = (ImageView) rootView.findViewById(R.id.iv_minus);

        btn_submit = (Button) rootView.findViewById(R.id.btn_submit);
        rv_vehicle_types = (RecyclerView) rootView.findViewById(R.id.rv_vehicle_types);

        iv_vehicle_img1 = (ImageView) rootView.findViewById(R.id.iv_vehicle_img1);
        iv_vehicle_img2 = (ImageView) rootView.findViewById(R.id.iv_vehicle_img2);
        iv_vehicle_img3 = (ImageView) rootView.findViewById(R.id.iv_vehicle_img3);

        btn_previous_vehicle = rootView.findViewById(R.id.iv_previous_vehicle);
        btn_next_vehicle = rootView.findViewById(R.id.iv_next_vehicle);

        rel_is_two_way = (RelativeLayout) rootView.findViewById(R.id.rel_is_two_way);
        tv_is_two_way = (TextView) rootView.findViewById(R.id.tv_is_two_way);
        tv_is_one_way = (TextView) rootView.findViewById(R.id.tv_is_one_way);
        rel_payment_in_destination = (RelativeLayout) rootView.findViewById(R.id.rel_payment_in_destination);
        tv_payment_in_destination = (TextView) rootView.findViewById(R.id.tv_payment_in_destination);
        tv_payment_myself = (TextView) rootView.findViewById(R.id.tv_payment_myself);
        tv_cant_select_two_way = (TextView) rootView.findViewById(R.id.tv_cant_select_two_way);
        tv_cant_select_payment_in_des = (TextView) rootView.findViewById(R.id.tv_cant_select_payment_in_des);

        et_receiver_name = (EditText) rootView.findViewById(R.id.et_receiver_name);
        et_receiver_phone = (EditText) rootView.findViewById(R.id.et_receiver_phone);

        /* -------- Multiple Destination -------- */
        rv_multiple_des = (RecyclerView) rootView.findViewById(R.id.rv_multiple_des);
        rel_add_destination = (RelativeLayout) rootView.findViewById(R.id.rel_add_destination);
        tv_add_destination= (TextView) rootView.findViewById(R.id.tv_add_destination);

        // The same views under the names the listeners, the socket handlers and the tariff parser
        // use.
        vehiclePager = ultra_view_pager_vehicle;
        tariffLoader = av_tariff;
        finalPriceLoader = av_final_price;
        backgroundLayout = rel_bg;
        requestTypeText = tv_request_type;
        requestTypeDesc = tv_quick_desc;
        priceTitle = tv_quick_price_title;
        priceColon = tv_colon;
        priceText = tv_price_ans;
        agreementPriceText = tv_agreement_desc;
        scheduleText = tv_schedule;
        insuranceGuideText = tv_insurance_guide;
        selectedVehicleText = tv_selected_vehicle;
        tariffDescIcon = iv_tariff_desc;
        finalPriceLayout = rel_final_price;
        finalPriceText = tv_final_price_ans;
        insuranceLayout = lin_insurance;
        valueInputLayout = rel_value;
        loadValueLayout = rel_value;
        loadDescInput = et_load_desc;
        valueInput = et_value;
        plusImage = btn_plus;
        minusImage = btn_minus;
        submitButton = btn_submit;
        vehicleImage1 = iv_vehicle_img1;
        vehicleImage2 = iv_vehicle_img2;
        vehicleImage3 = iv_vehicle_img3;
        previousVehicleButton = btn_previous_vehicle;
        nextVehicleButton = btn_next_vehicle;
        twoWayLayout = rel_is_two_way;
        paymentInDestinationLayout = rel_payment_in_destination;
        cantSelectTwoWayText = tv_cant_select_two_way;
        receiverNameInput = et_receiver_name;
        receiverPhoneInput = et_receiver_phone;
        loadTypeText = tv_load_type;

        // Clears the insurance charge left by an earlier request; submitRequest sends this value
        // as charj.
        ServerResponseParser.insuranceCharge = 0;
        currentPosition = "0";

        MasterNavigation.currentPage = 2;
        Log.i("_back", " reqfrg " + MasterNavigation.currentPage);
        ultra_view_pager_vehicle.setVisibility(View.VISIBLE);

        // The form starts on vehicle 0, so there is nothing before it. The next arrow shows only
        // when a second vehicle exists: one vehicle leaves both arrows hidden.
        btn_previous_vehicle.setVisibility(View.INVISIBLE);
        if (ServerResponseParser.driverLoads.size() > 1) {
            btn_next_vehicle.setVisibility(View.VISIBLE);
        } else {
            btn_next_vehicle.setVisibility(View.INVISIBLE);
        }

        // createFromAsset throws if the font file is missing from the assets.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");
        tv_request_type.setTypeface(font);
        tv_selected_vehicle.setTypeface(font);
        tv_quick.setTypeface(font);
        tv_agreement.setTypeface(font);
        tv_quick_price_title.setTypeface(font);
        tv_colon.setTypeface(font);
        tv_price_ans.setTypeface(font);
        tv_load_type.setTypeface(font);
        et_receiver_name.setTypeface(font);
        et_receiver_phone.setTypeface(font);
        tv_insurance.setTypeface(font);
        et_value.setTypeface(font);
        tv_schedule.setTypeface(font);
        tv_final_price_title.setTypeface(font);
        tv_final_price_ans.setTypeface(font);
        tv_colon1.setTypeface(font);
        tv_is_one_way.setTypeface(font);
        tv_is_two_way.setTypeface(font);
        tv_payment_myself.setTypeface(font);
        tv_payment_in_destination.setTypeface(font);
        tv_add_destination.setTypeface(font);

        // The form opens in model 0 with the instant texts and the plus and minus buttons.
        // requestMode is not set here.
        requestModel = 0;
        tv_quick_price_title.setText(getResources().getString(R.string.str_quick_price_title));
        tv_quick_desc.setText(getResources().getString(R.string.str_quick_desc));
        btn_plus.setVisibility(View.VISIBLE);
        btn_minus.setVisibility(View.VISIBLE);

        tv_insurance_guide.setMovementMethod(LinkMovementMethod.getInstance());
        iv_tariff_desc.setOnClickListener(new RetryClickListener(this));

        et_load_desc.addTextChangedListener(new LoadDescWatcher(this));
        et_receiver_name.addTextChangedListener(new ReceiverNameWatcher(this));
        et_receiver_phone.addTextChangedListener(new SearchTextWatcher(this));

        et_value.addTextChangedListener(new AmountFormatWatcher(this));

        // The same CustomDialogs object under both names.
        customDialogs = new CustomDialogs(getActivity());
        progressDialogHelper = customDialogs;

        // Both loaders spin until the tariff and final price answers arrive; requestTariff also
        // sets them visible.
        av_tariff.show();
        av_final_price.show();

        btn_previous_vehicle.setOnClickListener(new PreviousPageClickListener2(this));
        btn_next_vehicle.setOnClickListener(new NextPageClickListener2(this));

        // Any exception stops filling at that point and leaves a partial list, so the pager may
        // show fewer pages than driverLoads has.
        VehicleName = new ArrayList<>();
        try {
            for (int i = 0; i < ServerResponseParser.driverLoads.size(); i++) {
                VehicleName.add(ServerResponseParser.driverLoads.get(i).getPagerImage());
            }
        } catch (Exception e) {
            Log.i("_catch", "عدم ارتباط با سرور");
        }
        adapter = new VehiclePagerAdapter(getActivity(), VehicleName);

        ultra_view_pager_vehicle.setAdapter(adapter);
        // Centres vehicle 0. Index -1 makes driverLoads.get throw, so the left thumbnail is
        // hidden; with one vehicle, index 1 throws too and the right one is hidden. The alpha
        // values then dim the side slots and keep the centre fully opaque.
        loadVehicleImages(-1, 0, 1);
        iv_vehicle_img1.setAlpha(0.4f);
        iv_vehicle_img2.setAlpha(1f);
        iv_vehicle_img3.setAlpha(0.4f);

        tv_selected_vehicle.setText(" | " + ServerResponseParser.driverLoads.get(0).getName()+
                " (" + ServerResponseParser.driverLoads.get(0).getSubtitle() + ")");
        // The first vehicle is the default; its id is what the tariff query below sends.
        vehicleRequested = ServerResponseParser.driverLoads.get(0).getId();
        vehicleImage = ServerResponseParser.driverLoads.get(0).getImage();

        // Fills the type list and sets vehicleTypeId and vehicleTypeName for vehicle 0.
        loadVehicleTypes(0);

        // With null date and time, org.json removes loading_date and loading_time, so the first
        // query carries no schedule.
        requestTariff(null, null);

        ultra_view_pager_vehicle.setOnPageChangeListener(new VehiclePageChangeListener(this));

        iv_vehicle_img1.setOnClickListener(new TabClickListener(this));

        iv_vehicle_img2.setOnClickListener(new SelectTabClickListener(this));

        iv_vehicle_img3.setOnClickListener(new SelectWbTabListener(this));

        // rel_quick and rel_schedule each get their own QuickClickListener instance.
        rel_quick.setOnClickListener(new QuickClickListener(this));

        rel_agreement.setOnClickListener(new ToggleClickListener(this));

        btn_plus.setOnClickListener(new TariffClickListener(this));

        btn_minus.setOnClickListener(new TariffDeductClickListener(this));

        tv_is_one_way.setOnClickListener(new SlideRightClickListener(this));

        tv_is_two_way.setOnClickListener(new SlideLeftClickListener(this));

        tv_payment_myself.setOnClickListener(new ToggleAnimClickListener(this));

        tv_payment_in_destination.setOnClickListener(new ToggleAnimClickListener2(this));

        tv_load_type.setOnClickListener(new ShowClickListener(this));

        rel_schedule.setOnClickListener(new QuickClickListener(this));

        btn_submit.setOnClickListener(new SubmitClickListener(this));

        rel_add_destination.setOnClickListener(new SubmitRequestListener(this));

        // The adapter wraps RouteMapFragment.destinationsArray, the same array object that
        // requestTariff and submitRequest send as other_destinations.
        mDestinationAdapter = new DestinationAdapter(RouteMapFragment.destinationsArray, 5);
        destinationAdapter = mDestinationAdapter;
        rv_multiple_des.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_multiple_des.setAdapter(mDestinationAdapter);
        mDestinationAdapter.notifyDataSetChanged();

        // If loadInfo lacks a key, showLoadInfo's getString or getBoolean throws and its catch
        // skips the remaining steps, so an empty loadInfo changes nothing.
        showLoadInfo(loadInfo);

        return rootView;

    }

    /**
     * Sends root without blocking the UI thread. onPreExecute runs on the UI thread before
     * doInBackground.
     */
    class SubmitRequestTask extends AsyncTask<String, String, String> {

        /**
         * The dialog cannot be cancelled by the user and is kept in the static progressDialog
         * field. This task does not dismiss it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getContext(), R.style.progress_dialog);
            progressDialog.setMessage(getResources().getString(R.string.str_progress_bar_dialog));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        /**
         * A mode other than "instant" or "fast" emits nothing; the null result is not used, since
         * onPostExecute is not overridden.
         */
        @Override
        protected String doInBackground(String... strings) {

            // the emitted event depends on the selected request mode
            switch (requestMode) {
                case "instant":
                    MasterNavigation.socket.emit("new_instant_request", root);
                    break;

                case "fast":
                    MasterNavigation.socket.emit("insert_new_fast_load", root);
                    break;
            }
            return null;
        }
    }

    /**
     * Builds one page per image name. Each page loads the vehicle picture from the server and
     * shows driverLoads' name at the same position.
     */
    class VehiclePagerAdapter extends PagerAdapter {

        private Activity activity;
        private List<String> imageUrls;

        /**
         * Overwritten on every instantiateItem call, so these refer only to the most recently
         * built page.
         */
        TextView vehicle_name;
        ImageView vehicle_url;

        public VehiclePagerAdapter(Activity activity, List<String> imageUrls) {
            this.activity = activity;
            this.imageUrls = imageUrls;
        }

        /**
         * Equals the number of image names, which matches driverLoads only when the loop in
         * onCreateView finished.
         */
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Inflated without attaching to the container, then attached explicitly by addView and
            // removed again in destroyItem.
            View view = LayoutInflater.from(activity).inflate(R.layout.ultra_view_pager_vehicle_layout_v2, container, false);
            vehicle_url = (ImageView) view.findViewById(R.id.iv_vehicle_img);
            vehicle_name = (TextView) view.findViewById(R.id.tv_selected_vehicle);
            ProgressBar progress = (ProgressBar) view.findViewById(R.id.progress_bar_load_vehicle_img);
            progress.setVisibility(View.VISIBLE);
            Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");
            vehicle_name.setTypeface(font);

            RequestCreator picassoLoader = null;
            // URL is server_url + "images/" + the page's image name.
            picassoLoader = Picasso.get().load(getResources().getString(R.string.server_url) + "images/" + imageUrls.get(position));

            // Skips the memory cache lookup, so each page build fetches the image again.
            picassoLoader.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_CACHE);

            picassoLoader.into(vehicle_url, new ImageLoadCallback(this, progress));

            // Relies on imageUrls and driverLoads having the same order; a shorter driverLoads
            // makes get throw here.
            vehicle_name.setText(ServerResponseParser.driverLoads.get(position).getName());

            container.addView(view);
            return view;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the page view that instantiateItem returned as the key.
            container.removeView((View) object);

        }

    }

    /**
     * Needs onCreateView to have run, because it writes to the static loader and price views. It
     * rebuilds sourceJson and destinationJson from RouteMapFragment's static fields and emits the
     * same payload twice. A point picked from the saved-address list ("my_address") sends only its
     * id; otherwise it sends an empty id plus coordinates, province, city, detail and address. The
     * price text is cleared and the final price hidden until answers arrive.
     */
    public static void requestTariff(String loadDate, String loadTime) {
        av_tariff.setVisibility(View.VISIBLE);
        tv_price_ans.setText("");
        av_final_price.setVisibility(View.VISIBLE);
        tv_final_price_ans.setVisibility(View.GONE);

        sourceJson = new JSONObject();
        destinationJson = new JSONObject();

        // sourceSearchText must be non-null, because equals is called on it; the same holds for
        // destinationSearchText below.
        boolean sourceAddressFromMyList = RouteMapFragment.sourceSearchText.equals("my_address");
        try {
            if (sourceAddressFromMyList) {
                sourceJson.put("source_address_id", MyAddressAdapter.sourceAddressId);
            } else {
                sourceJson.put("source_address_id","");
                sourceJson.put("lat", RouteMapFragment.sourceLat);
                sourceJson.put("long", RouteMapFragment.sourceLng);
                sourceJson.put("ostan_name", RouteMapFragment.sourceProvinceName);
                sourceJson.put("ostan", RouteMapFragment.sourceProvinceCode);
                sourceJson.put("shahr_name", RouteMapFragment.sourceCityName);
                sourceJson.put("shahr", RouteMapFragment.sourceCityCode);
                sourceJson.put("detail", RouteMapFragment.sourceDetail);
                sourceJson.put("address", RouteMapFragment.sourceAddress);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        boolean destinationAddressFromMyList = RouteMapFragment.destinationSearchText.equals("my_address");
        try {
            if (destinationAddressFromMyList) {
                destinationJson.put("destination_address_id",MyAddressAdapter.destinationAddressId);
            } else {
                destinationJson.put("destination_address_id","");
                destinationJson.put("lat", RouteMapFragment.destLat);
                destinationJson.put("long", RouteMapFragment.destLng);
                destinationJson.put("ostan_name", RouteMapFragment.destProvinceName);
                destinationJson.put("ostan", RouteMapFragment.destProvinceCode);
                destinationJson.put("shahr_name", RouteMapFragment.destCityName);
                destinationJson.put("shahr", RouteMapFragment.destCityCode);
                destinationJson.put("detail", RouteMapFragment.destDetail);
                destinationJson.put("address", RouteMapFragment.destinationAddress);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Null loadDate or loadTime removes its key, because org.json's put with a null value
        // removes it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("vehicle_requested", vehicleRequested);
            jsonObject.put("source_location",sourceJson);
            jsonObject.put("destination_location",destinationJson);
            jsonObject.put("loading_date", loadDate);
            jsonObject.put("loading_time", loadTime);
            jsonObject.put("is_two_way", isTwoWay);
            jsonObject.put("other_destinations", RouteMapFragment.destinationsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both events carry the same JSON object.
        MasterNavigation.socket.emit("get_tariff", jsonObject);
        MasterNavigation.socket.emit("check_type_of_load_request", jsonObject);

        Log.i("_json_get_tariff", jsonObject.toString());
    }

    /**
     * Switches the form to instant mode: requestMode "instant", model 0, quick texts, visible plus
     * and minus, and final price shown. An array of exactly one element only shows a toast, while
     * an empty or longer array switches. For example, [a] leaves the mode unchanged and [a, b]
     * switches.
     */
    void showTariffOptions(JSONArray args) {

        if (args.length() == 1) {
            Toast.makeText(getContext(), "امکان تغییر وجود ندارد", Toast.LENGTH_SHORT).show();
        } else {
            requestMode = "instant";
            requestModel = 0;
            // Slides the background to the right; the fast switch slides it left.
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.center_to_right1);
            rel_bg.startAnimation(anim);
            tv_request_type.setText("درخواست سریع");
            tv_quick_price_title.setText(getContext().getResources().getString(R.string.str_quick_price_title));
            tv_schedule.setText(getResources().getString(R.string.loading_time_quick));
            if (quickDescription.isEmpty()) {
                tv_quick_desc.setText(getContext().getResources().getString(R.string.str_quick_desc));
            } else {
                tv_quick_desc.setText(quickDescription);
            }
            btn_plus.setVisibility(View.VISIBLE);
            btn_minus.setVisibility(View.VISIBLE);
            rel_final_price.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the icons of three vehicles into the left, centre and right thumbnails. Each slot has
     * its own try, so an out-of-range index hides only that slot. At the last of 4 vehicles (prev
     * 2, now 3, next 4), get(4) throws and only the right thumbnail is hidden.
     */
    void loadVehicleImages(int prev, int now, int next) {

        try {
            // The URL is built before the view is made visible, so a failed get skips straight to
            // GONE.
            String url = getResources().getString(R.string.server_url) + "images/" + ServerResponseParser.driverLoads.get(prev).getIcon();
            iv_vehicle_img1.setVisibility(View.VISIBLE);
            Picasso.get().load(url).into(iv_vehicle_img1);
            index1 = prev;
        } catch (Exception e) {
            Log.i("_catch_error_img1", e.toString());
            iv_vehicle_img1.setVisibility(View.GONE);
        }

        try {
            String url = getResources().getString(R.string.server_url) + "images/" + ServerResponseParser.driverLoads.get(now).getIcon();
            iv_vehicle_img2.setVisibility(View.VISIBLE);
            Picasso.get().load(url).into(iv_vehicle_img2);
            index2 = now;
        } catch (Exception e) {
            Log.i("_catch_error_img2", e.toString());
            iv_vehicle_img2.setVisibility(View.GONE);
        }

        try {
            String url = getResources().getString(R.string.server_url) + "images/" + ServerResponseParser.driverLoads.get(next).getIcon();
            iv_vehicle_img3.setVisibility(View.VISIBLE);
            Picasso.get().load(url).into(iv_vehicle_img3);
            index3 = next;
        } catch (Exception e) {
            Log.i("_catch_error_img3", e.toString());
            iv_vehicle_img3.setVisibility(View.GONE);
        }

    }

    /**
     * Reads the "type" array of the vehicle at vehicleIndex in
     * ServerResponseParser.driverLoadsJson and shows its t_name and _id pairs as a horizontal list
     * (orientation 0). driverLoadsJson must be non-null, because a null array throws
     * NullPointerException, which the JSONException catch does not handle.
     */
    void loadVehicleTypes(int vehicleIndex) {
        mList = new ArrayList<>();
        JSONArray jsonArray = new JSONArray();
        try {
            // The assignment cannot fail; the catch here guards nothing.
            jsonArray = ServerResponseParser.driverLoadsJson;
        } catch (Exception e) {
            Log.i("_catch", "عدم ارتباط با سرور");
        }
        try {
            JSONArray arr = jsonArray.getJSONObject(vehicleIndex).getJSONArray("type");
            // An empty type array makes getJSONObject(0) throw JSONException, so vehicleTypeId and
            // vehicleTypeName keep their earlier values and the list view is not updated.
            vehicleTypeId = arr.getJSONObject(0).getString("_id");
            vehicleTypeName = arr.getJSONObject(0).getString("t_name");

            if (arr.length() != 0) {
                for (int i = 0; i < arr.length(); i++) {

                    VehicleType mVehicleType = new VehicleType();
                    JSONObject object = arr.getJSONObject(i);
                    mVehicleType.setName(object.getString("t_name"));
                    mVehicleType.setId(object.getString("_id"));

                    mList.add(mVehicleType);

                    // The adapter and layout manager are set again on each pass; after the last
                    // pass the list shows every type.
                    rvAdapter = new VehicleTypeAdapter2(mList);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), 0, false);
                    rv_vehicle_types.setLayoutManager(mLayoutManager);
                    rv_vehicle_types.setAdapter(rvAdapter);
                    rvAdapter.notifyDataSetChanged();

                }
            }
            Log.i("_v_t", vehicleIndex + "");
            Log.i("_v_t", vehicleTypeId);
            Log.i("_v_t", vehicleTypeName);
            Log.i("_vehicle_debug_instant", vehicleTypeName + " - " + vehicleTypeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a SearchListDialog listing ServerResponseParser.officialDocs. The search box filters
     * through RequestSearchListener, a row click goes to TypeSelectListener, and the dismiss
     * listener gets the same adapter. Any exception, such as a null officialDocs failing at
     * toString in the log line, is swallowed and no dialog is shown.
     */
    final void showVehicleSearch() {
        try {
            Log.i("_catch", ServerResponseParser.officialDocs.toString());
            final SearchableDialogAdapter listViewAdapter = new SearchableDialogAdapter(getContext(), ServerResponseParser.officialDocs);
            searchDialog = new SearchListDialog(getContext());
            vehicleSearchDialog = searchDialog;
            searchDialog.listView.setAdapter(listViewAdapter);
            searchDialog.dialog.show();
            // The query listener and the dismiss listener share one adapter instance, so both see
            // the same filter state.
            searchDialog.searchView.setOnQueryTextListener(new RequestSearchListener(this, listViewAdapter));

            searchDialog.listView.setOnItemClickListener(new TypeSelectListener(this));

            searchDialog.dialog.setOnDismissListener(new FilterDismissListener(this,listViewAdapter));

        } catch (Exception e) {
        }
    }

    /**
     * Builds root from the form and the parser, attaches receiver info to every extra destination,
     * then either pushes RequestFragment2 or starts SubmitRequestTask. A JSONException or
     * NumberFormatException in the first block returns before anything is sent.
     */
    final void submitRequest() {
        root = new JSONObject();
        try {
            root.put("request_type", requestMode);
            root.put("vehicle_requested", vehicleRequested);
            root.put("vehicle_img", vehicleImage);
            root.put("vehicle_requested_type", vehicleTypeId);
            root.put("vehicle_requested_type_name", vehicleTypeName);
            root.put("source_location", sourceJson);
            root.put("destination_location", destinationJson);
            root.put("request_model", requestModel);

            // Strips thousand separators and the currency suffix: "1,250,000" plus the suffix
            // becomes "1250000". If that equals suggestedPrice 1250000, the parser's price is
            // sent. Otherwise, for example with "1300000", suggested_price is sent as that text
            // and amount as 50000.0. Empty text, as left by requestTariff while loading, makes
            // parseDouble throw and the method returns without sending.
            String priceText = tv_price_ans.getText().toString().replace(",", "").replace(" تومان", "");
            if (priceText.equals(String.valueOf(suggestedPrice))) {
                root.put("suggested_price", ServerResponseParser.suggestedPrice);
            } else {
                // the user changed the price: send it with its difference to the tariff
                double changedPrice = Double.parseDouble(priceText);
                root.put("suggested_price", tv_price_ans.getText().toString().replace(",", "").replace(" تومان", ""));
                JSONObject object = new JSONObject();
                object.put("status", true);
                object.put("amount", changedPrice - suggestedPrice);
                root.put("user_changed_suggested_price", object);
            }


            // Load fields still null are left out, because org.json's put with a null value
            // removes the key.
            root.put("load_type", loadType);
            root.put("load_type_name", loadTypeName);
            root.put("load_description", loadDescription);
            root.put("value", loadValue);
            // request_barname is always false and request_insurance always true, whatever the form
            // shows.
            root.put("request_barname", false);
            root.put("request_insurance", true);
            root.put("loading_date", loadingDate);
            root.put("loading_time", loadingTime);
            root.put("insurance_guide", tv_insurance_guide.getText().toString());
            root.put("auction_id", autionID);
            root.put("auction_name", autionName);

            // A copy of the tariff range and weight the parser last held, sent next to the price.
            JSONObject shownTariff = new JSONObject();
            shownTariff.put("suggested_price", ServerResponseParser.suggestedPrice);
            shownTariff.put("from", ServerResponseParser.rangeFrom);
            shownTariff.put("to", ServerResponseParser.rangeTo);
            shownTariff.put("weight", ServerResponseParser.weight);
            root.put("shown_tariff", shownTariff);

            JSONObject shownBarname = new JSONObject();
            shownBarname.put("status", ServerResponseParser.barnameEnabled);
            shownBarname.put("mandatory", ServerResponseParser.barnameMandatory);
            shownBarname.put("charj", ServerResponseParser.barnameCharge);
            shownBarname.put("description", ServerResponseParser.barnameDescription);

            // Barname and insurance offers go under shown_support, each with status, mandatory,
            // charj and description.
            JSONObject shownInsurance = new JSONObject();
            shownInsurance.put("status", ServerResponseParser.insuranceEnabled);
            shownInsurance.put("mandatory", ServerResponseParser.insuranceMandatory);
            shownInsurance.put("charj", ServerResponseParser.insuranceCharge);
            shownInsurance.put("description", ServerResponseParser.insuranceDescription);

            JSONObject shownSupport = new JSONObject();
            shownSupport.put("barname", shownBarname);
            shownSupport.put("insurance", shownInsurance);
            root.put("shown_support", shownSupport);

            root.put("is_two_way", isTwoWay);
            root.put("payment_in_destination", paymentInDestination);

            // The receiver name and phone are sent exactly as typed, without trimming.
            JSONObject receiver_info = new JSONObject();
            receiver_info.put("name", et_receiver_name.getText().toString());
            receiver_info.put("phone", et_receiver_phone.getText().toString());
            root.put("receiver_info", receiver_info);

        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            return;
        }


        // Pairs destination i with DestinationAdapter's receiver lists at index i. This changes
        // destinationsArray's objects in place, so they keep receiver_info in later tariff
        // queries.
        try {
            for (int i = 0; i < RouteMapFragment.destinationsArray.length(); i++){
                JSONObject receiver_object = new JSONObject();
                // When a list is shorter than the destinations, get throws and that field is left
                // out; receiver_info is still attached, possibly empty.
                try {
                    receiver_object.put("name", DestinationAdapter.receiverNames.get(i));
                }catch (Exception e){
                    Log.i("_catch","no name(sometimes user enter one of two receiver info)");
                }
                try {
                    receiver_object.put("phone", DestinationAdapter.receiverPhones.get(i));
                }catch (Exception e){
                    Log.i("_catch","no phone(sometimes user enter one of two receiver info)");

                }
                try {
                    RouteMapFragment.destinationsArray.getJSONObject(i).put("receiver_info", receiver_object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            Log.i("_catch", "receiver info catch");
        }

        try {
            root.put("other_destinations", RouteMapFragment.destinationsArray);
            // A vehicle that supports neither fast nor instant requests leads to RequestFragment2
            // in fast mode. That screen is added over frame_layout_content and pushed on the back
            // stack, and nothing is emitted. Any other vehicle sends root through
            // SubmitRequestTask.
            if (!ServerResponseParser.driverLoads.get(currentVehicleIndex).isFastRequestCapable()
                    && !ServerResponseParser.driverLoads.get(currentVehicleIndex).isInstantRequestCapable()) {
                RequestFragment2.requestMode = "fast";
                RequestFragment2 fragment2 = new RequestFragment2();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.frame_layout_content, fragment2);
                transaction.addToBackStack((String) null);
                transaction.commit();
                // Only this branch touches the submit button; the task branch leaves its state as
                // is.
                btn_submit.setEnabled(true);
            } else {
                new SubmitRequestTask().execute();
            }
            Log.i("_request_fast", root.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for insurance offers with the route from the last requestTariff, the parser's suggested
     * price and the typed value. The final price loader shows until the answer arrives.
     */
    final void requestInsurance() {
        av_final_price.setVisibility(View.VISIBLE);
        tv_final_price_ans.setVisibility(View.GONE);
        JSONObject requestKey = new JSONObject();
        try {
            requestKey.put("vehicle_requested", vehicleRequested);
            requestKey.put("source_location", sourceJson);
            requestKey.put("destination_location", destinationJson);
            requestKey.put("suggested_price", ServerResponseParser.suggestedPrice);
            // The value is sent as text with commas removed: "2,500,000" becomes "2500000", and an
            // empty field sends "".
            requestKey.put("value", et_value.getText().toString().replace(",", ""));
            Log.i("_insurance", requestKey.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MasterNavigation.socket.emit("get_request_insurance_offers", requestKey);
    }

    /**
     * Puts saved load info back into the view: the load type text, the two toggle animations and
     * the schedule as "date  time". A missing key stops at that step and skips the rest. Only the
     * views change here; isTwoWay and paymentInDestination are not set.
     */
    private void showLoadInfo(JSONObject args) {
        try {
            tv_load_type.setText(args.getString("load_type_name"));
            // True slides the toggle left and false slides it right; the payment toggle below uses
            // the same rule.
            if (args.getBoolean("is_two_way")) {
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.center_to_left1);
                rel_is_two_way.startAnimation(anim);
            } else {
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.center_to_right1);
                rel_is_two_way.startAnimation(anim);
            }
            if (args.getBoolean("payment_in_destination")) {
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.center_to_left1);
                rel_payment_in_destination.startAnimation(anim);
            } else {
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.center_to_right1);
                rel_payment_in_destination.startAnimation(anim);
            }
            // Date and time are joined with two spaces.
            tv_schedule.setText(args.getString("loading_date") + "  " + args.getString("loading_time"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the form to fast mode: requestMode "fast", model 1, agreement texts, and plus,
     * minus and final price hidden. An array of exactly one element only shows a toast.
     */
    void loadVehicleTypes(JSONArray args){
        // An empty or longer array switches modes; only a single-element array is refused.
        if (args.length() == 1) {
            Toast.makeText(getContext(), "امکان تغییر وجود ندارد", Toast.LENGTH_SHORT).show();
        } else {
            requestMode = "fast";
            requestModel = 1;
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.center_to_left1);
            rel_bg.startAnimation(anim);
            tv_request_type.setText("درخواست توافقی");
            tv_quick_price_title.setText(getContext().getResources().getString(R.string.str_agreement_price_title));
            tv_schedule.setText(getResources().getString(R.string.loading_time_normal));
            if (agreementDescription.isEmpty()) {
                tv_quick_desc.setText(getContext().getResources().getString(R.string.str_agreement_desc));
            } else {
                tv_quick_desc.setText(agreementDescription);
            }
            btn_plus.setVisibility(View.GONE);
            btn_minus.setVisibility(View.GONE);
            rel_final_price.setVisibility(View.GONE);

        }
    }
}
