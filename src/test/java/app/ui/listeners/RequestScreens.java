package app.ui.listeners;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.Screens;
import com.obnovan.bar.project.activity.MasterNavigation;
import com.obnovan.bar.project.activity.SplashActivity;
import com.obnovan.bar.project.javaClass.CryptoHelper;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import app.user.db.UserDbHelper;

/** Issue 10's helpers: a member signed in through the server, the app started, the server's actions. */
class RequestScreens {

    static String url(String path) {
        return Screens.context().getString(R.string.server_url) + path;
    }

    /** A plain HTTP call to the server (the app's sign-in pages, or what drivers and the SMS gateway do). */
    static String http(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url(path)).openConnection();
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                in.transferTo(b);
                return b.toString("UTF-8");
            }
        } catch (Exception e) {
            throw new IllegalStateException(path, e);
        }
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** Signs a member in as the login pages do, completes the signup form and stores the token as the app does. */
    static void signIn(String mobile) throws Exception {
        http("users/login", "mobile=" + mobile);
        JSONArray sms = new JSONArray(http("_actions/sms_outbox?mobile=" + mobile, null));
        String code = sms.getJSONObject(sms.length() - 1).getString("code");
        String token = new JSONObject(http("users/login_confirm", "mobile=" + mobile + "&code=" + code)).getString("Token");
        http("users/newuser_set_refer", "token=" + enc(token) + "&name=" + enc("سارا احمدی") + "&national_code=0012345678");
        JSONObject claims = new JSONObject(new String(java.util.Base64.getUrlDecoder().decode(token.split("\\.")[1]), StandardCharsets.UTF_8));
        UserDbHelper db = new UserDbHelper(Screens.context());
        db.insertUser(db.buildUserList(claims.getString("_id"), mobile, null, CryptoHelper.encrypt(token)).get(0));
    }

    /** The app from its start: the splash, then the main screen with the reference data in. */
    static MasterNavigation start() {
        SplashActivity splash = Screens.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Screens.pass(2000);
        MasterNavigation main = (MasterNavigation) Screens.next(splash);
        assertTrue(Screens.waitFor(RequestScreens::referenceDataIn));
        return main;
    }

    /** The main screen has the member's loads and the reference data the request forms use. */
    static boolean referenceDataIn() {
        return ServerResponseParser.memberLoads != null && ServerResponseParser.provinces != null
                && ServerResponseParser.weekdays != null && ServerResponseParser.packagingNames != null;
    }

    /** From the home screen to the instant request's form: a light vehicle, the source by moving the map
     *  (Tehran), the destination and any further ones by searching their names. */
    static void instantRoute(MasterNavigation main, String destination, String... more) {
        View screen = main.getWindow().getDecorView();
        click(screen, R.id.btn_request_vehicle_quick);
        View rules = dialog().getWindow().getDecorView();
        click(rules, R.id.cb_rule_accept);
        click(rules, R.id.btn_dialog_ok);
        click(screen, R.id.rel_light);
        androidx.fragment.app.Fragment route = main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_content);
        SupportMapFragment map = (SupportMapFragment) route.getChildFragmentManager().findFragmentById(R.id.fragment_map);
        map.getMapAsync(m -> m.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(35.70, 51.40), 15f)));
        assertTrue(Screens.waitFor(() -> text(screen, R.id.tv_s_city).equals("شهر: تهران")));
        click(screen, R.id.rel_map_arrival_register);
        addDestination(main, destination);
        // the vehicles of the chosen volume come back before the form shows, two seconds on
        assertTrue(Screens.waitFor(() -> ServerResponseParser.driverLoads.size() == 1));
        Screens.pass(2500);
        for (String city : more) {
            click(screen, R.id.rel_add_destination);
            addDestination(main, city);
            Screens.pass(2500);
        }
    }

    private static void addDestination(MasterNavigation main, String city) {
        View screen = main.getWindow().getDecorView();
        ((android.widget.SearchView) screen.findViewById(R.id.sv_destination)).setQuery(city, false);
        // the places found: the one of that name
        androidx.recyclerview.widget.RecyclerView found = screen.findViewById(R.id.rv_search_address);
        View[] row = new View[1];
        assertTrue(Screens.waitFor(() -> {
            found.measure(1080, 1920);
            found.layout(0, 0, 1080, 1920);
            for (int i = 0; i < found.getChildCount(); i++)
                if (Screens.texts(found.getChildAt(i)).contains(city)) row[0] = found.getChildAt(i);
            return row[0] != null;
        }));
        row[0].performClick();
        Screens.pass(100);
        assertTrue(text(screen, R.id.tv_d_city), Screens.waitFor(() -> text(screen, R.id.tv_d_city).equals("شهر: " + city)));
        click(screen, R.id.rel_map_departure_register);
    }

    /** Fills what the instant form needs (the first vehicle, a load type, a description and a value of
     *  5,000,000) and sends it to load now; returns at the waiting screen. */
    static void sendInstant(MasterNavigation main) {
        View screen = main.getWindow().getDecorView();
        tapFirstRow(screen, R.id.rv_vehicle_types);
        click(screen, R.id.tv_load_type);
        tapRow(dialogList(), 2);
        type(screen, R.id.et_load_desc, "ده کارتن میوه");
        type(screen, R.id.et_value, "5000000");
        assertTrue(Screens.waitFor(() -> text(screen, R.id.tv_final_price_ans).endsWith(" تومان")));
        // the first tap asks when to load (today, now), the second sends the request once the tariff is shown again
        click(screen, R.id.btn_submit);
        click(dialog().getWindow().getDecorView(), R.id.tv_submit);
        click(dialog().getWindow().getDecorView(), R.id.tv_register);
        assertTrue(Screens.waitFor(() -> !text(screen, R.id.tv_price_ans).isEmpty()));
        click(screen, R.id.btn_submit);
        assertTrue(Screens.texts(screen).toString(), waitLong(() -> screen.findViewById(R.id.rel_waiting) != null && screen.findViewById(R.id.rel_waiting).isShown()));
    }

    /** Screens.waitFor, twice as long, for the server's replies that come after several others on a busy machine. */
    static boolean waitLong(java.util.function.BooleanSupplier condition) {
        return Screens.waitFor(condition) || Screens.waitFor(condition);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps row i of a list, as a finger on it would. */
    static void tapRow(android.widget.AdapterView<?> list, int i) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
        Screens.pass(10);
    }

    /** The map screen the form opened: the map is moved to the point, then its register button tapped. */
    static void pickOnMap(Activity from, double lat, double lng, int registerButton) {
        Activity map = Screens.next(from);
        Screens.pass(10);
        SupportMapFragment fragment = (SupportMapFragment) ((androidx.fragment.app.FragmentActivity) map)
                .getSupportFragmentManager().findFragmentById(R.id.fragment_map);
        fragment.getMapAsync(m -> m.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 15f)));
        Screens.pass(10);
        click(map.getWindow().getDecorView(), registerButton);
        assertTrue(map.isFinishing());
    }

    /** The list in the dialog shown last. */
    static android.widget.ListView dialogList() {
        return find(dialog().getWindow().getDecorView(), android.widget.ListView.class);
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T t = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    static void type(View root, int id, String text) {
        ((android.widget.TextView) root.findViewById(id)).setText(text);
        Screens.pass(10);
    }

    static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /** The device has a gallery; the picker the form started answers with a photo, as a camera shot does. */
    static void answerWithPhoto(Activity host) throws Exception {
        android.content.pm.ResolveInfo gallery = new android.content.pm.ResolveInfo();
        gallery.activityInfo = new android.content.pm.ActivityInfo();
        gallery.activityInfo.packageName = "com.android.documentsui";
        gallery.activityInfo.name = "com.android.documentsui.DocumentsActivity";
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery);
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(host.getExternalFilesDir(""), "profile.png"))) {
            photo.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps the first row of the list screen shown, once the server's rows are in. */
    static void tapFirstRow(View screen, int listId) {
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(listId);
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        Screens.pass(100);
    }

    static void click(View root, int id) {
        View v = root.findViewById(id);
        assertTrue("no view " + id, v != null);
        v.performClick();
        Screens.pass(10);
    }
}
