/*
 * Helpers that drive the app's screens, services and notifications under Robolectric and reach the
 * server as a member. Lifecycle calls replay the user leaving and returning, services are built
 * and started through Robolectric, and the shadow notification manager is searched by text.
 * postLoad and allSeen use Backend with the member's token, and postLoad returns the new load's id
 * so later steps such as bids can refer to it. Checks that depend on sockets or the server are
 * wrapped in Screens.waitFor, so they are evaluated again and not read only once.
 */
package com.obnovan.bar.project.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.obnovan.bar.project.Backend;
import com.obnovan.bar.project.Screens;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import androidx.test.platform.app.InstrumentationRegistry;

import io.socket.client.Socket;

/**
 * For the background notifications and the remaining screens: the app going to the background and
 * back, services run as Android runs them, the notifications posted, and loads with images.
 */
class Remaining {

    /**
     * Every lifecycle call goes through the test instrumentation, so the activity's own callbacks
     * run as Android would invoke them.
     */
    private static Instrumentation android() {
        return InstrumentationRegistry.getInstrumentation();
    }

    /** The user leaves the app (home key): the screen is paused and stopped. */
    static void leave(Activity activity) {
        // Pause must come before stop, which is the order Android uses when the user presses the
        // home key.
        android().callActivityOnPause(activity);
        android().callActivityOnStop(activity);
    }

    /** The user comes back to the app: the screen is restarted, started and resumed. */
    static void comeBack(Activity activity) {
        // Restart, start and resume make up the return path after a stop, so this assumes leave
        // was called first on the same activity.
        android().callActivityOnRestart(activity);
        android().callActivityOnStart(activity);
        android().callActivityOnResume(activity);
    }

    /** Runs the service the app started, as Android would: created, then given the start intent. */
    static <T extends Service> ServiceController<T> run(Class<T> type, Intent intent) {
        // create() runs onCreate, then startCommand(0, 1) delivers the intent with no flags and
        // start id 1, as for a service's first start.
        return Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    /** The next service the app started. */
    static Intent startedService() {
        // Reads from the shadow application's queue, so each call consumes one started intent and
        // gives null once none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    /** Waits until the socket that the service or receiver opened is connected. */
    static boolean connected(Object owner) {
        return Screens.waitFor(() -> {
            // The field is read by name through reflection on every try, so the owner must declare
            // a Socket field called socket. While it is still null the check gives false and the
            // wait goes on.
            Socket socket = ReflectionHelpers.getField(owner, "socket");
            return socket != null && socket.connected();
        });
    }

    static NotificationManager notifications() {
        return (NotificationManager) Screens.context().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The posted notification with the given text, or null. */
    static Notification posted(String text) {
        // Only the text extra is compared, and the first match wins when several notifications
        // share the same text.
        for (Notification n : shadowOf(notifications()).getAllNotifications())
            if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) return n;
        return null;
    }

    /** Posts a normal load request (Tehran to Shahriar) with the given uploaded images as the shipper: its id. */
    static String postLoad(String token, String... images) throws Exception {
        // The device is closed by try-with-resources once the id has been read, so its connection
        // ends with the call.
        try (Backend.Device device = new Backend.Device(token)) {
            JSONArray uploaded = new JSONArray();
            // Each image name becomes an object of the form image: name, and passing no images
            // gives an empty array.
            for (String image : images) uploaded.put(new JSONObject().put("image", image));
            device.ask("insert_new_load", new JSONObject()
                    .put("source_location", new JSONObject().put("lat", 35.6892).put("long", 51.389).put("detail", "انبار"))
                    .put("destination_location", new JSONObject().put("lat", 35.6597).put("long", 51.0592).put("detail", "مغازه"))
                    .put("vehicle_requested", "v1").put("load_description", "مبل").put("load_images", uploaded), "response_notif_request_load");
            // Takes the first request's id, so the result is the new load only when the member had
            // no earlier request.
            return ((JSONArray) device.ask("get_my_requests", "{}", "response_my_requests")).getJSONObject(0).getString("_id");
        }
    }

    /** Waits until the server holds no unseen notification for the member (asked over a socket of its own). */
    static boolean allSeen(String token) {
        return Screens.waitFor(() -> {
            try {
                // A fresh askOnce runs on each try, so a failed ask counts as not yet seen and the
                // wait continues instead of failing.
                return ((JSONArray) Backend.askOnce(token, "get_my_notifications", "{}", "response_my_notifications")).length() == 0;
            } catch (Exception e) {
                return false;
            }
        });
    }
}
