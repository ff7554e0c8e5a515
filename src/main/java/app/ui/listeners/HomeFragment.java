/*
 * Runs the home screen. onCreateView inflates the layout, stores most views in static fields so
 * that other code can update them, restores cached profile strings, sets up the ad pager and gives
 * each tile its own click listener. The two permission methods gate the next steps: granted
 * location leads to VolumeFragment or the rules dialog, and granted storage opens the image
 * chooser. A chosen image comes back through onActivityResult, which measures it, compresses it if
 * it is too large, decodes and fixes it, then hands it to ImageUploader. guidePrefs and
 * dialogsHelper are only set in onCreateView, so both permission methods rely on it having run.
 */
package app.ui.listeners;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;
import com.obnovan.bar.project.javaClass.BitmapFixer;
import com.obnovan.bar.project.javaClass.GuidePrefs;
import com.obnovan.bar.project.javaClass.ImageCompressor;
import com.obnovan.bar.project.javaClass.ImageUploader;
import com.obnovan.bar.project.javaClass.NavigationHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.tmall.ultraviewpager.UltraViewPager;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

    RelativeLayout userNameLayout, walletLayout, wallet1Layout, messageLayout, myRequestsLayout,
            myAuctionLayout, allAuctionLayout, recommendLayout, supportLayout;
    TextView myInfoView;
    /**
     * These views are static, so they always point at the views of the most recently inflated home
     * layout, whichever instance inflated it.
     */
    public static TextView countDownDayView, countDownHourView, countDownMinuteView,
            countDownSecondView, sourceProvinceView, sourceCityView, destinationProvinceView,
            destinationCityView;
    Button requestVehicleButton, requestVehicleQuickButton;
    public static ImageView profileImageView, messageBoxUnseenIcon;
    public static TextView userNameView, userStatusView, accountBalanceView, pointView;
    /**
     * A one-element array is shared by reference, so whatever createChooserIntent stores in slot 0
     * is visible through this field.
     */
    public static String[] selectedImagePath = new String[1];
    public static LinearLayout lastRequestLayout;
    public static RelativeLayout pointLayout;
    public static UltraViewPager homeViewPager;
    ImageView logoView;
    public static RatingBar rankRatingBar;
    /**
     * Each cached string starts empty, and onCreateView treats empty as "not received yet" and
     * keeps the layout's own text.
     */
    public static String savedUserName = "", savedPointsText = "", savedBalanceText = "",
    profileImageUrl = "", userStatusText = "";
    public static int userStatusType = 0;
    /**
     * This stays null until ads arrive, and onCreateView uses that null to fall back to asking the
     * server for ads.
     */
    public static List<String> homeAdsImagePathList;
    public static app.model.DismissCallback loadingDialog;
    public static ImagePickerSheet requestSender;
    com.obnovan.bar.project.javaClass.GuidePrefs guidePrefs;
    com.obnovan.bar.project.javaClass.NavigationHelper viewPagerAdapter;
    List<String> imagePathList = new ArrayList<>();
    com.obnovan.bar.project.javaClass.ImageUploader uploadManager;
    com.obnovan.bar.project.customs.CustomDialogs dialogsHelper;

    private static final String[] PERMISSIONS_LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final String[] PERMISSIONS_BACKGROUND_LOCATION = new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION};
    final int LOCATION_PERMISSION_REQUEST_CODE = 1442;
    int pickerState = 0;
    /**
     * Request code for the storage permission prompt in requestStorageAndPickImage.
     */
    final int REQUEST_PERMISSION = 1430;

    /**
     * Created with the fragment instance, before any view exists, and given a reference to this
     * fragment.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new ResetHandler(this);


    public HomeFragment() {
        super();
    }

    /**
     * Shows the rules dialog or the next screen only once fine location is already granted;
     * otherwise it asks for it and leaves navigation to a later tap.
     */
    final void requestLocationPermission() {
        // حالت اول: دسترسی داده نشده باشد
        if (androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Request code 1234 is used here, not LOCATION_PERMISSION_REQUEST_CODE, so a result
            // handler must match 1234.
            ActivityCompat.requestPermissions(getActivity(), new String[]
                    {Manifest.permission.ACCESS_FINE_LOCATION}, 1234);

            // دسترسی رد شده یا بلا جواب گزارده شده باشد
            if (guidePrefs.wasLocationPermissionRequested()) {
                // Once asked before, a false rationale means the user chose "don't ask again", so
                // only the explanatory dialog can help.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // This runs right after requestPermissions in the same call and does not wait
                    // for the user's answer to the system prompt.
                    dialogsHelper.showOkDialog(getContext().getResources().getString(R.string.str_permission_location));
                }
            }

            // remember that the location permission was requested
            guidePrefs.setLocationPermissionRequested(true);
        }
        
        // حالت دوم: دسترسی داده شده باشد
        else {
            // VolumeFragment replaces the content frame only after the rules have been accepted;
            // otherwise the rules dialog is shown instead.
            if (guidePrefs.isRulesAccepted()) {
                // A new VolumeFragment is built on each call, so no state carries over from an
                // earlier visit.
                VolumeFragment volumeFragment = new VolumeFragment();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame_layout_content, volumeFragment);
                // commit only schedules the replace. Nothing is added to the back stack, so the
                // back key does not undo this transaction.
                fragmentTransaction.commit();
            }

            else {
                dialogsHelper.showRulesDialog();
            }
        }
    }

    /**
     * Needs both storage permissions before opening the image chooser; the chooser's result comes
     * back through onActivityResult with code 200.
     */
    final void requestStorageAndPickImage() {
        // حالت اول: دسترسی داده نشده باشد
        if (androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) + androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            // Runs when either permission is missing. GRANTED is 0 and DENIED is -1, so the sum is
            // 0 only when both are granted; for example 0 + -1 = -1. Both permissions are
            // requested again even if one was already granted.
            ActivityCompat.requestPermissions(getActivity(),
                    new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);

            // دسترسی رد شده یا بلا جواب گزارده شده باشد
            if (guidePrefs.wasStoragePermissionRequested()) {
                // Only the rationale for READ_EXTERNAL_STORAGE decides whether the explanation
                // dialog appears.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    dialogsHelper.showOkDialog(getContext().getResources().getString(R.string.str_permission_storage));
                }
            }

            // remember that the storage permission was requested
            guidePrefs.setStoragePermissionRequested(true);
        }

        // حالت دوم: دسترسی اجابت بلی داده شده باشد
        else {
            // A new uploader is built for each pick. onActivityResult reuses it and builds its own
            // only when this field is still null.
            uploadManager = new ImageUploader(getContext(), getActivity(), "profile");
            // The static upload type is set beside the instance so later upload steps treat this
            // as a profile image.
            ImageUploader.uploadType = "profile";
            // Passes in the profile view, the shared path array and index 0; the returned intent
            // is what the chooser launches.
            Intent getContentIntent = uploadManager.createChooserIntent(profileImageView, selectedImagePath, 0);
            // Must stay equal to the 200 checked in onActivityResult.
            final int IMAGE_SELECTOR_REQUEST_CODE = 200;
            // Starting from the fragment sends the result to this fragment's onActivityResult.
            startActivityForResult(getContentIntent, IMAGE_SELECTOR_REQUEST_CODE);
        }

    }

    /**
     * Acts only on a successful result with code 200; cancelled picks and other request codes do
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 200) {

                // Null when requestStorageAndPickImage has not run on this instance, so a profile
                // uploader is set up the same way it is there.
                if (uploadManager == null) {
                    uploadManager = new ImageUploader(getContext(), getActivity(), "profile");
                    ImageUploader.uploadType = "profile";
                }
                // May come back null, and the size step below catches that case.
                String filePath = uploadManager.resolveImagePath(data);
                // Stays 0 when the size cannot be read, which counts as under the limit.
                float imageSize = 0;

                try {
                    // Size in megabytes, e.g. 3,145,728 bytes / 1024 = 3072, then / 1024.0 = 3.0.
                    // A null path throws here and leaves imageSize at 0.
                    imageSize = new File(filePath).length() / 1024 / 1024.0F;
                    Log.i("_upload_img_size1", Float.toString(imageSize));
                } catch (Exception e) {
                    Log.i("_catch", "select image from Files/RECENT IMAGES has null filePath");
                    // The method keeps going after the dialog. With imageSize at 0 compression is
                    // skipped, and a null filePath then stops the upload at the null check below.
                    dialogsHelper.showCustomDialog(getResources().getString(R.string.str_upload_error));
                }

                // The limit is in whole megabytes and is compared with the float size. For
                // example, with a limit of 2, a 2.5 MB file is compressed and a 2.0 MB file is
                // not.
                final int IMAGE_MAX_SIZE = getResources().getInteger(R.integer.image_size_in_mb);
                // Compression replaces filePath, so a null returned by the compressor skips the
                // whole upload below.
                if (imageSize > IMAGE_MAX_SIZE) {
                    ImageCompressor imageCompressor = new ImageCompressor(getContext());
                    filePath = imageCompressor.compress(filePath);
                }

                if (filePath != null) {
                    // decodeFile returns null instead of throwing when the file cannot be decoded,
                    // and that null selects the fallbacks below.
                    uploadManager.bitmap = BitmapFactory.decodeFile(filePath);
                    // When the path cannot be decoded, the bitmap is read from the content URI
                    // instead, and failing that from the "data" extra the camera returns.
                    if (uploadManager.bitmap == null) {
                        Log.i("_catch", "android 10, gallery");
                        try {
                            // Any exception here, such as a missing URI, moves on to the extras. A
                            // stream that opens but does not decode leaves the bitmap null without
                            // reaching the catch.
                            InputStream inputStream = getContext().getContentResolver().openInputStream(data.getData());
                            uploadManager.bitmap = BitmapFactory.decodeStream(inputStream);
                        } catch (Exception e) {
                            Log.i("_catch12", "android 11, camera");
                            // The cast expects a Bitmap stored under the "data" key of the
                            // result's extras.
                            uploadManager.bitmap = (Bitmap) data.getExtras().get("data");
                            e.printStackTrace();
                        }
                    }

                    // Only images under the limit get the orientation fix; compressed ones pass
                    // through unchanged.
                    if (imageSize <= IMAGE_MAX_SIZE) {
                        BitmapFixer bitmapFixer = new BitmapFixer();
                        // fix takes the original path and the decoded bitmap, and its result
                        // replaces the uploader's bitmap.
                        uploadManager.bitmap = bitmapFixer.fix(filePath, uploadManager.bitmap);
                    }

                    // startUpload works from the bitmap field set above, so every branch must
                    // assign uploadManager.bitmap before this point.
                    uploadManager.startUpload();
                }
            }
        }
    }

    /**
     * Runs each time the home view is created. It reassigns the static views, restores cached
     * texts, wires listeners, then asks the server for profile data and, when none are cached, for
     * ads.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.home_layout_v2, container, false);

        // Focus is needed so the key listener receives the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // The listener gets this fragment and receives keys only because the view was made
        // focusable and focused just above.
        view.setOnKeyListener(new BackPressExitListener(this));

        // Every id must exist in home_layout_v2, because a missing one leaves its field null and
        // the later setText or setOnClickListener call throws.
        userNameLayout = view.findViewById(R.id.rel_user_name);
        walletLayout = view.findViewById(R.id.rel_wallet);
        wallet1Layout = view.findViewById(R.id.rel_wallet1);
        messageLayout = view.findViewById(R.id.rel_message);

        myRequestsLayout = view.findViewById(R.id.rel_my_requests);
        myAuctionLayout = view.findViewById(R.id.rel_my_auction);
        allAuctionLayout = view.findViewById(R.id.rel_all_auction);
        recommendLayout = view.findViewById(R.id.rel_recommend);
        supportLayout = view.findViewById(R.id.rel_support);
        myInfoView = view.findViewById(R.id.tv_my_info);
        // Static, so requestStorageAndPickImage and the uploader work with the view from the
        // latest inflation.
        profileImageView = view.findViewById(R.id.iv_profile);
        messageBoxUnseenIcon = view.findViewById(R.id.iv_message_box_unseen);

        requestVehicleButton = view.findViewById(R.id.btn_request_vehicle);
        requestVehicleQuickButton = view.findViewById(R.id.btn_request_vehicle_quick);

        userNameView = view.findViewById(R.id.tv_user_name);
        userStatusView = view.findViewById(R.id.tv_user_status);
        accountBalanceView = view.findViewById(R.id.tv_account_balance);
        pointView = view.findViewById(R.id.tv_point);

        countDownDayView = view.findViewById(R.id.tv_count_down_day);
        countDownHourView = view.findViewById(R.id.tv_count_down_hour);
        countDownMinuteView = view.findViewById(R.id.tv_count_down_minute);
        countDownSecondView = view.findViewById(R.id.tv_count_down_second);

        sourceProvinceView = view.findViewById(R.id.tv_source_province);
        sourceCityView = view.findViewById(R.id.tv_source_city);
        destinationProvinceView = view.findViewById(R.id.tv_destination_province);
        destinationCityView = view.findViewById(R.id.tv_destination_city);

        lastRequestLayout = view.findViewById(R.id.lin_my_last_request);
        pointLayout = view.findViewById(R.id.rel_point);
        homeViewPager = view.findViewById(R.id.ads_view_pager);
        logoView = view.findViewById(R.id.iv_logo);
        rankRatingBar = view.findViewById(R.id.rating_bar_rank);

        // Created before any listener can fire, because both permission methods and
        // onActivityResult show their dialogs through it.
        dialogsHelper = new com.obnovan.bar.project.customs.CustomDialogs(getActivity());

        // The indicator must exist before getIndicator configures it, and the settings take effect
        // when build() is called below.
        homeViewPager.initIndicator();

        // Places the dots at the top right with a margin of 15 above and to the right. The radius
        // turns 3 dp into pixels, for example 9 px at density 3.
        homeViewPager
                .getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setGravity(Gravity.RIGHT | Gravity.TOP)
                .setMargin(0, 15, 15, 0)
                .setFocusColor(getResources().getColor(R.color.colorPrimaryDark))
                .setNormalColor(Color.WHITE)
                .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));

        homeViewPager.getIndicator().build();
        homeViewPager.setInfiniteLoop(true);

        // homeAdsImagePathList is null until the ads arrive. The exception path asks the server
        // for member ads through the socket instead of showing the pager.
        try {
            // With a null list, toString throws here, so the adapter and auto-scroll lines never
            // run and the catch takes over.
            Log.i("_ads", homeAdsImagePathList.toString());
            // NavigationHelper serves as the pager's adapter and is built over the ad image paths.
            viewPagerAdapter = new NavigationHelper(getActivity(), homeAdsImagePathList);
            homeViewPager.setAdapter(viewPagerAdapter);

            // A single ad does not auto-scroll; the list is shown with an infinite loop and
            // rotates every 5000 ms otherwise.
            if (homeAdsImagePathList.size() != 1) {
                final int AUTO_SCROLL = 5000;
                homeViewPager.setAutoScroll(AUTO_SCROLL);
            }

        } catch (Exception e) {
            Log.i("_ads", "imagePathListAds is a null object");

            org.json.JSONObject getAdsInfo = new org.json.JSONObject();
            try {
                // The (Object) cast picks JSONObject.put(String, Object).
                getAdsInfo.put("type", (Object) "member");
            } catch (org.json.JSONException jsonException) {
                e.printStackTrace();
            }
            // This sends the request on the shared static socket and leaves the pager without an
            // adapter. This method fills the pager only when the list was already there on entry.
            MasterNavigation.socket.emit("get_app_ads", getAdsInfo);
        }

        Log.i("_1234", profileImageUrl);
        // setIsIndicator makes the bar display-only, so taps cannot change the rating set from
        // MasterNavigation.distance.
        rankRatingBar.setRating(MasterNavigation.distance);
        rankRatingBar.setIsIndicator(true);

        // لود کردن عکس پروفایل
        if (!profileImageUrl.isEmpty()) {
            // The image is resized to the integer resource dimensions, and the placeholder shows
            // until Picasso finishes loading.
            RequestCreator picassoLoad = Picasso.get().load(profileImageUrl);
            picassoLoad.resize(getResources().getInteger(R.integer.img_resize_width), getResources().getInteger(R.integer.img_resize_height));
            picassoLoad.placeholder(getResources().getDrawable(R.drawable.placeholder));
            picassoLoad.into(profileImageView);
        }

        // Empty cached strings mean no data yet, so the layout defaults are left in place.
        if (!savedUserName.isEmpty()) {
            userNameView.setText(savedUserName);
        }

        // The empty catch swallows any failure in the status block and leaves the status view as
        // it was inflated.
        try {
            if (!userStatusText.isEmpty()) {
                userStatusView.setText(userStatusText);

                // Status 0 and any unknown value get yellow, 1 gets green, 3 gets red.
                switch (userStatusType) {
                    case 0:
                    default:
                        userStatusView.setBackground(getResources().getDrawable(R.drawable.v2_yellow_8dp_10));
                        userStatusView.setTextColor(getResources().getColor(R.color.colorPrimary));
                        break;

                    case 1:
                        userStatusView.setBackground(getResources().getDrawable(R.drawable.v2_green_8dp_10));
                        userStatusView.setTextColor(getResources().getColor(R.color.green));
                        break;

                    case 3:
                        userStatusView.setBackground(getResources().getDrawable(R.drawable.v2_red_8dp_10));
                        userStatusView.setTextColor(getResources().getColor(R.color.red));
                        break;
                }
            }
        } catch (Exception ignored) { }

        if (!savedPointsText.isEmpty()) {
            pointView.setText(savedPointsText);
        }

        if (!savedBalanceText.isEmpty()) {
            accountBalanceView.setText(savedBalanceText);
        }

        // Each listener is built with this fragment, and which screen a tile opens is decided
        // inside that listener's class.
        logoView.setOnClickListener(new SevenTapLogoutListener(this));

        profileImageView.setOnClickListener(new ProfileImagePickListener(this));

        myInfoView.setOnClickListener(new FragmentSwitchClickListener(this));

        pointLayout.setOnClickListener(new ReplaceFragmentClickListener(this));

        walletLayout.setOnClickListener(new OpenFragmentClickListener(this));

        messageLayout.setOnClickListener(new OpenTbClickListener(this));

        myRequestsLayout.setOnClickListener(new OpenRequestsClickListener(this));

        lastRequestLayout.setOnClickListener(new LastRequestClickListener(this));

        myAuctionLayout.setOnClickListener(new MyLoadsClickListener(this));
        allAuctionLayout.setOnClickListener(new AllLoadsClickListener(this));

        recommendLayout.setOnClickListener(new OpenPrizeClickListener(this));

        supportLayout.setOnClickListener(new PaymentClickListener(this));

        requestVehicleButton.setOnClickListener(new CustomDialogClickListener(this));
        requestVehicleQuickButton.setOnClickListener(new ResetClickListener(this));

        // Requests fresh profile data; the handler fills the static views when the reply arrives.
        MasterNavigation.socket.emit("get_my_info", "{}");

        // guidePrefs is created here, after the listeners are attached, so the permission methods
        // depend on onCreateView having run.
        guidePrefs = new GuidePrefs(getContext());

        // اگر کاربر قبلا این صفحه راهنما را مشاهده کرده باشد ، دیگر تکرار نمایش ندهد
        if (!guidePrefs.isHomeGuideShown()) {
            // Used as a delay in milliseconds: ShowGuideRunnable runs 1000 ms after it is posted.
            final int VERTICAL_OFFSET = 1000;
            // new Handler() binds to the current thread's looper, which is the main thread in
            // onCreateView, so the guide runs on the UI thread.
            new Handler().postDelayed(new ShowGuideRunnable(this), VERTICAL_OFFSET);
        }

        return view;
    }
}
