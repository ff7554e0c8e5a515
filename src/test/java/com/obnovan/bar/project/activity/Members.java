/*
 * Prepares the main-screen and profile tests. signIn creates the member on the server and stores
 * their token. open clears the statics that HomeFragment and UserInfoFragment keep, starts the app
 * from the launcher and waits for MasterNavigation to settle. The remaining helpers play the
 * device. signIn must run before open, and allowPicking before a test taps an image view whose
 * chooser takePhoto then answers.
 */
package com.obnovan.bar.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obnovan.bar.project.Backend;
import com.obnovan.bar.project.Screens;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.ui.listeners.HomeFragment;
import app.ui.listeners.UserInfoFragment;

/**
 * For the main screen and profile tests: signs a member in through the server as the sign-in
 * screens would, starts the app, and plays the device's part (network, gallery, camera).
 */
class Members {

    /**
     * Signs the mobile in, sends the sign-up form with the name (and a national code when a name
     * is given) and stores the token as the app does, under the placeholder id 1.
     */
    static String signIn(String mobile, String name) {
        // An empty name also gets an empty national code, which leaves the profile unfinished; any
        // other name gets a fixed code.
        String token = Backend.signedUp(mobile, name, name.isEmpty() ? "" : "0012345678", null);
        Backend.store("1", mobile, "", token);
        return token;
    }

    /**
     * Starts the app as the launcher would, follows the splash to the main screen and waits until it
     * is connected. The home keeps what it showed in statics for the life of the process: they are
     * cleared first, as a new process starts with them empty.
     */
    static MasterNavigation open() {
        // Reset before the start, since the home fills these on first show and would otherwise
        // still hold the previous test's values.
        HomeFragment.savedUserName = HomeFragment.savedPointsText = HomeFragment.savedBalanceText = "";
        HomeFragment.profileImageUrl = HomeFragment.userStatusText = "";
        HomeFragment.homeAdsImagePathList = null;
        // New arrays of 1 and 3 slots, all null; the profile tests wait for slot 0 to turn
        // non-null after a photo.
        UserInfoFragment.cardMelliImagePaths = new String[1];
        UserInfoFragment.barbaryImagePaths = new String[3];
        MasterNavigation main = Screens.startAtMainScreen().get();
        // snackbarSuppressed on this MasterNavigation instance is taken as the sign that startup
        // has finished; the flag is polled until it is set.
        assertTrue(Screens.waitFor(() -> main.snackbarSuppressed));
        return main;
    }

    /** A gallery app is installed and the app may read storage, as on a phone. */
    static void allowPicking() {
        // Granted on the application's shadow, so permission checks from any of the app's
        // activities see them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.installGallery();
    }

    /**
     * Answers the image chooser that the activity opened: the photo is taken with the camera,
     * which saves it to the app's default image file and returns no URI.
     */
    static void takePhoto(Activity activity) throws Exception {
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser must be the next activity started for result; if anything else was started
        // first, this fails.
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Screens.photoTakenWithCamera();
        // The empty result intent carries no data URI, which is how a camera capture comes back,
        // so the activity must use the file written just before.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent());
    }

    /**
     * Holds the network info that was active before network(false), so network(true) can restore
     * it. It is null until then, so calling network(true) first leaves no active network.
     */
    private static NetworkInfo network;

    /** Takes the device's network down or brings it back, as Android would report it. */
    static void network(boolean up) {
        ConnectivityManager manager = (ConnectivityManager) Screens.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!up) network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(up ? network : null);
    }
}
