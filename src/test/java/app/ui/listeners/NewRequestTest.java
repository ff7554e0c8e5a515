/*
 * Robolectric tests that drive a shipper's new-request form from the home screen to the server and
 * back. Each test signs a member in, stores the session in the inherited `me` field and opens the
 * form through `requestForm`. It then fills the form, from the map or from the province and city
 * lists, sets the loading date, time and auction with `loadingTomorrowWithAnAuctionOfAnHour`, and
 * enters the load details. After it submits, it checks the saved request on the My Requests screen
 * or through `get_my_requests`, and it checks that an edit changes only the edited field.
 * `pickCity` checks that each city list matches the chosen province, and `place` turns a saved
 * point into its province and city ids for comparison.
 */
package app.ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.Screens;
import com.obnovan.bar.project.activity.MasterNavigation;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class NewRequestTest extends ShipperTestBase {

    /**
     * Signs the member in with reference data and the three listed permissions, keeps the session
     * in `me`, and returns the main activity. The fine-location permission is what lets the map
     * ask for the location updates that the first test checks.
     */
    private MasterNavigation startApp(String mobile) throws Exception {
        me = RequestScreens.signedInWithReferenceData(mobile, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return me.app;
    }

    /** The loading date (tomorrow) and time (10:30) from their dialogs, then the shortest auction offered. */
    private static void loadingTomorrowWithAnAuctionOfAnHour(View screen) {
        // The calendar dialog is read through its own decor view, not `screen`, so the clicks on
        // its tomorrow and submit views reach the dialog.
        Screens.click(screen, R.id.rel_date_picker_loading);
        View calendar = Screens.latestDialog().getWindow().getDecorView();
        Screens.click(calendar, R.id.tv_tomorrow);
        Screens.click(calendar, R.id.tv_submit);
        Screens.click(screen, R.id.rel_time_picker_loading);
        View clock = Screens.latestDialog().getWindow().getDecorView();
        ((NumberPicker) clock.findViewById(R.id.np_hour)).setValue(10);
        ((NumberPicker) clock.findViewById(R.id.np_minute)).setValue(30);
        Screens.click(clock, R.id.tv_register);
        assertEquals("10:30", Screens.text(screen, R.id.tv_loading_time));
        // The auction label gets its text only after the loading time is set, so the test waits
        // for the text before it taps the label.
        assertTrue(Screens.waitFor(() -> Screens.text(screen, R.id.tv_auction_time).length() > 0));
        Screens.click(screen, R.id.tv_auction_time);
        // Row 0 is the shortest auction offered; the next assertion pins it to one hour.
        Screens.tapRow(Screens.dialogList(), 0);
        assertEquals("۱ ساعت", Screens.text(screen, R.id.tv_auction_time));
    }

    @Test
    public void aNormalRequestIsRefusedWhileAFieldIsMissingThenSentShownInMyRequestsAndEdited() throws Exception {
        MasterNavigation main = startApp("09121000001");
        View screen = main.getWindow().getDecorView();
        requestForm(screen);
        Screens.click(screen, R.id.rel_source_map);
        // Places the source pin at the given coordinates and confirms it with the arrival register
        // button; the destination below uses the departure button.
        RequestScreens.pickOnMap(main, 35.70, 51.40, R.id.btn_map_arrival_register);
        // the map looked for the member's place: the location updates that it asked for end with the first fix
        LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        assertFalse(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        shadowOf(locations).simulateLocation(new Location(LocationManager.GPS_PROVIDER));
        // Lets queued main-looper work run, so the map's removal of its listener after the first
        // fix takes effect before the list is checked.
        Screens.pass(100);
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        Screens.click(screen, R.id.rel_destination_map);
        RequestScreens.pickOnMap(main, 32.66, 51.67, R.id.btn_map_departure_register);
        // The two postal codes fill in after the map picks and may not be there at once, so the
        // wait needs both to reach ten characters.
        assertTrue(Screens.waitFor(() -> Screens.text(screen, R.id.et_destination_postal_code).length() == 10
                && Screens.text(screen, R.id.et_source_postal_code).length() == 10));
        // The city labels follow the picked coordinates: the source pin gives the first city and
        // the destination pin the second.
        assertEquals("تهران", Screens.text(screen, R.id.tv_selected_source_city));
        assertEquals("اصفهان", Screens.text(screen, R.id.tv_selected_destination_city));

        loadingTomorrowWithAnAuctionOfAnHour(screen);
        // the region picked for the evacuation-to field shows there
        Screens.click(screen, R.id.rel_evacuation_to);
        Screens.tapRow(Screens.dialogList(), 0);
        assertTrue(Screens.text(screen, R.id.tv_evacuation_to).length() > 0);
        // Evacuation-to and evacuation-from are separate fields, so choosing one leaves the other
        // empty.
        assertEquals("", Screens.text(screen, R.id.tv_evacuation_from));

        Screens.type(screen, R.id.et_load_description, "مبل و یخچال");
        Screens.type(screen, R.id.et_weight, "500");
        Screens.click(screen, R.id.rb_kg);
        Screens.type(screen, R.id.et_length, "3");
        Screens.type(screen, R.id.et_width, "2");
        Screens.type(screen, R.id.et_height, "2");
        Screens.click(screen, R.id.tv_packaging_type);
        Screens.tapRow(Screens.dialogList(), 0);
        Screens.type(screen, R.id.et_packaging_count, "12");
        Screens.type(screen, R.id.et_receiver_name, "رضا کریمی");
        Screens.type(screen, R.id.et_receiver_phone, "09351234567");
        Screens.type(screen, R.id.et_value, "2000000");
        // The insurance guide is rewritten from the typed value, so the test waits for its text to
        // start with the expected prefix.
        assertTrue(Screens.waitFor(() -> Screens.text(screen, R.id.tv_insurance_guide).startsWith("بار شما تا سقف ارزش")));

        // the device has a gallery; the picker the form starts answers with a photo, as a camera shot does
        Screens.installGallery();
        Screens.photoTakenWithCamera();
        Screens.click(screen, R.id.iv_loading_img1);
        // The form must have started a picker for a result. Answering that same intent with
        // RESULT_OK is what sends control into the form's result handling.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, null);
        // The uploading dialog is captured first, then the test waits for it to close, so the
        // image is stored before the request is sent.
        Dialog uploading = Screens.latestDialog();
        assertTrue(Screens.waitFor(() -> !uploading.isShowing()));

        // no load type yet: refused with its message
        Screens.click(screen, R.id.btn_request_register);
        // The load type is the one required field still empty here, so registering shows the
        // fill-the-blanks message and sends nothing.
        assertEquals("لطفاً موارد پرنشده را وارد نمائید .", Screens.latestDialogMessage());
        Screens.latestDialog().dismiss();
        Screens.click(screen, R.id.tv_load_type);
        Screens.tapRow(Screens.dialogList(), 0);
        Screens.click(screen, R.id.btn_request_register);
        // After a successful register the screen switches to the all-requests list, and a
        // confirmation dialog then shows.
        assertTrue(Screens.waitFor(() -> Screens.texts(screen).contains("همه درخواست ها")));
        assertEquals("درخواست شما ثبت شد.", Screens.latestDialogMessage());
        Screens.latestDialog().dismiss();

        Screens.click(screen, R.id.iv_back);
        Screens.click(screen, R.id.rel_my_requests);
        // Opens the newest request, which sits in the first row of the member's list.
        Screens.tapFirstRow(screen, R.id.recycler_view_loads);
        // The details repeat what the form was given. The weight is shown with its kilogram unit,
        // and the value is grouped by thousands, so 2000000 becomes "2,000,000 تومان".
        assertTrue(Screens.texts(screen).containsAll(java.util.Arrays.asList("وانت نیسان", "اثاثیه منزل", "مبل و یخچال",
                "500 کیلوگرم", "2,000,000 تومان", "کارتن", "12")));
        // The one photo uploaded earlier is the only item in the image list.
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv_load_images)).getAdapter().getItemCount());

        Screens.click(screen, R.id.btn_edit);
        Screens.type(screen, R.id.et_value, "3000000");
        Screens.click(screen, R.id.btn_request_edit);
        // The edited value comes back grouped in the same way: 3000000 is shown as "3,000,000
        // تومان".
        assertTrue(Screens.waitFor(() -> Screens.texts(screen).contains("3,000,000 تومان")));
        assertEquals("درخواست شما ویرایش شد.", Screens.latestDialogMessage());
    }

    /** From the home screen to the request form, the rules accepted and a vehicle chosen. */
    private static void requestForm(View screen) {
        Screens.click(screen, R.id.btn_request_vehicle);
        // The rules dialog must be accepted with its OK button before the vehicle list can be
        // used.
        Screens.tap(Screens.dialogWithView(R.id.btn_dialog_ok), R.id.btn_dialog_ok);
        // Vehicle row 1 is the one whose name the first test later finds in the request details.
        Screens.tapRow((ListView) screen.findViewById(R.id.lv_vehicle_type), 1);
    }

    /** Picks a province from its label's list, then a city from the list the city label opens, which must list that province's cities. */
    private static void pickCity(View screen, int provinceLabel, String province, int cityLabel, String city, String... cities) {
        Screens.click(screen, provinceLabel);
        // The province is chosen by its label text, so the test does not depend on its row
        // position.
        Screens.pick(province);
        Screens.click(screen, cityLabel);
        ListView list = Screens.dialogList();
        java.util.List<String> listed = new java.util.ArrayList<>();
        // Each row is built with `getView(i, null, list)`, so every adapter item is read even if
        // it is not laid out on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) listed.add(Screens.text(list.getAdapter().getView(i, null, list), R.id.tv_lv_item));
        // The city list must equal `cities` in both content and order, so any extra, missing or
        // reordered city fails the test.
        assertEquals(java.util.Arrays.asList(cities), listed);
        Screens.pick(city);
        // The chosen city must then appear on the label that opened the list.
        assertEquals(city, Screens.text(screen, cityLabel));
    }

    @Test
    public void requestsTakeTheirCitiesFromTheListsOrASavedAddressAndAnEditKeepsWhatWasNotChanged() throws Exception {
        // Signs in without the UI first, so a load with a detailed source can be saved and later
        // offered as one of the member's addresses.
        me = Shipper.signIn("09121000003");
        JSONObject warehouse = new JSONObject().put("lat", 35.7219).put("long", 51.3347).put("ostan", "p1").put("shahr", "c11").put("detail", "انبار شماره ۲، خیابان آزادی");
        // The saved source gives coordinates, province and city ids, and a detail text; the
        // destination gives only a city.
        me.ask("insert_new_load", new JSONObject().put("source_location", warehouse).put("destination_location", new JSONObject().put("shahr", "c21"))
                .put("vehicle_requested", "v1").put("value", "1000000"), "response_notif_request_load");
        // Starting the app for the same mobile replaces `me` with a session that has the reference
        // data and permissions.
        MasterNavigation main = startApp(me.mobile);
        View screen = main.getWindow().getDecorView();

        // request 1: both points from the province and city lists, an auction of 6 hours (one that ends before the loading)
        requestForm(screen);
        pickCity(screen, R.id.tv_selected_source_province, "خراسان رضوی", R.id.tv_selected_source_city, "نیشابور", "مشهد", "نیشابور");
        pickCity(screen, R.id.tv_selected_destination_province, "اصفهان", R.id.tv_selected_destination_city, "کاشان", "اصفهان", "کاشان");
        Screens.type(screen, R.id.et_source_address, "بازار زعفران");
        Screens.type(screen, R.id.et_destination_address, "انبار شماره ۵");
        assertTrue(Screens.waitFor(() -> Screens.text(screen, R.id.et_destination_postal_code).length() == 10
                && Screens.text(screen, R.id.et_source_postal_code).length() == 10));
        loadingTomorrowWithAnAuctionOfAnHour(screen);
        Screens.click(screen, R.id.tv_auction_time);
        Screens.pick("۶ ساعت");
        Screens.type(screen, R.id.et_load_description, "زعفران");
        Screens.click(screen, R.id.tv_load_type);
        Screens.tapRow(Screens.dialogList(), 0);
        Screens.type(screen, R.id.et_value, "1000000");
        Screens.click(screen, R.id.btn_request_register);
        // Waits for the registered confirmation and dismisses it before the next step.
        Screens.waitForDialog("درخواست شما ثبت شد.").dismiss();
        // `get_my_requests` lists the newest request first, so index 0 is the request just sent,
        // not the one inserted at the start.
        JSONObject first = ((JSONArray) me.ask("get_my_requests", "{}", "response_my_requests")).getJSONObject(0);
        // `place` gives "province city" ids for each point. The two picks are saved as p3 c32 for
        // the source and p2 c22 for the destination, which joins to "p3 c32 p2 c22".
        assertEquals("p3 c32 p2 c22", place(first, "source_location") + " " + place(first, "destination_location"));
        Screens.click(screen, R.id.iv_back);

        // request 2: loads at the address saved from the member's earlier request, an auction of an hour
        requestForm(screen);
        Screens.click(screen, R.id.rel_my_address_source);
        // The saved-address screen opens as a separate activity.
        Activity addresses = Screens.next(main);
        // Choosing the first saved address must close that activity and fill the source address on
        // the form.
        Screens.tapFirstRow(addresses.getWindow().getDecorView(), R.id.rv_my_address);
        assertTrue(addresses.isFinishing());
        assertEquals("انبار شماره ۲، خیابان آزادی", Screens.text(screen, R.id.et_source_address));
        Screens.click(screen, R.id.rel_destination_map);
        RequestScreens.pickOnMap(main, 32.66, 51.67, R.id.btn_map_departure_register);
        assertTrue(Screens.waitFor(() -> Screens.text(screen, R.id.et_destination_postal_code).length() == 10
                && Screens.text(screen, R.id.et_source_postal_code).length() == 10));
        loadingTomorrowWithAnAuctionOfAnHour(screen);
        Screens.type(screen, R.id.et_load_description, "ده پالت کاشی");
        Screens.click(screen, R.id.tv_load_type);
        Screens.tapRow(Screens.dialogList(), 0);
        Screens.type(screen, R.id.et_value, "2000000");
        Screens.click(screen, R.id.btn_request_register);
        Screens.waitForDialog("درخواست شما ثبت شد.");

        JSONObject from = ((JSONArray) me.ask("get_my_requests", "{}", "response_my_requests")).getJSONObject(0).getJSONObject("source_location");
        assertEquals("انبار شماره ۲، خیابان آزادی", from.getString("detail"));
        // The saved address brings its exact coordinates with it, so the latitude is compared with
        // a tolerance of zero.
        assertEquals(35.7219, from.getDouble("lat"), 0);

        // request 1 edited: only its value changes; its points, auction and loading date stay
        Screens.click(screen, R.id.iv_back);
        Screens.click(screen, R.id.rel_my_requests);
        RecyclerView mine = screen.findViewById(R.id.recycler_view_loads);
        // Three requests are expected: the inserted one and the two sent through the form.
        assertTrue(Screens.waitFor(() -> Screens.count(mine) == 3));
        // Measuring and laying out the list gives it real child views, which the tap on row 1
        // needs.
        mine.measure(1080, 1920);
        mine.layout(0, 0, 1080, 1920);
        // With the newest request first, row 1 is request 1: request 2 is above it and the
        // inserted load below.
        Screens.tapRow(mine, 1);
        Screens.click(screen, R.id.btn_edit);
        Screens.type(screen, R.id.et_value, "3000000");
        Screens.click(screen, R.id.btn_request_edit);
        Screens.waitForDialog("درخواست شما ویرایش شد.");
        JSONObject edited = ((JSONArray) me.ask("get_my_requests", "{}", "response_my_requests")).getJSONObject(1);
        // The edit keeps the request's id, so it updates request 1 and adds no new request.
        assertEquals(first.getString("_id"), edited.getString("_id"));
        assertEquals("3000000", edited.getString("value"));
        assertEquals("p3 c32 p2 c22", place(edited, "source_location") + " " + place(edited, "destination_location"));
        // The key is read as it is spelled in the server's answer.
        assertEquals(first.getString("reuqested_date_persian"), edited.getString("reuqested_date_persian"));
        // The 6-hour auction chosen for request 1 must survive the edit. If it had become the
        // one-hour default, the end time would fall within three hours and this check would fail.
        assertTrue(java.time.Instant.parse(edited.getString("bitting_expires_at")).isAfter(java.time.Instant.now().plusSeconds(3 * 3600)));
    }

    /**
     * Reads `_ostan._id` and `_shahr._id` from the named point and joins them with a space; it
     * throws a JSONException if either is absent.
     */
    private static String place(JSONObject load, String point) throws Exception {
        JSONObject at = load.getJSONObject(point);
        return at.getJSONObject("_ostan").getString("_id") + " " + at.getJSONObject("_shahr").getString("_id");
    }
}
