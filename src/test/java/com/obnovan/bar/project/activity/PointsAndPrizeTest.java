/*
 * Drives the club pages from a Member's home screen: the points list with a referral credit and
 * its link to the club web page, the prize page that refers picked phone contacts by SMS, and the
 * permission and empty-list paths. Contacts come from Member.contacts and must be in place before
 * the screen queries them. Whether READ_CONTACTS is granted decides which path a test takes.
 */
package com.obnovan.bar.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.project.Backend;
import com.obnovan.bar.project.R;
import com.obnovan.bar.project.Screens;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.listeners.HomeFragment;
import app.ui.listeners.PointFragment;
import app.ui.listeners.PrizeFragment;
import app.ui.listeners.RecommendFragment;

@RunWith(RobolectricTestRunner.class)
public class PointsAndPrizeTest {

    @Test
    public void pointsListTheReferralAndLinkToTheClubPage() throws Exception {
        // Signing up with a referrer gives this member a single 50-point entry that names the
        // referrer's mobile.
        Member member = new Member("09121231204", "09121231205");
        member.start();

        PointFragment points = (PointFragment) member.tap(R.id.rel_point);
        // The adapter and list are PointFragment statics, set once the points arrive from the
        // server.
        assertTrue(Screens.waitFor(() -> PointFragment.pointRecycler.getAdapter() != null));
        assertEquals(1, PointFragment.pointAdapter.getItemCount());
        // Rows are bound in a later layout pass, so time passes before their texts are read.
        Screens.pass(100);
        assertTrue(Screens.texts(PointFragment.pointRecycler).containsAll(List.of("+ 50", "بابت معرف: 09121231205")));

        points.getView().findViewById(R.id.btn_point).performClick();
        String club = Screens.started(member.main).getDataString();
        // The club page URL is the backend base URL plus club/ plus the member's token, and the
        // page shows the same 50 points.
        assertEquals(Backend.url() + "club/" + member.token, club);
        assertTrue(Backend.get(club).contains("امتیاز شما: 50"));
    }

    @Test
    public void prizeRefersThePickedContacts() throws Exception {
        Member.contacts("Sara", "09127778899", "Ali", "0912 111 2233", "Reza", "09124445566");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Member member = new Member("09121231206", null);
        member.start();
        // The prize page shows texts parsed into ServerResponseParser, so the test waits until the
        // main screen has read them.
        assertTrue(Screens.waitFor(() -> ServerResponseParser.rewardHeadline != null));

        PrizeFragment prize = (PrizeFragment) member.tap(R.id.rel_recommend);
        assertTrue(Screens.texts(prize.getView()).containsAll(List.of("معرفی دوستان", "برای هر معرفی ۵۰ امتیاز بگیرید.")));
        prize.getView().findViewById(R.id.rel_more_detail).performClick();
        assertEquals(Backend.url() + "clubdetails", Screens.started(member.main).getDataString());

        RecommendFragment recommend = (RecommendFragment) member.tap(R.id.rel_next);
        RecyclerView contacts = recommend.getView().findViewById(R.id.rv_recommend);
        // Contacts are listed by name, and spaces are stripped from numbers: the spaced number is
        // shown with its digits joined.
        assertEquals(List.of("Ali", "09121112233", "Reza", "09124445566", "Sara", "09127778899"), Screens.texts(contacts));
        // Adapter positions 0 and 2 pick the first and third contacts in sorted order, so two
        // people are referred.
        contacts.findViewHolderForAdapterPosition(0).itemView.performClick();
        contacts.findViewHolderForAdapterPosition(2).itemView.performClick();
        recommend.getView().findViewById(R.id.rel_next_step_sms).performClick();
        // The SMS step opens only once at least one contact is picked.
        assertEquals(View.VISIBLE, recommend.getView().findViewById(R.id.rel_second).getVisibility());

        recommend.getView().findViewById(R.id.tv_send_sms).performClick();
        Screens.pass(100);
        // Sending returns to the home page and shows the count of people referred as a message.
        assertTrue(member.page() instanceof HomeFragment);
        assertTrue(Screens.waitFor(() -> Screens.messageShown("2 نفر معرفی شدند.")));
    }

    @Test
    public void referringFirstAsksForTheContactsAndThenForAPick() throws Exception {
        // With no arguments the provider is still registered, with an empty table, so the phone
        // has no contacts.
        Member.contacts();
        Member member = new Member("09121231207", null);
        member.start();
        member.tap(R.id.rel_recommend);

        // Without READ_CONTACTS the tap stays on PrizeFragment and asks for exactly that
        // permission.
        assertTrue(member.tap(R.id.rel_next) instanceof PrizeFragment);
        assertEquals(List.of(Manifest.permission.READ_CONTACTS),
                List.of(shadowOf(member.main).getLastRequestedPermission().requestedPermissions));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        RecommendFragment recommend = (RecommendFragment) member.tap(R.id.rel_next);
        assertTrue(Screens.messageShown("لیست مخاطب های شما خالی است ."));
        recommend.getView().findViewById(R.id.rel_next_step_sms).performClick();
        // With an empty list nothing can be picked, so the SMS step reports that no number was
        // chosen and its section stays hidden.
        assertTrue(Screens.messageShown("شماره ای انتخاب نکرده اید!"));
        assertEquals(View.GONE, recommend.getView().findViewById(R.id.rel_second).getVisibility());
    }
}
