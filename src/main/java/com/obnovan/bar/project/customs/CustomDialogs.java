/*
 * Builds and shows the app's popups: message, time-picker, calendar, seek-bar confirmation, form
 * and list dialogs. Each show method inflates a layout into a new Dialog kept in currentDialog,
 * sizes it from the display width, makes its window background transparent, shows it and attaches
 * listener objects that receive this instance. State is shared through currentDialog, instance
 * fields such as loadingDate and the name edits, and public static fields that hold views and
 * picked values. Calendar contents come from ServerResponseParser.weekdays, and requests go out
 * through MasterNavigation.socket. The short-named methods at the end only forward to the show
 * methods.
 */
package com.obnovan.bar.project.customs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.SurveyAdapter;
import app.user.db.UserDbHelper;
import app.ui.listeners.RequestFragment2;
import app.model.DismissCallback;
import app.model.FieldRules;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;
import com.obnovan.bar.project.javaClass.GuidePrefs;
import com.obnovan.bar.project.javaClass.PersianDateFormatter;
import com.obnovan.bar.project.javaClass.ServerResponseParser;
import com.obnovan.bar.project.javaClass.Validator;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Dialog subclass whose own window no method here shows. It supplies getContext() and the shared
 * fields, while every visible popup is a separate Dialog built from that context.
 */
public class CustomDialogs extends Dialog {

    /**
     * Null until the first show method runs. showSurveyDialog and showConfirmNextDriverDialog use
     * local dialogs and leave it untouched; every other show method overwrites it.
     */
    Dialog currentDialog;
    Button actionButton;
    UserDbHelper serviceCallback;
    /**
     * Static, so the last picked loading time is shared across all instances and outlives this
     * dialog.
     */
    public static String loadingTime="";
    String pendingDate;
    int pendingMinute;
    /**
     * Set by showCalendarDialog to the date of weekdays entry 0 and sent by
     * requestAuctionLimitsForDate. On an instance whose calendar never opened it stays null.
     */
    String loadingDate;
    public static String savedTime, savedValue;
    int selectedDay;
    String selectedDate;
    /**
     * Read once when the object is built. So currentHour and currentMinute, and with them both
     * time pickers' starting values, show the construction time: a picker opened 20 minutes later
     * still starts 20 minutes behind.
     */
    private final Calendar calendar = Calendar.getInstance();

    Activity activity;
    final int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
    final int currentMinute = calendar.get(Calendar.MINUTE);
    int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    final int minutesPerDay = 1440;
    public static int pickerValue;

    /**
     * Assigned only in showPersonalInfoDialog. The three validate methods call setError and
     * requestFocus on these fields, so calling a validator before that dialog has been shown
     * throws a NullPointerException.
     */
    EditText firstNameEdit, lastNameEdit, nationalCodeEdit;

    /**
     * The activity is kept apart from the Dialog context because the sizing helpers need its
     * WindowManager.
     */
    public CustomDialogs(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Uses the whole display width, not the activity window, so the dialog width ignores
     * split-screen or multi-window sizing.
     */
    private Point getDisplayMetricInDialog(Activity activity) {
        Point size = new Point();
        WindowManager w = activity.getWindowManager();
        Display d = w.getDefaultDisplay();
        d.getSize(size);
        return size;
    }

    /**
     * Only sets the window size; callers still set the transparent background themselves. When
     * getWindow() returns null the dialog keeps its default size and no error is raised.
     */
    private void settingDialog(Dialog dialog, Activity activity) {
        Point s1 = getDisplayMetricInDialog(activity);
        if (dialog.getWindow() != null) {
            // Width is 90% of the display; on a 1080 px screen that is 972 px. The height wraps to
            // the content.
            dialog.getWindow().setLayout((int) (((double) s1.x) * (0.9d)), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private void settingDialog2(Dialog dialog, Activity activity) {
        Point s1 = getDisplayMetricInDialog(activity);
        if (dialog.getWindow() != null) {
            // Same as settingDialog but 95% wide; used only for the calendar, which needs the
            // extra room for its grids.
            dialog.getWindow().setLayout((int) (((double) s1.x) * (0.95d)), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    // The "today" cell is styled through its layout and its two labels.
    void adjustTabBackground(TextView view) {
        // The today cell is matched by its visible label, so changing that string in the layout
        // breaks this styling.
        if (view.getText().equals("امروز")) {
            // todayLayout, todayText and todayDate are assigned only in showCalendarDialog, so
            // this branch throws if that dialog has not been built on this instance.
            todayLayout.setBackground(getContext().getResources().getDrawable(R.drawable.btn_gray));
            todayText.setTextColor(getContext().getResources().getColor(R.color.txt_dark));
            todayDate.setTextColor(getContext().getResources().getColor(R.color.txt_light));
        } else {
            // Any other cell takes the gray look on the tapped view itself, because those cells
            // are single TextViews with no surrounding layout.
            view.setBackground(getContext().getResources().getDrawable(R.drawable.btn_gray));
            view.setTextColor(getContext().getResources().getColor(R.color.txt_dark));
        }
    }

    /**
     * Uses the same label test as adjustTabBackground but applies the cyan background and white
     * text instead of gray and dark, so alternating the two calls on one cell switches it between
     * the two looks.
     */
    void fillTabData(TextView view) {
        if (view.getText().equals("امروز")) {
            todayLayout.setBackground(getContext().getResources().getDrawable(R.drawable.btn_cyan));
            todayText.setTextColor(getContext().getResources().getColor(R.color.white));
            todayDate.setTextColor(getContext().getResources().getColor(R.color.txt_light_white));
        } else {
            view.setBackground(getContext().getResources().getDrawable(R.drawable.btn_cyan));
            view.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }

    /**
     * Static, so one flag serves every instance; each of the three seek-bar confirm dialogs sets
     * it back to false after show.
     */
    static boolean isSeekBarTouched;

    /**
     * Created anew by every showRulesDialog call and null before the first one.
     */
    GuidePrefs rulesHelper;

    String priceMismatchMessage="مناسب نبودن قیمت ها";


    public void showNewPasswordDialog(String message) {
        // Every show method replaces currentDialog without dismissing the old one, so listeners
        // that close currentDialog act only on the newest dialog.
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog_new_password);
        settingDialog(currentDialog, activity);

        RelativeLayout changePasswordDialog = currentDialog.findViewById(R.id.rel_custom_dialog);
        TextView messageText = currentDialog.findViewById(R.id.tv_dialog_message);
        Button changePasswordBtn = currentDialog.findViewById(R.id.btn_dialog_enter);

        // The transparent window background makes the root's own drawable, set on the next line,
        // the visible frame; otherwise the default dialog window would show behind the layout.
        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        changePasswordDialog.setBackground(getContext().getResources().getDrawable(R.drawable.custom_dialog_top));

        messageText.setText(message);
        // Not cancelable, so back presses and outside taps are ignored and the button is the only
        // control wired here.
        currentDialog.setCancelable(false);
        currentDialog.show();

        changePasswordBtn.setOnClickListener(new LoginRedirectClickListener(this));
    }

    public void showCustomDialog(String message) {
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog);
        settingDialog(currentDialog, activity);

        RelativeLayout customDialog = currentDialog.findViewById(R.id.rel_custom_dialog);
        TextView dialogText = currentDialog.findViewById(R.id.tv_dialog_message);
        Button enterDialogBtn = currentDialog.findViewById(R.id.btn_dialog_ok);

        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog.setBackground(getContext().getResources().getDrawable(R.drawable.custom_dialog_top));

        dialogText.setText(message);
        // Stays cancelable, unlike the new-password dialog, so back and outside taps also close
        // it.
        currentDialog.show();

        enterDialogBtn.setOnClickListener(new DismissOnClickListener(this));
    }

    public void showTimePicker(final TextView timeText, final RelativeLayout timeBackground, final String type) {
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_time_picker);
        settingDialog(currentDialog, activity);


        final TextView selectedHour = currentDialog.findViewById(R.id.tv_selected_hour);
        final TextView selectedMinute = currentDialog.findViewById(R.id.tv_selected_minute);

        TextView registerBtn = currentDialog.findViewById(R.id.tv_register);
        TextView ignoreBtn = currentDialog.findViewById(R.id.tv_ignore);

        selectedHour.setText(String.valueOf(currentHour));
        selectedMinute.setText(String.valueOf(currentMinute));

        final NumberPicker hourPicker = currentDialog.findViewById(R.id.np_hour);
        final NumberPicker minutePicker = currentDialog.findViewById(R.id.np_minute);

        hourPicker.setMaxValue(23);
        hourPicker.setMinValue(0);
        // With wrapping off, scrolling stops at 0 and 23 instead of jumping from 23 back to 0.
        hourPicker.setWrapSelectorWheel(false);
        // The range is set before the value because NumberPicker clamps setValue to its min and
        // max; with the default range of 0 to 0, a value set first would end up 0.
        hourPicker.setValue(currentHour);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // tapping the number does not open the keyboard.
        hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        hourPicker.setFormatter(new NumberStringFormatter(this));

        minutePicker.setMaxValue(59);
        minutePicker.setMinValue(0);
        minutePicker.setWrapSelectorWheel(false);
        minutePicker.setValue(currentMinute);
        minutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        minutePicker.setFormatter(new NumberLabelFormatter(this));

        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        currentDialog.show();


        hourPicker.setOnValueChangedListener(new PickerRangeListenerB(this ,  selectedHour, hourPicker,  selectedMinute,  minutePicker));
        minutePicker.setOnValueChangedListener(new PickerSyncListener(this , selectedHour, hourPicker, selectedMinute, minutePicker));


        // This method never reads timeText, timeBackground or type; they go only to the register
        // listener, together with both pickers.
        registerBtn.setOnClickListener(new TimePickClickListener(this ,  hourPicker,   minutePicker,    type,  timeText,   timeBackground));
        ignoreBtn.setOnClickListener(new CloseDialogListener(this));
    }

    /**
     * Public static references to the clearing dialog's views. Each showClearingDialog call
     * replaces them, and after the dialog closes they keep pointing at its views until the next
     * call.
     */
    public static TextView autoClearing, favoriteClearing, favoriteClearingText;
    public static RadioGroup clearingGroup;
    public static RadioButton twoDayRadio, weekendRadio, twoWeekRadio, monthlyRadio;
    public  static TextView description, prepay, finalPrice, insurancePrice, insuranceDesc, agreedPriceText, redDescription, lowBalance, increaseBalance;
    public static EditText shebaNumber ;
    /**
     * Starts as "two_day"; nothing in this class writes it again.
     */
    String clearingType = "two_day";

    public static ImageView insuranceImage;

    public static RelativeLayout clearingBackground;


    public void showClearingDialog() {
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog_clearing_v2);

        clearingBackground = currentDialog.findViewById(R.id.rel_bg);

        autoClearing = currentDialog.findViewById(R.id.tv_auto);
        favoriteClearing = currentDialog.findViewById(R.id.tv_favorite);

        clearingGroup = currentDialog.findViewById(R.id.rg_clearing);
        twoDayRadio = currentDialog.findViewById(R.id.rb_two_day);
        weekendRadio = currentDialog.findViewById(R.id.rb_weekend);
        twoWeekRadio = currentDialog.findViewById(R.id.rb_two_week);
        monthlyRadio = currentDialog.findViewById(R.id.rb_monthly);

        favoriteClearingText = currentDialog.findViewById(R.id.tv_favorite_clearing);
        shebaNumber = currentDialog.findViewById(R.id.et_sheba_number);
        // The views are handed over before any listener is attached and before the dialog is
        // shown.
        BankSettingsView.bind(shebaNumber, twoDayRadio, weekendRadio, twoWeekRadio, monthlyRadio,
                clearingBackground, autoClearing, favoriteClearing, clearingGroup, favoriteClearingText);
        TextView clearingHint = currentDialog.findViewById(R.id.tv_sheba);
        TextView clearingHint2 = currentDialog.findViewById(R.id.tv_ir);


        TextView registerBtn = currentDialog.findViewById(R.id.tv_register_clearing);
        TextView ignoreBtn = currentDialog.findViewById(R.id.tv_ignore_clearing);


        // Built as HTML so the hint's two sentences get different font colors.
        clearingHint.setText(Html.fromHtml("<font color=#353a50>شماره شبا (الزاماً به نام خود فرد)، نیازی به وارد کردن عبارت IR نیست. </font>" +
                " <font color=#ffbf1d> برای تسویه حساب آنی شماره شبای بانک ملی وارد نمائید.</font>"));
        // createFromAsset loads the font file again on every call and throws if the asset is
        // missing.
        clearingHint2.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf"));

        autoClearing.setOnClickListener(new TabSwitchListener(this));
        favoriteClearing.setOnClickListener(new SlideTabListener(this));
        clearingGroup.setOnCheckedChangeListener(new PeriodSelectionListener(this));
        registerBtn.setOnClickListener(new ShebaSubmitListener(this));
        ignoreBtn.setOnClickListener(new CloseDialogClickListener2(this));
        // Sizing comes after the listeners here; any point before show works, since setLayout only
        // changes the window's parameters.
        settingDialog(currentDialog, activity);
        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        currentDialog.show();
        // The soft input mode is set after show so the window exists; resize keeps the field
        // visible above the keyboard.
        currentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    RelativeLayout todayLayout;
    /**
     * Like the clearing views, these are public static and point at the views of the most recently
     * built calendar dialog.
     */
    public static GridLayout weekGrid;
    TextView selectedDayText;
    TextView todayText;
    public static TextView todayDate;
    public static LinearLayout calendarLayout;
    public static AVLoadingIndicatorView loadingIndicator;

    public static GridLayout monthGrid;


    public void showCalendarDialog(String header, int monthValue) {
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog_calendar);
        settingDialog2(currentDialog, activity);
        // Loads the regular-weight font, which is used only for the title.
        Typeface iranSans = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSans(FaNum).ttf");
        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Shown before its views are looked up; findViewById still works because the content view
        // was set above, and the filling below happens in the same call.
        currentDialog.show();


        TextView title = currentDialog.findViewById(R.id.tv_title);
        loadingIndicator=currentDialog.findViewById(R.id.av_loading_calendar);
        calendarLayout =currentDialog.findViewById(R.id.lin_calendar);
        todayLayout = currentDialog.findViewById(R.id.rel_today);
        todayText = currentDialog.findViewById(R.id.tv_today);
        todayDate = currentDialog.findViewById(R.id.tv_today_date);

        TextView tomorrowText = currentDialog.findViewById(R.id.tv_tomorrow);
        TextView afterTomorrowText = currentDialog.findViewById(R.id.tv_after_tomorrow);
        TextView cancel = currentDialog.findViewById(R.id.tv_back);
        TextView submit = currentDialog.findViewById(R.id.tv_submit);

        weekGrid=currentDialog.findViewById(R.id.grid_layout_week);
        monthGrid=currentDialog.findViewById(R.id.grid_layout_month);
        // Today starts as the selected cell, so loadingDate and selectedDayText agree before the
        // user taps anything.
        selectedDayText=todayText;

        // Reads weekdays entry 0 before the empty-list check below, so an empty list throws here
        // and the emit at the bottom is never reached.
        loadingDate= ServerResponseParser.weekdays.get(0).getDate();

        title.setTypeface(iranSans);
        // Today's cell listens on its whole layout, while tomorrow and the day after listen on
        // their TextViews; that split is why adjustTabBackground and fillTabData treat the today
        // label specially.
        todayLayout.setOnClickListener(new FirstTabClickListener(this));

        tomorrowText.setOnClickListener(new SecondTabClickListener(this,tomorrowText));


        afterTomorrowText.setOnClickListener(new ThirdTabClickListener(this,afterTomorrowText));

        for(int i = 0; i <weekGrid.getChildCount(); i++){
            // Every week-grid child is cast to TextView outside any try, so a child of another
            // type throws ClassCastException out of this method.
            TextView textView = (TextView)weekGrid.getChildAt(i);
            // The listener gets the raw child index i; the fill below shows weekdays entry i + 3
            // in that cell.
            textView.setOnClickListener(new OptionClickListener(this,textView,i));
        }

        Log.i("_calendar", monthValue+"");
        // A monthValue of 6 means the month starts in the first column, so no leading cells are
        // hidden and the day cells are indexed straight from child 0.
        if (monthValue != 6) {
            Log.i("_calendar", " 1 - 5");
            for (int i = 0; i < monthGrid.getChildCount(); i++) {
                try {
                    // Day cells start after the monthValue + 1 leading cells; for example,
                    // monthValue 2 makes cell 0 child 3. Indexes past the last child give null,
                    // and the resulting exception is swallowed, so the extra loop turns are
                    // no-ops.
                    final TextView subItem = (TextView) monthGrid.getChildAt(i + (monthValue + 1));
                    // The listener gets the day-cell index i along with monthValue, while the cell
                    // itself is child i + monthValue + 1; the fill below shows weekdays entry i +
                    // 7 in it.
                    subItem.setOnClickListener(new NestedOptionClickListener(this,subItem,i,monthValue));
                } catch (Exception e) {

                }
            }
        } else {
            Log.i("_calendar", "6");
            for (int i = 0; i < monthGrid.getChildCount(); i++) {
                try {
                    // With no leading cells, child i is day cell i, so this listener takes no
                    // monthValue.
                    final TextView subItem = (TextView) monthGrid.getChildAt(i);
                    subItem.setOnClickListener(new SecondGroupOptionClickListener(this,subItem,i));
                } catch (Exception e) {

                }
            }
        }

        cancel.setOnClickListener(new CancelDialogClickListener(this));
        // header goes only to the submit listener; this method does not display it.
        submit.setOnClickListener(new ReasonConfirmClickListener(this,header));
        // With no days cached, only a fetch is requested and the grids are left unfilled; filling
        // them falls to code outside this method once the reply arrives.
        if(ServerResponseParser.weekdays.size()==0) {
            // Sent with no payload. On this path calendarLayout is not made visible and the
            // loading indicator is not hidden.
            MasterNavigation.socket.emit("get_days_ahead");
        }else {
            try {
                // Stops the loading indicator before the calendar is shown; the outer catch covers
                // a dialog whose views are not in place yet.
                loadingIndicator.hide();
                calendarLayout.setVisibility(View.VISIBLE);

                // Today's cell joins weekday and day with a space, while the week cells below use
                // a newline to put them on two lines.
                todayDate.setText(ServerResponseParser.weekdays.get(0).getWeekday() + " " + ServerResponseParser.weekdays.get(0).getDay());
                // Needs at least weekGrid.getChildCount() + 3 entries. A shorter list throws
                // IndexOutOfBoundsException into the outer catch, which also skips the whole month
                // fill below.
                for (int i = 0; i < weekGrid.getChildCount(); i++) {
                    TextView textView = (TextView) weekGrid.getChildAt(i);
                    // Week cell i shows weekdays entry i + 3, because entries 0 to 2 belong to the
                    // today, tomorrow and day-after cells.
                    textView.setText(ServerResponseParser.weekdays.get(i + 3).getWeekday() + "\n" + ServerResponseParser.weekdays.get(i + 3).getDay());
                }

                try {
                    if (monthValue != 6) {
                        // Hides children 0 to monthValue inclusive, the leading blank cells that
                        // shift the first day into its weekday column; monthValue 2 hides three
                        // cells.
                        for (int i = 0; i <= monthValue; i++) {
                            TextView subItems = (TextView) monthGrid.getChildAt(i);
                            subItems.setVisibility(View.GONE);
                        }

                        // The month grid's first 23 day cells take weekdays entries 7 to 29, so
                        // the list must hold at least 30 entries; a shorter list throws and the
                        // catch below only logs, leaving later cells with their layout text.
                        for (int i = 0; i <23; i++) {
                            TextView subItems = (TextView) monthGrid.getChildAt(i + (monthValue + 1));
                            subItems.setText(ServerResponseParser.weekdays.get(i+7).getDay());
                        }

                        // Hides every cell after the 23 filled ones; with monthValue 2, children
                        // 26 and up are hidden.
                        for (int i = (monthValue + 1)+23; i < monthGrid.getChildCount(); i++) {
                            TextView subItems = (TextView) monthGrid.getChildAt(i);
                            subItems.setVisibility(View.GONE);
                        }

                    } else {
                        // For monthValue 6 the 23 day cells are children 0 to 22 and take entries
                        // 7 to 29 directly.
                        for (int i = 0; i < 23; i++) {
                            TextView subItems = (TextView) monthGrid.getChildAt(i);
                            subItems.setText(ServerResponseParser.weekdays.get(i + 7).getDay());
                        }

                        // Children 23 and up are hidden, so only the 23 filled day cells stay
                        // visible.
                        for (int i = 23; i < monthGrid.getChildCount(); i++) {
                            TextView subItems = (TextView) monthGrid.getChildAt(i);
                            subItems.setVisibility(View.GONE);
                        }

                    }
                } catch (Exception e) {
                    Log.i("_catch", "there is not index i in list");
                }

            } catch (Exception fragmentNullError) {
                // Also reached by an out-of-range index in the week fill, not only by missing
                // views; nothing is retried.
                Log.i("_catch", "Calendar Activity has not been created, yet");
            }
        }
    }


    public void showConfirmDialog(String action, DismissCallback callback, String hint, String title, String seekBarText) {
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog_confirm);
        settingDialog(currentDialog, activity);
        final EditText noteEdit = currentDialog.findViewById(R.id.et_note);
        final TextView titleText = currentDialog.findViewById(R.id.tv_message);
        final TextView startCard = currentDialog.findViewById(R.id.tv_arrival);
        final TextView finishCard = currentDialog.findViewById(R.id.tv_departure);
        final SeekBar seekBarConfirm = currentDialog.findViewById(R.id.seek_bar_confirm);

        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        noteEdit.setHint(hint);
        titleText.setText(title);

        // The action argument is compared without a null check, so a null action throws here.
        if (action.equals("payment")) {
            // payment
            noteEdit.setVisibility(View.GONE);
            // For a payment the start card is blanked and the finish card gets a confirm label;
            // any other action gets fixed origin and destination labels on the two cards.
            startCard.setText("");
            finishCard.setText("تأیید");

        } else {
            noteEdit.setVisibility(View.VISIBLE);
            startCard.setText("مبدأ");
            finishCard.setText("مقصد");
        }

        currentDialog.show();

        // Reset on every show because the flag is static and would otherwise keep a previous
        // dialog's touch state.
        isSeekBarTouched = false;

        seekBarConfirm.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.seek_bar_progress));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // setMin exists only from API 26; on older devices the minimum is already 0, so the
            // range is still 0 to 100.
            seekBarConfirm.setMin(0);
        }
        seekBarConfirm.setMax(100);
        seekBarConfirm.setProgress(0);

        // The runnable and the title view go only to the seek-bar listener; this method never runs
        // the runnable itself.
        DismissDialogRunnable2 runnable = new DismissDialogRunnable2(this);
        seekBarConfirm.setOnSeekBarChangeListener(new SeekBarChangeListener(this, titleText, seekBarText, runnable));


        // The outcome goes out through the dismiss listener, so it runs on every kind of
        // dismissal, including back and outside taps.
        currentDialog.setOnDismissListener(new PaymentDismissListener(this,action,callback,noteEdit));
    }

    /**
     * Uses the same seek-bar flow as showConfirmDialog but with its own runnable and listener
     * classes. type sets the delete label and also reaches the dismiss listener, and both
     * explanatory texts come straight from the arguments.
     */
    public void showConfirmDeleteDialog(String type, DismissCallback callback, String isItParty, String suggestion, String title, String seekBarText) {
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog_confirm_delete);
        settingDialog(currentDialog, activity);
        final TextView isItPartyText = currentDialog.findViewById(R.id.tv_rule);
        final TextView suggestionText = currentDialog.findViewById(R.id.tv_suggestion);
        final TextView titleText = currentDialog.findViewById(R.id.tv_message);
        final TextView delete = currentDialog.findViewById(R.id.tv_delete);
        final SeekBar seekBarConfirm = currentDialog.findViewById(R.id.seek_bar_confirm);

        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        isItPartyText.setText(isItParty);
        suggestionText.setText(suggestion);
        titleText.setText(title);

        // A null type throws here.
        if (type.equals("agreed_cancel")) {
            // Only the exact string agreed_cancel gets the agreed-cancel label; every other type
            // gets the plain cancel label.
            delete.setText("لغو توافقی");
        } else {
            delete.setText("لغو");
        }
        currentDialog.show();

        isSeekBarTouched = false;

        seekBarConfirm.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.seek_bar_progress));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            seekBarConfirm.setMin(0);
        }

        seekBarConfirm.setMax(100);
        seekBarConfirm.setProgress(0);

        DelayedDismissRunnable runnable = new DelayedDismissRunnable(this);

        seekBarConfirm.setOnSeekBarChangeListener(new SeekBarDelayedSubmitListener(this, titleText, seekBarText, runnable));
        // This dismiss listener receives type, while the one in showConfirmCancelWithReason
        // receives only the callback.
        currentDialog.setOnDismissListener(new CancelLoadDismissListener(this,type, callback));
    }


    /**
     * A cancel confirmation that also asks for a reason. It shows four radio buttons in one group
     * plus the same seek-bar flow; the reason listener holds all four buttons, and this method
     * checks none of them.
     */
    public void showConfirmCancelWithReason(DismissCallback callback,String isItParty, String title, String seekBarText) {
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog_confirm_cancel_with_reason);
        settingDialog(currentDialog, activity);
        final TextView isItPartyText = currentDialog.findViewById(R.id.tv_rule);
        final TextView titleText = currentDialog.findViewById(R.id.tv_message);
        final SeekBar seekBarConfirm = currentDialog.findViewById(R.id.seek_bar_confirm);

        RadioGroup group = currentDialog.findViewById(R.id.rg_reason);
        RadioButton radioButton1 = currentDialog.findViewById(R.id.rb1);
        RadioButton radioButton2 = currentDialog.findViewById(R.id.rb2);
        RadioButton radioButton3 = currentDialog.findViewById(R.id.rb3);
        RadioButton radioButton4 = currentDialog.findViewById(R.id.rb4);


        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        isItPartyText.setText(isItParty);
        titleText.setText(title);

        currentDialog.show();

        isSeekBarTouched = false;
        group.setOnCheckedChangeListener(new ReasonRadioListener(this, radioButton1, radioButton2, radioButton3, radioButton4));
        seekBarConfirm.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.seek_bar_progress));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            seekBarConfirm.setMin(0);
        }

        seekBarConfirm.setMax(100);
        seekBarConfirm.setProgress(0);

        DismissDialogRunnable runnable = new DismissDialogRunnable(this);

        seekBarConfirm.setOnSeekBarChangeListener(new SeekBarDelayedActionListener(this, titleText, seekBarText, runnable));
        // Only the callback reaches the dismiss listener; neither the radio buttons nor a type are
        // passed to it.
        currentDialog.setOnDismissListener(new CancelReasonDismissListener(this,callback));
    }

    public void showLinkDialog(String message, String btnText,String link) {
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog_link);
        settingDialog(currentDialog, activity);

        LinearLayout linLink=currentDialog.findViewById(R.id.lin_custom_dialog);
        TextView text = currentDialog.findViewById(R.id.tv_dialog_message);
        TextView txtLink = currentDialog.findViewById(R.id.tv_btn);
        TextView ignor = currentDialog.findViewById(R.id.tv_ignore);

        text.setText(message);
        txtLink.setText(btnText);

        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        linLink.setBackground(getContext().getResources().getDrawable(R.drawable.custom_dialog_top));
        currentDialog.show();

        ignor.setOnClickListener(new CloseDialogTapListener(this));
        // The link string goes to the listener untouched; nothing here checks its form.
        txtLink.setOnClickListener(new LinkDialogClickListener(this,link));
    }

    public void showCallDialog() {
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog_call);
        settingDialog(currentDialog, activity);

        // The numbers come from the layout's own text, and the row listeners read those views when
        // tapped, so editing the layout changes what gets dialed.
        TextView callNumber1 = currentDialog.findViewById(R.id.tv_call1);
        TextView callNumber2 = currentDialog.findViewById(R.id.tv_call2);
        RelativeLayout callOneBg=currentDialog.findViewById(R.id.rel_call1);
        RelativeLayout callTowBg=currentDialog.findViewById(R.id.rel_call2);

        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        currentDialog.show();

        // The listeners sit on the whole row background, so a tap anywhere in the row dials, not
        // only a tap on the number.
        callOneBg.setOnClickListener(new CallOneClickListener(this,callNumber1));
        callTowBg.setOnClickListener(new CallTwoClickListener(this,callNumber2));
    }

    /**
     * The two title views are instance fields, while the value views they label are public static.
     */
    TextView agreedPriceTitle, insurancePriceTitle;

    public void showBillDialog(String loadId) {
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog_bill);

        agreedPriceTitle = currentDialog.findViewById(R.id.tv_agreed_price_title);
        // The value views are stored in public static fields that each call replaces; this method
        // sets their fonts but never their text.
        agreedPriceText = currentDialog.findViewById(R.id.tv_agreed_price);
        insurancePriceTitle = currentDialog.findViewById(R.id.tv_insurance_price_title);
        insurancePrice = currentDialog.findViewById(R.id.tv_insurance_price);
        insuranceDesc = currentDialog.findViewById(R.id.tv_insurance_desc);
        finalPrice = currentDialog.findViewById(R.id.tv_final_price);
        prepay = currentDialog.findViewById(R.id.tv_prepay);
        description = currentDialog.findViewById(R.id.tv_description);
        redDescription = currentDialog.findViewById(R.id.tv_red_description);
        lowBalance = currentDialog.findViewById(R.id.tv_low_balance);
        increaseBalance = currentDialog.findViewById(R.id.tv_increase_balance);

        TextView ignore = currentDialog.findViewById(R.id.tv_ignore);
        TextView paymentText = currentDialog.findViewById(R.id.tv_confirm);
        insuranceImage = currentDialog.findViewById(R.id.iv_insurance);
        // LinkMovementMethod makes clickable spans in the insurance description respond to taps;
        // it adds no links to plain text.
        insuranceDesc.setMovementMethod(LinkMovementMethod.getInstance());

        Typeface iranSans = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");
        agreedPriceTitle.setTypeface(iranSans);
        agreedPriceText.setTypeface(iranSans);
        insurancePriceTitle.setTypeface(iranSans);
        insurancePrice.setTypeface(iranSans);
        finalPrice.setTypeface(iranSans);
        prepay.setTypeface(iranSans);

        increaseBalance.setOnClickListener(new OpenLinkClickListener(this));
        // loadId reaches only the payment listener; it is not shown or checked here.
        paymentText.setOnClickListener(new SetDriverCandidateClickListener(this,loadId));
        ignore.setOnClickListener(new HideDialogClickListener(this));
        settingDialog(currentDialog, activity);
        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        currentDialog.show();
        currentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    public void showIncreaseCreditDialog() {
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog_increase_credit_v2);

        EditText customAmountCard = currentDialog.findViewById(R.id.et_your_price);
        TextView payment = currentDialog.findViewById(R.id.tv_payment);
        TextView ignorePayment = currentDialog.findViewById(R.id.tv_ignore_payment);


        // Fully qualified because android.widget.NumberPicker is already imported under the same
        // simple name; this library picker provides the typeface and divider setters used below.
        com.shawnlin.numberpicker.NumberPicker numberPicker =currentDialog.findViewById(R.id.np_increase_credit);

        // Amounts are raw strings passed to the deposit listener; the picker shows formatted
        // copies. The picker is 1-based, so value n maps to array[n - 1], and the starting value 2
        // selects 20000.
        final String[] array = new String[]{"10000", "20000", "50000", "100000"};

        final String[] values = new String[array.length];
        for (int i = 0; i < array.length; i++) {
            // Each label is the amount formatted by PersianDateFormatter.formatNumber plus a
            // currency suffix, and values[i] lines up with array[i].
            values[i] = PersianDateFormatter.formatNumber(array[i])+" تومان";
        }

        numberPicker.setTypeface(Typeface.createFromAsset(getContext().getAssets(),"fonts/IRANSans(FaNum).ttf"));
        numberPicker.setSelectedTypeface(Typeface.createFromAsset(getContext().getAssets(),"fonts/IRANSans(FaNum)_Bold.ttf"));

        // Picker range 1 to 4 matches the four displayed values; setDisplayedValues needs max -
        // min + 1 entries.
        numberPicker.setMinValue(1);
        numberPicker.setMaxValue(array.length);
        numberPicker.setDisplayedValues(values);
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        numberPicker.setDividerDrawable(getContext().getResources().getDrawable(R.drawable.number_picker_divider_v2));
        numberPicker.setValue(2);


        // The watcher receives the same EditText it listens to.
        customAmountCard.addTextChangedListener(new ThousandsSeparatorWatcher(this,customAmountCard));


        // The deposit listener gets the custom field, the raw amounts and the picker, so it can
        // use either the typed amount or array[value - 1]; which one wins is decided there.
        payment.setOnClickListener(new DepositLinkListener(this, customAmountCard,   array,   numberPicker));

        ignorePayment.setOnClickListener(new DismissDialogListener(this));
        settingDialog(currentDialog, activity);
        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        currentDialog.show();
        currentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void showForceUpdateDialog() {
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog_force_update);
        // Made non-cancelable before it is shown, and the update button is the only control wired,
        // so back and outside taps leave it open.
        currentDialog.setCancelable(false);
        settingDialog(currentDialog, activity);

        LinearLayout linLink=currentDialog.findViewById(R.id.lin_custom_dialog);
        Button btnUpdate = currentDialog.findViewById(R.id.btn_update);

        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        linLink.setBackground(getContext().getResources().getDrawable(R.drawable.custom_dialog_top));
        currentDialog.show();

        btnUpdate.setOnClickListener(new ForceUpdateClickListener(this));
    }

    public void showSupportDialog(String messageDialog) {
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog_support);
        settingDialog(currentDialog, activity);

        LinearLayout linLink=currentDialog.findViewById(R.id.lin_custom_dialog);
        TextView message = currentDialog.findViewById(R.id.tv_dialog_message);
        TextView support = currentDialog.findViewById(R.id.tv_call);
        TextView okTxt = currentDialog.findViewById(R.id.tv_ok);

        message.setText(messageDialog);

        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        linLink.setBackground(getContext().getResources().getDrawable(R.drawable.custom_dialog_top));
        currentDialog.show();

        // ok is wired to its own listener; the call button's listener dismisses this dialog and
        // then calls showCallDialog, so currentDialog moves to the call dialog.
        okTxt.setOnClickListener(new CancelDialogClickListener2(this));
        support.setOnClickListener(new CallSupportClickListener(this));
    }

    /**
     * Reuses the link layout with fixed texts in place of arguments and turns cancel off, so only
     * its two buttons respond.
     */
    public void showConnectionErrorDialog() {
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog_link);
        currentDialog.setCancelable(false);
        settingDialog(currentDialog, activity);

        LinearLayout linLink=currentDialog.findViewById(R.id.lin_custom_dialog);
        TextView text = currentDialog.findViewById(R.id.tv_dialog_message);
        TextView txtLink = currentDialog.findViewById(R.id.tv_btn);
        TextView ignor = currentDialog.findViewById(R.id.tv_ignore);

        text.setText("عدم ارتباط با سرور");
        txtLink.setText("تلاش مجدد");

        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        linLink.setBackground(getContext().getResources().getDrawable(R.drawable.custom_dialog_top));
        currentDialog.show();

        ignor.setOnClickListener(new OpenGuestHomeFragmentListener(this));
        txtLink.setOnClickListener(new OpenLoadsFragmentListener(this));

    }

    /**
     * Same picker setup as showTimePicker but with its own formatter and listener classes; its
     * register listener gets only the two pickers, with no target views or type.
     */
    public void showTimeSelectionDialog() {
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_time_picker);
        settingDialog(currentDialog, activity);


        final TextView selectedHour = currentDialog.findViewById(R.id.tv_selected_hour);
        final TextView selectedMinute = currentDialog.findViewById(R.id.tv_selected_minute);

        TextView registerBtn = currentDialog.findViewById(R.id.tv_register);
        TextView ignoreBtn = currentDialog.findViewById(R.id.tv_ignore);

        selectedHour.setText(String.valueOf(currentHour));
        selectedMinute.setText(String.valueOf(currentMinute));

        final NumberPicker hourPicker = currentDialog.findViewById(R.id.np_hour);
        final NumberPicker minutePicker = currentDialog.findViewById(R.id.np_minute);

        hourPicker.setMaxValue(23);
        hourPicker.setMinValue(0);
        hourPicker.setWrapSelectorWheel(false);
        hourPicker.setValue(currentHour);
        hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        hourPicker.setFormatter(new IntegerPickerFormatter(this));

        minutePicker.setMaxValue(59);
        minutePicker.setMinValue(0);
        minutePicker.setWrapSelectorWheel(false);
        minutePicker.setValue(currentMinute);
        minutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        minutePicker.setFormatter(new PickerValueFormatter(this));

        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        currentDialog.show();


        hourPicker.setOnValueChangedListener(new PickerRangeListener(this , selectedHour, hourPicker,   selectedMinute,    minutePicker));

        minutePicker.setOnValueChangedListener(new PickerTextSyncListener(this , selectedHour, hourPicker, selectedMinute,  minutePicker));

        registerBtn.setOnClickListener(new TimeSelectionListener(this,hourPicker,   minutePicker));
        ignoreBtn.setOnClickListener(new CloseDialogOnClickListener(this));

    }

    public void showRulesDialog(){
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog_rules);
        settingDialog(currentDialog, activity);

        RelativeLayout linLink=currentDialog.findViewById(R.id.rel_custom_dialog);
        RelativeLayout switchLayout = currentDialog.findViewById(R.id.rel_rules);

        TextView text = currentDialog.findViewById(R.id.tv_dialog_message);
        CheckBox checkBox = currentDialog.findViewById(R.id.cb_rule_accept);
        Button enter = currentDialog.findViewById(R.id.btn_dialog_ok);

        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        linLink.setBackground(getContext().getResources().getDrawable(R.drawable.custom_dialog_top));
        // The message is whatever ServerResponseParser.textInsertLoad holds at show time; a later
        // change to that field does not update the open dialog.
        text.setText(ServerResponseParser.textInsertLoad);
        // Stays disabled until the checkbox listener enables it, so the rules must be accepted
        // before going on.
        enter.setEnabled(false);

        rulesHelper = new GuidePrefs(getContext());

        currentDialog.show();
        // The row listener holds the checkbox, and the checkbox listener holds the enter button;
        // this chain is the only link between the box and the button here.
        switchLayout.setOnClickListener(new CheckBoxToggleListener(this,checkBox));

        checkBox.setOnCheckedChangeListener(new SwitchStateListener(this,enter));

        enter.setOnClickListener(new OpenVolumeFragmentListener(this));
    }

    public void showSurveyDialog() {
        // A local dialog, not currentDialog, so it does not replace or close the tracked dialog.
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.custom_dialog_survey);

        RecyclerView surveyList=dialog.findViewById(R.id.rv_survey);
        TextView cancelTxt = dialog.findViewById(R.id.tv_cancel);
        TextView okTxt = dialog.findViewById(R.id.tv_ok);

        // Arrays.asList gives a fixed-size list backed by the resource array, and the raw Adapter
        // type leaves the adapter untyped.
        RecyclerView.Adapter adapter = new SurveyAdapter(Arrays.asList(activity.getResources().getStringArray(R.array.survey)));
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());

        surveyList.setLayoutManager(layoutManager);
        surveyList.setAdapter(adapter);

        adapter.notifyDataSetChanged();
        // Both buttons get the local dialog, since currentDialog does not refer to this one.
        okTxt.setOnClickListener(new SelectedItemsConfirmListener(this,dialog));

        cancelTxt.setOnClickListener(new DialogDismissListener(this,dialog));
        settingDialog(dialog, activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Uses a local dialog, like the survey. The payload is built once and the same JSONObject goes
     * to both buttons, so a change made by one listener is seen by the other.
     */
    public void showConfirmNextDriverDialog(String loadId)
    {
        final Dialog dialog=new Dialog(getContext());
        dialog.setContentView(R.layout.custom_dialog_confirm_v2);
        TextView cancel=dialog.findViewById(R.id.tv_cancel);
        TextView nextDriver=dialog.findViewById(R.id.tv_next_driver);

        // On a put failure the error is printed and the listeners still get the object without
        // load_id.
        JSONObject data=new JSONObject();
        try {
            data.put("load_id",loadId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        nextDriver.setOnClickListener(new CancelRequestEnabledListener(this,data,dialog));

        cancel.setOnClickListener(new CancelRequestDisabledListener(this,data,dialog));
        settingDialog(dialog, activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public void showCreateTicketDialog() {
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog_create_ticket);
        settingDialog(currentDialog, activity);

        EditText et_title = currentDialog.findViewById(R.id.et_ticket_title);
        Spinner categorySpinner = currentDialog.findViewById(R.id.sp_ticket_category);
        EditText et_content = currentDialog.findViewById(R.id.et_ticket_content);

        TextView cancelTv = currentDialog.findViewById(R.id.tv_cancel_ticket);
        TextView createTv = currentDialog.findViewById(R.id.tv_send_ticket);

        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Spinner entries come straight from the ticket_category string array, in resource order.
        final String[] ticketCategories = getContext().getResources().getStringArray(R.array.ticket_category);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, ticketCategories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The dropdown width is in pixels, so it varies on screen by density.
        categorySpinner.setDropDownWidth(300);
        categorySpinner.setAdapter(dataAdapter);

        currentDialog.show();

        categorySpinner.setOnItemSelectedListener(new CategorySpinnerListener(this));
        cancelTv.setOnClickListener(new DismissDialogClickListener(this));
        // The title and content edits go to the submit listener; no check on them is made here.
        createTv.setOnClickListener(new SubmitTicketClickListener(this,et_title,et_content));
    }

    /**
     * Same layout and setup as showCustomDialog; only the ok button's listener class differs.
     */
    public void showOkDialog(String messageDialog) {
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog);
        settingDialog(currentDialog, activity);

        RelativeLayout linLink=currentDialog.findViewById(R.id.rel_custom_dialog);
        TextView message = currentDialog.findViewById(R.id.tv_dialog_message);
        Button okTxt = currentDialog.findViewById(R.id.btn_dialog_ok);

        message.setText(messageDialog);

        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        linLink.setBackground(getContext().getResources().getDrawable(R.drawable.custom_dialog_top));
        currentDialog.show();

        okTxt.setOnClickListener(new OkDialogClickListener(this));
    }

    public void showUserInactiveDialog() {
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog_user_is_inactive);
        settingDialog(currentDialog, activity);

        TextView completeInfo = currentDialog.findViewById(R.id.tv_complete_info);
        TextView ignore = currentDialog.findViewById(R.id.tv_ignore);
        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Non-cancelable, so only the two buttons below respond.
        currentDialog.setCancelable(false);
        currentDialog.show();
        completeInfo.setOnClickListener(new DismissAndOpenFragmentListener(this));
        ignore.setOnClickListener(new CloseDialogClickListener(this));
    }

    public void showPersonalInfoDialog(FieldRules fieldRules) {
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog_personal_info);
        settingDialog(currentDialog, activity);

        TextView description = currentDialog.findViewById(R.id.tv_description);
        // The validate methods rely on these assignments; each call replaces them with the new
        // dialog's fields.
        firstNameEdit = currentDialog.findViewById(R.id.et_user_info_first_name);
        lastNameEdit = currentDialog.findViewById(R.id.et_user_info_last_name);
        nationalCodeEdit = currentDialog.findViewById(R.id.et_user_info_national_code);
        TextView registerBtn = currentDialog.findViewById(R.id.tv_register);
        TextView cancel = currentDialog.findViewById(R.id.tv_ignore);

        // A forced form cannot be dismissed by the cancel button, a back press or an outside tap.
        if (fieldRules.isForced()) {
            cancel.setEnabled(false);
            currentDialog.setCancelable(false);
        }
        // The fields start with the values that fieldRules returns.
        description.setText(fieldRules.getDescription());
        firstNameEdit.setText(fieldRules.getFirstName());
        lastNameEdit.setText(fieldRules.getLastName());
        nationalCodeEdit.setText(fieldRules.getNationalCode());
        registerBtn.setOnClickListener(new PersonalInfoSubmitListener(this, fieldRules));
        // The cancel listener is attached even for a forced form, but the button was disabled
        // above, so in that case it gets no clicks.
        cancel.setOnClickListener(new CancelDialogListener(this));

        // Second width call after the content is filled; the first one already applies, so this
        // repeats the same layout.
        settingDialog(currentDialog, activity);
        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        currentDialog.show();
        currentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Returns false and focuses the field with an error for empty or non-Persian input; the checks
     * run in order, so an empty value gets the "enter name" message.
     */
    final boolean validateFirstName(String txt) {

        if (Validator.isNotEmpty(txt)) {
            if (Validator.isPersianName(txt)) {
                Log.i("_regular_expression", "first name is valid");
                return true;

            } else {
                Log.i("_regular_expression", "first name is invalid");
                // setError shows the message on the field, and requestFocus moves focus there so
                // the error is visible on the active field.
                firstNameEdit.setError("نام وارد شده اشتباه است.");
                firstNameEdit.requestFocus();
                return false;
            }
        } else {
            firstNameEdit.setError("نام را وارد کنید.");
            firstNameEdit.requestFocus();
            return false;
        }
    }

    /**
     * A JSON error is only printed, and the emit still goes out with whatever fields were put. The
     * source tag is stored first so the reply handler can tell which screen asked.
     */
    final void requestAuctionLimitsForDate(String source) {
        JSONObject data = new JSONObject();
        try {
            // loadingDate comes from showCalendarDialog on this instance, while loadingTime is
            // static and may have been set through another instance; JSONObject.put with a null
            // value removes the key, so a null loadingDate leaves loading_date out.
            data.put("loading_date", loadingDate);
            data.put("loading_time", loadingTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MasterNavigation.currentFragmentTag = source;
        // Same event name as requestAuctionLimitsForLoading; only the date source and the tag
        // differ.
        MasterNavigation.socket.emit("get_auction_limits_based_on_loadingtime", data);
        Log.i("_auction_limits_c", data.toString());
    }

    /**
     * Same two-step check as validateFirstName with last-name messages: an empty value gets the
     * enter message, and a value that fails isPersianName gets the invalid message.
     */
    final boolean validateLastName(String txt) {

        if (Validator.isNotEmpty(txt)) {
            if (Validator.isPersianName(txt)) {
                Log.i("_regular_expression", "last name is valid");
                return true;


            } else {
                Log.i("_regular_expression", "last name is invalid");
                lastNameEdit.setError("نام خانوادگی وارد شده اشتباه است.");
                lastNameEdit.requestFocus();
                return false;
            }
        } else {
            lastNameEdit.setError("نام خانوادگی را وارد کنید.");
            lastNameEdit.requestFocus();
            return false;
        }
    }

    /**
     * Only emptiness and a ten-digit form are checked, so any ten digits pass.
     */
    final boolean validateNationalCode(String txt) {
        if (Validator.isNotEmpty(txt)) {
            if (Validator.isTenDigits(txt)) {
                Log.i("_regular_expression", "national code is valid");
                return true;

            } else {
                Log.i("_regular_expression", "national code is invalid");
                // Like the name checks, it sets the error and focuses the field before returning
                // false.
                nationalCodeEdit.setError("کد ملی وارد شده اشتباه است.");
                nationalCodeEdit.requestFocus();
                return false;

            }
        } else {
            nationalCodeEdit.setError("کد ملی را وارد کنید.");
            nationalCodeEdit.requestFocus();
            return false;
        }
    }

    /**
     * Takes the date from the support fragment's label, not this dialog's loadingDate, and tags
     * the request as "request".
     */
    final void requestAuctionLimitsForLoading() {
        JSONObject data = new JSONObject();
        try {
            // loadingDateText is a static view of RequestFragment2; if it is null this throws
            // NullPointerException, which the JSONException catch does not cover.
            data.put("loading_date", RequestFragment2.loadingDateText.getText().toString());
            data.put("loading_time", loadingTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike requestAuctionLimitsForDate, the tag here is fixed rather than passed in.
        MasterNavigation.currentFragmentTag = "request";
        MasterNavigation.socket.emit("get_auction_limits_based_on_loadingtime", data);
        Log.i("_auction_limits", data.toString());
    }

    // The names below are the ones the screens call; each opens the dialog above that does the job.

    public void showMessage(String message) {
        showCustomDialog(message);
    }

    /**
     * Forwards to showCustomDialog, as showMessage, show and showAlert do.
     */
    public void a(String message) {
        showCustomDialog(message);
    }

    /**
     * An overload of Dialog.show(); it opens a new message dialog and leaves this Dialog's own
     * window hidden.
     */
    public void show(String message) {
        showCustomDialog(message);
    }

    public void showAlert(String message) {
        showCustomDialog(message);
    }

    /**
     * Fills the message dialog with the str_connect_error string resource.
     */
    public void showErrorDialog() {
        showCustomDialog(getContext().getResources().getString(R.string.str_connect_error));
    }

    public void showPermissionDialog(String message) {
        showOkDialog(message);
    }

    /**
     * Forwards to showNewPasswordDialog.
     */
    public void d(String message) {
        showNewPasswordDialog(message);
    }

    /**
     * There are two track overloads: this one takes a TextView, a layout and a type and opens the
     * time picker, while the (String, int) one opens the calendar.
     */
    public void track(TextView timeText, RelativeLayout timeBackground, String type) {
        showTimePicker(timeText, timeBackground, type);
    }

    public void showPicker(TextView timeText, RelativeLayout timeBackground, String type) {
        showTimePicker(timeText, timeBackground, type);
    }

    public void track(String header, int monthValue) {
        showCalendarDialog(header, monthValue);
    }

    public void showDialog(String header, int monthValue) {
        showCalendarDialog(header, monthValue);
    }

    /**
     * Opens the credit top-up dialog; nothing is reloaded.
     */
    public void refresh() {
        showIncreaseCreditDialog();
    }

    /**
     * Opens the ticket dialog.
     */
    public void e() {
        showCreateTicketDialog();
    }

    /**
     * Opens the survey dialog, which does not replace currentDialog.
     */
    public void i() {
        showSurveyDialog();
    }


    /**
     * Cancels one instant request by its load id; the waiting screen uses it while other drivers
     * of the same request are still to be tried.
     */
    public void cancelRequest(String loadId) {
        JSONObject request = new JSONObject();
        try {
            request.put("load_id", loadId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Emitted at once, with no dialog involved; if the put failed, the payload goes out empty.
        MasterNavigation.socket.emit("member_cancels_instant_request", request);
    }
}
