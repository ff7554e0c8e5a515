/*
 * Robolectric tests that follow a member's load after a driver has been assigned, using backend
 * actions to set the state and `me` to drive the screens. `assignedLoad` posts a load, places a
 * driver's bid on it and assigns that bid, so each test starts with a load that has its driver.
 * `openMyLoad` and `receivers` reach the load list and the receivers' list on the current page.
 * The first test checks the detail page at each step up to the rating, and also checks the intents
 * and downloads the page starts. The second test checks the two ways of cancelling: asking the
 * driver to agree, and cancelling directly.
 */
package app.ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.RatingAdapter;

import com.obnovan.bar.project.Backend;
import com.obnovan.bar.project.R;
import com.obnovan.bar.project.Screens;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** A member's load after support assigned its driver: followed through pickup and delivery to the rating. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: a few rows of a list show at once
public class TrackingTest extends ShipperTestBase {

    /**
     * Posts a load and has the given driver bid 800000 on it. The `bit_id` the bid returns is then
     * passed to `assign_driver`. Returns the load id.
     */
    private String assignedLoad(String driverMobile) throws Exception {
        String load = me.postLoad("c11", "c21", "v1", "t11", "c22");
        String bid = Backend.action("driver_bid", "mobile", driverMobile, "firstname", "حسن", "lastname", "راننده", "load_id", load, "price", "800000").getString("bit_id");
        Backend.action("assign_driver", "bit_id", bid);
        return load;
    }

    private void openMyLoad() {
        me.click(R.id.rel_my_auction);
        // The list of the member's loads fills asynchronously, so the test waits for at least one
        // row before it taps row 0.
        assertTrue(Screens.waitWithClock(() -> Screens.count(MyLoadsFragment.loadsList) > 0));
        Screens.tapRow(MyLoadsFragment.loadsList, 0);
    }

    /**
     * Lets 50 ms pass for the list to rebind, then looks up the receivers' list on the current
     * page again, because the page's views may have been rebuilt since the last lookup.
     */
    private RecyclerView receivers() {
        Screens.pass(50);
        return me.page().getView().findViewById(R.id.rv_multiple_des_receiver_info);
    }

    @Test
    public void aLoadIsFollowedFromTheDriversArrivalToTheRating() throws Exception {
        me = Shipper.signIn("09121300001");
        String load = assignedLoad("09351300001");
        // A driver location is set before the app starts, so the detail page has a position when
        // it opens.
        Backend.action("driver_location", "mobile", "09351300001", "lat", "35.70", "long", "51.40");
        me.start();
        openMyLoad();
        assertTrue("driver info", Screens.waitWithClock(() -> me.page() instanceof LoadDetailFragment && me.screen().contains("حسن راننده")));
        String two = me.screen();
        assertTrue(two, two.contains("800,000 تومان") && two.contains("پشتیبانی راننده حسن راننده را برای بار تعیین کرد.") && two.contains("تأیید بارگیری"));
        Backend.action("driver_location", "mobile", "09351300001", "lat", "35.71", "long", "51.41");
        // A second location must move the map camera to latitude 35.71, so the page keeps
        // following the driver after its first position.
        assertTrue("driver on the map", Screens.waitWithClock(() -> LoadDetailFragment.googleMap.getCameraPosition().target.latitude == 35.71));

        me.click(R.id.rel_share);
        assertTrue(Screens.waitWithClock(() -> shadowOf(me.app).peekNextStartedActivity() != null));
        // The activity started is a chooser; the share intent itself is carried in its
        // EXTRA_INTENT.
        Intent share = shadowOf(me.app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("share?t="));

        me.click(R.id.btn_pick_up_load);
        android.app.Dialog note = Screens.waitForDialog("برای تأیید بارگیری");
        ((EditText) note.findViewById(R.id.et_note)).setText("۲۰ کارتن بارگیری شد");
        Screens.slide(note);
        // Confirming the pickup changes the page to offer the delivery confirmation.
        assertTrue("loaded", Screens.waitWithClock(() -> me.page() instanceof LoadDetailFragment && me.screen().contains("تأیید تخلیه")));

        ((EditText) me.view(R.id.et_receiver_name)).setText("مریم گیرنده");
        ((EditText) me.view(R.id.et_receiver_phone)).setText("09127777777");
        me.click(R.id.btn_submit);
        Screens.tap(Screens.waitForDialog("اطلاعات گیرنده ثبت شد."), R.id.btn_dialog_ok);
        assertTrue("receiver kept", Screens.waitWithClock(() -> me.page() instanceof LoadDetailFragment && me.screen().contains("ویرایش")));
        // Once the first receiver is saved, the list's first child is the second destination's
        // row, which the next assertion checks by its label and city.
        View second = receivers().getLayoutManager().getChildAt(0);
        assertTrue(Screens.texts(second).toString(), Screens.texts(second).containsAll(java.util.List.of("مقصد2:", "کاشان")));
        ((EditText) second.findViewById(R.id.et_receiver_phone)).setText("09128888888");
        second.findViewById(R.id.btn_submit).performClick();
        Screens.tap(Screens.waitForDialog("اطلاعات گیرنده ثبت شد."), R.id.btn_dialog_ok);
        // The edited phone number must be shown after the save, and the row must offer editing
        // again.
        assertTrue("second receiver kept", Screens.waitWithClock(() -> me.page() instanceof LoadDetailFragment
                && Screens.texts(receivers().getLayoutManager().getChildAt(0)).containsAll(java.util.List.of("09128888888", "ویرایش"))));

        me.click(R.id.btn_barname);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) me.app.getSystemService(Context.DOWNLOAD_SERVICE));
        // Reads the most recent download request, the one the waybill button just queued, and
        // requires it to point at the load's PDF.
        String waybill = shadowOf(downloads.getRequest(downloads.getRequestCount() - 1)).getUri().toString();
        assertEquals(Backend.url("pdfs/" + load + ".pdf"), waybill);
        // The server's file starts with the PDF signature.
        assertTrue(Backend.get(waybill).startsWith("%PDF"));
        me.click(R.id.btn_see_legal_barname);
        // No legal waybill has been uploaded for this load, so the button only shows a toast.
        assertEquals("بارنامه آپلود نشده", ShadowToast.getTextOfLatestToast());

        me.click(R.id.btn_payment);
        Screens.slide(Screens.waitForDialog("برای تأیید پرداخت"));
        Screens.tap(Screens.waitForDialog("مبلغ 760000 تومان از طریق درگاه پرداخت شود."), R.id.tv_btn);
        Intent gateway = shadowOf(me.app).getNextStartedActivity();
        // The gateway URL carries the load id and the same 760000 amount that the dialog showed.
        assertEquals(Backend.url("online_payment?load_id=" + load + "&amount=760000"), gateway.getDataString());
        // Nothing is paid in this test, so the gateway page reports a failed payment; the check
        // after delivery still sees the amount as unpaid.
        assertTrue(Backend.get(gateway.getDataString()).contains("پرداخت نشد"));

        me.click(R.id.btn_deliver_load);
        android.app.Dialog delivery = Screens.waitForDialog("برای تأیید تخلیه");
        ((EditText) delivery.findViewById(R.id.et_note)).setText("سالم تحویل شد");
        Screens.slide(delivery);
        assertTrue("delivered", Screens.waitWithClock(() -> me.page() instanceof LoadDetailFragment && me.screen().contains("تحویل شد")));
        String four = me.screen();
        // The delivery note is shown after the owner's confirmation text.
        assertTrue("still unpaid: " + four, four.contains("760,000 تومان") && four.contains("تخلیه توسط صاحب بار تایید شد. سالم تحویل شد"));
        me.click(R.id.lin_rating);
        assertTrue(Screens.waitWithClock(() -> me.page() instanceof RatingFragment));
        ((RatingBar) me.view(R.id.rating_bar_rate_to_driver)).setRating(4);
        me.tapText("برخورد خوب");
        // the picked comment's holder shown again for the other comment, as scrolling does: unpicked, and taps toggle that one
        View comment = Screens.shownText(me.app.getWindow().getDecorView(), "برخورد خوب");
        RecyclerView comments = (RecyclerView) comment.getParent().getParent();
        comments.getAdapter().bindViewHolder(comments.findContainingViewHolder(comment), 0);
        // The comment picked just before is now unchecked after rebinding to item 0, so the
        // checked state comes from each item, not from the reused holder.
        assertEquals(R.drawable.rating_unchecked_bg, shadowOf(comment.getBackground()).getCreatedFromResId());
        comment.performClick();
        // Two taps on the rebound holder select and then deselect item 0, so only the comment
        // picked by text is left, as "sc2".
        comment.performClick();
        assertEquals(List.of("sc2"), RatingAdapter.selectedComments);
        ((EditText) me.view(R.id.et_rating_comment)).setText("راننده خوش برخورد");
        me.click(R.id.btn_send_rating);
        assertTrue("rated", Screens.waitWithClock(() -> me.page() instanceof LoadDetailFragment && me.view(R.id.rel_rating_done).isShown()));
        JSONObject rated = ((JSONArray) me.ask("get_my_loads", "{}", "response_my_loads")).getJSONObject(0);
        // The rating of 4 is stored under the load's `rank.member_to_driver.rate`.
        assertEquals(4, rated.getJSONObject("rank").getJSONObject("member_to_driver").getInt("rate"));
    }

    @Test
    public void aLoadWithItsDriverIsCancelledOrItsCancelAskedOfTheDriver() throws Exception {
        me = Shipper.signIn("09121300002");
        // Two loads, each with its own driver, so the list has two rows to handle in different
        // ways.
        assignedLoad("09351300002");
        assignedLoad("09351300003");
        me.start();
        me.click(R.id.rel_my_auction);
        assertTrue(Screens.waitWithClock(() -> Screens.count(MyLoadsFragment.loadsList) == 2));
        Screens.tapRow(MyLoadsFragment.loadsList, 1);
        // This load offers the agreed cancel, which sends a cancel request to the driver.
        assertTrue(Screens.waitWithClock(() -> me.page() instanceof LoadDetailFragment && me.screen().contains("لغو توافقی")));
        me.click(R.id.btn_delete);
        Screens.slide(Screens.waitForDialog(me.app.getString(R.string.cancel_load_agreed)));
        Screens.tap(Screens.waitForDialog("درخواست لغو توافقی ارسال شد."), R.id.btn_dialog_ok);
        // Once asked, the page shows that the request was sent and disables its agreed-cancel
        // button.
        assertTrue("agreed cancel asked", Screens.waitWithClock(() -> me.page() instanceof LoadDetailFragment && me.view(R.id.lin_agreed_cancel_requested).isShown()
                && !me.view(R.id.btn_agreed_cancel).isEnabled()));

        me.back();
        // Going back still lists both loads, because asking for the agreed cancel does not cancel
        // the load.
        assertTrue(Screens.waitWithClock(() -> me.page() instanceof MyLoadsFragment && Screens.count(MyLoadsFragment.loadsList) == 2));
        Screens.tapRow(MyLoadsFragment.loadsList, 0);
        // The other load's cancel button is enabled; tapping it cancels the load at once, under
        // the rule text for that state.
        assertTrue(Screens.waitWithClock(() -> me.page() instanceof LoadDetailFragment && me.view(R.id.btn_agreed_cancel).isEnabled()));
        me.click(R.id.btn_agreed_cancel);
        Screens.slide(Screens.waitForDialog(me.app.getString(R.string.cancel_load_rule_state2)));
        Screens.tap(Screens.waitForDialog("بار شما لغو شد."), R.id.btn_dialog_ok);
        assertTrue("cancelled", Screens.waitWithClock(() -> me.page() instanceof LoadDetailFragment && me.screen().contains("لغو توسط صاحب بار")));
    }
}
