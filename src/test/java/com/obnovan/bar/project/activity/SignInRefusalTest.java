/*
 * Checks that when the server refuses a sign-in or a referrer, its own message appears in a dialog
 * and no screen opens. The first case is a wrong password on the login screen; the second is an
 * unknown referrer number entered by a member just signed in on the server.
 */
package com.obnovan.bar.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obnovan.bar.project.Backend;
import com.obnovan.bar.project.R;
import com.obnovan.bar.project.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server's refusals reach the user as its own message, and nothing opens. */
@RunWith(RobolectricTestRunner.class)
public class SignInRefusalTest {

    @Test
    public void wrongPasswordAndUnknownReferrerShowTheServersMessage() throws Exception {
        LoginActivity login = Screens.start(LoginActivity.class, new Intent());
        Screens.type(login, R.id.et_login_user_name, "09121230007");
        Screens.type(login, R.id.et_login_password, "111111");
        login.findViewById(R.id.btn_enter).performClick();
        assertTrue(Screens.waitFor(() -> "نام کاربری یا رمز عبور اشتباه است.".equals(Screens.latestDialogMessage())));
        // The message alone is not enough. No activity may have started, so the refusal did not
        // also open a screen.
        assertNull(shadowOf(login).getNextStartedActivity());

        String mobile = "09121230008";
        // The referral screen needs a token, so the member is signed in on the server first and
        // the token is passed as the extra.
        String token = Backend.signedIn(mobile);
        EnterReferNumberActivity refer = Screens.start(EnterReferNumberActivity.class, new Intent().putExtra("strToken", token));
        Screens.type(refer, R.id.et_referral_mobile, "09121239999");
        refer.findViewById(R.id.btn_enter).performClick();
        assertTrue(Screens.waitFor(() -> "شماره معرف پیدا نشد.".equals(Screens.latestDialogMessage())));
        assertEquals(null, shadowOf(refer).getNextStartedActivity());
    }
}
