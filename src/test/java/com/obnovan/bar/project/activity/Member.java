/*
 * Sets up one signed-up member for the points and prize tests. The constructor signs the member up
 * through Backend and stores the token. start() opens MasterNavigation and waits for both its
 * socket and the home page. tap() and page() then drive whichever fragment Screens reports as the
 * content. contacts() fills a Robolectric-registered Contacts provider, so the app's contact
 * queries read rows from an in-memory table. start() must run before tap(), page() or any read of
 * main.
 */
package com.obnovan.bar.project.activity;

import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.obnovan.bar.project.Backend;
import com.obnovan.bar.project.Screens;

import org.robolectric.Robolectric;

import app.ui.listeners.HomeFragment;

/**
 * A member signed in by phone code with a finished sign-up, stored as the login leaves them, on the
 * main screen; for the wallet, points and prize jobs.
 */
class Member {

    /**
     * token comes from the sign-up call and id is derived from it by Backend.memberId; emit()
     * reuses the same token to act as this member on a second connection.
     */
    final String mobile, token, id;
    /**
     * Null until start() runs; tap() and page() both read the screen through it.
     */
    MasterNavigation main;

    /** Signs the member in; a referrer (another shipper's mobile) or null. */
    Member(String mobile, String referrer) {
        this.mobile = mobile;
        // The referrer is made an existing shipper first, so the sign-up call can name that mobile
        // as referrer.
        if (referrer != null) Backend.anotherShipper(referrer);
        token = Backend.signedUp(mobile, "مریم احمدی", "0012345680", referrer);
        id = Backend.memberId(token);
        // Stored before any screen starts, so MasterNavigation finds the member already signed in.
        Backend.store(mobile, token);
    }

    /** Opens the main screen on the home page and waits until its connection to the server is up. */
    MasterNavigation start() {
        main = Screens.start(MasterNavigation.class, new Intent());
        // Both conditions are needed, because the home page can show before the socket connects,
        // and later steps rely on pushes over that connection.
        assertTrue(Screens.waitFor(() -> MasterNavigation.socket.connected() && page() instanceof HomeFragment));
        return main;
    }

    /** Clicks a view of the home page (or of the page shown) and returns the page then shown. */
    Fragment tap(int viewId) {
        // The id is looked up on the current page's view only, so an id that belongs to another
        // page gives null and the click throws.
        View view = page().getView().findViewById(viewId);
        view.performClick();
        // Lets 100 ms pass so the fragment change started by the click is applied before the page
        // is read again.
        Screens.pass(100);
        return page();
    }

    Fragment page() {
        return Screens.content(main);
    }

    /** Support books a transfer on the member's account. */
    void credited(int amount, String description) {
        Backend.post("_actions/credit_account", "mobile", mobile, "amount", String.valueOf(amount), "description", description);
    }

    /** Sends one event as the member over another connection (their other phone) and waits for its reply. */
    Object emit(String event, Object data, String reply) throws Exception {
        return Backend.askOnce(token, event, data, reply);
    }

    /** The phone's contacts, held as Android's contacts provider holds them: one data row per number. */
    static void contacts(String... nameThenNumber) {
        // Registers Contacts under the real contacts authority, so the app's ContactsContract
        // queries land in this provider; each call makes a fresh provider with an empty table.
        Contacts provider = Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        for (int i = 0; i < nameThenNumber.length; i += 2) {
            ContentValues row = new ContentValues();
            // Contact ids count from 1 in pair order: i = 0 gives id 1 and i = 2 gives id 2.
            // Arguments must come in name, number pairs.
            row.put(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, String.valueOf(i / 2 + 1));
            row.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, nameThenNumber[i]);
            row.put(ContactsContract.CommonDataKinds.Phone.NUMBER, nameThenNumber[i + 1]);
            // Rows go straight into the table, because the provider's own insert() stores nothing.
            provider.db.insert("data", null, row);
        }
    }

    /** The contacts provider's phone rows in a table, queried as the provider answers them. */
    public static class Contacts extends ContentProvider {
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path opens an in-memory database, so the rows last only as long as this
            // provider.
            db = SQLiteDatabase.create(null);
            // data1 is the column behind Phone.NUMBER, so rows put with the Phone constants match
            // these columns; photo_thumb_uri exists so a projection naming it resolves, with null
            // values.
            db.execSQL("CREATE TABLE data (contact_id TEXT, display_name TEXT, data1 TEXT, photo_thumb_uri TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The URI is ignored: every query reads the one data table with the caller's
            // projection, selection and sort order.
            return db.query("data", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Insert, delete and update leave the table unchanged; rows enter only through contacts().
         */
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
