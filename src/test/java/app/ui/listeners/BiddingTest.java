package app.ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.Screens;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A member's open load: its details and bids, the drivers, and what the member does with them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: a few rows of a list show at once
public class BiddingTest {
    Shipper me;

    @After
    public void close() throws Exception {
        if (me != null) me.close();
    }

    private static View bidRow(int i, int id) {
        RecyclerView bids = LoadDetailFragment2.auctionsList;
        Screens.pass(50);
        return bids.getLayoutManager().getChildAt(i).findViewById(id);
    }

    @Test
    public void bidsOnAnOpenLoad() throws Exception {
        me = Shipper.signIn("09121200001");
        String load = me.postLoad("c11", "c21", "v1", "t11");
        Shipper.action("driver_bid", "mobile", "09351200001", "firstname", "رضا", "lastname", "راننده", "load_id", load, "price", "700000", "more_detail", "بار برگشت دارم");
        me.start();
        me.click(R.id.rel_my_requests);
        assertTrue(Shipper.until(() -> Shipper.count(LoadsFragment.recyclerView) == 1));
        Shipper.tap(LoadsFragment.recyclerView, 0);
        assertTrue(Shipper.until(() -> Shipper.count(LoadDetailFragment2.auctionsList) == 1));
        String detail = me.screen();
        assertTrue(detail, detail.contains("اصفهان") && detail.contains("1,000,000 تومان") && detail.contains("23 آذر 1405")
                && detail.contains("رضا راننده") && detail.contains("700,000 تومان") && detail.contains("بار برگشت دارم"));

        Shipper.action("driver_bid", "mobile", "09351200002", "firstname", "علی", "lastname", "راننده", "load_id", load, "price", "650000");
        assertTrue("a new bid shows live", Shipper.until(() -> Shipper.count(LoadDetailFragment2.auctionsList) == 2 && me.screen().contains("علی راننده")));

        bidRow(0, R.id.rel_driver_profile).performClick();
        assertTrue("driver profile", Shipper.until(() -> me.page() instanceof DriverDetailFragment && Screens.texts(me.page().getView()).contains("فعال")));
        me.back();
        assertTrue(me.page() instanceof LoadDetailFragment2);

        bidRow(0, R.id.btn_discount).performClick();
        Shipper.tap(Shipper.dialogWith("درخواست تخفیف برای راننده ارسال شد."), R.id.btn_dialog_ok);

        bidRow(0, R.id.btn_select_driver).performClick();
        android.app.Dialog bill = Shipper.dialogWith("پیش پرداخت : 32,500 تومان");
        assertTrue(Shipper.texts(bill), Shipper.texts(bill).contains("650,000 تومان"));
        Shipper.tap(bill, R.id.tv_confirm);
        Shipper.tap(Shipper.dialogWith("اعتبار شما برای انتخاب راننده کافی نیست."), R.id.btn_dialog_ok);
        bidRow(0, R.id.btn_select_driver).performClick();
        Shipper.tap(Shipper.dialogWith("لطفاً اعتبار خود را افزایش دهید"), R.id.tv_increase_balance);
        Intent pay = shadowOf(me.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertTrue(pay.getDataString(), pay.getDataString().startsWith(Shipper.url("deposit?amount=32500")));

        me.click(R.id.tv_extension);
        Shipper.pick("۱ ساعت");
        Shipper.tap(Shipper.dialogWith("زمان پیشنهاددهی تمدید شد."), R.id.btn_dialog_ok);

        me.click(R.id.rel_user_profile);
        assertTrue("requester profile", Shipper.until(() -> me.page() instanceof MemberDetailFragment && Screens.texts(me.page().getView()).contains("تکمیل نشده")));
        me.back();
        assertTrue(me.page() instanceof LoadDetailFragment2);

        me.click(R.id.btn_delete);
        android.app.Dialog reasons = Shipper.dialogWith("دلیل لغو");
        reasons.findViewById(R.id.rb2).performClick();
        Shipper.slide(reasons);
        Shipper.dialogWith("بار شما لغو شد.");
        JSONObject cancelled = ((JSONArray) me.ask("get_my_loads", "{}", "response_my_loads")).getJSONObject(0);
        assertEquals("10", cancelled.getString("status"));
        assertEquals("منصرف شدن از ارسال بار", cancelled.getString("canceled_reason"));
    }

    @Test
    public void aDriverChosenOnTheCreditSupportBookedConfirmsAndTheLoadIsTracked() throws Exception {
        me = Shipper.signIn("09121200002");
        String load = me.postLoad("c11", "c21", "v1", "t11");
        Shipper.action("driver_bid", "mobile", "09351200003", "firstname", "جواد", "lastname", "راننده", "load_id", load, "price", "600000");
        Shipper.action("credit_account", "mobile", me.mobile, "amount", "50000");
        me.start();
        me.click(R.id.rel_my_requests);
        assertTrue(Shipper.until(() -> Shipper.count(LoadsFragment.recyclerView) == 1));
        Shipper.tap(LoadsFragment.recyclerView, 0);
        assertTrue(Shipper.until(() -> Shipper.count(LoadDetailFragment2.auctionsList) == 1));

        bidRow(0, R.id.btn_select_driver).performClick();
        Shipper.tap(Shipper.dialogWith("پیش پرداخت : 30,000 تومان"), R.id.tv_confirm);
        Shipper.tap(Shipper.dialogWith("راننده انتخاب شد."), R.id.btn_dialog_ok);
        me.back();
        me.back();
        me.click(R.id.rel_my_auction);
        assertTrue("the driver is to confirm", Shipper.until(() -> Shipper.count(MyLoadsFragment.loadsList) == 1
                && Shipper.rows(MyLoadsFragment.loadsList).get(0).contains("زمان تا اعلام آمادگی")));

        Shipper.action("driver_accept", "load_id", load);
        assertTrue("confirmed", Shipper.until(() -> Shipper.rows(MyLoadsFragment.loadsList).get(0).contains("راننده انتخاب شد")));
        Shipper.tap(MyLoadsFragment.loadsList, 0);
        assertTrue("tracking", Shipper.until(() -> me.page() instanceof LoadDetailFragment && me.screen().contains("تأیید بارگیری")));
        String two = me.screen();
        // the prepayment came off the credit: the rest is to pay
        assertTrue(two, two.contains("جواد راننده") && two.contains("راننده جواد راننده آمادگی خود را اعلام کرد.") && two.contains("570,000 تومان"));
    }
}
