/*
 * Follows one instant request from the form through the driver search to the point where the
 * member must pay, all inside a single MasterNavigation activity. Every view is read off its decor
 * view. Drivers answer by posts to the backend's _actions paths. The test checks the home card,
 * the my-loads row and the waiting page at each state, and computes the prices from a 383,000
 * tariff.
 */
package app.ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.obnovan.bar.project.Backend;
import com.obnovan.bar.project.R;
import com.obnovan.bar.project.Screens;
import com.obnovan.bar.project.activity.MasterNavigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InstantRequestTest extends ShipperTestBase {

    @Test
    public void anInstantRequestFindsDriversAndALowBalanceShowsTheIncreaseCreditWay() throws Exception {
        me = RequestScreens.signedInWithReferenceData("09121000002", Manifest.permission.ACCESS_FINE_LOCATION);
        MasterNavigation main = me.app;
        View screen = main.getWindow().getDecorView();
        // the source by moving the map, the destination by searching an address
        RequestScreens.instantRoute(main, "شهریار");

        // Two-way and then one-way are tapped, so the form ends on one-way, with payment at the
        // destination.
        Screens.tapFirstRow(screen, R.id.rv_vehicle_types);
        Screens.click(screen, R.id.tv_is_two_way);
        Screens.click(screen, R.id.tv_is_one_way);
        Screens.click(screen, R.id.tv_payment_in_destination);
        Screens.click(screen, R.id.tv_load_type);
        Screens.tapRow(Screens.dialogList(), 2);
        Screens.type(screen, R.id.et_load_desc, "ده کارتن میوه");
        Screens.type(screen, R.id.et_receiver_name, "علی رضایی");
        Screens.type(screen, R.id.et_receiver_phone, "09351112233");
        Screens.type(screen, R.id.et_value, "5000000");
        // tariff 383,000 with the insurance of 5,000,000 on it; a step is 5% of the tariff
        assertTrue(Screens.waitFor(() -> Screens.text(screen, R.id.tv_final_price_ans).equals("393,000 تومان")));
        // Two steps up and one down leave one step above the tariff: 383,000 plus a step of
        // 19,150, which the field shows as 402,000.
        Screens.click(screen, R.id.iv_plus);
        Screens.click(screen, R.id.iv_plus);
        Screens.click(screen, R.id.iv_minus);
        assertEquals("402,000 تومان", Screens.text(screen, R.id.tv_price_ans));

        RequestScreens.submitInstant(screen);
        // The static loadId holds the id of the load just submitted. The home card's checks below
        // compare against it.
        String load = WaitingFragment.loadId;

        // while it seeks a driver, the back key asks to be pressed again; the page's link goes home
        me.back();
        // While the search runs, the first back only shows a toast and keeps the page; leaving
        // goes through the tv_back_home link.
        assertEquals(main.getString(R.string.back_waiting), ShadowToast.getTextOfLatestToast());
        assertTrue(me.page() instanceof WaitingFragment);
        me.click(R.id.tv_back_home);
        // the home's card opens the request in its search state, as does its row of my loads, which counts down
        assertTrue(Screens.waitFor(() -> HomeFragment.loadingDialog != null && load.equals(HomeFragment.loadingDialog.getLoadId())));
        me.click(R.id.lin_my_last_request);
        assertTrue(me.view(R.id.rel_waiting).isShown() && !me.view(R.id.tv_driver_name).isShown());
        me.back();
        assertTrue(me.page() instanceof HomeFragment);
        me.click(R.id.rel_my_auction);
        assertTrue(Screens.waitWithClock(() -> Screens.count(MyLoadsFragment.loadsList) == 1));
        assertTrue(Screens.rows(MyLoadsFragment.loadsList).get(0).contains("زمان تا پایان"));
        Screens.tapRow(MyLoadsFragment.loadsList, 0);
        assertTrue(me.view(R.id.rel_waiting).isShown() && !me.view(R.id.tv_driver_name).isShown());
        me.back();

        // two drivers answer the request, as their app does; the nearest is offered first, on the home's card
        Backend.post("_actions/driver_location", "mobile", "09131000001", "lat", "35.71", "long", "51.41", "firstname", "حسن", "lastname", "موسوی");
        Backend.post("_actions/driver_bid", "mobile", "09131000001", "load_id", load);
        Backend.post("_actions/driver_bid", "mobile", "09131000002", "load_id", load, "firstname", "مهدی", "lastname", "کاظمی");
        me.click(R.id.iv_back);
        // Status "-1" is the card's state once drivers have answered. Only then does the card open
        // the driver offer.
        assertTrue(Screens.waitWithClock(() -> HomeFragment.loadingDialog.getStatus().equals("-1")));
        me.click(R.id.lin_my_last_request);
        assertTrue(Screens.waitFor(() -> Screens.text(screen, R.id.tv_driver_name).equals("حسن موسوی")));
        // The distance is worked out from the location the first driver posted.
        assertEquals("1.4 کیلومتر ، 4 دقیقه", Screens.text(screen, R.id.tv_distance_ans));
        me.back();
        // its row of my loads opens the driver too, and passes on to the next one
        me.click(R.id.rel_my_auction);
        assertTrue(Screens.waitWithClock(() -> Screens.count(MyLoadsFragment.loadsList) == 1));
        Screens.tapRow(MyLoadsFragment.loadsList, 0);
        // The vehicle-mismatch button passes on to the next driver who answered.
        Screens.click(screen, R.id.btn_vehicle_mismatch);
        assertTrue(Screens.waitFor(() -> Screens.text(screen, R.id.tv_driver_name).equals("مهدی کاظمی")));
        // plate of the driver with mobile 09131000002
        assertEquals("10 2", Screens.text(screen, R.id.tv_location_id) + " " + Screens.text(screen, R.id.tv_three_digit));

        // a balance of 0 does not cover the prepayment: no selecting, the way to increase the credit instead
        assertEquals(View.GONE, screen.findViewById(R.id.btn_select_driver).getVisibility());
        assertEquals("برای انتخاب راننده مبلغ 19,150 تومان پرداخت کنید.", Screens.text(screen, R.id.tv_payment_desc));
        Screens.click(screen, R.id.btn_increase_credit);
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals(Backend.url("deposit?amount=19150"), pay.getDataString());
    }
}
