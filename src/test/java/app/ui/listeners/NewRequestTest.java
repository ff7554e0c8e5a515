package app.ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.Screens;
import com.obnovan.bar.project.activity.MasterNavigation;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class NewRequestTest {

    Shipper me;

    @After
    public void close() throws Exception {
        if (me != null) me.close();
    }

    private MasterNavigation startApp(String mobile) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        me = Shipper.signIn(mobile);
        MasterNavigation main = me.start();
        assertTrue(Screens.waitFor(RequestScreens::referenceDataIn));
        return main;
    }

    /** The loading date (tomorrow) and time (10:30) from their dialogs, then the shortest auction offered. */
    private static void loadingTomorrowWithAnAuctionOfAnHour(View screen) {
        RequestScreens.click(screen, R.id.rel_date_picker_loading);
        View calendar = RequestScreens.dialog().getWindow().getDecorView();
        RequestScreens.click(calendar, R.id.tv_tomorrow);
        RequestScreens.click(calendar, R.id.tv_submit);
        RequestScreens.click(screen, R.id.rel_time_picker_loading);
        View clock = RequestScreens.dialog().getWindow().getDecorView();
        ((NumberPicker) clock.findViewById(R.id.np_hour)).setValue(10);
        ((NumberPicker) clock.findViewById(R.id.np_minute)).setValue(30);
        RequestScreens.click(clock, R.id.tv_register);
        assertEquals("10:30", RequestScreens.text(screen, R.id.tv_loading_time));
        assertTrue(Screens.waitFor(() -> RequestScreens.text(screen, R.id.tv_auction_time).length() > 0));
        RequestScreens.click(screen, R.id.tv_auction_time);
        RequestScreens.tapRow(RequestScreens.dialogList(), 0);
        assertEquals("۱ ساعت", RequestScreens.text(screen, R.id.tv_auction_time));
    }

    @Test
    public void aNormalRequestIsRefusedWhileAFieldIsMissingThenSentShownInMyRequestsAndEdited() throws Exception {
        MasterNavigation main = startApp("09121000001");
        View screen = main.getWindow().getDecorView();
        RequestScreens.click(screen, R.id.btn_request_vehicle);
        RequestScreens.click(RequestScreens.dialog().getWindow().getDecorView(), R.id.btn_dialog_ok);

        RequestScreens.tapRow((ListView) screen.findViewById(R.id.lv_vehicle_type), 1);
        RequestScreens.click(screen, R.id.rel_source_map);
        RequestScreens.pickOnMap(main, 35.70, 51.40, R.id.btn_map_arrival_register);
        RequestScreens.click(screen, R.id.rel_destination_map);
        RequestScreens.pickOnMap(main, 32.66, 51.67, R.id.btn_map_departure_register);
        assertTrue(Screens.waitFor(() -> RequestScreens.text(screen, R.id.et_destination_postal_code).length() == 10
                && RequestScreens.text(screen, R.id.et_source_postal_code).length() == 10));
        assertEquals("تهران", RequestScreens.text(screen, R.id.tv_selected_source_city));
        assertEquals("اصفهان", RequestScreens.text(screen, R.id.tv_selected_destination_city));

        loadingTomorrowWithAnAuctionOfAnHour(screen);

        RequestScreens.type(screen, R.id.et_load_description, "مبل و یخچال");
        RequestScreens.type(screen, R.id.et_weight, "500");
        RequestScreens.click(screen, R.id.rb_kg);
        RequestScreens.type(screen, R.id.et_length, "3");
        RequestScreens.type(screen, R.id.et_width, "2");
        RequestScreens.type(screen, R.id.et_height, "2");
        RequestScreens.click(screen, R.id.tv_packaging_type);
        RequestScreens.tapRow(RequestScreens.dialogList(), 0);
        RequestScreens.type(screen, R.id.et_packaging_count, "12");
        RequestScreens.type(screen, R.id.et_receiver_name, "رضا کریمی");
        RequestScreens.type(screen, R.id.et_receiver_phone, "09351234567");
        RequestScreens.type(screen, R.id.et_value, "2000000");
        assertTrue(Screens.waitFor(() -> RequestScreens.text(screen, R.id.tv_insurance_guide).startsWith("بار شما تا سقف ارزش")));

        RequestScreens.answerWithPhoto(main);
        RequestScreens.click(screen, R.id.iv_loading_img1);
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, null);
        Dialog uploading = RequestScreens.dialog();
        assertTrue(Screens.waitFor(() -> !uploading.isShowing()));

        // no load type yet: refused with its message
        RequestScreens.click(screen, R.id.btn_request_register);
        assertEquals("لطفاً موارد پرنشده را وارد نمائید .", RequestScreens.text(RequestScreens.dialog().getWindow().getDecorView(), R.id.tv_dialog_message));
        RequestScreens.dialog().dismiss();
        RequestScreens.click(screen, R.id.tv_load_type);
        RequestScreens.tapRow(RequestScreens.dialogList(), 0);
        RequestScreens.click(screen, R.id.btn_request_register);
        assertTrue(Screens.waitFor(() -> Screens.texts(screen).contains("همه درخواست ها")));
        assertEquals("درخواست شما ثبت شد.", RequestScreens.text(RequestScreens.dialog().getWindow().getDecorView(), R.id.tv_dialog_message));
        RequestScreens.dialog().dismiss();

        RequestScreens.click(screen, R.id.iv_back);
        RequestScreens.click(screen, R.id.rel_my_requests);
        RequestScreens.tapFirstRow(screen, R.id.recycler_view_loads);
        assertTrue(Screens.texts(screen).containsAll(java.util.Arrays.asList("وانت نیسان", "اثاثیه منزل", "مبل و یخچال",
                "500 کیلوگرم", "2,000,000 تومان", "کارتن", "12")));
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv_load_images)).getAdapter().getItemCount());

        RequestScreens.click(screen, R.id.btn_edit);
        RequestScreens.type(screen, R.id.et_value, "3000000");
        RequestScreens.click(screen, R.id.btn_request_edit);
        assertTrue(Screens.waitFor(() -> Screens.texts(screen).contains("3,000,000 تومان")));
        assertEquals("درخواست شما ویرایش شد.", RequestScreens.text(RequestScreens.dialog().getWindow().getDecorView(), R.id.tv_dialog_message));
    }

    @Test
    public void aNormalRequestLoadsAtAnAddressSavedFromAnEarlierRequest() throws Exception {
        me = Shipper.signIn("09121000003");
        JSONObject warehouse = new JSONObject().put("lat", 35.7219).put("long", 51.3347).put("ostan", "p1").put("shahr", "c11").put("detail", "انبار شماره ۲، خیابان آزادی");
        me.ask("insert_new_load", new JSONObject().put("source_location", warehouse).put("destination_location", new JSONObject().put("shahr", "c21"))
                .put("vehicle_requested", "v1").put("value", "1000000"), "response_notif_request_load");
        MasterNavigation main = startApp(me.mobile);
        View screen = main.getWindow().getDecorView();
        RequestScreens.click(screen, R.id.btn_request_vehicle);
        RequestScreens.click(RequestScreens.dialog().getWindow().getDecorView(), R.id.btn_dialog_ok);
        RequestScreens.tapRow((ListView) screen.findViewById(R.id.lv_vehicle_type), 1);

        RequestScreens.click(screen, R.id.rel_my_address_source);
        Activity addresses = Screens.next(main);
        RequestScreens.tapFirstRow(addresses.getWindow().getDecorView(), R.id.rv_my_address);
        assertTrue(addresses.isFinishing());
        assertEquals("انبار شماره ۲، خیابان آزادی", RequestScreens.text(screen, R.id.et_source_address));
        RequestScreens.click(screen, R.id.rel_destination_map);
        RequestScreens.pickOnMap(main, 32.66, 51.67, R.id.btn_map_departure_register);
        assertTrue(Screens.waitFor(() -> RequestScreens.text(screen, R.id.et_destination_postal_code).length() == 10
                && RequestScreens.text(screen, R.id.et_source_postal_code).length() == 10));
        loadingTomorrowWithAnAuctionOfAnHour(screen);
        RequestScreens.type(screen, R.id.et_load_description, "ده پالت کاشی");
        RequestScreens.click(screen, R.id.tv_load_type);
        RequestScreens.tapRow(RequestScreens.dialogList(), 0);
        RequestScreens.type(screen, R.id.et_value, "2000000");
        RequestScreens.click(screen, R.id.btn_request_register);
        Shipper.dialogWith("درخواست شما ثبت شد.");

        JSONObject from = ((JSONArray) me.ask("get_my_requests", "{}", "response_my_requests")).getJSONObject(0).getJSONObject("source_location");
        assertEquals("انبار شماره ۲، خیابان آزادی", from.getString("detail"));
        assertEquals(35.7219, from.getDouble("lat"), 0);
    }
}
