/*
 * Hosts the main screen. onCreate lays out the content frame and shows a connecting snackbar. It
 * then opens one socket.io connection to the server_url resource, with the decrypted stored token
 * as a query parameter, attaches one listener object to each server event, connects, shows
 * HomeFragment and runs a VPN check. The socket, load lists, current page and several form values
 * are static, so other activities and fragments share them through this class. Every listener is
 * built with a reference to this activity. The lifecycle methods hand work to MyService while the
 * screen is stopped and detach the socket's handlers when the activity is destroyed.
 */
package com.obnovan.bar.project.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.user.db.UserDbHelper;
import app.ui.listeners.HomeFragment;
import app.ui.listeners.WaitingFragment;
import app.ui.listeners.RouteMapFragment;
import app.model.DismissCallback;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.obnovan.bar.project.R;
import com.obnovan.bar.project.customs.CustomDialogs;
import com.obnovan.bar.project.customs.SnackbarColors;
import com.obnovan.bar.project.javaClass.CryptoHelper;
import com.obnovan.bar.project.javaClass.NavigationHelper;
import com.obnovan.bar.project.service.MyService;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * Shared state is mostly static and so outlives any one instance of this activity, while views,
 * dialogs and helpers are per instance and rebound in onCreate.
 */
public class MasterNavigation extends MainActivity implements com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener {

    //check the current page in the master navigation to know when we navigate between pages using back button of device
    //0 -> home fragment , 1 -> previous page and 2 -> map fragment
    public static int currentPage;
    public static int previousPage;
    public static String authToken;
    public static String deviceToken;
    /**
     * Created in onCreate and shared as a static; other screens emit requests on it, as
     * MyAddressActivity does with get_my_addresses, so it must be set before they use it. If
     * IO.socket throws, it keeps its previous value, which is null on the first run.
     */
    public static Socket socket;
    /**
     * The four load lists start empty and are static, so every reader in the process sees the same
     * list instances.
     */
    public static List<DismissCallback> pendingLoads = new ArrayList<>();
    public static List<DismissCallback> availableLoads = new ArrayList<>();
    public static List<DismissCallback> myLoads = new ArrayList<>();
    public static List<DismissCallback> allLoads = new ArrayList<>();
    public static boolean connected = false;
    public static boolean paused = false;
    public static boolean active = false;

    //references
    CoordinatorLayout coordinatorLayout;
    RelativeLayout connectionLayout;
    ImageView connectionIcon;
    TextView connectionText;
    RelativeLayout vpnLayout;
    CustomDialogs customDialogs;
    Snackbar snackbar;
    UserDbHelper tokenProvider;

    //helper classes
    NavigationHelper navigationHelper;

    int currentTab = 1;
    int previousTab = 1;

    //use this boolean variable to show or suppress the 'connecting to server' message
    boolean snackbarSuppressed = false;

    public static int loadCounter;

    public static String serverUrl;
    public static String currentFragmentTag = "";
    /** The bar under the content, shown again when the request form is left. */
    public static ExpandableLayout footer;
    // set by the request form when it opens the map or the saved addresses
    public static String mapMode;
    public static int addressIndex;
    public static String addressMode;
    public boolean expanded;

    // shows the personal-info form when the server sends the mandatory-info rules
    MandatoryInfoCallback mandatoryInfoCallback = new MandatoryInfoCallback(this);

    public static float distance;
    public static JSONObject jsonPayload;
    final int minutes = 1440;

    /**
     * Holds a single TrustAllCertificatesManager built with this activity; onCreate passes this
     * array to SSLContext.init when the server URL contains https.
     */
    private final TrustManager[] trustManagers = new TrustManager[] {new TrustAllCertificatesManager(this)};


    /**
     * Order matters: setContentView must come before every findViewById, and the event handlers
     * are attached before socket.connect() so that the first connect or connect_error event
     * reaches them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_master_navigation);
        // footer is static and is reassigned on every onCreate, so it points at the footer view of
        // the most recently created instance.
        footer = findViewById(R.id.footer);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_master);
        connectionLayout = (RelativeLayout) findViewById(R.id.rel_connection);
        connectionIcon = (ImageView) findViewById(R.id.iv_connection);
        connectionText = (TextView) findViewById(R.id.tv_connection);
        vpnLayout = (RelativeLayout) findViewById(R.id.rel_vpn);

        customDialogs = new CustomDialogs(this);
        if (!snackbarSuppressed){
            // Duration -2 is Snackbar.LENGTH_INDEFINITE, so this connecting message stays up until
            // other code dismisses or replaces it; applyDarkTint styles it before show().
            snackbar = Snackbar.make(coordinatorLayout,"در حال اتصال به سرور ...", -2);
            SnackbarColors.applyDarkTint(snackbar);
            snackbar.show();
        }

        try {

            //connection to the socket server
            if (getResources().getString(R.string.server_url).contains("https")){
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null,trustManagers,null);
            }

            // token starts empty and is assigned before payload.put, so a JSONException thrown by
            // put still leaves the decrypted token in place for the query string below.
            String token = "";
            JSONObject payload = new JSONObject();

            try {
                tokenProvider = new UserDbHelper(this);
                // The stored token goes through CryptoHelper.decrypt before it is sent to the
                // server.
                token = CryptoHelper.decrypt(tokenProvider.getToken(null, null));
                payload.put("token", token);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            IO.Options options = new IO.Options();
            // The token travels as a query parameter on the connection, e.g. a decrypted token abc
            // gives the query string token=abc.
            options.query = "token=" + token;

            // IO.socket only builds the client from server_url, and nothing is sent until
            // connect() below. A malformed URL throws URISyntaxException, which skips both handler
            // registration and connect.
            socket = IO.socket(getResources().getString(R.string.server_url),options);

            // Each server event name is bound to one listener field. Those fields are created
            // while the object is constructed, so none is null here. A socket that already reports
            // connected gets no new handlers and only the connect() call.
            if (!socket.connected()){

                socket.on("connect", connectListener);
                socket.on("disconnect", disconnectListener);
                socket.on("connect_error", connectErrorListener);
                socket.on("authenticate_status", authenticateStatusListener);
                socket.on("response_vehicle_types", vehicleTypesListener);
                socket.on("response_cities", citiesListener);
                socket.on("response_loads", loadsListener);
                socket.on("load_stream", loadStreamListener);
                socket.on("response_my_loads", myLoadsListener);
                socket.on("response_my_requests", myRequestsListener);
                socket.on("response_notif", notifListener);
                socket.on("response_notif_request_load", notifRequestLoadListener);
                socket.on("response_load_types", loadTypesListener);
                socket.on("response_packs", packsListener);
                socket.on("response_auction_timelimits", auctionTimelimitsListener);
                socket.on("response_bits", bitsListener);
                socket.on("bit_stream", bitStreamListener);
                socket.on("response_terms", termsListener);
                socket.on("response_my_messages", myMessagesListener);
                socket.on("notification", notificationListener);
                socket.on("response_account_detail", accountDetailListener);
                socket.on("response_my_withdrawals", myWithdrawalsListener);
                socket.on("response_questions", questionsListener);
                socket.on("response_my_tickets", myTicketsListener);
                socket.on("response_my_info", myInfoListener);
                socket.on("live_messages", liveMessagesListener);
                socket.on("response_driver_public_profile", driverPublicProfileListener);
                socket.on("response_member_public_profile", memberPublicProfileListener);
                socket.on("response_driver_private_info", driverPrivateInfoListener);
                socket.on("response_get_address_by_point", addressByPointListener);
                socket.on("my_loads_location", myLoadsLocationListener);
                socket.on("response_sample_comments", sampleCommentsListener);
                socket.on("response_bank_info", bankInfoListener);
                socket.on("response_share_url", shareUrlListener);
                socket.on("response_support_phone", supportPhoneListener);
                socket.on("response_my_points", myPointsListener);
                socket.on("response_my_addresses", myAddressesListener);
                socket.on("response_days_ahead", daysAheadListener);
                socket.on("response_tariff", tariffListener);
                socket.on("response_request_offers", requestOffersListener);
                socket.on("response_with_link", withLinkListener);
                socket.on("response_postal_code", postalCodeListener);
                socket.on("response_my_location_by_ip", myLocationByIpListener);
                socket.on("response_address_by_address", addressByAddressListener);
                socket.on("response_check_driver_candidate", checkDriverCandidateListener);
                socket.on("response_app_ads", appAdsListener);
                socket.on("response_new_instant_request", newInstantRequestListener);
                socket.on("response_instant_request_status", instantRequestStatusListener);
                socket.on("response_instant_request_nearby_drivers", instantRequestNearbyDriversListener);
                socket.on("response_new_instant_request_result", newInstantRequestResultListener);
                socket.on("response_driver_selected_instant", driverSelectedInstantListener);
                socket.on("response_member_converts_instant_to_normal", memberConvertsInstantListener);
                socket.on("response_member_cancels_instant_request", memberCancelsInstantListener);
                socket.on("response_check_type_of_load_request", checkLoadRequestTypeListener);
                socket.on("response_my_last_load_request", myLastLoadRequestListener);
                socket.on("response_my_mandatory_info", myMandatoryInfoListener);
                socket.on("response_check_type_of_payment", checkPaymentTypeListener);
                socket.on("response_load_process_message", loadProcessMessageListener);
                socket.on("response_my_surveys", mySurveysListener);

            }

            // Comes after the handlers are attached so the connect and connect_error events find
            // them.
            socket.connect();

        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        // Every creation replaces frame_layout_content with a new HomeFragment, whatever was shown
        // before.
        HomeFragment homeFragment = new HomeFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content, homeFragment);
        transaction.commit();

        // Runs after the layout is set, because a match makes vpnLayout visible.
        checkVpn();

    }

    /**
     * Returns true and shows vpnLayout when an interface name contains tun, ppp or pptp. Returns
     * false when none does, or when listing the interfaces throws SocketException.
     */
    private boolean checkVpn() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            String name = "";
            for (NetworkInterface networkInterface : interfaces) {
                if (networkInterface.isUp())
                    name = networkInterface.getName();
                    // Only the assignment above depends on isUp(). This log and the name test run
                    // for every interface and use the name of the last interface that was up, or
                    // the empty string before any was.
                    Log.d("DEBUG", "IFACE NAME: " + name);
                    if (name.contains("tun") || name.contains("ppp") || name.contains("pptp")) {
                        Log.i("_vpn","vpn is on");
                        vpnLayout.setVisibility(View.VISIBLE);
                        // A Handler built without a Looper argument posts to the calling thread's
                        // looper, here the main thread from onCreate; HideVpnViewRunnable runs
                        // after 10 * 1000 = 10000 ms.
                        Handler handler = new Handler();
                        handler.postDelayed(new HideVpnViewRunnable(this), 10 * 1000);
                        // Returns on the first match, so later interfaces are not checked and each
                        // call posts at most one delayed runnable.
                        return true;
                    }

            }
        } catch (SocketException e1) {
            e1.printStackTrace();
        }

        return false;
    }

    // returns the current day, hour, minute and second as one ddHHmmss number
    public int generateTimestamp() {
        Date date = new Date();
        String timeFormat = "ddHHmmss";
        // Locale.FRENCH keeps the formatted digits ASCII whatever the device locale, so
        // Integer.parseInt can read them.
        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, Locale.FRENCH);

        // E.g. day 5 at 14:03:09 formats as 05140309 and parses to 5140309; the largest possible
        // value, 31235959, fits in an int.
        return Integer.parseInt(sdf.format(date));
    }

    /**
     * Loads R.anim.blink on every call and starts it on HomeFragment's static
     * messageBoxUnseenIcon, not on connectionIcon, so HomeFragment must have set that view before
     * this runs.
     */
    final void blinkConnectionIcon() {

        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        HomeFragment.messageBoxUnseenIcon.startAnimation(anim);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.master_navigation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed with no action, and any other item falls through to the
        // superclass.
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // the layout holds no navigation drawer, so no item is handled here
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();

        Log.i("lifecycle","app started");
    }

    @Override
    protected void onResume() {

        // Pairs with onStop: MyService is stopped whenever this screen comes to the foreground and
        // started again whenever it stops.
        Intent intent = new Intent(this, MyService.class);
        stopService(intent);
        super.onResume();

        Log.i("lifecycle","app resumed");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("lifecycle","app paused");
    }

    @Override
    protected void onStop() {
        startService(new Intent(this, MyService.class));
        super.onStop();
        Log.i("lifecycle","app stopped");
    }

    @Override
    protected void onDestroy() {
        // socket.off() with no arguments first removes every handler, so the disconnect that
        // follows calls none of the listeners holding this activity; the static socket reference
        // itself is left set.
        if (socket != null) {
            socket.off();
            socket.disconnect();
        }
        super.onDestroy();

        Log.i("lifecycle","app destroyed");

    }

    @Override
    public void onBackPressed() {
        Log.i("_back","master navigation");

        Fragment fragment = null;
        FragmentTransaction transaction;

        // Branches on the static currentPage. Cases 0 and 2 put a new HomeFragment or
        // RouteMapFragment into the content frame, and case 1 runs the normal back handling. Any
        // other value does nothing, so the press is consumed. currentPage itself is not changed
        // here.
        switch (currentPage){

            case 0:

                Log.i("_back","back to home fragment   "+currentPage);
                fragment = new HomeFragment();
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_layout_content, fragment);
                transaction.commit();
                break;

            case 1:
                Log.i("_back","back to previous page  "+currentPage);
                // Only this branch can pop the back stack or finish the activity.
                super.onBackPressed();
                break;

            case 2:
                Log.i("_back","back to map fragment   "+currentPage);
                fragment = new RouteMapFragment();
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_layout_content, fragment);
                transaction.commit();
                break;

        }

        return;
    }

    /**
     * Static nested task that holds no reference to this activity. It downloads an image from
     * imageUrl on a background thread, then on the main thread places it as a marker at position
     * on WaitingFragment's static map and opens its info window.
     */
    public static class MarkerTask extends AsyncTask<Void,Void,Void>{

        LatLng position;
        String imageUrl;
        URL url = null;
        Bitmap bitmap = null;

        public MarkerTask(LatLng position, String imageUrl) {
            this.position = position;
            this.imageUrl = imageUrl;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                url = new URL(imageUrl);
                // A failed download is only logged; bitmap then stays null and onPostExecute still
                // runs.
                bitmap = BitmapFactory.decodeStream(url.openConnection().getInputStream());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Any exception from building or adding the marker, for example while
            // WaitingFragment.googleMap is null, is swallowed, and the position is logged either
            // way.
            try {
                WaitingFragment.googleMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                        .position(position))
                        .showInfoWindow();
            }
            catch (Exception e){}

            Log.i("_add_marker", ""+position);
        }
    }

    /**
     * These listener fields are initialized in declaration order during construction, before
     * onCreate runs, and each one is handed this activity.
     */
    private Emitter.Listener connectListener = new MasterNavigationRefreshCallback(this);

    private Emitter.Listener disconnectListener = new MasterNavigationUiCallback(this);

    private Emitter.Listener connectErrorListener = new ConnectionCheckListener(this);

    private Emitter.Listener connectTimeoutListener = new MiddlewareConnectionListener(this);

    private Emitter.Listener reconnectListener = new ReconnectListener(this);

    private Emitter.Listener reconnectErrorListener = new ReconnectErrorListener(this);


    public Emitter.Listener authenticateStatusListener = new AuthenticateStatusListener(this);

    public Emitter.Listener vehicleTypesListener = new NavigationEventDispatcher(this);

    public Emitter.Listener citiesListener = new CityJsonListener(this);

    public Emitter.Listener loadsListener = new LoadResponseListener(this);

    public Emitter.Listener loadStreamListener = new StreamLoadListener(this);

    public Emitter.Listener myLoadsListener = new LoadResponseCallback(this);

    public Emitter.Listener myRequestsListener = new RequestsCallback(this);

    public Emitter.Listener notifListener = new ResponseCallback(this);

    public Emitter.Listener notifRequestLoadListener = new RequestResponseListener(this);

    public Emitter.Listener loadTypesListener = new LoadTypesListener(this);

    public Emitter.Listener packsListener = new PacksListener(this);

    public Emitter.Listener auctionTimelimitsListener = new MasterNavigationEventListener(this);

    public Emitter.Listener bitsListener = new BitsListener(this);

    public Emitter.Listener bitStreamListener = new BStreamListener(this);

    public Emitter.Listener termsListener = new TermsListener(this);

    public Emitter.Listener myMessagesListener = new MyMessagesListener(this);

    public Emitter.Listener notificationListener = new NotificationListener(this);

    public Emitter.Listener accountDetailListener = new TransactionsCallback(this);

    public Emitter.Listener myWithdrawalsListener = new WithdrawListener(this);

    public Emitter.Listener questionsListener = new QuestionsListener(this);

    public Emitter.Listener myTicketsListener = new TicketListener(this);

    public Emitter.Listener myInfoListener = new MasterNavigationCallback(this);

    public Emitter.Listener liveMessagesListener = new NotificationCallback(this);

    public Emitter.Listener driverPublicProfileListener = new ProfileCallback(this);

    public Emitter.Listener memberPublicProfileListener = new ProfileSocketListener(this);

    public Emitter.Listener driverPrivateInfoListener = new DriverPrivateListener(this);

    public Emitter.Listener addressByPointListener = new ViewUpdateListenerA(this);

    public Emitter.Listener myLoadsLocationListener = new LocationUpdateListener(this);

    public Emitter.Listener sampleCommentsListener = new CommentsListener(this);

    public Emitter.Listener bankInfoListener = new ReceiveCallback(this);

    public Emitter.Listener shareUrlListener = new ShareCallback(this);

    public Emitter.Listener supportPhoneListener = new SupportCallback(this);

    public Emitter.Listener myPointsListener = new MyPointsListener(this);

    public Emitter.Listener myAddressesListener = new NavigationEventHandler(this);

    public Emitter.Listener daysAheadListener = new CalendarEventListener(this);

    public Emitter.Listener tariffListener = new DefaultEventListener(this);

    public Emitter.Listener requestOffersListener = new OffersListener(this);

    public Emitter.Listener withLinkListener = new WithLinkListener(this);

    public Emitter.Listener postalCodeListener = new PostalCodeCallback(this);

    public Emitter.Listener myLocationByIpListener = new LocationByIpCallback(this);

    public Emitter.Listener addressByAddressListener = new LocationByAddressCallback(this);

    public Emitter.Listener checkDriverCandidateListener = new DriverCandidateListener(this);

    public Emitter.Listener appAdsListener = new AdsListener(this);

    public Emitter.Listener newInstantRequestListener = new NewInstantRequestListener(this);

    public Emitter.Listener instantRequestStatusListener = new InstantRequestCallback(this);
    public Emitter.Listener instantRequestNearbyDriversListener = new NearbyDriversCallback(this);
    public Emitter.Listener newInstantRequestResultListener = new InstantRequestCallback2(this);
    public Emitter.Listener driverSelectedInstantListener = new DriverSelectedCallback(this);
    public Emitter.Listener memberConvertsInstantListener = new InstantRequestListener(this);
    public Emitter.Listener memberCancelsInstantListener = new CancelInstantListener(this);
    public Emitter.Listener checkLoadRequestTypeListener = new ViewUpdateListenerB(this);
    public Emitter.Listener myLastLoadRequestListener = new LastLoadListener(this);
    public Emitter.Listener myMandatoryInfoListener = new MandatoryInfoListener(this);
    public Emitter.Listener checkPaymentTypeListener = new PaymentTypeCallback(this);
    public Emitter.Listener loadProcessMessageListener = new MessageCallback(this);
    public Emitter.Listener mySurveysListener = new MasterNavigationResponseCallback(this);
}
