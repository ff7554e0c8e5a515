/*
 * Walks one mobile through password registration, a login without a password, a password reset by
 * SMS code, a login with the new password, and the hidden admin login. Each next screen is taken
 * with Screens.next or Screens.started and driven by typing into its fields and clicking. The
 * steps must run in this order, since the reset and both logins use the account that registration
 * created.
 */
package com.obnovan.bar.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.obnovan.bar.project.Backend;
import com.obnovan.bar.project.R;
import com.obnovan.bar.project.Screens;
import com.obnovan.bar.project.javaClass.CryptoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.user.db.UserDbHelper;

@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    static final String MOBILE = "09121230006";

    @Test
    public void registerLoginForgetPasswordAndAdminLogin() throws Exception {
        // Granted on the application, so every activity started below sees these permissions.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE");
        RegisterActivity register = Screens.start(RegisterActivity.class, new Intent());
        Screens.type(register, R.id.et_register_phone, MOBILE);
        Screens.type(register, R.id.et_password, "123456");
        Screens.type(register, R.id.et_repeat_password, "123456");
        register.findViewById(R.id.btn_phone_register).performClick();
        // The progress dialog closing marks the end of the server's reply to registration.
        assertTrue(Screens.waitFor(() -> !register.progressDialog.isShowing()));
        // registered: the login screen signs the new member in at once, with the mobile and password
        assertTrue(register.isFinishing());
        // Registration finishes its screen and opens LoginActivity with source fromSignUp, which
        // then goes on to MasterNavigation by itself.
        LoginActivity signIn = (LoginActivity) Screens.next(register);
        assertEquals("fromSignUp", signIn.getIntent().getStringExtra("source"));
        assertEquals(MasterNavigation.class.getName(), Screens.started(signIn).getComponent().getClassName());
        // Clicked on the finishing register screen to reach a separate LoginActivity for the
        // manual login steps.
        register.findViewById(R.id.btn_go_to_login).performClick();
        LoginActivity login = (LoginActivity) Screens.next(register);

        Screens.type(login, R.id.et_login_user_name, MOBILE);
        login.findViewById(R.id.btn_enter).performClick();
        // An empty password is stopped on the device with a field error, and no screen is started.
        assertEquals("رمز عبور را وارد کنید", ((EditText) login.findViewById(R.id.et_login_password)).getError().toString());
        assertNull(shadowOf(login).getNextStartedActivity());

        login.findViewById(R.id.tv_forget_password).performClick();
        ForgetPasswordActivity forget = (ForgetPasswordActivity) Screens.next(login);
        Screens.type(forget, R.id.et_phone, MOBILE);
        forget.findViewById(R.id.btn_phone_register).performClick();
        // The reset section shows only after the server has sent a code; Backend.smsCode reads the
        // code it sent to this mobile.
        assertTrue(Screens.waitFor(() -> forget.findViewById(R.id.lin_reset_pass).getVisibility() == View.VISIBLE));
        Screens.type(forget, R.id.et_sent_password, Backend.smsCode(MOBILE));
        Screens.type(forget, R.id.et_new_password, "654321");
        Screens.type(forget, R.id.et_new_password_repeat, "654321");
        forget.findViewById(R.id.btn_enter).performClick();
        // The confirmation dialog shows once the new password is accepted; its enter button leads
        // to LoginActivity.
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_enter) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_enter).performClick();
        LoginActivity again = (LoginActivity) Screens.next(forget);

        Screens.type(again, R.id.et_login_user_name, MOBILE);
        Screens.type(again, R.id.et_login_password, "654321");
        again.findViewById(R.id.btn_enter).performClick();
        assertEquals(MasterNavigation.class.getName(), Screens.started(again).getComponent().getClassName());
        // The token is stored encrypted; once decrypted it must split into three dot-separated
        // parts.
        String token = CryptoHelper.decrypt(new UserDbHelper(Screens.context()).getToken(null, null));
        assertEquals(3, token.split("\\.").length);

        EnterPhoneNumberActivity phone = Screens.start(EnterPhoneNumberActivity.class, new Intent());
        // Five taps on the logo are what opens the admin login screen.
        for (int tap = 0; tap < 5; tap++) phone.findViewById(R.id.iv_logo).performClick();
        Activity admin = Screens.next(phone);
        assertEquals(LoginActivityAdmin.class, admin.getClass());
        Screens.type(admin, R.id.et_phone, MOBILE);
        Screens.type(admin, R.id.et_password, "654321");
        admin.findViewById(R.id.btn_enter).performClick();
        // The admin login accepts the member's mobile and the password set by the reset, then goes
        // to MasterNavigation.
        assertEquals(MasterNavigation.class.getName(), Screens.started(admin).getComponent().getClassName());
    }
}
