/*
 * Collects a user's profile on one form and sends it to the server over the shared socket.
 * onCreateView binds every view to a static field and fills the birth-date lists and their default
 * values. It then loads the stored phone number, wires the tap listeners, text watchers and
 * register button, and emits a request for the user's current info. pickImage starts an image
 * chooser whose result comes back to onActivityResult, which resolves the image, shrinks it if it
 * is large and uploads it. submitProfile builds one nested JSON object from the fragment's string
 * fields, emits it and then replaces the fragment with the home screen.
 */
package app.ui.listeners;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;
import com.obnovan.bar.project.customs.CustomDialogs;
import com.obnovan.bar.project.customs.PlainListDialog;
import com.obnovan.bar.project.customs.SearchListDialog;
import com.obnovan.bar.project.javaClass.BitmapFixer;
import com.obnovan.bar.project.javaClass.GuidePrefs;
import com.obnovan.bar.project.javaClass.ImageCompressor;
import com.obnovan.bar.project.javaClass.ImageUploader;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

import app.model.CityItem;
import app.ui.list.CitySearchAdapter;
import app.ui.list.SearchableArrayAdapter;
import app.ui.list.StringListAdapter;
import app.ui.list.StringSpinnerAdapter;
import app.user.db.UserDbHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserInfoFragment extends Fragment {

    /**
     * These are the form values read by highlightEmptyFields and submitProfile. Any string those
     * methods call isEmpty on must be non-null before they run, because isEmpty on null throws.
     */
    String title, firstName, lastName, fatherName, nationalCode;
    String birthYear, birthMonth, birthDay, province, city, detailAddress;
    /**
     * Chooses which extra block highlightEmptyFields checks: 1 adds the company fields, 2 adds the
     * barbary fields, and any other value adds neither. It is also sent as member_type.
     */
    int memberType;
    String username, email, aboutMe, extraInfo;
    String otherInfo;
    String barbaryName, barbaryTell, barbaryAddress;
    String companyName, companyEconomicalNo, companyTell, companyAddress;
    JSONArray imageJsonArray;

    /**
     * These are static, so other classes can reach them without a reference to this fragment. Each
     * new view replaces the previous references.
     */
    public static Button btnRegister;
    public static AlertDialog loadingDialog;
    private GuidePrefs permissionHelper;
    /**
     * Request code passed with the storage permission request in pickImage.
     */
    final int permissionRequestCode = 1430;
    /**
     * Slot 0 is sent as profile_img, but only when it is non-null.
     */
    private String[] profileImagePath = new String[1];
    public static ImagePickerSheet helper;
    public static ImageView nationalCardImage, barbaryImage1, barbaryImage2, barbaryImage3;
    /**
     * Each call to the dialog methods below replaces these with a new dialog.
     */
    SearchListDialog searchDialog;
    PlainListDialog listPickerDialog;
    /**
     * pickImage sets this just before it starts the chooser, and onActivityResult reads it, so a
     * result relies on an earlier pick having set it.
     */
    ImageUploader imagePicker;

    public static EditText companyNameInput, companyEconomicalNoInput, companyTellInput, companyAddressInput;
    public static EditText barbaryNameInput, barbaryTellInput, barbaryAddressInput;
    public static EditText phoneInput, firstNameInput, lastNameInput, fatherNameInput, nationalCodeInput;
    public static EditText addressInput, userNameInput, emailInput, aboutMeInput;
    public static EditText otherInfoInput;
    public static TextView yearView, monthView, birthdayView, provinceView, cityView;
    public static RadioButton femaleRadio, maleRadio;

    /**
     * submitProfile sends cardMelliImagePaths[0] as cardmelli_img. From the three
     * barbaryImagePaths slots it sends only the non-null ones, in slot order.
     */
    public static String[] cardMelliImagePaths = new String[1];
    public static String[] barbaryImagePaths = new String[3];
    /**
     * submitProfile sends these static values as ostan and shahr, not the province and city fields
     * that highlightEmptyFields checks.
     */
    public static String selectedProvince = "";
    public static String selectedCity = "";
    public static String placeholderText = "";
    public static LinearLayout companyDetailLayout, barbaryDetailLayout;

    CustomDialogs toaster;
    public static Spinner categorySpinner;
    /**
     * onCreateView fills these: yearList runs from "1398" down to "1300" and dayList from "01" to
     * "31".
     */
    ArrayList<String> yearList = new ArrayList<>();
    ArrayList<String> dayList = new ArrayList<>();
    List<CityItem> searchItems;

    SearchView listSearchView;
    ListView listView;
    Dialog listDialog;
    Button closeListButton;

    UserDbHelper phoneNumberProvider;
    public static TextView editInfoView;
    RadioGroup genderGroup;
    /**
     * Starts as "male" and is sent unchanged by submitProfile unless it has been changed first.
     */
    String gender = "male";


    /**
     * Opens an image chooser only when both storage permissions are held. Otherwise it just
     * requests them, so the chooser opens on a later call, after the user has granted both.
     */
    void pickImage(String uploadType, ImageView imagePreview, String[] imagePaths, int imageIndex) {
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both are
        // granted. One denial gives -1 and two give -2, and either takes this branch.
        if (androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                + androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
            // The OK dialog needs two things: the helper's stored flag, and the system no longer
            // offering a rationale for reading storage. The helper is told after every request
            // that permission has been asked.
            if (permissionHelper.shouldShowRationale()
                && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // permission is denied and never ask again is selected
                toaster.showOkDialog(getContext().getResources().getString(R.string.str_permission_storage));
            }
            permissionHelper.setPermissionAsked(true);
        } else {
            // permission already granted
            imagePicker = new ImageUploader(getContext(), getActivity(), uploadType);
            ImageUploader.uploadType = "docs";
            // Request code 200 is the only one onActivityResult handles.
            startActivityForResult(imagePicker.createChooserIntent(imagePreview, imagePaths, imageIndex), 200);
        }
    }

    /**
     * Shows a message and gives every required input whose value is empty the validation
     * background. Nothing here puts the normal background back, so a field fixed later keeps the
     * highlight until other code resets it.
     */
    final void highlightEmptyFields() {
        // The message is shown before the checks, so it appears even when no field ends up
        // highlighted.
        toaster.showCustomDialog("\u0644\u0637\u0641\u0627\u064b \u0645\u0648\u0627\u0631\u062f \u067e\u0631\u0646\u0634\u062f\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u0626\u06cc\u062f .");
        if (firstName.isEmpty())
            firstNameInput.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
        if (lastName.isEmpty())
            lastNameInput.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
        if (fatherName.isEmpty())
            fatherNameInput.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
        if (nationalCode.isEmpty())
            nationalCodeInput.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));

        if (province.isEmpty()) provinceView.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
        if (city.isEmpty()) cityView.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
        if (detailAddress.isEmpty()) addressInput.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));

        // Type 1 adds the four company inputs and type 2 the three barbary inputs. Any other type
        // checks only the common name, national code and address fields.
        if (memberType == 1) {
            if (companyName.isEmpty()) companyNameInput.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
            if (companyEconomicalNo.isEmpty()) companyEconomicalNoInput.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
            if (companyTell.isEmpty()) companyTellInput.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
            if (companyAddress.isEmpty()) companyAddressInput.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
        } else if (memberType == 2) {
            if (barbaryName.isEmpty()) barbaryNameInput.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
            if (barbaryTell.isEmpty()) barbaryTellInput.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
            if (barbaryAddress.isEmpty()) barbaryAddressInput.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
        }
    }


    /**
     * Builds the nested profile object, emits it without waiting for a reply, and then switches to
     * the home screen.
     */
    final void submitProfile() {
        // company detail
        JSONObject companyDetailJson = new JSONObject();
        // Each block catches its own JSONException, so a failing put skips only the rest of that
        // block, and the message is still emitted.
        try {
            companyDetailJson.put("name", companyName);
            // Inside company_detail, the company economical number goes under the codemelli key.
            companyDetailJson.put("codemelli", companyEconomicalNo);
            companyDetailJson.put("tell", companyTell);
            companyDetailJson.put("address", companyAddress);
        } catch (JSONException e) { e.printStackTrace(); }

        // barbary detail
        JSONArray imagesArray = new JSONArray();
        // Only non-null slots are added, in slot order. For example, with paths in slots 0 and 2
        // only, images holds two entries.
        for (int i = 0; i < barbaryImagePaths.length; i ++) {
            if (barbaryImagePaths[i] != null) {
                try {
                    JSONObject imageJs = new JSONObject();
                    imageJs.put("image", barbaryImagePaths[i]);
                    imagesArray.put(imageJs);
                } catch (JSONException e) { e.printStackTrace(); }
            }
        }
        JSONObject barbaryDetailJson = new JSONObject();
        try {
            barbaryDetailJson.put("name", barbaryName);
            barbaryDetailJson.put("tell", barbaryTell);
            barbaryDetailJson.put("address", barbaryAddress);
            barbaryDetailJson.put("images", imagesArray);
        } catch (JSONException e) { e.printStackTrace(); }

        // address
        JSONObject addressJson = new JSONObject();
        try {
            addressJson.put("ostan", selectedProvince);
            addressJson.put("shahr", selectedCity);
            addressJson.put("detail", detailAddress);
        } catch (JSONException e) { e.printStackTrace(); }

        // birthday
        JSONObject birthdayJson = new JSONObject();
        try {
            birthdayJson.put("year", birthYear);
            birthdayJson.put("month", birthMonth);
            birthdayJson.put("day", birthDay);
        } catch (JSONException e) { e.printStackTrace(); }

        JSONObject userInfoJson = new JSONObject();
        try {
            // profile_img is added only when a path exists, while cardmelli_img is put without
            // that check.
            if (profileImagePath[0] != null) userInfoJson.put("profile_img", profileImagePath[0]);
            userInfoJson.put("firstname", firstName);
            userInfoJson.put("lastname", lastName);
            userInfoJson.put("fathername", fatherName);
            userInfoJson.put("address", addressJson);
            userInfoJson.put("birthday", birthdayJson);
            userInfoJson.put("gender", gender);
            userInfoJson.put("codemelli", nationalCode);
            userInfoJson.put("cardmelli_img", cardMelliImagePaths[0]);
            userInfoJson.put("member_type", memberType);
            // Both company_detail and barbari_detail are sent whatever memberType is.
            userInfoJson.put("company_detail", companyDetailJson);
            userInfoJson.put("barbari_detail", barbaryDetailJson);
            // The optional fields are left out when empty. They must be non-null here, because
            // isEmpty on null throws and JSONException's catch does not cover that.
            if (!username.isEmpty()) userInfoJson.put("username", username);
            if (!email.isEmpty()) userInfoJson.put("email", email);
            if (!aboutMe.isEmpty()) userInfoJson.put("aboutme", aboutMe);

        } catch ( JSONException e ) { e.printStackTrace(); }
        // The emit comes after every put, so the object is complete when it is sent.
        MasterNavigation.socket.emit("complete_profile_users", userInfoJson);
        Log.i("userInfoJson", userInfoJson.toString());
        HomeFragment startFragment = new HomeFragment();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // The replace is not added to the back stack, so Back does not return to this form.
        transaction.replace(R.id.frame_layout_content, startFragment);
        transaction.commit();
    }


    /**
     * Lists dayList, "01" to "31", for every month. Each picker call builds a new dialog and
     * adapter over the shared list and attaches the item listener after showing.
     */
    final void showDayPicker() {
        StringListAdapter dayAdapter = new StringListAdapter(getContext(), dayList);
        listPickerDialog = new PlainListDialog(getContext());
        listPickerDialog.listView.setAdapter(dayAdapter);
        listPickerDialog.dialog.show();
        listPickerDialog.listView.setOnItemClickListener(new TitlePickerItemClickListener(this));
    }


    /**
     * The adapter is built straight from searchItems. onCreateView does not fill it, so the dialog
     * lists whatever the field holds when this runs.
     */
    final void showSearchDialog() {
        SearchableArrayAdapter cityAdapter = new SearchableArrayAdapter(getContext(), searchItems);
        searchDialog = new SearchListDialog(getContext());
        searchDialog.listView.setAdapter(cityAdapter);
        searchDialog.dialog.show();
        // The query listener is handed the same adapter the list shows.
        searchDialog.searchView.setOnQueryTextListener(new SearchQueryListener6(this, cityAdapter));
        searchDialog.listView.setOnItemClickListener(new LocationItemClickListener(this));
    }


    /**
     * Lists ServerResponseParser.provinces. Any exception while building or showing the dialog is
     * swallowed, so a failure leaves no dialog and shows no message.
     */
    final void showCitySearchDialog() {
        try {
            CitySearchAdapter cityAdapter = new CitySearchAdapter(getContext(), ServerResponseParser.provinces);
            searchDialog = new SearchListDialog(getContext());
            searchDialog.listView.setAdapter(cityAdapter);
            searchDialog.dialog.show();
            searchDialog.searchView.setOnQueryTextListener(new OrderSearchListener(this, cityAdapter));
            searchDialog.listView.setOnItemClickListener(new CitySelectListener(this));
            // The dismiss listener also gets the adapter, and it runs however the dialog is
            // closed.
            searchDialog.dialog.setOnDismissListener(new SortDismissListener(this, cityAdapter));
        } catch (Exception e){}
    }


    /**
     * Month names come from the month string array, the same one onCreateView reads for the
     * default label.
     */
    final void showMonthPicker() {
        StringListAdapter monthAdapter = new StringListAdapter(getContext(), Arrays.asList(getActivity().getResources().getStringArray(R.array.month)));
        listPickerDialog = new PlainListDialog(getContext());
        listPickerDialog.listView.setAdapter(monthAdapter);
        listPickerDialog.dialog.show();
        listPickerDialog.listView.setOnItemClickListener(new MonthPickerItemClickListener(this));
    }


    /**
     * Fills the category spinner from the user_category string array. categorySpinner must already
     * be bound, which onCreateView does before calling this.
     */
    private void setupCategorySpinner(){
        String[] titles = getContext().getResources().getStringArray(R.array.user_category);
        StringSpinnerAdapter adapter = new StringSpinnerAdapter(getContext(), titles);
        categorySpinner.setAdapter(adapter);
        categorySpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
    }


    /**
     * yearList runs newest first, so "1398" is the top row and "1300" the last.
     */
    final void showYearPicker() {
        StringListAdapter yearAdapter = new StringListAdapter(getContext(), yearList);
        listPickerDialog = new PlainListDialog(getContext());
        listPickerDialog.listView.setAdapter(yearAdapter);
        listPickerDialog.dialog.show();
        listPickerDialog.listView.setOnItemClickListener(new SimpleItemClickListener(this));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragView = inflater.inflate(R.layout.user_info_layout, container, false);
        // Key events go to the focused view, so the root must take focus in touch mode for the key
        // listener set next to receive them.
        fragView.setFocusableInTouchMode(true);
        fragView.requestFocus();
        fragView.setOnKeyListener(new BackToFragmentKeyListener(this));
        // Each lookup overwrites a static field, so after a new view is created every static
        // reference points into it.
        categorySpinner = fragView.findViewById(R.id.sp_user_category);
        barbaryDetailLayout = fragView.findViewById(R.id.lin_barbary_detail);
        companyDetailLayout = fragView.findViewById(R.id.lin_company_detail);
        nationalCardImage = fragView.findViewById(R.id.iv_user_info_national_card);
        // barbary
        barbaryNameInput = fragView.findViewById(R.id.et_user_info_barbary_name);
        barbaryTellInput = fragView.findViewById(R.id.et_user_info_barbary_tell);
        barbaryAddressInput = fragView.findViewById(R.id.et_user_info_barbary_address);
        // company
        companyNameInput = fragView.findViewById(R.id.et_user_info_company_name);
        companyEconomicalNoInput = fragView.findViewById(R.id.et_user_info_company_economical_no);
        companyTellInput = fragView.findViewById(R.id.et_user_info_company_tell);
        companyAddressInput = fragView.findViewById(R.id.et_user_info_company_address);
        // user
        phoneInput = fragView.findViewById(R.id.et_user_info_phone);
        firstNameInput = fragView.findViewById(R.id.et_user_info_first_name);
        lastNameInput = fragView.findViewById(R.id.et_user_info_last_name);
        fatherNameInput = fragView.findViewById(R.id.et_user_info_father_name);
        nationalCodeInput = fragView.findViewById(R.id.et_user_info_national_code);
        addressInput = fragView.findViewById(R.id.et_user_info_address);
        userNameInput = fragView.findViewById(R.id.et_user_info_user_name);
        emailInput = fragView.findViewById(R.id.et_user_info_email);
        aboutMeInput = fragView.findViewById(R.id.et_user_info_about_me);
        otherInfoInput = fragView.findViewById(R.id.et_user_info_other_info);
        // barbary photo gallery
        barbaryImage1  = fragView.findViewById(R.id.iv_barbary_img1);
        barbaryImage2  = fragView.findViewById(R.id.iv_barbary_img2);
        barbaryImage3  = fragView.findViewById(R.id.iv_barbary_img3);
        // dates & spinners
        provinceView = fragView.findViewById(R.id.tv_user_info_province);
        cityView = fragView.findViewById(R.id.tv_user_info_city);
        birthdayView = fragView.findViewById(R.id.tv_birthday);
        yearView = fragView.findViewById(R.id.tv_year_of_birth);
        monthView = fragView.findViewById(R.id.tv_month_of_birth);
        btnRegister = fragView.findViewById(R.id.btn_user_info_register);
        editInfoView = fragView.findViewById(R.id.tv_edit_info);
        genderGroup = fragView.findViewById(R.id.rg_gender);
        femaleRadio = fragView.findViewById(R.id.rb_female);
        maleRadio = fragView.findViewById(R.id.rb_male);

        // Marks the shared navigation state as being on page 0 while this form is shown.
        MasterNavigation.currentPage = 0;
        // The national code input starts with the normal field background, and
        // highlightEmptyFields may later switch it to the validation one.
        nationalCodeInput.setBackground(getResources().getDrawable(R.drawable.et_tv_bg));
        setupCategorySpinner();
        toaster = new CustomDialogs(getActivity());
        // Both helpers are built here, before any listener can reach pickImage or
        // highlightEmptyFields, which use them.
        permissionHelper = new GuidePrefs(getContext());

        // Builds 99 years, with i going from 98 down to 0. Values of i below 10 get a leading
        // zero, and every value gets the prefix "13": i = 98 gives "1398", i = 5 gives "1305" and
        // i = 0 gives "1300".
        for (int i = 98; i >= 0; i--) {
            String number = "";
            if (i == 0) {
                number = "00";
            } else {
                if (i == 1) {
                    number = "01";
                } else if (i == 2) {
                    number = "02";
                } else if (i == 3) {
                    number = "03";
                } else if (i == 4) {
                    number = "04";
                } else if (i == 5) {
                    number = "05";
                } else if (i == 6) {
                    number = "06";
                } else if (i == 7) {
                    number = "07";
                } else if (i == 8) {
                    number = "08";
                } else if (i == 9) {
                    number = "09";
                } else {
                    number = String.valueOf(i);
                }
            }
            yearList.add("13" + number);
        }

        // Builds the day labels "01" to "31", padding single-digit days the same way, for 31
        // entries.
        for (int i = 1; i < 32; i++) {
            String item = "";
            if (i == 1) {
                item = "01";
            } else if (i == 2) {
                item = "02";
            } else if (i == 3) {
                item = "03";
            } else if (i == 4) {
                item = "04";
            } else if (i == 5) {
                item = "05";
            } else if (i == 6) {
                item = "06";
            } else if (i == 7) {
                item = "07";
            } else if (i == 8) {
                item = "08";
            } else if (i == 9) {
                item = "09";
            } else {
                item = String.valueOf(i);
            }
            dayList.add(item);
        }

        phoneNumberProvider = new UserDbHelper(getContext());
        // The phone number comes from the local user store and is shown but cannot be edited.
        String phoneNumber = phoneNumberProvider.getMobile(null, null);
        phoneInput.setText(phoneNumber);
        phoneInput.setEnabled(false);

        // This is a separate list dialog with a search box and a close button; the picker methods
        // above build their own dialogs instead.
        listDialog = new Dialog(getContext());
        listDialog.setContentView(R.layout.list_view_dialog);
        listView = listDialog.findViewById(R.id.list_view);
        listSearchView = listDialog.findViewById(R.id.sv_list_view);
        closeListButton = listDialog.findViewById(R.id.btn_close_lv);
        closeListButton.setOnClickListener(new DismissClickListener2(this));

        // Index 26 counts down from "1398" and gives "1372". The month label is entry 4, the fifth
        // in the month array, and birthMonth "5" is its 1-based position.
        yearView.setText(yearList.get(26));
        monthView.setText(Arrays.asList(getActivity().getResources().getStringArray(R.array.month)).get(4));
        // Index 17 is "18". birthYear and birthDay are set with the labels, so they hold them until a
        // pick is made.
        birthdayView.setText(dayList.get(17));
        // birthMonth is stored as a number string, while birthYear and birthDay hold the label
        // text.
        birthMonth = String.valueOf(5);
        birthYear = yearList.get(26);
        birthDay = dayList.get(17);

        // Each tap listener is given this fragment, through which it can reach the package-level
        // picker methods and fields above.
        yearView.setOnClickListener(new PointBackClickListener(this));
        monthView.setOnClickListener(new PointRefreshClickListener(this));
        birthdayView.setOnClickListener(new SubmitClickListener3(this));
        provinceView.setOnClickListener(new ClearClickListener3(this));
        cityView.setOnClickListener(new CitySearchClickListener(this));
        barbaryImage1.setOnClickListener(new FirstImagePickListener(this));
        barbaryImage2.setOnClickListener(new SecondImagePickListener(this));
        barbaryImage3.setOnClickListener(new DocumentPickClickListener(this));
        nationalCardImage.setOnClickListener(new FileAttachClickListener(this));
        genderGroup.setOnCheckedChangeListener(new GenderCheckListener(this));

        // These watchers are on inputs whose values submitProfile and highlightEmptyFields read.
        // The username, about-me and other-info inputs get no watcher here.
        companyNameInput.addTextChangedListener(new CompanyNameWatcher(this));
        companyEconomicalNoInput.addTextChangedListener(new CompanyEconomicalNoWatcher(this));
        companyTellInput.addTextChangedListener(new CompanyTellWatcher(this));
        companyAddressInput.addTextChangedListener(new CompanyAddressWatcher(this));

        barbaryNameInput.addTextChangedListener(new BarbaryNameWatcher(this));
        barbaryTellInput.addTextChangedListener(new BarbaryTellWatcher(this));
        barbaryAddressInput.addTextChangedListener(new BarbaryAddressWatcher(this));

        firstNameInput.addTextChangedListener(new FirstNameWatcher(this));
        lastNameInput.addTextChangedListener(new LastNameWatcher(this));
        fatherNameInput.addTextChangedListener(new FatherNameWatcher(this));
        nationalCodeInput.addTextChangedListener(new NationalCodeWatcher(this));
        addressInput.addTextChangedListener(new AddressWatcher(this));
        emailInput.addTextChangedListener(new EmailWatcher(this));

        btnRegister.setOnClickListener(new FormSubmitListener(this));

        // The loading dialog is built to be cancelable and is kept in a static field.
        dmax.dialog.SpotsDialog.Builder loadingDialogBuilder = new dmax.dialog.SpotsDialog.Builder();
        loadingDialogBuilder.setContext(getContext());
        loadingDialogBuilder.setMessage("در حال دریافت اطلاعات");
        loadingDialogBuilder.setCancelable(true);
        loadingDialog = loadingDialogBuilder.build();
        // The dialog is shown only when the stored member status is nonzero, but the info request
        // is emitted either way.
        if (ServerResponseParser.memberStatus != 0) loadingDialog.show();
        MasterNavigation.socket.emit("get_my_info", "{}");
        return fragView;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent extractedIntent) {
        // Only successful results for request code 200, the one pickImage uses, are handled, so a
        // cancelled pick does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 200) {
            // select a [photo-image]
            String filePath = imagePicker.resolveImagePath(extractedIntent);
            float imageFileSize = 0; // in MB;
            try {
                // The size is in MB. The long byte count is divided by 1024 as an integer, then by
                // 1024f. For example, 3,500,000 bytes gives 3417, then about 3.34.
                imageFileSize = (new File(filePath).length()) / 1024 / 1024f;
                Log.i("_upload_img_size1", Float.toString(imageFileSize));
            } catch (Exception e) {
                Log.i("_catch", "select image from Files/RECENT IMAGES has null filePath");
                toaster.showCustomDialog(getResources().getString(R.string.str_upload_error));
            }
            // A file over the configured limit is replaced by a compressed copy, and that copy's
            // path is used from here on.
            if (imageFileSize > getResources().getInteger(R.integer.image_size_in_mb)) {
                filePath = new ImageCompressor(getContext()).compress(filePath);
            }

            if (filePath != null) {
                imagePicker.bitmap = BitmapFactory.decodeFile(filePath);
                if (imagePicker.bitmap == null) {
                    // fall back to the content stream, then to the camera thumbnail
                    Log.i("_catch", "android 10, gallery");
                    try {
                        InputStream imageStream = getContext().getContentResolver()
                                .openInputStream(extractedIntent.getData());
                        imagePicker.bitmap = BitmapFactory.decodeStream(imageStream);
                    } catch (Exception e2) {
                        Log.i("_catch12", "android 11, camera");
                        // The last fallback takes the bitmap from the intent extras under the
                        // "data" key.
                        imagePicker.bitmap = (Bitmap) extractedIntent.getExtras().get("data");
                        e2.printStackTrace();
                    }
                }
                // imageFileSize still holds the original size, so BitmapFixer runs only on files
                // that were not compressed above.
                if (imageFileSize <= getResources().getInteger(R.integer.image_size_in_mb)) {
                    BitmapFixer fixer = new BitmapFixer();
                    imagePicker.bitmap = fixer.fix(filePath, imagePicker.bitmap);
                }
                // The upload starts with whichever bitmap the routes above produced.
                imagePicker.startUpload();
            }
        }
    }
}
