package com.obnovan.bar.project.activity;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.Screens;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * What other parties do to the backend stand-in while a test runs: the SMS outbox, drivers' bids
 * (its /_actions/ endpoints) and other shippers, who sign in and post loads over the server's own API.
 */
class Backend {

    /** The intent the activity started next, waited for while the server's reply arrives. */
    static android.content.Intent started(android.app.Activity from) {
        android.content.Intent[] next = new android.content.Intent[1];
        Screens.waitFor(() -> (next[0] = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity()) != null);
        if (next[0] == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        return next[0];
    }

    static String url() {
        return Screens.context().getString(R.string.server_url);
    }

    /** POSTs a JSON body to a path of the server and returns the reply's body. */
    static String post(String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            in.transferTo(b);
            return b.toString("UTF-8");
        }
    }

    /** The code in the last SMS the gateway sent to the mobile. */
    static String smsCode(String mobile) throws Exception {
        JSONArray outbox = new JSONArray(post("_actions/sms_outbox", new JSONObject().put("mobile", mobile)));
        return outbox.getJSONObject(outbox.length() - 1).getString("code");
    }

    /** A member signed in by phone code as the app does it (users/login, users/login_confirm): its token. */
    static String signedIn(String mobile) throws Exception {
        post("users/login", new JSONObject().put("mobile", mobile));
        return new JSONObject(post("users/login_confirm", new JSONObject().put("mobile", mobile)
                .put("code", smsCode(mobile)))).getString("Token");
    }

    /** Another shipper, signed in and with the mandatory name and national code: its token. */
    static String shipper(String mobile) throws Exception {
        String token = signedIn(mobile);
        post("users/newuser_set_refer", new JSONObject().put("token", token).put("name", "صاحب بار")
                .put("national_code", "0012345678"));
        return token;
    }

    /** Posts count normal load requests (Tehran to Shahriar) as the shipper; their ids are not needed. */
    static void postLoads(String token, int count) throws Exception {
        IO.Options options = new IO.Options();
        options.query = "token=" + token;
        options.forceNew = true;
        Socket socket = IO.socket(url(), options);
        BlockingQueue<Object> replies = new ArrayBlockingQueue<>(count);
        socket.on("response_notif_request_load", args -> replies.add(args[0]));
        socket.connect();
        try {
            for (int i = 0; i < count; i++) {
                socket.emit("insert_new_load", new JSONObject()
                        .put("source_location", new JSONObject().put("lat", 35.6892).put("long", 51.389).put("detail", "مبدا " + i))
                        .put("destination_location", new JSONObject().put("lat", 35.6597).put("long", 51.0592).put("detail", "مقصد"))
                        .put("vehicle_requested", "v1").put("load_description", "بار " + i));
                if (replies.poll(10, TimeUnit.SECONDS) == null) throw new IllegalStateException("load not posted");
            }
        } finally {
            socket.disconnect();
        }
    }
}
