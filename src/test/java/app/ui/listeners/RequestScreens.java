/*
 * Drives the app's request screens under Robolectric for the request tests.
 * signedInWithReferenceData signs a member in and waits until referenceDataIn sees every static
 * list that ServerResponseParser fills. instantRoute then walks from the home screen to the
 * instant form, calling addDestination once per city, and sendInstant or submitInstant completes
 * that form. pickOnMap handles the separate map activities a form opens. All of these steps share
 * the static state of ServerResponseParser and Screens, so they must run in this order on one
 * member's started app.
 */
package app.ui.listeners;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.Screens;
import com.obnovan.bar.project.activity.MasterNavigation;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.robolectric.RuntimeEnvironment;

/** Helpers for the request jobs: a member at the request forms, the instant request's route and form, the map screens. */
class RequestScreens {

    /** A member signed in with the given permissions granted, the app started and the reference data in. */
    static Shipper signedInWithReferenceData(String mobile, String... permissions) throws Exception {
        // The permissions are granted on the Robolectric application before the app starts, so the
        // app finds them already held when it first checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        Shipper member = Shipper.signIn(mobile);
        member.start();
        // The reference lists arrive from the server after start. waitFor polls referenceDataIn,
        // and the assert fails the test if the lists never all arrive.
        assertTrue(Screens.waitFor(RequestScreens::referenceDataIn));
        return member;
    }

    /** The main screen has the member's loads and the reference data the request forms use. */
    static boolean referenceDataIn() {
        // All four statics must be non-null. A partly loaded state, such as loads present but
        // weekdays still null, counts as not ready.
        return ServerResponseParser.memberLoads != null && ServerResponseParser.provinces != null
                && ServerResponseParser.weekdays != null && ServerResponseParser.packagingNames != null;
    }

    /** Moves the map of the fragment manager's map fragment to the point. */
    private static void moveMap(FragmentManager fragments, double lat, double lng) {
        // This assumes the manager holds a fragment with id fragment_map and that it is a
        // SupportMapFragment; otherwise the cast or the next call fails.
        SupportMapFragment map = (SupportMapFragment) fragments.findFragmentById(R.id.fragment_map);
        // The camera moves only once the map is ready, so callers pass time or wait before reading
        // what the screen shows for the point. The zoom is fixed at 15.
        map.getMapAsync(m -> m.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 15f)));
    }

    /** From the home screen to the instant request's form: a light vehicle, the source by moving the map
     *  (Tehran), the destination and any further ones by searching their names. */
    static void instantRoute(MasterNavigation main, String destination, String... more) {
        View screen = main.getWindow().getDecorView();
        Screens.click(screen, R.id.btn_request_vehicle_quick);
        // looked up by its view: a survey may show over it
        View rules = Screens.dialogWithView(R.id.cb_rule_accept).getWindow().getDecorView();
        Screens.click(rules, R.id.cb_rule_accept);
        Screens.click(rules, R.id.btn_dialog_ok);
        Screens.click(screen, R.id.rel_light);
        // The source point is 35.70, 51.40. The map lives in the content fragment's child manager,
        // not in the activity's manager.
        moveMap(Screens.content(main).getChildFragmentManager(), 35.70, 51.40);
        // The source is registered only after the source city label shows the city of that point.
        assertTrue(Screens.waitFor(() -> Screens.text(screen, R.id.tv_s_city).equals("شهر: تهران")));
        Screens.click(screen, R.id.rel_map_arrival_register);
        addDestination(main, destination);
        // the vehicles of the chosen volume come back before the form shows, two seconds on
        assertTrue(Screens.waitFor(() -> ServerResponseParser.driverLoads.size() == 1));
        // 2500 ms covers the two seconds before the form shows, with a margin.
        Screens.pass(2500);
        // Each further city is added from the form through rel_add_destination and gets the same
        // pause. With no further cities the loop does nothing.
        for (String city : more) {
            Screens.click(screen, R.id.rel_add_destination);
            addDestination(main, city);
            Screens.pass(2500);
        }
    }

    private static void addDestination(MasterNavigation main, String city) {
        View screen = main.getWindow().getDecorView();
        ((android.widget.SearchView) screen.findViewById(R.id.sv_destination)).setQuery(city, false);
        // the places found: the one of that name
        RecyclerView found = screen.findViewById(R.id.rv_search_address);
        // A one-element array lets the polling lambda hand the matched row out, because a lambda
        // cannot assign a local variable.
        View[] row = new View[1];
        assertTrue(Screens.waitFor(() -> {
            // The list is measured and laid out at 1080 by 1920 on every poll, so rows that
            // arrived since the last poll are bound as children before the scan.
            found.measure(1080, 1920);
            found.layout(0, 0, 1080, 1920);
            // Only bound children are scanned. A later row with the same text overwrites an
            // earlier match, so the last matching row is the one clicked.
            for (int i = 0; i < found.getChildCount(); i++)
                if (Screens.texts(found.getChildAt(i)).contains(city)) row[0] = found.getChildAt(i);
            return row[0] != null;
        }));
        row[0].performClick();
        Screens.pass(100);
        // The assert message is the label's current text, so a failure shows which city the screen
        // actually reached.
        assertTrue(Screens.text(screen, R.id.tv_d_city), Screens.waitFor(() -> Screens.text(screen, R.id.tv_d_city).equals("شهر: " + city)));
        // The destination is registered only after its label matches the city.
        Screens.click(screen, R.id.rel_map_departure_register);
    }

    /** Fills what the instant form needs (the first vehicle, a load type, a description and a value of
     *  5,000,000) and sends it to load now; returns at the waiting screen. */
    static void sendInstant(MasterNavigation main) {
        View screen = main.getWindow().getDecorView();
        Screens.tapFirstRow(screen, R.id.rv_vehicle_types);
        Screens.click(screen, R.id.tv_load_type);
        // Row index 2 of the load-type dialog list, the third row, is chosen.
        Screens.tapRow(Screens.dialogList(), 2);
        Screens.type(screen, R.id.et_load_desc, "ده کارتن میوه");
        Screens.type(screen, R.id.et_value, "5000000");
        // The final price ends with the currency suffix only once the tariff is computed from the
        // value. Submitting before then would send the form without a price.
        assertTrue(Screens.waitFor(() -> Screens.text(screen, R.id.tv_final_price_ans).endsWith(" تومان")));
        submitInstant(screen);
    }

    /** Sends the filled instant form to load now; returns at the waiting screen. */
    static void submitInstant(View screen) {
        // the first tap asks when to load (today, now), the second sends the request once the tariff is shown again
        Screens.click(screen, R.id.btn_submit);
        // These two lines confirm the load-time dialog and then the register dialog, each found by
        // a view it contains.
        Screens.tap(Screens.dialogWithView(R.id.tv_submit), R.id.tv_submit);
        Screens.tap(Screens.dialogWithView(R.id.tv_register), R.id.tv_register);
        // The second submit waits until the price label has text again.
        assertTrue(Screens.waitFor(() -> !Screens.text(screen, R.id.tv_price_ans).isEmpty()));
        Screens.click(screen, R.id.btn_submit);
        // waitLong allows more time for the server round trip. On failure, the message lists every
        // text on the screen.
        assertTrue(Screens.texts(screen).toString(), Screens.waitLong(() -> screen.findViewById(R.id.rel_waiting) != null && screen.findViewById(R.id.rel_waiting).isShown()));
    }

    /** The map screen the form opened: the map is moved to the point, then its register button tapped. */
    static void pickOnMap(Activity from, double lat, double lng, int registerButton) {
        // The map activity is the next one started from the form's activity.
        Activity map = Screens.next(from);
        // These short pauses let the activity and its map fragment come up before the move, and
        // let the move complete before the point is registered.
        Screens.pass(10);
        moveMap(((FragmentActivity) map).getSupportFragmentManager(), lat, lng);
        Screens.pass(10);
        Screens.click(map.getWindow().getDecorView(), registerButton);
        // Registering the point must finish the map activity; otherwise the test fails here.
        assertTrue(map.isFinishing());
    }
}
