/*
 * Robolectric tests for screens outside the main flows: full-screen image viewing from a load's
 * images and from a bidding driver's vehicle images, the intro slider, the old install screen, and
 * the SMS sending service. The load and the bid are first set up on the server through
 * Remaining.postLoad and Backend.post. The screens are then driven by clicks and checked through
 * the static fields the fragments expose. The SMS test registers a binder for the phone's SMS
 * service so SmsManager can send, and reads what was sent from its shadow.
 */
package com.obnovan.bar.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.internal.telephony.ISms;
import com.obnovan.bar.project.Backend;
import com.obnovan.bar.project.R;
import com.obnovan.bar.project.Screens;
import com.obnovan.bar.project.service.SmsSender;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;

import app.ui.listeners.DriverDetailFragment;
import app.ui.listeners.HomeFragment;
import app.ui.listeners.LoadDetailFragment2;
import app.ui.listeners.LoadsFragment;

@RunWith(RobolectricTestRunner.class)
public class RemainingScreensTest {

    /** Scrolls the list to the image at the position, taps it and opens the full screen that the tap started. */
    private static FullScreenActivity tapImage(android.app.Activity from, RecyclerView images, int position) {
        // Scrolling first makes the row get laid out. findViewHolderForAdapterPosition returns
        // null for a row with no view, and the click below would then throw.
        images.scrollToPosition(position);
        // pass(100) lets the scroll and layout settle before the view holder is looked up.
        Screens.pass(100);
        images.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_uploaded_image).performClick();
        // The tap only asks for the full screen through an intent on the calling activity. The
        // test starts that screen itself from the same intent, so whatever the tap put into the
        // intent reaches it.
        Intent intent = Screens.started(from);
        return Screens.start(FullScreenActivity.class, intent);
    }

    /** The pager shows the position, with as many dashes as images and only that one active; its images load. */
    private static void showsImage(FullScreenActivity screen, int position, int count) {
        // The position is zero-based, so tapping the third of three images expects 2.
        assertEquals(position, screen.viewPager.getCurrentItem());
        assertEquals(count, screen.viewPager.getAdapter().getCount());
        assertEquals(count, screen.dotsLayout.getChildCount());
        // For position 2 of 3, dots 0 and 1 must have the inactive colour and dot 2 the active
        // one.
        for (int i = 0; i < count; i++)
            assertEquals(ContextCompat.getColor(screen, i == position ? R.color.dot_active1 : R.color.dots_inactive1),
                    ((TextView) screen.dotsLayout.getChildAt(i)).getCurrentTextColor());
        // Picasso hands finished images to the screen in batches, 200 ms apart: the clock runs too
        assertTrue(Screens.waitWithClock(() -> {
            // Every page the pager has created must have a drawable and a hidden progress bar.
            // Pages not yet created are not checked.
            for (int i = 0; i < screen.viewPager.getChildCount(); i++) {
                View page = screen.viewPager.getChildAt(i);
                if (((ImageView) page.findViewById(R.id.iv_img_full_screen)).getDrawable() == null
                        || page.findViewById(R.id.progress_bar_load_image).getVisibility() != View.GONE) return false;
            }
            // An empty pager would pass the loop with nothing checked, so at least one page is
            // required.
            return screen.viewPager.getChildCount() > 0;
        }));
    }

    @Test
    public void aTappedLoadOrVehicleImageShowsFullScreenAtItsPosition() throws Exception {
        // Three images are posted with the load, and the detail page must list all three.
        String load = Remaining.postLoad(Members.signIn("09121240011", "سارا یزدانی"), "load-front", "load-side", "load-back");
        // A driver bids on that load with two vehicle images, which gives the auction list one
        // entry and the driver page two images.
        Backend.post("_actions/driver_bid", "mobile", "09351240011", "load_id", load, "price", "800000",
                "vehicle_images", "[\"truck-front\", \"truck-side\"]");
        // the pages keep their lists in statics, empty in a new process
        LoadsFragment.adapter = null;
        LoadDetailFragment2.auctionsList = null;
        DriverDetailFragment.rvVehicleImages = null;
        MasterNavigation main = Members.open();
        main.findViewById(R.id.rel_my_requests).performClick();
        // The fields were cleared above, so this wait sees only what this screen sets. The count
        // of 1 is the single load posted by this test.
        assertTrue(Screens.waitFor(() -> LoadsFragment.adapter != null && LoadsFragment.adapter.getItemCount() == 1));
        Screens.pass(100);
        // The earlier pass lets the list lay out, so row 0 has a view holder to tap.
        LoadsFragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(Screens.waitFor(() -> LoadDetailFragment2.auctionsList != null && LoadDetailFragment2.auctionsList.getAdapter() != null
                && LoadDetailFragment2.auctionsList.getAdapter().getItemCount() == 1));
        // 3 is the number of images posted with the load.
        assertEquals(3, LoadDetailFragment2.imagesList.getAdapter().getItemCount());
        Screens.pass(100);

        // Position 2 is the last of the three load images, and showsImage checks both the current
        // page and the dots.
        FullScreenActivity loadImages = tapImage(main, LoadDetailFragment2.imagesList, 2);
        showsImage(loadImages, 2, 3);
        loadImages.findViewById(R.id.iv_close_full_screen).performClick();
        // Closing finishes only the full screen, and the detail page under it stays open for the
        // driver step.
        assertTrue(loadImages.isFinishing());

        // the bidding driver's page shows the vehicle's images
        LoadDetailFragment2.auctionsList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rel_driver_profile).performClick();
        // 2 is the number of vehicle images sent with the bid.
        assertTrue(Screens.waitFor(() -> DriverDetailFragment.rvVehicleImages != null && DriverDetailFragment.rvVehicleImages.getAdapter() != null
                && DriverDetailFragment.rvVehicleImages.getAdapter().getItemCount() == 2));
        Screens.pass(100);
        showsImage(tapImage(main, DriverDetailFragment.rvVehicleImages, 1), 1, 2);

        // back home: the lists that follow every member's new loads are gone
        while (!(Screens.contentAfterIdle(main) instanceof HomeFragment)) Screens.back(main);
    }

    @Test
    public void theIntroSlidesShowOnceThenLeadToPhoneEntryOrForAStoredMemberToTheMainScreen() {
        // On the first visit the slider shows three dots, one for each slide.
        IntroSliderActivity intro = Screens.start(IntroSliderActivity.class, new Intent());
        ViewPager slides = intro.findViewById(R.id.view_pager);
        assertEquals(3, ((ViewGroup) intro.findViewById(R.id.layout_dots)).getChildCount());
        intro.findViewById(R.id.rel_next).performClick();
        // 500 ms lets the pager's slide change finish before the current item is read.
        Screens.pass(500);
        assertEquals(1, slides.getCurrentItem());
        assertEquals(View.VISIBLE, intro.findViewById(R.id.tv_skip).getVisibility());
        intro.findViewById(R.id.rel_next).performClick();
        Screens.pass(500);
        // On the last slide the skip link is hidden and the next button takes the sign-in label.
        assertEquals(View.GONE, intro.findViewById(R.id.tv_skip).getVisibility());
        assertEquals("ورود", ((TextView) intro.findViewById(R.id.tv_next)).getText().toString());
        intro.findViewById(R.id.rel_next).performClick();
        // The third tap leaves the intro for phone entry and finishes it, so pressing back does
        // not return to the slides.
        assertEquals(EnterPhoneNumberActivity.class.getName(), Screens.started(intro).getComponent().getClassName());
        assertTrue(intro.isFinishing());

        // seen once, the intro goes straight on: to the main screen once a member is stored
        Members.signIn("09121240021", "بهرام صالحی");
        // The intro counts as seen in this process, so with a signed-in member it forwards at once
        // to the main screen and finishes.
        IntroSliderActivity again = Screens.start(IntroSliderActivity.class, new Intent());
        assertEquals(MasterNavigation.class.getName(), Screens.started(again).getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void theOldInstallScreenLinksTheStoresAndOpensPhoneEntry() {
        InstallActivityOld install = Screens.start(InstallActivityOld.class, new Intent());
        // Texts are collected from the whole decor view, so the labels are found wherever the
        // layout places them.
        assertTrue(Screens.texts(install.getWindow().getDecorView()).containsAll(List.of("رانندگان گرامی", "ورود صاحبان بار")));
        install.findViewById(R.id.iv_google_play).performClick();
        // Each click is read straight after it is made, so the store links are checked one at a
        // time in click order.
        assertEquals("https://play.google.com/store/apps/details?id=com.obnovan.bar.project", Screens.started(install).getDataString());
        install.findViewById(R.id.iv_bazaar).performClick();
        assertEquals("bazaar://details?id=com.obnovan.bar.project", Screens.started(install).getDataString());
        // Both the next text and the user tile must lead to phone entry.
        for (int view : new int[]{R.id.tv_next, R.id.rel_user}) {
            install.findViewById(view).performClick();
            assertEquals(EnterPhoneNumberActivity.class.getName(), Screens.started(install).getComponent().getClassName());
        }
        // Unlike the intro, this screen stays open after it starts phone entry.
        assertFalse(install.isFinishing());
    }

    @Test
    public void theSmsSenderSendsTheTextItIsGivenInOneOrSeveralParts() {
        // the phone's SMS service: texts go out on the SIM's subscription
        ShadowServiceManager.addBinderService("isms", ISms.class, new ISms.Default() {
            @Override
            public int getPreferredSmsSubscription() {
                // Returning 1 gives the manager a subscription to send on.
                return 1;
            }

            @Override
            public IBinder asBinder() {
                // A new Binder gives the registration a non-null binder.
                return new Binder();
            }
        });
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        // The service is created and started with the phone and message extras, the same way the
        // app starts it.
        Remaining.run(SmsSender.class, new Intent(Screens.context(), SmsSender.class)
                .putExtra("extra.phone", "09121240031").putExtra("extra.msg", "کد دعوت شما 4821 است."));
        // The short message fits in one part, so it shows up among the single-part sends.
        assertTrue(Screens.waitFor(() -> sms.getLastSentTextMessageParams() != null));
        assertEquals("09121240031", sms.getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("کد دعوت شما 4821 است.", sms.getLastSentTextMessageParams().getText());

        // The sentence repeated three times is long enough to be split. Joining the parts must
        // give back the exact text, so nothing is lost or added where it was split.
        String invitation = "با این برنامه بار خود را ارزان و مطمئن جابجا کنید و از رانندگان پیشنهاد بگیرید. ".repeat(3);
        Remaining.run(SmsSender.class, new Intent(Screens.context(), SmsSender.class)
                .putExtra("extra.phone", "09121240032").putExtra("extra.msg", invitation));
        // This wait watches the multipart record, which the single-part send above never filled.
        assertTrue(Screens.waitFor(() -> sms.getLastSentMultipartTextMessageParams() != null));
        assertEquals("09121240032", sms.getLastSentMultipartTextMessageParams().getDestinationAddress());
        assertTrue(sms.getLastSentMultipartTextMessageParams().getParts().size() > 1);
        assertEquals(invitation, String.join("", sms.getLastSentMultipartTextMessageParams().getParts()));
    }
}
