package com.obnovan.bar.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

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
        Backend.postLoads(Backend.shipper("09121230001"), 11);
        String newest = new JSONArray(Backend.post("get_load_requests_nologin", new JSONObject().put("page", 1)))
                .getJSONObject(0).getString("_id");
        Backend.post("_actions/driver_bid", new JSONObject().put("mobile", "09351230001").put("load_id", newest).put("price", 700000));
        String count = Backend.post("get_load_requests_counts", new JSONObject());

        GuestActivity guest = Screens.start(GuestActivity.class, new Intent());
        TextView notice = guest.findViewById(R.id.tv_notice_all_req_nolog);
        assertTrue(Screens.waitFor(() -> notice.getText().toString().endsWith(" (" + count + "مورد)")));
        ViewPager ads = (ViewPager) ((ViewGroup) guest.findViewById(R.id.ads_view_pager)).getChildAt(0);
        assertTrue(Screens.waitFor(() -> ads.getAdapter() != null && ads.getAdapter().getCount() == 2));

        guest.findViewById(R.id.rel_support).performClick();
        assertEquals("tel:02100000000", Backend.started(guest).getDataString());

        guest.findViewById(R.id.lin_all_notice).performClick();
        Screens.pass(100);
        LoadsFragment2 loads = (LoadsFragment2) content(guest);
        assertTrue(Screens.waitFor(() -> loads.recyclerView.getAdapter() != null && loads.recyclerView.getAdapter().getItemCount() == 10));
        loads.recyclerView.scrollToPosition(9);
        Screens.pass(100);
        loads.recyclerView.scrollBy(0, 100000);
        assertEquals(View.VISIBLE, loads.progressBar.getVisibility());
        assertTrue(Screens.waitFor(() -> loads.progressBar.getVisibility() == View.GONE));
        // the next page is appended (other tests may have left more open loads on the server)
        assertTrue(loads.recyclerView.getAdapter().getItemCount() > 10);

        loads.recyclerView.scrollToPosition(0);
        Screens.pass(100);
        loads.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.pass(100);
        assertTrue(content(guest) instanceof LoadDetailFragment2);
        assertTrue(Screens.waitFor(() -> LoadDetailFragment2.auctionsList.getAdapter() != null
                && LoadDetailFragment2.auctionsList.getAdapter().getItemCount() == 1));
    }

    static Fragment content(GuestActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout_content);
    }
}
