/*
 * Robolectric tests of the last sign-up step, where a verified member enters a name, a national
 * code and optionally a referrer and a survey answer before reaching the main screen. The first
 * test rebuilds the back stack that phone-code login leaves and fills the form, including a survey
 * dialog whose rows are re-bound to check per-item state. It then starts the main activity from
 * the intent the form sends and waits for the home points. The second test clears the static
 * activity references to act as a fresh launch. It checks that the main screen itself sends an
 * unfinished member to the form and that finishing the form returns to the main screen.
 */
package com.obnovan.bar.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.project.Backend;
import com.obnovan.bar.project.R;
import com.obnovan.bar.project.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ui.listeners.GuestHomeFragment;
import app.ui.listeners.HomeFragment;
@RunWith(RobolectricTestRunner.class)
public class FinishSignUpTest {

    @Test
    public void aNewMemberWithReferrerAndSurveyReachesTheMainScreen() throws Exception {
        String mobile = "09121230004", referrer = "09121230005";
        // The referrer must already exist on the backend for its mobile to be accepted on the
        // form.
        Backend.anotherShipper(referrer);
        String token = Backend.signedIn(mobile);
        // What the phone-code login leaves: the member stored, the sign-in screens in the back stack.
        Backend.store(mobile, token);
        Screens.start(GuestActivity.class, new Intent());
        Screens.start(EnterPhoneNumberActivity.class, new Intent());
        Screens.start(EnterSentCodeActivity.class, new Intent().putExtra("phoneNumber", mobile));

        EnterReferNumberActivity refer = Screens.start(EnterReferNumberActivity.class, new Intent().putExtra("strToken", token));
        ((EditText) refer.findViewById(R.id.et_name)).setText("علی رضایی");
        ((EditText) refer.findViewById(R.id.et_national_code)).setText("0012345679");
        ((EditText) refer.findViewById(R.id.et_referral_mobile)).setText(referrer);
        refer.findViewById(R.id.tv_survey).performClick();
        Dialog survey = ShadowDialog.getLatestDialog();
        RecyclerView items = survey.findViewById(R.id.rv_survey);
        // Lets the survey list lay out; `findViewHolderForAdapterPosition` finds no holder until
        // it has.
        Screens.pass(100);
        RecyclerView.ViewHolder row = items.findViewHolderForAdapterPosition(1);
        row.itemView.findViewById(R.id.tv_comment).performClick();
        // the picked row's holder shown again for another item, as scrolling does: unpicked, and taps toggle that item
        items.getAdapter().bindViewHolder(row, 3);
        // After rebinding to item 3, the row that was picked as item 1 is shown as unchecked.
        assertEquals(R.drawable.survey_unchecked_bg, shadowOf(row.itemView.findViewById(R.id.tv_comment).getBackground()).getCreatedFromResId());
        row.itemView.findViewById(R.id.tv_comment).performClick();
        // Two taps select and then deselect item 3, so item 1 stays the only answer, and its text
        // is copied to the survey label when OK is pressed.
        row.itemView.findViewById(R.id.tv_comment).performClick();
        survey.findViewById(R.id.tv_ok).performClick();
        assertEquals("شبکه‌های اجتماعی", EnterReferNumberActivity.surveyView.getText().toString());
        refer.findViewById(R.id.btn_enter).performClick();

        // The form must start the main activity, and the test starts it itself from that intent.
        Intent toMain = Screens.started(refer);
        assertEquals(MasterNavigation.class.getName(), toMain.getComponent().getClassName());
        Activity main = Screens.start(MasterNavigation.class, toMain);
        assertTrue(Screens.waitFor(() -> HomeFragment.pointView != null && "50".equals(HomeFragment.pointView.getText().toString())));
        // The main screen starts no other activity, so a member who finished the form is not sent
        // back to it.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aMemberWhoLeftTheSignUpFormFinishesItAfterTheAppStartsAgain() throws Exception {
        String mobile = "09121230008";
        Backend.store(mobile, Backend.signedIn(mobile));
        // started again from the launcher, as a new process: the sign-in screens of the first pass are gone
        EnterSentCodeActivity.activeInstance = null;
        EnterPhoneNumberActivity.activeInstance = null;
        GuestHomeFragment.activity = null;
        MasterNavigation first = Screens.startAtMainScreen().get();
        Intent toForm = Screens.started(first);
        assertEquals(EnterReferNumberActivity.class.getName(), toForm.getComponent().getClassName());
        // the main screen asks for the profile on connecting and from its home; each answer opens the form
        assertEquals(EnterReferNumberActivity.class.getName(), Screens.started(first).getComponent().getClassName());

        // The form is started from the intent the main screen sent, so it gets whatever extras
        // that intent carries.
        EnterReferNumberActivity refer = Screens.start(EnterReferNumberActivity.class, toForm);
        ((EditText) refer.findViewById(R.id.et_name)).setText("مینا کاظمی");
        ((EditText) refer.findViewById(R.id.et_national_code)).setText("0012345679");
        refer.findViewById(R.id.btn_enter).performClick();
        assertEquals(MasterNavigation.class.getName(), Screens.started(refer).getComponent().getClassName());
        assertTrue(refer.isFinishing());
        // When it moves on, the form is finishing and its progress dialog is already closed.
        assertTrue(!refer.progressDialog.isShowing());
    }
}
