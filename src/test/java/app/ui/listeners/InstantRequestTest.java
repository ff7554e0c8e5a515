package app.ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.Screens;
import com.obnovan.bar.project.activity.MasterNavigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstantRequestTest {

    @Test
    public void anInstantRequestFindsDriversAndALowBalanceShowsTheIncreaseCreditWay() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        RequestScreens.signIn("09121000002");
        MasterNavigation main = RequestScreens.start();
        View screen = main.getWindow().getDecorView();
        // the source by moving the map, the destination by searching an address
        RequestScreens.instantRoute(main, "شهریار");

        RequestScreens.tapFirstRow(screen, R.id.rv_vehicle_types);
        RequestScreens.click(screen, R.id.tv_is_two_way);
        RequestScreens.click(screen, R.id.tv_is_one_way);
        RequestScreens.click(screen, R.id.tv_payment_in_destination);
        RequestScreens.click(screen, R.id.tv_load_type);
        RequestScreens.tapRow(RequestScreens.dialogList(), 2);
        RequestScreens.type(screen, R.id.et_load_desc, "ده کارتن میوه");
        RequestScreens.type(screen, R.id.et_receiver_name, "علی رضایی");
        RequestScreens.type(screen, R.id.et_receiver_phone, "09351112233");
        RequestScreens.type(screen, R.id.et_value, "5000000");
        // tariff 383,000 with the insurance of 5,000,000 on it; a step is 5% of the tariff
        assertTrue(Screens.waitFor(() -> RequestScreens.text(screen, R.id.tv_final_price_ans).equals("393,000 تومان")));
        RequestScreens.click(screen, R.id.iv_plus);
        RequestScreens.click(screen, R.id.iv_plus);
        RequestScreens.click(screen, R.id.iv_minus);
        assertEquals("402,000 تومان", RequestScreens.text(screen, R.id.tv_price_ans));

        // the first tap asks when to load (today, now), the second sends the request
        RequestScreens.click(screen, R.id.btn_submit);
        RequestScreens.click(RequestScreens.dialog().getWindow().getDecorView(), R.id.tv_submit);
        RequestScreens.click(RequestScreens.dialog().getWindow().getDecorView(), R.id.tv_register);
        // the choice asks for the tariff again; the form is sent once it is shown
        assertTrue(Screens.waitFor(() -> !RequestScreens.text(screen, R.id.tv_price_ans).isEmpty()));
        RequestScreens.click(screen, R.id.btn_submit);
        assertTrue(Screens.texts(screen).toString(), RequestScreens.waitLong(() -> screen.findViewById(R.id.rel_waiting) != null && screen.findViewById(R.id.rel_waiting).isShown()));
        String load = WaitingFragment.loadId;

        // two drivers answer the request, as their app does; the nearest is offered first
        RequestScreens.http("_actions/driver_location", "mobile=09131000001&lat=35.71&long=51.41&firstname=" + RequestScreens.enc("حسن") + "&lastname=" + RequestScreens.enc("موسوی"));
        RequestScreens.http("_actions/driver_bid", "mobile=09131000001&load_id=" + load);
        RequestScreens.http("_actions/driver_bid", "mobile=09131000002&load_id=" + load + "&firstname=" + RequestScreens.enc("مهدی") + "&lastname=" + RequestScreens.enc("کاظمی"));
        assertTrue(Screens.waitFor(() -> RequestScreens.text(screen, R.id.tv_driver_name).equals("حسن موسوی")));
        assertEquals("1.4 کیلومتر ، 4 دقیقه", RequestScreens.text(screen, R.id.tv_distance_ans));
        RequestScreens.click(screen, R.id.btn_vehicle_mismatch);
        assertTrue(Screens.waitFor(() -> RequestScreens.text(screen, R.id.tv_driver_name).equals("مهدی کاظمی")));
        // plate of the driver with mobile 09131000002
        assertEquals("10 2", RequestScreens.text(screen, R.id.tv_location_id) + " " + RequestScreens.text(screen, R.id.tv_three_digit));

        // a balance of 0 does not cover the prepayment: no selecting, the way to increase the credit instead
        assertEquals(View.GONE, screen.findViewById(R.id.btn_select_driver).getVisibility());
        assertEquals("برای انتخاب راننده مبلغ 19,150 تومان پرداخت کنید.", RequestScreens.text(screen, R.id.tv_payment_desc));
        RequestScreens.click(screen, R.id.btn_increase_credit);
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals(RequestScreens.url("deposit?amount=19150"), pay.getDataString());
    }
}
