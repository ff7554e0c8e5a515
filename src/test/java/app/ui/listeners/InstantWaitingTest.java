/*
 * Takes an instant request into each of its ends on the waiting page: the search running out, a
 * hold-to-cancel, and a driver being selected. Each test signs in a fresh member with location
 * permission and sends one request. The backend's end_instant_search, driver_location and
 * driver_bid actions then move it on. The helpers read views from whatever page is current and the
 * member's single load from the backend, so each status check ("-3", "0", "10", "2") reflects the
 * backend and not only the screen.
 */
package app.ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;

import com.obnovan.bar.project.Backend;
import com.obnovan.bar.project.R;
import com.obnovan.bar.project.Screens;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** What becomes of an instant request on the waiting screen: the search runs out, is cancelled, or a driver is selected. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: a few rows of a list show at once
public class InstantWaitingTest extends ShipperTestBase {

    private void startApp(String mobile) throws Exception {
        me = RequestScreens.signedInWithReferenceData(mobile, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Looks the id up in the current page's view, so after a page change it reads the new page,
     * not the waiting one.
     */
    private View waiting(int id) {
        return me.page().getView().findViewById(id);
    }

    /**
     * Each test's member has a single load, so index 0 of get_my_loads is always that request.
     */
    private JSONObject myLoad() throws Exception {
        return ((JSONArray) me.ask("get_my_loads", "{}", "response_my_loads")).getJSONObject(0);
    }

    @Test
    public void aSearchThatRunsOutIsRepeatedAtAHigherPriceThenTurnedIntoANormalRequest() throws Exception {
        startApp("09121400001");
        RequestScreens.instantRoute(me.app, "شهریار");
        RequestScreens.sendInstant(me.app);
        String load = WaitingFragment.loadId;

        Backend.action("end_instant_search", "load_id", load);
        assertTrue("no driver found", Screens.waitWithClock(() -> waiting(R.id.lin_fail).isShown()));
        assertEquals("383,000 تومان", Screens.text(waiting(R.id.lin_fail), R.id.tv_price));
        // a step is 5% of the tariff; the price can't go below it
        assertTrue(!waiting(R.id.iv_minus).isEnabled());
        waiting(R.id.iv_plus).performClick();
        waiting(R.id.btn_request_again).performClick();
        assertTrue("searching again", Screens.waitWithClock(() -> waiting(R.id.rel_waiting).isShown() && !waiting(R.id.lin_fail).isShown()));
        // The repeated search keeps status "-3". Its suggested price is the tariff plus one step:
        // 383,000 + 19,150, stored as 402000.
        assertEquals("-3", myLoad().getString("status"));
        assertEquals(402000, myLoad().getLong("suggested_price"));

        Backend.action("end_instant_search", "load_id", load);
        assertTrue("no driver found again", Screens.waitWithClock(() -> waiting(R.id.lin_fail).isShown()));
        // Switching to an agreement turns the request into a normal one with status "0" and opens
        // my loads.
        waiting(R.id.btn_switch_to_agreement).performClick();
        assertTrue("my loads", Screens.waitWithClock(() -> me.page() instanceof MyLoadsFragment && Screens.count(MyLoadsFragment.loadsList) == 1));
        assertEquals("0", myLoad().getString("status"));
        // bids are taken now: the row counts down the auction
        assertTrue(Screens.rows(MyLoadsFragment.loadsList).get(0), Screens.rows(MyLoadsFragment.loadsList).get(0).contains("زمان تا پایان"));
    }

    /** A finger on the cancel bar: down, or up. */
    private void touch(View bar, int action) {
        // Builds an event with down and event times of 0 at point (10, 10), inside the bar. Only
        // the action differs between calls.
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    @Test
    public void anInstantRequestIsCancelledOnlyByHoldingTheCancelBarToItsEnd() throws Exception {
        startApp("09121400002");
        RequestScreens.instantRoute(me.app, "شهریار");
        RequestScreens.sendInstant(me.app);
        android.widget.ProgressBar bar = (android.widget.ProgressBar) waiting(R.id.progress_bar_cancel);

        // the screen's frames follow the clock, as a device's do (unpaused, Robolectric runs each frame at once)
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // let go after a second: the bar drains and the request stays
        touch(bar, android.view.MotionEvent.ACTION_DOWN);
        // One second held gives some progress. After release, 15 steps of 100 ms (1.5 s) drain the
        // bar to 0. The short steps let the paused frames run as the clock moves.
        Screens.pass(1000);
        assertTrue(bar.getProgress() > 0);
        touch(bar, android.view.MotionEvent.ACTION_UP);
        for (int i = 0; i < 15; i++) Screens.pass(100);
        assertEquals(0, bar.getProgress());
        assertEquals("-3", myLoad().getString("status"));
        // a touch the screen takes back (a scroll) drains the bar as letting go does
        touch(bar, android.view.MotionEvent.ACTION_DOWN);
        Screens.pass(1000);
        touch(bar, android.view.MotionEvent.ACTION_CANCEL);
        // After ACTION_CANCEL the drain gets 3.1 s, and the request must still be in search with
        // status "-3".
        for (int i = 0; i < 31; i++) Screens.pass(100);
        assertEquals(0, bar.getProgress());
        assertEquals("-3", myLoad().getString("status"));

        touch(bar, android.view.MotionEvent.ACTION_DOWN);
        // Holding for 3.1 s fills the bar, and the release then cancels. Frames are unpaused
        // before the wait so the cancel dialog and the move home run without stepping the clock.
        for (int i = 0; i < 31; i++) Screens.pass(100);
        touch(bar, android.view.MotionEvent.ACTION_UP);
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        Screens.waitForDialog("درخواست شما لغو شد.");
        assertTrue("home", Screens.waitWithClock(() -> me.page() instanceof HomeFragment));
        assertEquals("10", myLoad().getString("status"));
    }

    @Test
    public void aDriverIsSelectedForAnInstantRequestWithASecondDestinationOnTheCreditSupportBooked() throws Exception {
        startApp("09121400003");
        Backend.action("credit_account", "mobile", me.mobile, "amount", "100000");
        RequestScreens.instantRoute(me.app, "شهریار", "تهران");
        RequestScreens.sendInstant(me.app);
        String load = WaitingFragment.loadId;
        JSONObject sent = myLoad();
        // The second destination is sent as the first entry of more_destinations, named by its
        // city.
        assertEquals(sent.toString(), "تهران", sent.getJSONArray("more_destinations").getJSONObject(0).getString("shahr_name"));

        Backend.action("driver_location", "mobile", "09131400003", "lat", "35.71", "long", "51.41", "firstname", "کریم", "lastname", "نادری");
        Backend.action("driver_bid", "mobile", "09131400003", "load_id", load);
        assertTrue("driver found", Screens.waitWithClock(() -> Screens.text(me.page().getView(), R.id.tv_driver_name).equals("کریم نادری")));
        assertTrue(waiting(R.id.btn_select_driver).isShown());
        // With only one driver found, the next-driver button stays hidden.
        assertTrue(!waiting(R.id.btn_vehicle_mismatch).isShown());
        // a second driver confirms: the next-driver button shows, and shows that driver
        Backend.action("driver_location", "mobile", "09131400004", "lat", "35.72", "long", "51.42", "firstname", "ناصر", "lastname", "کریمی");
        Backend.action("driver_bid", "mobile", "09131400004", "load_id", load);
        assertTrue("next driver", Screens.waitWithClock(() -> waiting(R.id.btn_vehicle_mismatch).isShown()));
        waiting(R.id.btn_vehicle_mismatch).performClick();
        assertTrue("second driver", Screens.waitWithClock(() -> Screens.text(me.page().getView(), R.id.tv_driver_name).equals("ناصر کریمی")));
        // the tariff of 608,000 with the second leg: 5% of it comes off the credit
        assertEquals("مبلغ 30,400 تومان بابت پیش پرداخت از حساب شما کسر می شود.", Screens.text(me.page().getView(), R.id.tv_payment_desc));
        waiting(R.id.btn_select_driver).performClick();
        // the screen turns to the load's tracking as the load changes
        assertTrue("tracking", Screens.waitWithClock(() -> me.page() instanceof LoadDetailFragment && me.screen().contains("ناصر کریمی")));
        assertEquals("2", myLoad().getString("status"));
        // The tracking page shows the remainder: 608,000 − 30,400 = 577,600.
        assertTrue(me.screen(), me.screen().contains("577,600 تومان"));
    }
}
