/*
 * Models one shipper member for UI tests. The constructor signs the mobile up on the server and
 * keeps the token, start stores that member in the app's database and launches the app, and close
 * shuts everything down. In between, the member acts on the running app through click, back,
 * tapText and the view and text readers, or through a second socket connection that ask opens on
 * first use. That connection and the app's static socket are shared state that close must end, and
 * ShipperTestBase does this after each test.
 */
package app.ui.listeners;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.obnovan.bar.project.Backend;
import com.obnovan.bar.project.Screens;
import com.obnovan.bar.project.activity.MasterNavigation;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.android.controller.ActivityController;

import io.socket.client.IO;

/**
 * A member of the load-list, bidding and tracking tests: signed in through the server, stored as the
 * app stores a member, and the app started for them. The member's own requests made on another device,
 * and what drivers and support do, go to the backend stand-in directly.
 */
class Shipper {

    final String mobile;
    final String token;
    /**
     * This is created by the first ask and reused until close. Null means no other device was
     * used.
     */
    private Backend.Device device;
    /**
     * This stays null until start, and close relies on that to skip the app teardown.
     */
    MasterNavigation app;
    private ActivityController<MasterNavigation> controller;

    /** Signs in by SMS code (users/login, the outbox, users/login_confirm) and completes the sign-up form. */
    private Shipper(String mobile) {
        this.mobile = mobile;
        // The last name is derived from the mobile, and start later compares it with the profile
        // the app loads.
        this.token = Backend.signedUp(mobile, "صاحب " + lastName(), "0012345678", null);
    }

    static Shipper signIn(String mobile) {
        return new Shipper(mobile);
    }

    String lastName() {
        // Uses the characters after index 7 of the mobile, so an 11-digit mobile gives its last
        // four digits. A mobile shorter than 8 characters throws.
        return "بار" + mobile.substring(7);
    }

    /** Emits an event from the member's other device (kept open until close) and returns the first reply of the given name. */
    Object ask(String event, Object payload, String reply) throws Exception {
        if (device == null) device = new Backend.Device(token);
        return device.ask(event, payload, reply);
    }

    /** Posts a normal load request from the other device (city ids of data.json: c11 is in p1) and returns its id. */
    String postLoad(String from, String to, String vehicle, String type, String... moreTo) throws Exception {
        // The province id is built from the city id's second character, so c11 gives p1 and c21
        // gives p2. This holds only while a province number has one digit. The auction id and
        // value are fixed.
        JSONObject load = new JSONObject().put("source_location", new JSONObject().put("ostan", "p" + from.charAt(1)).put("shahr", from))
                .put("destination_location", new JSONObject().put("ostan", "p" + to.charAt(1)).put("shahr", to)).put("vehicle_requested", vehicle)
                .put("vehicle_requested_type", type).put("auction_id", "a3").put("value", "1000000").put("load_description", "بار " + to);
        JSONArray more = new JSONArray();
        for (String city : moreTo) more.put(new JSONObject().put("ostan", "p" + city.charAt(1)).put("shahr", city));
        load.put("other_destinations", more);
        // The insert reply is only awaited, not read, so the query that follows sees the new load.
        ask("insert_new_load", load, "response_notif_request_load");
        // Assumes the newest request comes first in the list the server returns.
        return ((JSONArray) ask("get_my_requests", "{}", "response_my_requests")).getJSONObject(0).getString("_id");
    }

    /** Stores the member as the app does after sign-in and starts the app as in a new process: splash, then the main screen. */
    MasterNavigation start() throws Exception {
        // This must run before the app connects, so the app opens a fresh socket rather than
        // reusing a cached manager.
        newProcess();
        Backend.store(mobile, token);
        // the controller is kept to close the app at the end
        controller = Screens.startAtMainScreen();
        app = controller.get();
        // Sign-in counts as done only when the loaded profile's last name matches this member's,
        // not the member of an earlier test.
        assertTrue("signed in", Screens.waitWithClock(() -> ServerResponseParser.memberProfile != null && lastName().equals(ServerResponseParser.memberProfile.getLastName())));
        return app;
    }

    /** Closes the app as Android would when the member leaves it, and ends the member's sockets. */
    void close() throws Exception {
        // The other device is closed even if the app was never started.
        if (device != null) device.close();
        if (app == null) return;
        // The activity goes through the lifecycle Android would apply. Then the listeners on the
        // app's static socket are turned off before it closes, so they cannot fire into the next
        // test.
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
        return Screens.content(app);
    }

    View view(int id) {
        return app.findViewById(id);
    }

    String text(int id) {
        return Screens.text(app.getWindow().getDecorView(), id);
    }

    void click(int id) {
        // Fails with the view's resource name if the view is hidden, rather than clicking a view
        // the member could not see.
        assertTrue("shown " + app.getResources().getResourceEntryName(id), view(id).isShown());
        view(id).performClick();
        // A 100 ms pause lets the work the click posted run.
        Screens.pass(100);
    }

    /** The back key, pressed and released on the page shown, whose root view holds the focus on a device;
     *  what the page lets through goes on to the activity. */
    void back() {
        for (int action : new int[] {android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP}) {
            // Focus is requested again before each of the two events, because the key goes to the
            // focused view first.
            page().getView().requestFocus();
            app.dispatchKeyEvent(new android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_BACK));
            Screens.pass(100);
        }
    }

    /** Taps the shown view that reads the given text. */
    void tapText(String text) {
        View view = Screens.shownText(app.getWindow().getDecorView(), text);
        // The assert message names the text that was not found.
        assertTrue(text, view != null);
        view.performClick();
        Screens.pass(100);
    }

    /** The texts shown on the screen. */
    String screen() {
        return Screens.textsJoined(app.getWindow().getDecorView());
    }
}
