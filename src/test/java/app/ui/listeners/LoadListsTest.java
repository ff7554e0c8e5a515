/*
 * Checks the three load lists against live backend changes. LoadsFragment holds the member's
 * requests, MyLoadsFragment the member's loads, and LoadsFragment3 every member's open loads.
 * Loads, bids and cancels are made by the backend or by another signed-in Shipper while a list is
 * open, and each must appear without a refresh. Each list is read through its static RecyclerView,
 * and each filter is applied from its iv_filter dialog and checked by the row count it leaves.
 */
package app.ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obnovan.bar.project.Backend;
import com.obnovan.bar.project.R;
import com.obnovan.bar.project.Screens;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The member's requests, own loads and all open loads: live rows, countdowns, paging and the filter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: a few rows of a list show at once
public class LoadListsTest extends ShipperTestBase {

    @Test
    public void myRequestsAndMyLoadsCountDownFollowLiveChangesAndFilterByStatus() throws Exception {
        me = Shipper.signIn("09121100001");
        String first = me.postLoad("c11", "c21", "v1", "t11");
        me.start();
        me.click(R.id.rel_my_requests);
        assertTrue(Screens.waitWithClock(() -> Screens.count(LoadsFragment.recyclerView) == 1));
        // This row text is kept as a snapshot: the countdown check below passes once a later row
        // text differs from it.
        String row = Screens.rows(LoadsFragment.recyclerView).get(0);
        assertTrue(row, row.contains("اصفهان") && row.contains("0 نفر") && row.contains("زمان تا پایان") && row.contains("23"));
        assertTrue("counts down", Screens.waitWithClock(() -> !Screens.rows(LoadsFragment.recyclerView).get(0).equals(row)));

        String second = me.postLoad("c11", "c22", "v1", "t11");
        assertTrue("new request shows live", Screens.waitWithClock(() -> Screens.rows(LoadsFragment.recyclerView).size() == 2));
        // Rows are newest first, so the second request now leads.
        assertTrue(Screens.rows(LoadsFragment.recyclerView).get(0).contains("کاشان"));
        // the filter narrows the requests to the older one, to Isfahan, which opens its own page and edit form
        me.click(R.id.iv_filter);
        me.click(R.id.tv_filter_destination);
        // The destination filter asks for a province and then a city, and both lists offer the
        // same name here.
        Screens.pick("اصفهان");
        Screens.pick("اصفهان");
        me.click(R.id.btn_filter);
        assertTrue(Screens.waitWithClock(() -> Screens.count(LoadsFragment.recyclerView) == 1));
        Screens.tapRow(LoadsFragment.recyclerView, 0);
        assertEquals("بار c21", me.text(R.id.tv_load_description_ans));
        me.click(R.id.btn_edit);
        assertEquals("بار c21 1,000,000", me.text(R.id.et_load_description) + " " + me.text(R.id.et_value));
        me.back();
        me.back();
        // its cancel brings them all back, each row opening its own request
        me.click(R.id.iv_filter);
        me.click(R.id.btn_close_filter);
        assertTrue(Screens.waitWithClock(() -> Screens.count(LoadsFragment.recyclerView) == 2));
        for (int i = 0; i < 2; i++) {
            Screens.tapRow(LoadsFragment.recyclerView, i);
            // With newest first, row 0 is the second request and row 1 the first, and each opens
            // its own description.
            assertEquals(i == 0 ? "بار c22" : "بار c21", me.text(R.id.tv_load_description_ans));
            me.back();
            assertTrue(Screens.waitWithClock(() -> Screens.count(LoadsFragment.recyclerView) == 2));
        }

        // another member's new load stays out of my requests; the bid after it shows
        Shipper.signIn("09121100004").postLoad("c31", "c11", "v1", "t11");
        Backend.action("driver_bid", "mobile", "09351100001", "load_id", first, "price", "700000");
        // The bid is on the first request, now row 1, whose bidder count goes from 0 to 1.
        assertTrue("bid shows live", Screens.waitWithClock(() -> Screens.rows(LoadsFragment.recyclerView).get(1).contains("1 نفر")));
        assertEquals(2, Screens.count(LoadsFragment.recyclerView));
        me.ask("member_cancel_load", new JSONObject().put("load_id", second).put("reason", "منصرف شدم"), "response_notif");
        // The cancel is sent straight to the backend, not through the screen. Row 0, the second
        // request, must turn to cancelled.
        assertTrue("cancel shows live " + Screens.rows(LoadsFragment.recyclerView), Screens.waitWithClock(() -> Screens.rows(LoadsFragment.recyclerView).get(0).contains("لغو شده")));

        me.click(R.id.iv_back);
        me.click(R.id.rel_my_auction);
        assertTrue(Screens.waitWithClock(() -> Screens.count(MyLoadsFragment.loadsList) == 2));
        me.click(R.id.iv_filter);
        me.click(R.id.tv_filter_load_status);
        // The bidding-status filter keeps the open load and drops the cancelled one, leaving 1 of
        // 2 rows.
        Screens.pick("در حال پیشنهادگیری");
        me.click(R.id.btn_filter);
        assertTrue(Screens.waitWithClock(() -> Screens.count(MyLoadsFragment.loadsList) == 1));
        assertTrue(Screens.rows(MyLoadsFragment.loadsList).get(0).contains("اصفهان"));
    }

    @Test
    public void allLoadsPageOnScrollAndFilterByPlaceAndVehicleOldestFirst() throws Exception {
        Shipper other = Shipper.signIn("09121100002");
        // The other member posts 13 loads, more than the first page of 10, so scrolling has a page
        // to fetch.
        for (int i = 0; i < 11; i++) other.postLoad("c12", "c31", "v2", "t21");
        String older = other.postLoad("c12", "c32", "v3", "t32");
        other.postLoad("c12", "c32", "v3", "t32");
        Backend.action("driver_bid", "mobile", "09351100002", "load_id", older, "price", "900000");
        me = Shipper.signIn("09121100003");
        me.start();
        me.click(R.id.rel_all_auction);
        assertTrue(Screens.waitWithClock(() -> Screens.count(LoadsFragment3.loadsRecycler) == 10));
        Screens.pass(100);
        // The short pass lets the first page lay out. A scroll far past the end then reaches the
        // last row, which asks for the next page.
        LoadsFragment3.loadsRecycler.scrollBy(0, 100000);
        assertTrue("next page on scroll", Screens.waitWithClock(() -> Screens.count(LoadsFragment3.loadsRecycler) > 10));
        // another member's new load shows live in all loads
        int shown = Screens.count(LoadsFragment3.loadsRecycler);
        other.postLoad("c11", "c31", "v1", "t11");
        assertTrue("new load shows live", Screens.waitWithClock(() -> Screens.count(LoadsFragment3.loadsRecycler) == shown + 1));
        other.close();

        me.click(R.id.iv_filter);
        me.click(R.id.tv_filter_source);
        Screens.pick("تهران");
        Screens.pick("شهریار");
        me.click(R.id.tv_filter_destination);
        Screens.pick("خراسان رضوی");
        Screens.pick("نیشابور");
        me.click(R.id.tv_filter_vehicle);
        Screens.pick("کامیون");
        Screens.pick("جفت");
        me.click(R.id.rb_old);
        me.click(R.id.btn_filter);
        assertTrue(Screens.waitWithClock(() -> Screens.count(LoadsFragment3.loadsRecycler) == 2));
        List<String> rows = Screens.rows(LoadsFragment3.loadsRecycler);
        assertTrue(rows.toString(), rows.get(0).contains("نیشابور") && rows.get(0).contains("کامیون جفت") && rows.get(0).contains("1 نفر"));
        assertTrue(rows.get(1), rows.get(1).contains("0 نفر"));
    }
}
