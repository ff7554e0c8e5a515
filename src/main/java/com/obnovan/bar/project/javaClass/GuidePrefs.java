/*
 * Wraps one private SharedPreferences file with getters and setters, each bound to a fixed key, so
 * screens can check a flag before showing a guide or asking for a permission and set it
 * afterwards. Several keys are reached under more than one method name, and those aliases read and
 * write the same stored value. Writes go through apply, so they return at once and reach disk in
 * the background.
 */
package com.obnovan.bar.project.javaClass;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags kept in the app's SharedPreferences across launches: which one-time guides were shown,
 * which permissions were asked for before, whether the rules were accepted, the intro state and
 * the reminder interval. Every flag is false (0 for the interval) until it is set, except the
 * intro flag, which starts true.
 */
public class GuidePrefs {

    /**
     * Renaming this file or any key below leaves the values already stored unread, so existing
     * installs fall back to the defaults.
     */
    private static final String PREFS_NAME = "guide_prefs";

    private static final String KEY_INTRO_PENDING = "intro_pending";
    private static final String KEY_USER_TYPE_SELECTED = "user_type_selected";
    private static final String KEY_RULES_ACCEPTED = "rules_accepted";
    private static final String KEY_REMINDER_TIME = "reminder_time";

    private static final String KEY_LOCATION_ASKED = "location_permission_requested";
    private static final String KEY_STORAGE_ASKED = "storage_permission_requested";
    private static final String KEY_AUDIO_ASKED = "audio_permission_requested";
    private static final String KEY_CONTACTS_ASKED = "contacts_permission_requested";

    private static final String KEY_HOME_GUIDE = "home_guide_shown";
    private static final String KEY_WALLET_GUIDE = "wallet_guide_shown";
    private static final String KEY_FILTER_GUIDE = "filter_guide_shown";
    private static final String KEY_MAP_GUIDE = "map_guide_shown";
    private static final String KEY_EXTENSION_GUIDE = "extension_guide_shown";
    private static final String KEY_STATE_TWO_GUIDE = "state_two_guide_shown";
    private static final String KEY_STATE_THREE_GUIDE = "state_three_guide_shown";

    /**
     * Every GuidePrefs instance reads the same named file, so a flag set through one instance is
     * seen through another.
     */
    private final SharedPreferences preferences;

    public GuidePrefs(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Shared reader for all boolean flags; an absent key counts as false.
     */
    private boolean read(String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * apply updates the in-memory value at once and writes to disk asynchronously, so a read right
     * after sees the new value, but no write error is reported.
     */
    private void write(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * True until the intro's last slide sets it false through setIntroShown(false), so the intro
     * slides show on the first launch only.
     */
    public boolean hasSeenIntro() {
        // This is the only flag read with a default of true, so it bypasses read.
        return preferences.getBoolean(KEY_INTRO_PENDING, true);
    }

    public void setIntroShown(boolean value) {
        write(KEY_INTRO_PENDING, value);
    }

    /**
     * Set by the install screen: true once the user chose the user type, false for a guest login.
     */
    public void setUserTypeSelected(boolean value) {
        write(KEY_USER_TYPE_SELECTED, value);
    }

    public boolean isUserTypeSelected() {
        return read(KEY_USER_TYPE_SELECTED);
    }

    public boolean isRulesAccepted() {
        return read(KEY_RULES_ACCEPTED);
    }

    public void setRulesAccepted(boolean value) {
        write(KEY_RULES_ACCEPTED, value);
    }

    /**
     * The notification interval in hours last stored from the server's config; 0 when none was.
     */
    public int getReminderTime() {
        // This is an int key, so it bypasses the boolean helpers; a fresh install returns 0 until
        // setReminderTime runs.
        return preferences.getInt(KEY_REMINDER_TIME, 0);
    }

    public void setReminderTime(int hours) {
        // The value is stored as given; nothing here checks its range.
        preferences.edit().putInt(KEY_REMINDER_TIME, hours).apply();
    }

    public boolean wasLocationPermissionRequested() {
        return read(KEY_LOCATION_ASKED);
    }

    public void setLocationPermissionRequested(boolean value) {
        write(KEY_LOCATION_ASKED, value);
    }

    /**
     * The storage permission flag; the screens that ask for storage read it under three names.
     */
    public boolean isStoragePermissionRequested() {
        return read(KEY_STORAGE_ASKED);
    }

    /**
     * Alias of isStoragePermissionRequested, reading the same key and value.
     */
    public boolean wasStoragePermissionRequested() {
        return isStoragePermissionRequested();
    }

    /**
     * Returns the stored storage flag itself, with no call to the system rationale API, so it is
     * true after the first request whatever the user chose.
     */
    public boolean shouldShowRationale() {
        return isStoragePermissionRequested();
    }

    public void setStoragePermissionRequested(boolean value) {
        write(KEY_STORAGE_ASKED, value);
    }

    /**
     * Alias that writes the storage key, not the contacts key used by the similarly named
     * setPermissionRequested.
     */
    public void setPermissionAsked(boolean value) {
        setStoragePermissionRequested(value);
    }

    public boolean isAudioPermissionRequested() {
        return read(KEY_AUDIO_ASKED);
    }

    public void setAudioPermissionRequested(boolean value) {
        write(KEY_AUDIO_ASKED, value);
    }

    /**
     * The contacts permission flag, asked for by the prize screen.
     */
    public boolean wasPermissionRequested() {
        // The near-identical setPermissionAsked writes the storage key instead, so these two pairs
        // must not be mixed.
        return read(KEY_CONTACTS_ASKED);
    }

    public void setPermissionRequested(boolean value) {
        write(KEY_CONTACTS_ASKED, value);
    }

    public boolean isHomeGuideShown() {
        return read(KEY_HOME_GUIDE);
    }

    public void setHomeGuideShown(boolean value) {
        write(KEY_HOME_GUIDE, value);
    }

    public boolean isWalletGuideShown() {
        return read(KEY_WALLET_GUIDE);
    }

    /**
     * Marks the wallet guide shown.
     */
    public void setShown(boolean value) {
        write(KEY_WALLET_GUIDE, value);
    }

    /**
     * The filter-button guide, shared by the loads lists that show it.
     */
    public boolean isFilterGuideShown() {
        return read(KEY_FILTER_GUIDE);
    }

    public void setFilterGuideShown(boolean value) {
        write(KEY_FILTER_GUIDE, value);
    }

    /** isFilterGuideShown under the name MyLoadsFragment calls. */
    public boolean i() {
        return isFilterGuideShown();
    }

    /** setFilterGuideShown under the name MyLoadsFragment calls. */
    public void e(boolean value) {
        setFilterGuideShown(value);
    }

    public boolean isMapGuideShown() {
        return read(KEY_MAP_GUIDE);
    }

    public void setMapGuideShown(boolean value) {
        write(KEY_MAP_GUIDE, value);
    }

    /**
     * The guide over the extension text of a load's detail page.
     */
    public boolean isGuideShown() {
        // Backed by the extension guide key, even though the method name names no guide.
        return read(KEY_EXTENSION_GUIDE);
    }

    public void setGuideShown(boolean value) {
        write(KEY_EXTENSION_GUIDE, value);
    }

    /**
     * States two and three use separate keys, so each flag is set and read on its own.
     */
    public boolean isStateTwoGuideShown() {
        return read(KEY_STATE_TWO_GUIDE);
    }

    public void setStateTwoGuideShown(boolean value) {
        write(KEY_STATE_TWO_GUIDE, value);
    }

    public boolean isStateThreeGuideShown() {
        return read(KEY_STATE_THREE_GUIDE);
    }

    public void setStateThreeGuideShown(boolean value) {
        write(KEY_STATE_THREE_GUIDE, value);
    }
}
