package com.obnovan.bar.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.Screens;
import com.obnovan.bar.project.javaClass.CryptoHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.ui.listeners.HomeFragment;
import app.ui.listeners.UserInfoFragment;
import app.user.db.UserDbHelper;

/**
 * For the main screen and profile tests: signs a member in through the server as the sign-in
 * screens would, starts the app, and plays the device's part (back key, network, gallery, camera).
 */
class Members {

    /** POSTs form fields to a server path and returns the reply's text. */
    static String post(String path, String... fields) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2)
                body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(Screens.context().getString(R.string.server_url) + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                return bytes.toString("UTF-8");
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs the mobile in on the server (login, the SMS code, login_confirm) and returns the token. */
    static String login(String mobile) {
        try {
            post("users/login", "mobile", mobile);
            JSONArray outbox = new JSONArray(post("_actions/sms_outbox", "mobile", mobile));
            String code = outbox.getJSONObject(outbox.length() - 1).getString("code");
            return new JSONObject(post("users/login_confirm", "mobile", mobile, "code", code)).getString("Token");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signs the mobile in, sends the sign-up form with the name (and a national code when a name
     * is given) and stores the token as the app does.
     */
    static String signIn(String mobile, String name) {
        String token = login(mobile);
        post("users/newuser_set_refer", "token", token, "name", name, "national_code", name.isEmpty() ? "" : "0012345678");
        UserDbHelper db = new UserDbHelper(Screens.context());
        db.insertUser(db.buildUserList("1", mobile, "", CryptoHelper.encrypt(token)).get(0));
        return token;
    }

    /**
     * Starts the app as the launcher would, follows the splash to the main screen and waits until it
     * is connected. The home keeps what it showed in statics for the life of the process: they are
     * cleared first, as a new process starts with them empty.
     */
    static MasterNavigation open() {
        HomeFragment.savedUserName = HomeFragment.savedPointsText = HomeFragment.savedBalanceText = "";
        HomeFragment.profileImageUrl = HomeFragment.userStatusText = "";
        HomeFragment.homeAdsImagePathList = null;
        UserInfoFragment.cardMelliImagePaths = new String[1];
        UserInfoFragment.barbaryImagePaths = new String[3];
        SplashActivity splash = Screens.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Screens.pass(2000);
        Activity next = Screens.next(splash);
        assertEquals(MasterNavigation.class, next.getClass());
        assertTrue(Screens.waitFor(() -> ((MasterNavigation) next).snackbarSuppressed));
        return (MasterNavigation) next;
    }

    /** The texts of the dialogs that show now. */
    static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing()) texts.addAll(Screens.texts(dialog.getWindow().getDecorView()));
        return texts;
    }

    /** The dialog that shows now with the given view, or null. */
    static Dialog dialogWith(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) return dialog;
        return null;
    }

    /** The screen that the main screen's content frame shows. */
    static Fragment content(MasterNavigation main) {
        Screens.waitFor(() -> true);
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_content);
    }

    /** Presses the device's back key. */
    static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Screens.waitFor(() -> true);
    }

    /** Picks the row with the given text in the list dialog that shows now, as a tap would. */
    static void choose(String text) {
        ListView list = dialogWith(R.id.list_view).findViewById(R.id.list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (text.equals(((TextView) row.findViewById(R.id.tv_lv_item)).getText().toString())) {
                list.performItemClick(row, i, list.getItemIdAtPosition(i));
                Screens.waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** A gallery app is installed and the app may read storage, as on a phone. */
    static void allowPicking() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.android.documentsui";
        gallery.activityInfo.name = "com.android.documentsui.DocumentsActivity";
        shadowOf(Screens.context().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery);
    }

    /**
     * Answers the image chooser that the activity opened: the photo is taken with the camera,
     * which saves it to the app's default image file and returns no URI.
     */
    static void takePhoto(Activity activity) throws Exception {
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(new File(Screens.context().getExternalFilesDir(""), "profile.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent());
    }

    private static NetworkInfo network;

    /** Takes the device's network down or brings it back, as Android would report it. */
    static void network(boolean up) {
        ConnectivityManager manager = (ConnectivityManager) Screens.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!up) network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(up ? network : null);
    }

    /** The texts that the main screen shows now. */
    static List<String> texts(Activity main) {
        return Screens.texts(main.getWindow().getDecorView());
    }
}
