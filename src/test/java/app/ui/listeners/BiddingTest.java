/*
 * Drives a member's open load from posting to cancelling against the test backend. Each test signs
 * in a Shipper and seeds loads, bids or credit through Backend.action before me.start(), so the
 * first lists the app loads already hold them. It then waits on the clock with
 * Screens.waitWithClock until list counts or page types settle, and reads the backend's own
 * records back with me.ask to check what the screens sent. bidRow reads LoadDetailFragment2's
 * static bid list, so it works only while that page is showing.
 */
package app.ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.project.Backend;
import com.obnovan.bar.project.R;
import com.obnovan.bar.project.Screens;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A member's open load: its details and bids, the drivers, and what the member does with them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: a few rows of a list show at once
public class BiddingTest extends ShipperTestBase {

    /**
     * Returns the view with the given id inside the i-th laid-out child of the bid list. The index
     * counts children on screen, not adapter positions, so it relies on the tall screen keeping
     * every bid row laid out. The short pass first lets a list that just changed lay its rows out.
     */
    private static View bidRow(int i, int id) {
        RecyclerView bids = LoadDetailFragment2.auctionsList;
        Screens.pass(50);
        return bids.getLayoutManager().getChildAt(i).findViewById(id);
    }

    @Test
    public void bidsOnAnOpenLoad() throws Exception {
        me = Shipper.signIn("09121200001");
        String load = me.postLoad("c11", "c21", "v1", "t11");
        // The bid is posted before the app starts, so the detail page's first load already lists
        // it with its price and note.
        Backend.action("driver_bid", "mobile", "09351200001", "firstname", "رضا", "lastname", "راننده", "load_id", load, "price", "700000", "more_detail", "بار برگشت دارم");
        me.start();
        me.click(R.id.rel_my_requests);
        assertTrue(Screens.waitWithClock(() -> Screens.count(LoadsFragment.recyclerView) == 1));
        Screens.tapRow(LoadsFragment.recyclerView, 0);
        assertTrue(Screens.waitWithClock(() -> Screens.count(LoadDetailFragment2.auctionsList) == 1));
        String detail = me.screen();
        // The pattern checks a day number, a month word and a four-digit year followed by a time,
        // so the check does not pin the date itself.
        assertTrue(detail, detail.contains("اصفهان") && detail.contains("1,000,000 تومان") && detail.matches("(?s).*\\d+ \\S+ \\d{4} ، ساعت .*")
                && detail.contains("رضا راننده") && detail.contains("700,000 تومان") && detail.contains("بار برگشت دارم"));
        assertTrue("the tariff row", me.view(R.id.rel_suggested_price).isShown());

        // This lower bid arrives while the page is open and must show without a refresh. It
        // becomes row 0, which every later bidRow(0, ...) acts on, so its 650,000 is the price the
        // selection bill shows.
        Backend.action("driver_bid", "mobile", "09351200002", "firstname", "علی", "lastname", "راننده", "load_id", load, "price", "650000");
        assertTrue("a new bid shows live", Screens.waitWithClock(() -> Screens.count(LoadDetailFragment2.auctionsList) == 2 && me.screen().contains("علی راننده")));

        bidRow(0, R.id.rel_driver_profile).performClick();
        assertTrue("driver profile", Screens.waitWithClock(() -> me.page() instanceof DriverDetailFragment && Screens.texts(me.page().getView()).contains("فعال")));
        me.back();
        assertTrue(me.page() instanceof LoadDetailFragment2);

        bidRow(0, R.id.btn_discount).performClick();
        Screens.tap(Screens.waitForDialog("درخواست تخفیف برای راننده ارسال شد."), R.id.btn_dialog_ok);

        bidRow(0, R.id.btn_select_driver).performClick();
        // The prepayment is 5% of the chosen bid: 650,000 × 0.05 = 32,500. With no credit on the
        // account, the first confirm is refused. The second try offers the way to raise credit
        // instead.
        android.app.Dialog bill = Screens.waitForDialog("پیش پرداخت : 32,500 تومان");
        assertTrue(Screens.textsJoined(bill), Screens.textsJoined(bill).contains("650,000 تومان"));
        Screens.tap(bill, R.id.tv_confirm);
        Screens.tap(Screens.waitForDialog("اعتبار شما برای انتخاب راننده کافی نیست."), R.id.btn_dialog_ok);
        bidRow(0, R.id.btn_select_driver).performClick();
        Screens.tap(Screens.waitForDialog("لطفاً اعتبار خود را افزایش دهید"), R.id.tv_increase_balance);
        // getNextStartedActivity returns the intent the increase button started. The URL only has
        // to begin with the deposit address carrying the same 32,500, so anything after it does
        // not matter.
        Intent pay = shadowOf(me.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertTrue(pay.getDataString(), pay.getDataString().startsWith(Backend.url("deposit?amount=32500")));

        me.click(R.id.tv_extension);
        Screens.pick("۱ ساعت");
        Screens.tap(Screens.waitForDialog("زمان پیشنهاددهی تمدید شد."), R.id.btn_dialog_ok);

        me.click(R.id.rel_user_profile);
        assertTrue("requester profile", Screens.waitWithClock(() -> me.page() instanceof MemberDetailFragment && Screens.texts(me.page().getView()).contains("تکمیل نشده")));
        assertEquals("صاحب بار0001", Screens.text(me.page().getView(), R.id.tv_user_name));
        me.back();
        assertTrue(me.page() instanceof LoadDetailFragment2);

        // A cancel needs both a reason chosen and the slide. The backend then records status "10"
        // together with the text of the rb2 reason.
        me.click(R.id.btn_delete);
        android.app.Dialog reasons = Screens.waitForDialog("دلیل لغو");
        reasons.findViewById(R.id.rb2).performClick();
        Screens.slide(reasons);
        Screens.waitForDialog("بار شما لغو شد.");
        JSONObject cancelled = ((JSONArray) me.ask("get_my_loads", "{}", "response_my_loads")).getJSONObject(0);
        assertEquals("10", cancelled.getString("status"));
        assertEquals("منصرف شدن از ارسال بار", cancelled.getString("canceled_reason"));
    }

    @Test
    public void aDriverChosenOnTheCreditSupportBookedConfirmsAndTheLoadIsTracked() throws Exception {
        me = Shipper.signIn("09121200002");
        String load = me.postLoad("c11", "c21", "v1", "t11");
        Backend.action("driver_bid", "mobile", "09351200003", "firstname", "جواد", "lastname", "راننده", "load_id", load, "price", "600000");
        // The 50,000 credit is added before start, so it covers this bid's prepayment of 600,000 ×
        // 0.05 = 30,000, and selection succeeds where the first test's was refused.
        Backend.action("credit_account", "mobile", me.mobile, "amount", "50000");
        me.start();
        // the home's last request card opens the request taking bids; back returns home
        assertTrue(Screens.waitWithClock(() -> HomeFragment.loadingDialog != null && load.equals(HomeFragment.loadingDialog.getLoadId())));
        me.click(R.id.lin_my_last_request);
        assertTrue(Screens.waitWithClock(() -> me.page() instanceof LoadDetailFragment2 && Screens.count(LoadDetailFragment2.auctionsList) == 1));
        assertTrue(me.screen(), me.screen().contains("بار c21") && me.screen().contains("1,000,000 تومان"));
        me.back();
        assertTrue(me.page() instanceof HomeFragment);
        me.click(R.id.rel_my_requests);
        assertTrue(Screens.waitWithClock(() -> Screens.count(LoadsFragment.recyclerView) == 1));
        Screens.tapRow(LoadsFragment.recyclerView, 0);
        assertTrue(Screens.waitWithClock(() -> Screens.count(LoadDetailFragment2.auctionsList) == 1));

        bidRow(0, R.id.btn_select_driver).performClick();
        Screens.tap(Screens.waitForDialog("پیش پرداخت : 30,000 تومان"), R.id.tv_confirm);
        Screens.tap(Screens.waitForDialog("راننده انتخاب شد."), R.id.btn_dialog_ok);
        // Two backs leave the detail page and the request list for home, where the my-auction
        // button is.
        me.back();
        me.back();
        me.click(R.id.rel_my_auction);
        assertTrue("the driver is to confirm", Screens.waitWithClock(() -> Screens.count(MyLoadsFragment.loadsList) == 1
                && Screens.rows(MyLoadsFragment.loadsList).get(0).contains("زمان تا اعلام آمادگی")));

        // Once the driver accepts, the same row turns from the countdown to confirm into the
        // selected state, with no reopening of the list.
        Backend.action("driver_accept", "load_id", load);
        assertTrue("confirmed", Screens.waitWithClock(() -> Screens.rows(MyLoadsFragment.loadsList).get(0).contains("راننده انتخاب شد")));
        Screens.tapRow(MyLoadsFragment.loadsList, 0);
        // the page's driver and history come after its buttons
        assertTrue("tracking", Screens.waitWithClock(() -> me.page() instanceof LoadDetailFragment && me.screen().contains("تأیید بارگیری")
                && me.screen().contains("آمادگی خود را اعلام کرد.")));
        String two = me.screen();
        // the prepayment came off the credit: the rest is to pay
        assertTrue(two, two.contains("جواد راننده") && two.contains("راننده جواد راننده آمادگی خود را اعلام کرد.") && two.contains("570,000 تومان"));

        // the assigned load: the home's card opens its page
        me.back();
        me.back();
        // After assignment the card's status is "2". The same card now opens the tracking page,
        // LoadDetailFragment, instead of the bidding page, LoadDetailFragment2.
        assertTrue(Screens.waitWithClock(() -> me.page() instanceof HomeFragment && HomeFragment.loadingDialog.getStatus().equals("2")));
        me.click(R.id.lin_my_last_request);
        assertTrue(Screens.waitWithClock(() -> me.page() instanceof LoadDetailFragment && me.screen().contains("تأیید بارگیری") && me.screen().contains("جواد راننده")));
        me.back();
        assertTrue(me.page() instanceof HomeFragment);
    }
}
