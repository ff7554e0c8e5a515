package app.ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.Screens;
import com.obnovan.bar.project.activity.MasterNavigation;
import com.obnovan.bar.project.activity.SplashActivity;
import com.obnovan.bar.project.javaClass.CryptoHelper;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.user.db.UserDbHelper;
import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * A member of the load-list, bidding and tracking tests: signed in through the server, stored as the
 * app stores a member, and the app started for them. The member's own requests made on another device,
 * and what drivers and support do, go to the backend stand-in directly.
 */
class Shipper {

    final String mobile;
    final String token;
    private Socket device;
    MasterNavigation app;
    private org.robolectric.android.controller.ActivityController<MasterNavigation> controller;

    private Shipper(String mobile, String token) {
        this.mobile = mobile;
        this.token = token;
    }

    /** Waits for a server reply as Screens.waitFor does, and lets the clock run too, so the lists' animations end. */
    static boolean until(java.util.function.BooleanSupplier condition) {
        return Screens.waitFor(() -> {
            Screens.pass(50);
            return condition.getAsBoolean();
        });
    }

    static String url(String path) {
        return Screens.context().getString(R.string.server_url) + path;
    }

    /** POSTs a form to the stand-in and returns its JSON reply as text. */
    static String post(String path, String... pairs) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < pairs.length; i += 2)
                body.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(url(path)).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new IllegalStateException(path, e);
        }
    }

    /** GETs a path of the stand-in as text. */
    static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A driver's, support's or the SMS gateway's action on the stand-in; must succeed. */
    static JSONObject action(String name, String... pairs) {
        try {
            JSONObject reply = new JSONObject(post("_actions/" + name, pairs));
            assertEquals(reply.toString(), "1", reply.getString("status"));
            return reply;
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs in by SMS code (users/login, the outbox, users/login_confirm) and completes the sign-up form. */
    static Shipper signIn(String mobile) throws Exception {
        post("users/login", "mobile", mobile);
        JSONArray outbox = new JSONArray(post("_actions/sms_outbox", "mobile", mobile));
        String code = outbox.getJSONObject(outbox.length() - 1).getString("code");
        Shipper s = new Shipper(mobile, new JSONObject(post("users/login_confirm", "mobile", mobile, "code", code)).getString("Token"));
        post("users/newuser_set_refer", "token", s.token, "name", "صاحب " + s.lastName(), "national_code", "0012345678");
        return s;
    }

    String lastName() {
        return "بار" + mobile.substring(7);
    }

    /** The member's other device: a socket of their own, signed in with the same token. */
    Socket device() throws Exception {
        if (device == null) {
            IO.Options options = new IO.Options();
            options.query = "token=" + token;
            options.forceNew = true;
            device = IO.socket(url(""), options);
            CompletableFuture<Object> up = new CompletableFuture<>();
            device.on(Socket.EVENT_CONNECT, a -> up.complete(true));
            device.connect();
            up.get(10, TimeUnit.SECONDS);
        }
        return device;
    }

    /** Emits an event from the other device and returns the first reply of the given name. */
    Object ask(String event, Object payload, String reply) throws Exception {
        CompletableFuture<Object> answer = new CompletableFuture<>();
        device().once(reply, a -> answer.complete(a[0]));
        device().emit(event, payload);
        return answer.get(10, TimeUnit.SECONDS);
    }

    /** Posts a normal load request from the other device (city ids of data.json: c11 is in p1) and returns its id. */
    String postLoad(String from, String to, String vehicle, String type, String... moreTo) throws Exception {
        JSONObject load = new JSONObject().put("source_location", new JSONObject().put("ostan", "p" + from.charAt(1)).put("shahr", from))
                .put("destination_location", new JSONObject().put("ostan", "p" + to.charAt(1)).put("shahr", to)).put("vehicle_requested", vehicle)
                .put("vehicle_requested_type", type).put("auction_id", "a3").put("value", "1000000");
        JSONArray more = new JSONArray();
        for (String city : moreTo) more.put(new JSONObject().put("ostan", "p" + city.charAt(1)).put("shahr", city));
        load.put("other_destinations", more);
        ask("insert_new_load", load, "response_notif_request_load");
        return ((JSONArray) ask("get_my_requests", "{}", "response_my_requests")).getJSONObject(0).getString("_id");
    }

    /** The member's id, as the app reads it from the token's payload. */
    String id() throws Exception {
        return new JSONObject(new String(java.util.Base64.getUrlDecoder().decode(token.split("\\.")[1]), StandardCharsets.UTF_8)).getString("_id");
    }

    /** Stores the member as the app does after sign-in and starts the app as in a new process: splash, then the main screen. */
    MasterNavigation start() throws Exception {
        newProcess();
        UserDbHelper db = new UserDbHelper(Screens.context());
        db.insertUser(db.buildUserList(id(), mobile, null, CryptoHelper.encrypt(token)).get(0));
        SplashActivity splash = Screens.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Screens.pass(2000);
        Intent next = org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MasterNavigation.class.getName(), next.getComponent().getClassName());
        // as Screens.next does, keeping the controller to close the app at the end
        controller = org.robolectric.Robolectric.buildActivity(MasterNavigation.class, next).setup();
        app = controller.get();
        assertTrue("signed in", until(() -> ServerResponseParser.memberProfile != null && lastName().equals(ServerResponseParser.memberProfile.getLastName())));
        return app;
    }

    /** Closes the app as Android would when the member leaves it, and ends the member's sockets. */
    void close() throws Exception {
        if (device != null) device.close();
        if (app == null) return;
        controller.pause().stop().destroy();
        MasterNavigation.socket.off();
        MasterNavigation.socket.close();
    }

    /** Drops the sockets IO keeps for reuse, as a new process starts without them. */
    private static void newProcess() throws Exception {
        java.lang.reflect.Field managers = IO.class.getDeclaredField("managers");
        managers.setAccessible(true);
        ((java.util.Map<?, ?>) managers.get(null)).clear();
    }

    Fragment page() {
        return app.getSupportFragmentManager().findFragmentById(R.id.frame_layout_content);
    }

    View view(int id) {
        return app.findViewById(id);
    }

    void click(int id) {
        assertTrue("shown " + app.getResources().getResourceEntryName(id), view(id).isShown());
        view(id).performClick();
        Screens.pass(100);
    }

    /** Picks the row showing the given text in a shown list dialog, as a tap on it would. */
    static void pick(String text) {
        android.widget.ListView list = dialogWith(text).findViewById(R.id.list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (Screens.texts(row).contains(text)) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                Screens.pass(100);
                return;
            }
        }
        throw new AssertionError(text);
    }

    /** The back key, pressed and released on the page shown, whose root view holds the focus on a device. */
    void back() {
        for (int action : new int[] {android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP}) {
            page().getView().requestFocus();
            page().getView().dispatchKeyEvent(new android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_BACK));
            Screens.pass(100);
        }
    }

    /** Taps the shown view that reads the given text. */
    void tapText(String text) {
        View view = find(app.getWindow().getDecorView(), text);
        assertTrue(text, view != null);
        view.performClick();
        Screens.pass(100);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The texts of a dialog. */
    static String texts(android.app.Dialog dialog) {
        return String.join(" | ", Screens.texts(dialog.getWindow().getDecorView()));
    }

    /** Waits for a shown dialog whose texts hold the given text, and returns it. */
    static android.app.Dialog dialogWith(String text) {
        android.app.Dialog[] found = new android.app.Dialog[1];
        assertTrue(text, until(() -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
                if (d.isShowing() && texts(d).contains(text)) found[0] = d;
            return found[0] != null;
        }));
        return found[0];
    }

    /** Taps a view of a dialog. */
    static void tap(android.app.Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        Screens.pass(100);
    }

    /** Slides a dialog's confirm bar to its end, as a finger would, and lets its delay pass. */
    static void slide(android.app.Dialog dialog) {
        android.widget.SeekBar bar = dialog.findViewById(R.id.seek_bar_confirm);
        bar.setProgress(100);
        org.robolectric.Shadows.shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 100, true);
        Screens.pass(2000);
    }

    /** Taps a row of a list. */
    static void tap(RecyclerView list, int row) {
        Screens.pass(50);
        assertTrue("tapped", list.getLayoutManager().getChildAt(row).performClick());
        Screens.pass(100);
    }

    /** The texts shown on the screen. */
    String screen() {
        return String.join(" | ", Screens.texts(app.getWindow().getDecorView()));
    }

    /** The number of rows a list's adapter holds, or -1 before the list has one (the adapters are static: a
     *  previous test's may still be there). */
    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The texts shown on the rows of a list, one string a row (the tests' screen is tall: a few rows show). */
    static java.util.List<String> rows(RecyclerView list) {
        Screens.pass(50);
        java.util.List<String> out = new java.util.ArrayList<>();
        // the layout's rows: the adapter keeps its rows from being recycled, so a changed row's old view stays a hidden child
        for (int i = 0; i < list.getLayoutManager().getChildCount(); i++)
            out.add(String.join(" | ", Screens.texts(list.getLayoutManager().getChildAt(i))));
        return out;
    }
}
