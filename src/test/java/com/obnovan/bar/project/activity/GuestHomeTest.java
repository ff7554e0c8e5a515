/*
 * A single test plays a guest who has not signed in, going through the guest home. It first gives
 * the server eleven loads and one bid on the first load of page one. The home must then show the
 * open-load count and two ads, and the support tile must dial. The all-loads list must grow past
 * ten rows when scrolled to its end, and a load's detail must list its one bid. Every view fed by
 * the server is waited on with Screens.waitFor, because replies arrive on other threads.
 */
package com.obnovan.bar.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obnovan.bar.project.Backend;
import com.obnovan.bar.project.R;
import com.obnovan.bar.project.Screens;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.listeners.LoadDetailFragment2;
import app.ui.listeners.LoadsFragment2;

@RunWith(RobolectricTestRunner.class)
public class GuestHomeTest {

    @Test
    public void guestSeesAdsCountSupportOpenLoadsNextPageAndBids() throws Exception {
        // a member's load page, shown in an earlier test, sets it; a new process starts with it false
        ServerResponseParser.keepExisting = false;
        // Eleven loads make more than one page of ten, so the list has a next page to fetch.
        postLoads(Backend.anotherShipper("09121230001"), 11);
        String newest = new JSONArray(Backend.post("get_load_requests_nologin", "page", "1")).getJSONObject(0).getString("_id");
        Backend.post("_actions/driver_bid", "mobile", "09351230001", "load_id", newest, "price", "700000");
        // The count is read from the server itself, so the notice is checked against it whatever
        // loads earlier tests left behind.
        String count = Backend.post("get_load_requests_counts");

        GuestActivity guest = Screens.start(GuestActivity.class, new Intent());
        TextView notice = guest.findViewById(R.id.tv_notice_all_req_nolog);
        assertTrue(Screens.waitFor(() -> notice.getText().toString().endsWith(" (" + count + "مورد)")));
        // The ads widget holds its ViewPager as child 0.
        ViewPager ads = (ViewPager) ((ViewGroup) guest.findViewById(R.id.ads_view_pager)).getChildAt(0);
        assertTrue(Screens.waitFor(() -> ads.getAdapter() != null && ads.getAdapter().getCount() == 2));

        guest.findViewById(R.id.rel_support).performClick();
        // The support tile starts an intent whose data is a tel: URI with the support number.
        assertEquals("tel:02100000000", Screens.started(guest).getDataString());

        guest.findViewById(R.id.lin_all_notice).performClick();
        Screens.pass(100);
        LoadsFragment2 loads = (LoadsFragment2) Screens.content(guest);
        // The first page holds exactly ten rows.
        assertTrue(Screens.waitFor(() -> loads.recyclerView.getAdapter() != null && loads.recyclerView.getAdapter().getItemCount() == 10));
        // Scrolling to the tenth row and then far past it reaches the end of the list.
        loads.recyclerView.scrollToPosition(9);
        Screens.pass(100);
        loads.recyclerView.scrollBy(0, 100000);
        // The progress bar shows at once when the end is reached and hides again once the next
        // page has arrived.
        assertEquals(View.VISIBLE, loads.progressBar.getVisibility());
        assertTrue(Screens.waitFor(() -> loads.progressBar.getVisibility() == View.GONE));
        // the next page is appended (other tests may have left more open loads on the server)
        assertTrue(loads.recyclerView.getAdapter().getItemCount() > 10);

        loads.recyclerView.scrollToPosition(0);
        Screens.pass(100);
        // After scrolling back to the top, position 0 has a view holder; tapping it opens that
        // load's detail in the content frame.
        loads.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.pass(100);
        assertTrue(Screens.content(guest) instanceof LoadDetailFragment2);
        // auctionsList is static, so it belongs to the detail page created last. Its single row is
        // the bid posted above.
        assertTrue(Screens.waitFor(() -> LoadDetailFragment2.auctionsList.getAdapter() != null
                && LoadDetailFragment2.auctionsList.getAdapter().getItemCount() == 1));
    }

    /** Posts count normal load requests (Tehran to Shahriar) as the shipper; their ids are not needed. */
    private static void postLoads(String token, int count) throws Exception {
        // The Device is closed by try-with-resources once all the loads are sent. Each load's
        // source detail and description carry the index i, so the loads differ from one another.
        try (Backend.Device device = new Backend.Device(token)) {
            for (int i = 0; i < count; i++)
                device.ask("insert_new_load", new JSONObject()
                        .put("source_location", new JSONObject().put("lat", 35.6892).put("long", 51.389).put("detail", "مبدا " + i))
                        .put("destination_location", new JSONObject().put("lat", 35.6597).put("long", 51.0592).put("detail", "مقصد"))
                        .put("vehicle_requested", "v1").put("load_description", "بار " + i), "response_notif_request_load");
        }
    }
}
