package com.obnovan.bar.project.activity;

import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Base64;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.Screens;
import com.obnovan.bar.project.javaClass.CryptoHelper;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import app.ui.listeners.HomeFragment;
import app.user.db.UserDbHelper;

import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * A member signed in by phone code with a finished sign-up, stored as the login leaves them, on the
 * main screen; for the wallet, points and prize jobs.
 */
class Member {

    final String mobile, token, id;
    MasterNavigation main;

    /** Signs the member in; a referrer (another shipper's mobile) or null. */
    Member(String mobile, String referrer) throws Exception {
        this.mobile = mobile;
        if (referrer != null) Backend.shipper(referrer);
        token = Backend.signedIn(mobile);
        JSONObject form = new JSONObject().put("token", token).put("name", "مریم احمدی").put("national_code", "0012345680");
        if (referrer != null) form.put("referral_mobile", referrer);
        Backend.post("users/newuser_set_refer", form);
        id = new JSONObject(new String(Base64.decode(token.split("\\.")[1], Base64.URL_SAFE))).getString("_id");
        UserDbHelper db = new UserDbHelper(Screens.context());
        db.insertUser(db.buildUserList(id, mobile, null, CryptoHelper.encrypt(token)).get(0));
    }

    /** Opens the main screen on the home page and waits until its connection to the server is up. */
    MasterNavigation start() {
        main = Screens.start(MasterNavigation.class, new Intent());
        assertTrue(Screens.waitFor(() -> MasterNavigation.socket.connected() && page() instanceof HomeFragment));
        return main;
    }

    /** Clicks a view of the home page (or of the page shown) and returns the page then shown. */
    Fragment tap(int viewId) {
        View view = page().getView().findViewById(viewId);
        view.performClick();
        Screens.pass(100);
        return page();
    }

    Fragment page() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_content);
    }

    /** Support books a transfer on the member's account. */
    void credited(int amount, String description) throws Exception {
        Backend.post("_actions/credit_account", new JSONObject().put("mobile", mobile).put("amount", amount)
                .put("description", description));
    }

    /** Whether a message dialog with the text is showing (others, such as a survey, may show over it). */
    static boolean shows(String message) {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            android.widget.TextView text = dialog.findViewById(R.id.tv_dialog_message);
            if (dialog.isShowing() && text != null && message.equals(text.getText().toString())) return true;
        }
        return false;
    }

    /** The page a browser would load for the link. */
    static String get(String link) throws Exception {
        try (java.io.InputStream in = new java.net.URL(link).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** Sends one event as the member over another connection (their other phone) and waits for its reply. */
    Object emit(String event, Object data, String reply) throws Exception {
        IO.Options options = new IO.Options();
        options.query = "token=" + token;
        options.forceNew = true;
        Socket socket = IO.socket(Backend.url(), options);
        BlockingQueue<Object> replies = new ArrayBlockingQueue<>(1);
        socket.on(reply, args -> replies.offer(args[0]));
        socket.connect();
        try {
            socket.emit(event, data);
            Object answer = replies.poll(10, TimeUnit.SECONDS);
            if (answer == null) throw new IllegalStateException(event + " got no " + reply);
            return answer;
        } finally {
            socket.disconnect();
        }
    }

    /** The phone's contacts, held as Android's contacts provider holds them: one data row per number. */
    static void contacts(String... nameThenNumber) {
        Contacts provider = Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        for (int i = 0; i < nameThenNumber.length; i += 2) {
            ContentValues row = new ContentValues();
            row.put(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, String.valueOf(i / 2 + 1));
            row.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, nameThenNumber[i]);
            row.put(ContactsContract.CommonDataKinds.Phone.NUMBER, nameThenNumber[i + 1]);
            provider.db.insert("data", null, row);
        }
    }

    /** The contacts provider's phone rows in a table, queried as the provider answers them. */
    public static class Contacts extends ContentProvider {
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE data (contact_id TEXT, display_name TEXT, data1 TEXT, photo_thumb_uri TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query("data", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
