/*
 * Robolectric tests that drive the profile form from the home screen's my-info tile. The first two
 * tests pick a member category, fill the fields, and press register several times. Each failed
 * press must raise the expected validation message. Each test then saves the form, checks that the
 * home screen shows the full name, and reopens the form to confirm that the saved values came
 * back. The third test uploads, fetches and deletes the home screen's profile photo, then makes
 * the local write fail so that an error is shown instead.
 */
package com.obnovan.bar.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.obnovan.bar.project.Backend;
import com.obnovan.bar.project.R;
import com.obnovan.bar.project.Screens;

import java.io.File;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.listeners.HomeFragment;
import app.ui.listeners.UserInfoFragment;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Test
    public void theMemberCompletesTheProfileAndTheHomeAndProfileShowIt() throws Exception {
        // The second argument is left empty here, unlike the photo test below, which passes a
        // display name; the name on the home screen must come from the saved form.
        Members.signIn("09129000101", "");
        Members.allowPicking();
        MasterNavigation main = Members.open();
        // The my-info tile is reached through the root of a view that HomeFragment exposes
        // statically, because the test holds no direct reference to the home layout.
        HomeFragment.pointView.getRootView().findViewById(R.id.tv_my_info).performClick();
        // The form's view is captured once and reused for every lookup and typed value below, so
        // all of them must stay in this same fragment instance.
        View form = Screens.contentAfterIdle(main).getView();
        assertEquals(UserInfoFragment.class, Screens.contentAfterIdle(main).getClass());

        // Category index 1 selects the company variant of the form; its company fields are filled
        // further down.
        UserInfoFragment.categorySpinner.setSelection(1);
        // The condition is true at once, so the only effect of this call is whatever Screens does
        // as part of a wait, run here after the category change and before any typing.
        Screens.waitFor(() -> true);
        Screens.type(form, R.id.et_user_info_first_name, "کاوه");
        Screens.type(form, R.id.et_user_info_last_name, "صادقی");
        Screens.type(form, R.id.et_user_info_father_name, "محمد");
        Screens.type(form, R.id.et_user_info_national_code, "00123456");
        Screens.type(form, R.id.et_user_info_user_name, "kaveh");
        Screens.type(form, R.id.et_user_info_address, "خیابان آزادی");
        form.findViewById(R.id.tv_year_of_birth).performClick();
        android.widget.ListView years = Screens.dialogList();
        // Each row of the year dialog is rendered through the adapter and its texts are searched
        // for the year; a matching row is tapped, and the field is then expected to hold that
        // year.
        for (int i = 0; i < years.getAdapter().getCount(); i++)
            if (Screens.texts(years.getAdapter().getView(i, null, years)).contains("1365")) Screens.tapRow(years, i);
        assertEquals("1365", UserInfoFragment.yearView.getText().toString());
        form.findViewById(R.id.tv_user_info_province).performClick();
        Screens.pick("اصفهان");
        form.findViewById(R.id.tv_user_info_city).performClick();
        Screens.pick("کاشان");
        Screens.type(form, R.id.et_user_info_company_name, "ترابر");
        Screens.type(form, R.id.et_user_info_company_economical_no, "411111111111");
        Screens.type(form, R.id.et_user_info_company_tell, "03155551234");
        Screens.type(form, R.id.et_user_info_company_address, "کاشان، میدان کمال الملک");

        form.findViewById(R.id.btn_user_info_register).performClick();
        // The national code typed above has eight digits; this first press is expected to be
        // refused with the wrong-national-code dialog.
        assertTrue(Screens.dialogTexts().contains("کد ملی وارد شده اشتباه است ."));
        // With ten digits the code passes, and the next refusal moves on to the missing
        // national-card photo.
        Screens.type(form, R.id.et_user_info_national_code, "0012345678");
        form.findViewById(R.id.btn_user_info_register).performClick();
        assertTrue(Screens.dialogTexts().contains("آپلود عکس کارت ملی الزامی است ."));

        form.findViewById(R.id.iv_user_info_national_card).performClick();
        Members.takePhoto(main);
        // The photo is stored asynchronously, so the wait holds until the fragment's first card
        // path is filled.
        assertTrue(Screens.waitFor(() -> UserInfoFragment.cardMelliImagePaths[0] != null));
        form.findViewById(R.id.btn_user_info_register).performClick();
        // Success is two things at once: the content switches back to HomeFragment, and its name
        // view joins the first and last names with a single space.
        assertTrue(Screens.waitFor(() -> Screens.contentAfterIdle(main) instanceof HomeFragment && "کاوه صادقی".equals(HomeFragment.userNameView.getText().toString())));

        HomeFragment.pointView.getRootView().findViewById(R.id.tv_my_info).performClick();
        // Reopening the form reloads the saved profile, so the wait is keyed on the company name
        // before the other fields are read.
        assertTrue(Screens.waitFor(() -> "ترابر".equals(UserInfoFragment.companyNameInput.getText().toString())));
        assertEquals("کاشان", UserInfoFragment.cityView.getText().toString());
        assertEquals("0012345678", UserInfoFragment.nationalCodeInput.getText().toString());
        assertEquals("1365", UserInfoFragment.yearView.getText().toString());
        // Once a profile is saved, the register button is hidden when the form is shown again.
        assertEquals(View.GONE, UserInfoFragment.btnRegister.getVisibility());
    }

    @Test
    public void carrierDetailsNeedAValidPhoneAndADocument() throws Exception {
        // This member is separate from the first test's, so the carrier profile starts empty.
        Members.signIn("09129000111", "");
        Members.allowPicking();
        MasterNavigation main = Members.open();
        HomeFragment.pointView.getRootView().findViewById(R.id.tv_my_info).performClick();
        View form = Screens.contentAfterIdle(main).getView();
        // Index 2 selects the carrier variant, which has its own name, phone, address and document
        // fields.
        UserInfoFragment.categorySpinner.setSelection(2);
        Screens.waitFor(() -> true);
        Screens.type(form, R.id.et_user_info_first_name, "بهرام");
        Screens.type(form, R.id.et_user_info_last_name, "نیکو");
        Screens.type(form, R.id.et_user_info_father_name, "علی");
        Screens.type(form, R.id.et_user_info_national_code, "0098765432");
        Screens.type(form, R.id.et_user_info_user_name, "bahram");
        Screens.type(form, R.id.et_user_info_address, "خیابان امام");
        form.findViewById(R.id.tv_user_info_province).performClick();
        Screens.pick("تهران");
        form.findViewById(R.id.tv_user_info_city).performClick();
        Screens.pick("شهریار");
        Screens.type(form, R.id.et_user_info_barbary_name, "باربری نیکو");
        Screens.type(form, R.id.et_user_info_barbary_tell, "6651234");
        Screens.type(form, R.id.et_user_info_barbary_address, "شهریار، بلوار اصلی");

        form.findViewById(R.id.btn_user_info_register).performClick();
        // A seven-digit carrier phone is refused with an error on the field itself, not with a
        // dialog.
        assertEquals("شماره تلفن اشتباه است", UserInfoFragment.barbaryTellInput.getError().toString());
        // An eleven-digit number is accepted, and the next check becomes the carrier-document
        // rule.
        Screens.type(form, R.id.et_user_info_barbary_tell, "02166512345");
        form.findViewById(R.id.btn_user_info_register).performClick();
        assertTrue(Screens.dialogTexts().contains("آپلود حداقل یک عکس از مدارک باربری الزامی است ."));

        form.findViewById(R.id.iv_barbary_img1).performClick();
        Members.takePhoto(main);
        // At least one carrier document must be set, besides the national-card photo added next.
        assertTrue(Screens.waitFor(() -> UserInfoFragment.barbaryImagePaths[0] != null));
        form.findViewById(R.id.iv_user_info_national_card).performClick();
        Members.takePhoto(main);
        assertTrue(Screens.waitFor(() -> UserInfoFragment.cardMelliImagePaths[0] != null));
        form.findViewById(R.id.btn_user_info_register).performClick();
        assertTrue(Screens.waitFor(() -> "بهرام نیکو".equals(HomeFragment.userNameView.getText().toString())));

        HomeFragment.pointView.getRootView().findViewById(R.id.tv_my_info).performClick();
        assertTrue(Screens.waitFor(() -> "باربری نیکو".equals(UserInfoFragment.barbaryNameInput.getText().toString())));
        // On reopening, the carrier detail section is visible and the first document path is still
        // set.
        assertEquals(View.VISIBLE, UserInfoFragment.barbaryDetailLayout.getVisibility());
        assertTrue(UserInfoFragment.barbaryImagePaths[0] != null);
    }

    @Test
    public void theProfilePhotoIsUploadedShownAndRemoved() throws Exception {
        Members.signIn("09129000121", "پرستو امینی");
        // The member is marked verified on the backend before the app opens.
        Backend.post("_actions/verify_member", "mobile", "09129000121", "status", "1");
        Members.allowPicking();
        MasterNavigation main = Members.open();
        HomeFragment.profileImageView.performClick();
        Members.takePhoto(main);
        // An uploaded photo's URL must start with the configured server URL followed by the upload
        // folder.
        assertTrue(Screens.waitFor(() -> HomeFragment.profileImageUrl.startsWith(main.getString(R.string.server_url) + "uploaded_profile_images/")));
        // A real request to the stored URL shows that the server serves the file as a JPEG.
        assertEquals("image/jpeg", new URL(HomeFragment.profileImageUrl).openConnection().getContentType());

        HomeFragment.profileImageView.performClick();
        Screens.waitFor(() -> true);
        // The second tap on the photo shows an options view held by requestSender; its delete
        // entry clears the photo.
        HomeFragment.requestSender.getView().findViewById(R.id.tv_delete).performClick();
        assertTrue(Screens.waitFor(() -> HomeFragment.profileImageUrl.isEmpty()));
        // After deletion the image falls back to the profile icon resource, which the shadowed
        // drawable records as its source id.
        assertEquals(R.drawable.icon_profile, shadowOf(HomeFragment.profileImageView.getDrawable()).getCreatedFromResId());

        // the photo can't be written for sending (here a folder holds its file's name): the wait ends and the user is told
        File written = new File(main.getFilesDir(), "image.png");
        // If the existing file cannot be deleted, or the folder cannot be created, the scenario is
        // not set up, so the test fails here.
        assertTrue(written.delete() && written.mkdir());
        HomeFragment.profileImageView.performClick();
        Members.takePhoto(main);
        assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains(main.getString(R.string.str_upload_error))));
        // The loading dialog text must be gone, so a failed write does not leave the member
        // waiting.
        assertFalse(Screens.dialogTexts().contains("در حال بارگذاری"));
        assertTrue(HomeFragment.profileImageUrl.isEmpty());
    }
}
