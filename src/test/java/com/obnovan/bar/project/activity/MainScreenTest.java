/*
 * Tests of the main screen for signed-in members. They cover the home's member data and last
 * request, the banners for a lost connection, an expired token leading back to sign-in, the update
 * dialog for a newer version, the personal-info form that a load request brings up when data is
 * missing, and each home tile's screen. Each test signs in its own member through Members, opens
 * the main screen, changes the server's state through Backend where needed, and waits with Screens
 * for the replies' effects. Load requests go straight over the main screen's socket.
 */
package com.obnovan.bar.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obnovan.bar.project.Backend;
import com.obnovan.bar.project.R;
import com.obnovan.bar.project.Screens;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.listeners.ContactUsFragment;
import app.ui.listeners.HomeFragment;
import app.ui.listeners.LoadsFragment;
import app.ui.listeners.LoadsFragment3;
import app.ui.listeners.MessageFragment;
import app.ui.listeners.MyLoadsFragment;
import app.ui.listeners.PointFragment;
import app.ui.listeners.PrizeFragment;
import app.ui.listeners.UserInfoFragment;
import app.ui.listeners.WalletFragment;
import app.user.db.UserDbHelper;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /** Sends a load request from Tehran to Isfahan as the request form does. */
    private static void requestALoad() throws Exception {
        // The socket is a static of MasterNavigation, so a main screen must be open first. Only
        // the two coordinate pairs are sent.
        MasterNavigation.socket.emit("insert_new_load", new JSONObject()
                .put("source_location", new JSONObject().put("lat", 35.6892).put("long", 51.389))
                .put("destination_location", new JSONObject().put("lat", 32.6539).put("long", 51.666)));
    }

    @Test
    public void theHomeShowsTheMembersData() throws Exception {
        Members.signIn("09129000011", "سارا احمدی");
        Backend.signedUp("09129000012", "علی رضایی", null, "09129000011");
        // This unseen message is why the message box icon is expected to animate further down.
        Backend.post("_actions/send_message", "mobile", "09129000011", "content", "خوش آمدید");
        Members.open();
        requestALoad();
        // The request's confirmation dialog must show before the app is opened again.
        assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("درخواست شما ثبت شد.")));

        // the app starts again: the home shows the member's data and the last request
        MasterNavigation main = Members.open();
        assertTrue(Screens.waitFor(() -> Screens.texts(main).contains("سارا احمدی") && Screens.texts(main).contains("تهران")));
        assertTrue(Screens.texts(main).containsAll(List.of("تکمیل نشده", "50", "اصفهان")));
        assertEquals("تهران", HomeFragment.sourceCityView.getText().toString());
        assertEquals("اصفهان", HomeFragment.destinationCityView.getText().toString());
        // A running animation on the unseen-message icon shows that the member has an unread
        // message.
        assertNotNull(HomeFragment.messageBoxUnseenIcon.getAnimation());
        // The home's ads widget holds its ViewPager as child 0; once its adapter is set, it must
        // hold two ads.
        assertTrue(Screens.waitFor(() -> ((ViewPager) HomeFragment.homeViewPager.getChildAt(0)).getAdapter() != null));
        assertEquals(2, ((ViewPager) HomeFragment.homeViewPager.getChildAt(0)).getAdapter().getCount());

        // a tile and back: the new home shows the last request again
        Screens.contentAfterIdle(main).getView().findViewById(R.id.rel_message).performClick();
        // Up to two back presses are made, stopping as soon as the home is back in the content
        // frame.
        for (int press = 0; press < 2 && !(Screens.contentAfterIdle(main) instanceof HomeFragment); press++)
            Screens.back(main);
        assertEquals(HomeFragment.class, Screens.contentAfterIdle(main).getClass());
        // Returning makes a new home, whose static source view is waited on until the last request
        // fills it again.
        assertTrue(Screens.waitFor(() -> HomeFragment.sourceCityView.getText().toString().equals("تهران")));
    }

    @Test
    public void aLostConnectionAndTheConnectErrorsShowTheirBanners() {
        Members.signIn("09129000021", "رضا کریمی");
        MasterNavigation main = Members.open();
        Members.network(false);
        // The network is switched off and the outage action is posted with 2 seconds for this
        // member.
        Backend.post("_actions/outage", "mobile", "09129000021", "seconds", "2");
        // The banner must show, with the no-internet string as its text.
        assertTrue(Screens.waitFor(() -> main.connectionLayout.getVisibility() == View.VISIBLE));
        assertEquals(main.getString(R.string.no_internet), main.connectionText.getText().toString());
        assertTrue(Screens.texts(main).contains("در حال اتصال به سرور ..."));

        Members.network(true);
        // Once the network is back, the banner hides and the connected message appears among the
        // screen's texts.
        assertTrue(Screens.waitFor(() -> main.connectionLayout.getVisibility() == View.GONE));
        assertTrue(Screens.waitFor(() -> Screens.texts(main).contains("ارتباط با سرور برقرار شد.")));
    }

    @Test
    public void anExpiredTokenSendsTheMemberToSignInAgain() {
        // The member is stored with a token the test names as expired.
        Backend.store("1", "09129000031", "", "expired-token");
        MasterNavigation main = Members.open();
        // The main screen must finish and start the phone-number screen.
        assertTrue(Screens.waitFor(main::isFinishing));
        assertEquals(EnterPhoneNumberActivity.class, Screens.next(main).getClass());
        // The token kept in the local database is emptied.
        assertEquals("", new UserDbHelper(Screens.context()).getToken(null, null));
    }

    @Test
    public void aNewerAppVersionShowsTheUpdateDialog() {
        Members.signIn("09129000041", "مریم حسینی");
        Backend.post("_actions/publish_app_version", "version", "1.52", "notify", "1");
        // The version is set back in finally, so later tests don't see the update dialog even when
        // the wait fails.
        try {
            Members.open();
            // The update dialog is recognised by its update button.
            assertTrue(Screens.waitFor(() -> Screens.dialogWithView(R.id.btn_update) != null));
        } finally {
            Backend.post("_actions/publish_app_version", "version", "1.51", "notify", "0");
        }
    }

    @Test
    public void missingMandatoryInfoOpensThePersonalInfoFormWhichSendsIt() throws Exception {
        // The member is signed in with an empty name.
        Members.signIn("09129000051", "");
        Members.open();
        requestALoad();
        // The load request brings up the personal-info form, which is recognised by its register
        // button.
        assertTrue(Screens.waitFor(() -> Screens.dialogWithView(R.id.tv_register) != null));
        Dialog form = Screens.dialogWithView(R.id.tv_register);
        ((TextView) form.findViewById(R.id.et_user_info_first_name)).setText("نرگس");
        ((TextView) form.findViewById(R.id.et_user_info_last_name)).setText("موسوی");
        ((TextView) form.findViewById(R.id.et_user_info_national_code)).setText("00123");
        // A five-digit national code is refused, so the form stays open.
        form.findViewById(R.id.tv_register).performClick();
        assertTrue(form.isShowing());
        ((TextView) form.findViewById(R.id.et_user_info_national_code)).setText("0012345678");
        // A ten-digit code is accepted, and the form closes.
        form.findViewById(R.id.tv_register).performClick();
        assertFalse(form.isShowing());

        requestALoad();
        // The same request now goes through and is confirmed by its dialog.
        assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("درخواست شما ثبت شد.")));
    }

    @Test
    public void eachHomeTileOpensItsScreen() {
        Members.signIn("09129000061", "حسن نوری");
        MasterNavigation main = Members.open();
        // tiles[i] must open screens[i], so the two arrays are paired by index and must stay the
        // same length.
        int[] tiles = {R.id.tv_my_info, R.id.rel_point, R.id.rel_wallet, R.id.rel_message, R.id.rel_my_requests,
                R.id.rel_my_auction, R.id.rel_all_auction, R.id.rel_support, R.id.rel_recommend};
        Class<?>[] screens = {UserInfoFragment.class, PointFragment.class, WalletFragment.class, MessageFragment.class, LoadsFragment.class,
                MyLoadsFragment.class, LoadsFragment3.class, ContactUsFragment.class, PrizeFragment.class};
        for (int i = 0; i < tiles.length; i++) {
            // Every round must start on the home.
            assertEquals(HomeFragment.class, Screens.contentAfterIdle(main).getClass());
            // The home is looked up again, because each return to it shows a new fragment.
            Screens.contentAfterIdle(main).getView().findViewById(tiles[i]).performClick();
            assertEquals(screens[i], Screens.contentAfterIdle(main).getClass());
            // a screen's first visit may show its guide, which the first back closes
            for (int press = 0; press < 2 && !(Screens.contentAfterIdle(main) instanceof HomeFragment); press++)
                Screens.back(main);
            // the member has no request: each home hides the last request's card
            assertTrue(Screens.waitFor(() -> HomeFragment.lastRequestLayout.getVisibility() == View.GONE));
        }
        // The loop must end back on the home.
        assertEquals(HomeFragment.class, Screens.contentAfterIdle(main).getClass());
    }
}
