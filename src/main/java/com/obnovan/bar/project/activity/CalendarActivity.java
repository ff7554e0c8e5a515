/*
 * Loading-date picker that wires each day cell to a click listener with its index and styles one
 * cell at a time as selected. Its state lives in static fields that the listener classes read and
 * write: the chosen date string, the views and the single current selection. Day entries come from
 * ServerResponseParser.weekdays when that list is already filled and are shown at once. Otherwise
 * a get_days_ahead emit is sent, and its reply fills views lent to CustomDialogs. Confirming sends
 * the chosen date with the form's loading time to ask for auction limits.
 */
package com.obnovan.bar.project.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.CalendarDay;
import app.ui.listeners.RequestFragment2;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.customs.CustomDialogs;
import com.obnovan.bar.project.javaClass.ServerResponseParser;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

/**
 * Full-screen form of the loading-date calendar: today, tomorrow and the day after, a week row
 * (weekdays entries 3 on) and a month grid (entries 7 on). The "request_type" extra tells the
 * confirm button which form takes the date.
 */
public class CalendarActivity extends MainActivity {

    /**
     * showDays sets this to today's date, and saveSelectedDate sends it as loading_date. It is
     * reset to empty on every create.
     */
    public static String selectedDate = "";

    /** Today's cell, and the cell that was selected before the last click on it. */
    public static View selectedView, previousSelected;
    public static TextView selectedTab, selectedDayView;
    public static TextView firstTab, secondTab;
    /** The week row; the month grid when its first day is not in the first column, or when it is. */
    public static ViewGroup dayLayout, offsetDayLayout, dayContainer;

    /** The one cell shown as selected; every select and deselect goes through it. */
    private static View currentSelection;

    String requestType = "";
    int selectedIndex;
    /** Weekday column of the first month day; 6 means the first column, with no leading blanks. */
    int firstDayOffset;

    View todayLayout;
    TextView todayText, todayDateText;
    LinearLayout calendarLayout;
    AVLoadingIndicatorView loadingIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_calendar);

        // Reading the extra after the null check keeps requestType at its empty default when the
        // extra is missing.
        if (getIntent().getStringExtra("request_type") != null) {
            requestType = getIntent().getStringExtra("request_type");
        }

        loadingIndicator = findViewById(R.id.av_loading_calendar);
        calendarLayout = findViewById(R.id.lin_calendar);
        todayLayout = findViewById(R.id.rel_today);
        todayText = findViewById(R.id.tv_today);
        todayDateText = findViewById(R.id.tv_today_date);
        firstTab = findViewById(R.id.tv_tomorrow);
        secondTab = findViewById(R.id.tv_after_tomorrow);
        dayLayout = findViewById(R.id.grid_layout_week);
        ViewGroup monthGrid = findViewById(R.id.grid_layout_month);
        // Both aliases point to the same month grid, so listeners that use either one touch the
        // same cells.
        offsetDayLayout = monthGrid;
        dayContainer = monthGrid;
        // Taken from static state in MasterNavigation as it stands when this screen is created.
        firstDayOffset = MasterNavigation.previousPage;

        // Today starts selected.
        selectedView = todayLayout;
        previousSelected = todayLayout;
        selectedTab = null;
        selectedDayView = null;
        currentSelection = todayLayout;
        selectedDate = "";

        todayLayout.setOnClickListener(new CalendarDayClickListener(this));
        firstTab.setOnClickListener(new CalendarFirstTabClickListener(this));
        secondTab.setOnClickListener(new CalendarSecondTabClickListener(this));
        // Week cells get indexes from 0; showDays puts entry i+3 in cell i, so index 0 shows the
        // fourth entry.
        for (int i = 0; i < dayLayout.getChildCount(); i++) {
            TextView day = (TextView) dayLayout.getChildAt(i);
            day.setOnClickListener(new CalendarDayClickListener2(this, day, i));
        }
        // Example: firstDayOffset 2 gives firstCell 3, so cells 0 to 2 stay blank with no listener
        // and cell 3 gets day index 0, which shows entry 7.
        int firstCell = monthFirstCell();
        for (int i = firstCell; i < monthGrid.getChildCount(); i++) {
            TextView day = (TextView) monthGrid.getChildAt(i);
            // With offset 6, firstCell is 0, so i is itself the day index; only the listener class
            // differs between the branches.
            if (firstDayOffset != 6) {
                day.setOnClickListener(new CalendarOffsetDayClickListener(this, day, i - firstCell));
            } else {
                day.setOnClickListener(new CalendarDayClickListener3(this, day, i));
            }
        }
        findViewById(R.id.tv_back).setOnClickListener(new CalendarCloseClickListener(this));
        findViewById(R.id.tv_submit).setOnClickListener(new CalendarConfirmClickListener(this));

        // A null list and an empty list both count as not loaded; showDays needs at least entry 0.
        if (ServerResponseParser.weekdays == null || ServerResponseParser.weekdays.isEmpty()) {
            // The days-ahead reply fills the calendar views that CustomDialogs holds, so this
            // screen lends them its own before asking.
            CustomDialogs.loadingIndicator = loadingIndicator;
            CustomDialogs.calendarLayout = calendarLayout;
            CustomDialogs.todayDate = todayDateText;
            CustomDialogs.weekGrid = findViewById(R.id.grid_layout_week);
            CustomDialogs.monthGrid = findViewById(R.id.grid_layout_month);
            // On this path this class never calls showDays, so selectedDate stays empty here.
            MasterNavigation.socket.emit("get_days_ahead");
        } else {
            showDays(ServerResponseParser.weekdays);
        }
    }

    /** Index of the month grid's first day cell, after the leading blank cells. */
    private int monthFirstCell() {
        // Offsets 0 to 5 leave offset + 1 blank cells (0 gives 1, 5 gives 6); only 6 leaves none.
        return firstDayOffset != 6 ? firstDayOffset + 1 : 0;
    }

    private void showDays(List<CalendarDay> days) {
        loadingIndicator.hide();
        calendarLayout.setVisibility(View.VISIBLE);
        // Entry 0 is today: its date becomes the default choice, and its weekday and day fill the
        // today cell.
        selectedDate = days.get(0).getDate();
        todayDateText.setText(days.get(0).getWeekday() + " " + days.get(0).getDay());
        // Stops at the end of the row or of the list, so with a short list the later week cells
        // keep their layout text.
        for (int i = 0; i < dayLayout.getChildCount() && i + 3 < days.size(); i++) {
            ((TextView) dayLayout.getChildAt(i)).setText(days.get(i + 3).getWeekday() + "\n" + days.get(i + 3).getDay());
        }
        // 23 month cells take entries 7 to 29; blanks before and cells after them are hidden.
        int firstCell = monthFirstCell();
        for (int i = 0; i < offsetDayLayout.getChildCount(); i++) {
            TextView cell = (TextView) offsetDayLayout.getChildAt(i);
            // Example: firstCell 3 and child 5 give day 2, which shows entry 9; child 1 gives -1
            // and is hidden. Hidden cells are never shown again by this class.
            int day = i - firstCell;
            if (day >= 0 && day < 23 && day + 7 < days.size()) {
                cell.setText(days.get(day + 7).getDay());
            } else {
                cell.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks the server for the auction limits of the chosen date at the loading time already set
     * on the request form; the reply goes to the form shown in MasterNavigation.
     */
    void saveSelectedDate() {
        org.json.JSONObject data = new org.json.JSONObject();
        try {
            data.put("loading_date", selectedDate);
            // loadingTimeText is a static view of the request form, so it must exist before
            // confirming; the time is sent as it is displayed.
            data.put("loading_time", RequestFragment2.loadingTimeText.getText().toString());
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        MasterNavigation.socket.emit("get_auction_limits_based_on_loadingtime", data);
    }

    void selectDay(View view) {
        mark(this, view, true);
    }

    void deselectDay(View view) {
        mark(this, view, false);
    }

    static void selectTab(CalendarActivity activity, TextView view) {
        mark(activity, view, true);
    }

    static void deselectTab(CalendarActivity activity, TextView view) {
        mark(activity, view, false);
    }

    static void styleSelectedDay(CalendarActivity activity, TextView view) {
        mark(activity, view, true);
    }

    static void styleUnselectedDay(CalendarActivity activity, TextView view) {
        mark(activity, view, false);
    }

    /**
     * Styles a cell as selected (cyan, light text) or not (gray, dark text). Deselecting also
     * clears the current selection, whichever listener made it.
     */
    private static void mark(CalendarActivity activity, View view, boolean selected) {
        // Trace: today is selected and deselectTab is called on the second tab. This recursive
        // call grays today and clears currentSelection, and then the tab itself is grayed. The
        // inner call stops recursing because its view equals currentSelection.
        if (!selected && currentSelection != null && currentSelection != view) {
            mark(activity, currentSelection, false);
        }
        // A null view still clears the current selection above and then does nothing more.
        if (view == null) {
            return;
        }
        view.setBackground(activity.getResources().getDrawable(selected ? R.drawable.btn_cyan : R.drawable.btn_gray));
        // The today cell is a layout, so its two inner text views are recolored in place of its
        // own text.
        if (view == activity.todayLayout) {
            activity.todayText.setTextColor(activity.getResources().getColor(selected ? R.color.white : R.color.txt_dark));
            activity.todayDateText.setTextColor(activity.getResources().getColor(selected ? R.color.txt_light_white : R.color.txt_light));
        } else if (view instanceof TextView) {
            ((TextView) view).setTextColor(activity.getResources().getColor(selected ? R.color.white : R.color.txt_dark));
        }
        // Selecting replaces currentSelection without graying the old cell, so callers that want
        // only one highlight deselect first.
        if (selected) {
            currentSelection = view;
        } else if (currentSelection == view) {
            currentSelection = null;
        }
    }
}
