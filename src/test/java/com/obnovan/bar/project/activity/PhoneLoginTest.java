/*
 * Follows a new member through phone sign-in: the call button, mobile validation, the sent-code
 * screen with a wrong code, a resend after the timer, and the right code. It then checks the
 * stored token and that MasterNavigation sends an unfinished member on to EnterReferNumberActivity
 * with that token. Each screen is started from the intent the previous one launched.
 */
package com.obnovan.bar.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.obnovan.bar.project.Backend;
import com.obnovan.bar.project.R;
import com.obnovan.bar.project.Screens;
import com.obnovan.bar.project.javaClass.CryptoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.user.db.UserDbHelper;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    static final String MOBILE = "09121230002";

    @Test
    public void phoneCodeSignsANewMemberInAndSendsThemToFinishSignUp() throws Exception {
        EnterPhoneNumberActivity phone = Screens.start(EnterPhoneNumberActivity.class, new Intent());
        phone.findViewById(R.id.btn_call).performClick();
        assertEquals("tel:02100000000", Screens.started(phone).getDataString());

        EditText number = phone.findViewById(R.id.et_phone);
        // A 7-digit partial mobile keeps continue disabled; only the full number enables it.
        number.setText("0912123");
        assertFalse(phone.findViewById(R.id.btn_continue).isEnabled());
        number.setText(MOBILE);
        phone.findViewById(R.id.btn_continue).performClick();
        Intent toCode = Screens.started(phone);
        assertEquals(EnterSentCodeActivity.class.getName(), toCode.getComponent().getClassName());
        EnterSentCodeActivity code = Screens.start(EnterSentCodeActivity.class, toCode);

        ((EditText) code.findViewById(R.id.et_sent_code)).setText("000000");
        assertTrue(Screens.waitFor(() -> "کد وارد شده اشتباه است.".equals(Screens.latestDialogMessage())));

        // A minute must pass before a new code can be asked for; the resend answers with a dialog
        // that mentions a voice call.
        Screens.pass(60000);
        code.findViewById(R.id.btn_get_code).performClick();
        assertTrue(Screens.waitFor(() -> Screens.latestDialogMessage().contains("تماس صوتی")));

        ((EditText) code.findViewById(R.id.et_sent_code)).setText(Backend.smsCode(MOBILE));
        Intent toMain = Screens.started(code);
        assertEquals(MasterNavigation.class.getName(), toMain.getComponent().getClassName());
        String stored = new UserDbHelper(Screens.context()).getToken(null, null);
        assertNotEquals("", stored);
        String token = CryptoHelper.decrypt(stored);
        // The stored value differs from the decrypted token, so the database never holds the plain
        // token.
        assertNotEquals(stored, token);
        assertEquals(3, token.split("\\.").length);

        Activity main = Screens.start(MasterNavigation.class, toMain);
        Intent toRefer = Screens.started(main);
        assertEquals(EnterReferNumberActivity.class.getName(), toRefer.getComponent().getClassName());
        // The refer screen gets the same token in its strToken extra, so it can act for the
        // member.
        assertEquals(token, toRefer.getStringExtra("strToken"));
    }
}
