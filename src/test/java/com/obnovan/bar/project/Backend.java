/*
 * Lets tests act on the server as parties other than the app. It makes HTTP form posts for
 * sign-in, SMS codes and the _actions endpoints, and it opens socket.io connections for members'
 * other devices. post is the base of every HTTP call. signedIn chains users/login, the SMS outbox
 * and users/login_confirm, and signedUp adds the sign-up form on top of that. store writes a
 * member into the app's own database so the app starts signed in, and Device gives a member a
 * separate socket for emitting events and awaiting replies.
 */
package com.obnovan.bar.project;

import static org.junit.Assert.assertEquals;

import com.obnovan.bar.project.javaClass.CryptoHelper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.user.db.UserDbHelper;

import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * What other parties do to the backend stand-in while a test runs: the SMS outbox, drivers and
 * support (its /_actions/ endpoints) and members, who sign in and send events over the server's own API.
 */
public class Backend {

    public static String url() {
        // The base URL is the app's own server_url resource, so tests reach the same server the
        // app is built for.
        return Screens.context().getString(R.string.server_url);
    }

    public static String url(String path) {
        return url() + path;
    }

    /**
     * POSTs form fields (name, value, name, value ...; a field whose value is null is left out) to a
     * path of the server and returns the reply's text.
     */
    public static String post(String path, String... fields) {
        try {
            StringBuilder body = new StringBuilder();
            // Fields come in name-then-value pairs, and an odd count throws on fields[i + 1],
            // which is caught below. Only values are URL-encoded, and a null value drops its pair,
            // so a, 1, b, null, c, x y gives a=1&c=x+y.
            for (int i = 0; i < fields.length; i += 2)
                if (fields[i + 1] != null)
                    body.append(body.length() == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(url(path)).openConnection();
            // Setting doOutput makes the connection send the body as a POST.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Reading the reply completes the request. Any failure, including an error status that
            // makes getInputStream throw, surfaces as an IllegalStateException naming the path.
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new IllegalStateException(path, e);
        }
    }

    /** The page a browser would load for the link. */
    public static String get(String link) throws Exception {
        try (InputStream in = new URL(link).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A driver's, support's or the SMS gateway's action on the stand-in; must succeed. */
    public static JSONObject action(String name, String... fields) {
        try {
            JSONObject reply = new JSONObject(post("_actions/" + name, fields));
            // Any reply whose status is not the string "1" fails the test, with the reply text as
            // the message.
            assertEquals(reply.toString(), "1", reply.getString("status"));
            return reply;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The code in the last SMS the gateway sent to the mobile. */
    public static String smsCode(String mobile) {
        try {
            JSONArray outbox = new JSONArray(post("_actions/sms_outbox", "mobile", mobile));
            // The last outbox entry is the newest SMS. An empty outbox throws here.
            return outbox.getJSONObject(outbox.length() - 1).getString("code");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A member signed in by phone code as the app does it (users/login, users/login_confirm): its token. */
    public static String signedIn(String mobile) {
        // The login post makes the server send the SMS whose code is then read back from the
        // outbox, so the two calls must stay in this order.
        post("users/login", "mobile", mobile);
        try {
            return new JSONObject(post("users/login_confirm", "mobile", mobile, "code", smsCode(mobile))).getString("Token");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A member signed in who sent the sign-up form (users/newuser_set_refer) with the name, and the
     * national code and the referrer's mobile where they are not null: its token.
     */
    public static String signedUp(String mobile, String name, String nationalCode, String referrer) {
        String token = signedIn(mobile);
        // A null national code or referrer leaves that field out of the form, through post.
        post("users/newuser_set_refer", "token", token, "name", name, "national_code", nationalCode, "referral_mobile", referrer);
        return token;
    }

    /** Another shipper, signed in and with the mandatory name and national code: its token. */
    public static String anotherShipper(String mobile) {
        return signedUp(mobile, "صاحب بار", "0012345678", null);
    }

    /** The member's id, as the app reads it from the token's payload. */
    public static String memberId(String token) {
        try {
            // The token's second dot-separated part is base64url-decoded and parsed as JSON, and
            // _id is read from it. A token without a second part throws.
            return new JSONObject(new String(Base64.getUrlDecoder().decode(token.split("\\.")[1]), StandardCharsets.UTF_8)).getString("_id");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores the member as the sign-in leaves them in the app's database: the token encrypted. */
    public static void store(String serverUserId, String mobile, String email, String token) {
        UserDbHelper db = new UserDbHelper(Screens.context());
        // The token is encrypted with the app's CryptoHelper before the insert, and the first
        // entry of the built list is the one stored.
        db.insertUser(db.buildUserList(serverUserId, mobile, email, CryptoHelper.encrypt(token)).get(0));
    }

    /** Stores the member as the phone-code login does: under the id that the token holds. */
    public static void store(String mobile, String token) {
        // No email is stored; it stays null.
        store(memberId(token), mobile, null, token);
    }

    /** Sends one event as the member over a connection of its own (another phone), closed after the reply. */
    public static Object askOnce(String token, String event, Object data, String reply) throws Exception {
        // try-with-resources closes the connection even when no reply comes.
        try (Device device = new Device(token)) {
            return device.ask(event, data, reply);
        }
    }

    /** A member's other device: a socket of its own, signed in with the member's token and connected. */
    public static class Device implements AutoCloseable {
        private final Socket socket;

        public Device(String token) throws Exception {
            IO.Options options = new IO.Options();
            // The token goes in the connection's query string. forceNew keeps this socket apart
            // from any manager that IO has cached, including the app's.
            options.query = "token=" + token;
            options.forceNew = true;
            socket = IO.socket(url(), options);
            CompletableFuture<Object> up = new CompletableFuture<>();
            // The connect listener is registered before connect, so the event cannot be missed.
            socket.once(Socket.EVENT_CONNECT, a -> up.complete(true));
            socket.connect();
            try {
                // Waits at most 10 seconds. On a timeout or failure the socket is closed before
                // the exception is rethrown.
                up.get(10, TimeUnit.SECONDS);
            } catch (Exception e) {
                socket.close();
                throw e;
            }
        }

        /** Emits an event and returns the first reply of the given name. */
        public Object ask(String event, Object data, String reply) throws Exception {
            // A capacity of one is enough, because the once listener delivers at most one reply,
            // and only its first argument is kept.
            BlockingQueue<Object> answers = new ArrayBlockingQueue<>(1);
            // The listener is registered before emit, so a fast reply is not missed.
            socket.once(reply, a -> answers.offer(a[0]));
            socket.emit(event, data);
            Object answer = answers.poll(10, TimeUnit.SECONDS);
            // After 10 seconds without a reply, the call fails with a message naming the event and
            // the reply it waited for.
            if (answer == null) throw new IllegalStateException(event + " got no " + reply);
            return answer;
        }

        @Override
        public void close() {
            socket.close();
        }
    }
}
