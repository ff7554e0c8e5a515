/*
 * Turns JSON strings from the server into model objects kept in public static fields that screens
 * read directly, and for live updates it also changes widgets and adapters that fragments expose
 * as static fields. Most parse methods replace their target first and fill it inside a try, so a
 * failure keeps what was parsed before it. parseDriverInfo writes the shared driverInfo, which
 * parseDriverCandidate, parseLoads and updateLoadStatus read right after calling it, and
 * updateLoadStatus looks up driverLoads filled earlier by parseVehicleTypes. parseAppConfig keeps
 * a repeating reminder alarm in step with the server interval through the three alarm helpers at
 * the end.
 */
package com.obnovan.bar.project.javaClass;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.model.AccountId;
import app.model.AddressSearchResult;
import app.model.AdsModel;
import app.model.Bid;
import app.model.BitInfo;
import app.model.CalendarDay;
import app.model.CityItem;
import app.model.CityItem2;
import app.model.Comment;
import app.model.DialogItem;
import app.model.DismissCallback;
import app.model.DriverInfo;
import app.model.DriverInfo2;
import app.model.DriverProfile;
import app.model.Faq;
import app.model.FaqGroup;
import app.model.HelpArticle;
import app.model.ImageModel;
import app.model.InstantCandidate;
import app.model.ListItem;
import app.model.Load;
import app.model.LoadImage;
import app.model.MemberProfile;
import app.model.OfficialDocs;
import app.model.Payment;
import app.model.PointRecord;
import app.model.ProcessMessage;
import app.model.SavedAddress;
import app.model.Ticket;
import app.model.TicketAnswer;
import app.model.WalletTransaction;
import app.ui.list.UploadedImagesAdapter;
import app.ui.listeners.LoadDetailFragment;
import app.ui.listeners.LoadDetailFragment2;
import app.ui.listeners.LoadsFragment;
import app.ui.listeners.LoadsFragment3;
import app.ui.listeners.MyLoadsFragment;
import app.ui.listeners.RequestFragment;
import app.ui.listeners.VolumeFragment;
import app.ui.listeners.WaitingFragment;
import app.user.db.UserDbHelper;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;
import com.obnovan.bar.project.customs.BankSettingsView;
import com.obnovan.bar.project.receiver.ReminderReceiver;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds no instance state: every field and method is static, so each parse replaces what any
 * screen is reading from these fields at that moment.
 */
public class ServerResponseParser {
    public static List<AccountId> accountIds;
    /**
     * Bids for the load open in the detail screen. parseBids, removeBid and updateBid each replace
     * it with an empty list first unless keepExisting is true, and the insert and remove paths
     * keep its indexes in step with LoadDetailFragment2.auctionsAdapter.
     */
    public static List<Bid> bids;
    public static List<CalendarDay> weekdays;
    /**
     * Filled by parsePackagings with the _id and tname of each entry, in server order.
     */
    public static List<DialogItem> officialDocs;
    /**
     * Every vehicle type from parseVehicleTypes, in server order; requestIds and cancelledLoads
     * receive the same entries at the same indexes.
     */
    public static List<Load> vehicleTypes;
    /**
     * Vehicle types offered for normal requests whose volume category matches the one
     * VolumeFragment is showing; when none match, it becomes the very same list object as
     * cancelledLoads.
     */
    public static List<Load> memberLoads;
    /**
     * Same as memberLoads, but for types flagged for fast requests; updateLoadStatus searches it
     * by vehicle id to pick the image for the driver's map marker.
     */
    public static List<Load> driverLoads;
    /**
     * parseVehicleTypes adds every vehicle type to it, and it serves as the fallback list for both
     * memberLoads and driverLoads when their filters match nothing.
     */
    public static List<Load> cancelledLoads;
    public static List<FaqGroup> faqGroups;
    public static List<ImageModel> vehicleImages;
    /**
     * Document images of a type 2 member, filled by parseMemberProfile; a key that is absent or
     * holds the text "null" adds nothing, so the list holds zero to three entries.
     */
    public static List<ImageModel> barbariDocs;
    /**
     * Filled by parseComments only from entries whose is_for is 0; type "p" lands here and type
     * "n" in negativeComments.
     */
    public static List<Comment> positiveComments;
    public static List<Comment> negativeComments;
    public static List<ProcessMessage> processMessages;
    public static List<WalletTransaction> transactions;
    public static List<Payment> payments;
    public static List<PointRecord> walletItems;
    /**
     * Images of loads, kept in one flat list and tied to a load only through each entry's load id;
     * an "update" parse removes that load's old entries before adding the new ones.
     */
    public static List<LoadImage> loadImages;
    public static List<Faq> faqs;
    public static List<HelpArticle> helpArticles;
    public static List<Ticket> tickets;
    /**
     * Answers of all tickets in one flat list; each answer carries its ticket id, which is the
     * only link back to its ticket.
     */
    public static List<TicketAnswer> ticketAnswers;
    public static List<AddressSearchResult> addressSearchResults;
    public static List<ListItem> notifications;
    public static List<SavedAddress> myAddresses;
    /**
     * Every load parsed by parseLoads lands here: appended for "initial", "page_insert" and
     * "no_login", prepended for "insert", and swapped in place for "update" when an entry with the
     * same id exists.
     */
    public static List<DismissCallback> pendingLoads;
    /**
     * Receives every load on "initial" and "page_insert" parses, but an "insert" parse only
     * prepends loads whose owner id equals the user id read from UserDbHelper, and "update"
     * replaces entries only for that user's loads.
     */
    public static List<DismissCallback> allLoads;
    public static List<AdsModel> adsList;
    public static List<CityItem> loadCategories;
    /**
     * One entry per province in server order, index-aligned with provinceIds; coordinates stay
     * unset when plat or plong are absent.
     */
    public static List<CityItem2> provinces;

    public static List<String> captionNames;
    /**
     * Packaging names from parsePackagingNames; packagingTypes holds the matching _id at the same
     * index.
     */
    public static List<String> packagingNames;
    // the "_id" of each caption and packaging, index-aligned with the names above
    public static List<String> captionIds;
    /**
     * parsePackagingNames puts each packaging _id here, at the same index as its name in
     * packagingNames; captionIds receives only caption ids, from parseCaptions.
     */
    public static List<String> packagingTypes;

    /**
     * City names of all provinces in one flat list, in province order and then city order; nothing
     * records which province a name belongs to.
     */
    public static List<String> cityNames;
    public static List<String> provinceIds;
    /**
     * The _id of each vehicle type, index-aligned with vehicleTypes.
     */
    public static List<String> requestIds;

    public static int appNotifyUpdate;
    /**
     * Copied by parseMemberProfile from the profile's status key, the same value that
     * memberProfile's status receives.
     */
    public static int memberStatus;
    /**
     * Reminder period in hours from the app config; a value of 0 turns the repeating reminder off.
     */
    public static int notificationIntervalHours;

    public static boolean barnameEnabled;
    public static boolean barnameMandatory;
    public static boolean insuranceEnabled;
    public static boolean insuranceMandatory;
    /**
     * When true, parseBids, removeBid and updateBid keep working on the current bids list instead
     * of starting from an empty one.
     */
    public static boolean keepExisting;

    /**
     * Set by parseLocation from the "lat" and "long" keys of a single object; a failed parse keeps
     * the previous values.
     */
    public static double currentLat;
    public static double currentLng;
    public static double commissionMember;
    public static double commissionDriver;
    public static double appVersion;

    /**
     * Tariff from parseTariff: the suggested price and the from/to range, read as longs.
     */
    public static long suggestedPrice;
    public static long rangeFrom;
    public static long rangeTo;
    /**
     * Charges from parseBarnameSettings, each read as an int from its section's charj key.
     */
    public static int barnameCharge;
    public static int insuranceCharge;

    /**
     * The load most recently handled by a parseLoads "update" call, set even when pendingLoads has
     * no entry with the same id.
     */
    public static DismissCallback lastUpdatedLoad;
    public static DriverProfile driverProfile;
    public static MemberProfile memberProfile;
    public static DriverInfo2 driverStats;
    public static BitInfo bitInfo;
    /**
     * Shared by parseDriverCandidate, parseLoads and updateLoadStatus, each of which replaces it
     * with a new object before filling it; parseLoads also stores the same object on the load it
     * builds.
     */
    public static InstantCandidate instantCandidate;
    /**
     * Output slot of parseDriverInfo, replaced by each call; callers read it straight after the
     * call and attach it to their own objects.
     */
    public static DriverInfo driverInfo;

    public static String smsReferralText;
    public static String rewardHeadline;
    public static String rewardText;
    /**
     * Texts for each volume category, taken from the volume_category_detail object of the app
     * config.
     */
    public static String volumeLight;
    public static String volumeMedium;
    public static String volumeHeavy;
    public static String volumeNone;
    public static String cantSelectTwoWay;
    public static String barnameDescription;
    public static String insuranceDescription;
    public static String textGeneral;
    public static String textMembers;
    public static String textDrivers;
    public static String textInsertLoad;
    public static String textInsertPrice;
    public static String addressTypeName;
    public static String weight;
    /**
     * Raw input of the last parseVehicleTypes call, stored before parsing, so it is kept even when
     * parsing fails.
     */
    public static String vehicleTypesJson;
    /**
     * Raw inputs of parseProvinces, parseCaptions and parsePackagingNames, each stored before its
     * string is parsed.
     */
    public static String provinceJson;
    public static String captionsJson;
    public static String packagingJson;

    public static String tariffCalculationHow;

    /**
     * Filled by parseAddressSource when its type is "s"; the dest fields below are filled when the
     * type is "d".
     */
    public static String sourceProvince;
    public static String sourceProvinceId;
    public static String sourceCity;
    public static String sourceCityId;
    public static String sourceAddress;
    public static String destProvince;
    public static String destProvinceId;
    public static String destCity;
    public static String destCityId;
    public static String destAddress;

    /**
     * Must be set before parseAppConfig runs, since GuidePrefs and the alarm helpers are built
     * from it; parseLoads also opens UserDbHelper with it and casts it to FragmentActivity to swap
     * fragments.
     */
    public static Context appContext;

    /**
     * JSON counterparts of memberLoads, driverLoads and cancelledLoads: each holds the raw objects
     * of the matching list in the same order, and the empty-filter fallback aliases them the same
     * way.
     */
    public static JSONArray memberLoadsJson;
    public static JSONArray driverLoadsJson;
    public static JSONArray allLoadsJson;

    /**
     * Builds a fresh instantCandidate from an object holding one-element load and driver arrays
     * plus payment, location and distance data. The driver goes through parseDriverInfo in array
     * mode, and its result has to be attached after that call returns because parseDriverInfo
     * writes the shared driverInfo field. A JSONException stops the filling midway, leaving
     * instantCandidate partly set and WaitingFragment.price as last written.
     */
    public static void parseDriverCandidate(String jsonArrayString) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonArrayString);
            instantCandidate = new InstantCandidate();
            JSONArray loadArray = jsonObject.getJSONArray("load");
            // Only the first load of the array is read; an empty array throws JSONException and
            // ends the method with only an empty candidate assigned.
            JSONObject loadObject = loadArray.getJSONObject(0);
            instantCandidate.setLoadId(loadObject.getString("_id"));
            instantCandidate.setSwitchedToBackupDriver(loadObject.getInt("switched_to_backup_driver"));
            JSONArray driverArray = jsonObject.getJSONArray("driver");
            // Passes the whole driver array; flag 0 makes parseDriverInfo take its first element.
            parseDriverInfo(driverArray.toString(), 0);
            instantCandidate.setDriverPriority(jsonObject.getInt("driver_priority"));
            instantCandidate.setMessage(jsonObject.getString("message"));
            // Reads driverInfo only now, after parseDriverInfo replaced it; if that parse failed,
            // the candidate gets whatever driverInfo was left, either the previous driver or a
            // partly filled one.
            instantCandidate.setDriverInfo(driverInfo);
            instantCandidate.setBalance(jsonObject.getString("balance"));
            instantCandidate.setState(jsonObject.getInt("state"));
            instantCandidate.setLinkToPay(jsonObject.getString("link_to_pay"));
            instantCandidate.setAmountToPay(jsonObject.getLong("amount_to_pay"));
            // The amount to pay is also copied into WaitingFragment.price for that screen to read.
            WaitingFragment.price = jsonObject.getLong("amount_to_pay");
            JSONObject driverLocationObject = jsonObject.getJSONObject("driver_location");
            instantCandidate.setLatitude(driverLocationObject.getDouble("lat"));
            // The longitude key is "long", as in every location object this class reads.
            instantCandidate.setLongitude(driverLocationObject.getDouble("long"));
            JSONObject driverDistanceObject = jsonObject.getJSONObject("driver_distance");
            instantCandidate.setDistance(driverDistanceObject.getString("distance"));
            instantCandidate.setTime(driverDistanceObject.getString("time"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the first object of the config array into static text, commission, version and
     * reminder fields, and brings the repeating reminder alarm in line with
     * check_notification_interval_h. The alarm is handled as soon as that key is read, so a later
     * missing key still leaves the alarm adjusted while the remaining fields keep their old
     * values. appContext must be set before this runs.
     */
    public static void parseAppConfig(String jsonArrayString) {
        try {
            JSONArray jsonArray = new JSONArray(jsonArrayString);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // GuidePrefs keeps the interval that was last scheduled, so an unchanged server value
            // does not restart the alarm on every config load.
            GuidePrefs mSharedPrefs = new GuidePrefs(appContext);
            textGeneral = jsonObject.getString("t_general");
            textMembers = jsonObject.getString("t_members");
            textDrivers = jsonObject.getString("t_drivers");
            textInsertLoad = jsonObject.getString("t_insert_load");
            textInsertPrice = jsonObject.getString("t_insert_price");
            commissionMember = jsonObject.getDouble("commission_member");
            commissionDriver = jsonObject.getDouble("commission_driver");
            appVersion = jsonObject.getDouble("app_version");
            tariffCalculationHow = jsonObject.getString("how_tariff_calculated_member");
            notificationIntervalHours = jsonObject.getInt("check_notification_interval_h");
            Log.i("notification_Interval", notificationIntervalHours + "");
            Log.i("notification_Interval", "shrdPredReminderTime: " + mSharedPrefs.getReminderTime());
            // Three cases: 0 cancels an existing alarm; a value different from the stored one is
            // saved and scheduled, and setRepeating replaces any alarm for the same PendingIntent;
            // the same value reschedules only when no alarm is found. Example: stored 6 and server
            // 12 stores 12 and schedules every 12 hours; stored 12 and server 12 with no
            // PendingIntent present schedules again.
            if (notificationIntervalHours == 0) {
                // Cancels only when the lookup with FLAG_NO_CREATE finds an existing
                // PendingIntent.
                if (isReminderScheduled(appContext))
                    cancelReminder(appContext);
            } else {
                if (notificationIntervalHours != mSharedPrefs.getReminderTime()) {
                    mSharedPrefs.setReminderTime(notificationIntervalHours);
                    scheduleReminder(notificationIntervalHours, appContext);
                    Log.i("notification_Interval", "set_ShrdPred_ReminderTime: " + mSharedPrefs.getReminderTime());
                } else {
                    Log.i("notification_Interval", "check Alarm");

                    // Covers a matching stored interval with no PendingIntent present, recreating
                    // the alarm with the same period.
                    if (!isReminderScheduled(appContext))
                        scheduleReminder(notificationIntervalHours, appContext);
                }
            }
            smsReferralText = jsonObject.getString("sms_referral_text");
            appNotifyUpdate = jsonObject.getInt("app_notify_update");
            // Only the member texts of reward_text are read; its member object is required.
            JSONObject rewardTextObject = jsonObject.getJSONObject("reward_text").getJSONObject("member");
            rewardHeadline = rewardTextObject.getString("headline");
            rewardText = rewardTextObject.getString("text");
            JSONObject volumeCategoryDetailObject = jsonObject.getJSONObject("volume_category_detail");
            volumeLight = volumeCategoryDetailObject.getString("light");
            volumeMedium = volumeCategoryDetailObject.getString("medium");
            volumeHeavy = volumeCategoryDetailObject.getString("heavy");
            volumeNone = volumeCategoryDetailObject.getString("none");
            cantSelectTwoWay = jsonObject.getString("cant_select_two_way");
            Log.i("app_version", appVersion + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs even after a JSONException, logging the values the fields held before the call or
        // received up to the failure.
        Log.i("terms", textGeneral + "\n" + textMembers + "\n" + textDrivers + "\n" + textInsertLoad + "\n" + textInsertPrice + "\n" + commissionMember + "\n" + commissionDriver + "\n" + appVersion);
    }

    public static void parseLocation(String jsonArrayString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonArrayString);
            currentLat = jsonObject.getDouble("lat");
            currentLng = jsonObject.getDouble("long");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds notifications from an array; each item takes up to five of its links, mapped in
     * order to button text and URL slots 1 to 5, and any further links are ignored. There is no
     * per-item catch, so a bad item stops the loop and keeps only the items before it.
     */
    public static void parseNotifications(String jsonArrayString) {
        notifications = new ArrayList<ListItem>();
        try {
            JSONArray jsonArray = new JSONArray(jsonArrayString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ListItem listItem = new ListItem();
                listItem.setContent(jsonObject.getString("content"));
                listItem.setDatePersian(jsonObject.getString("date_persian"));
                listItem.setSeen(jsonObject.getBoolean("seen"));
                listItem.setDatePersianRelative(jsonObject.getString("date_persian_relative"));
                // The links key is required; an item without it throws and ends parsing for the
                // rest of the array.
                JSONArray linkJsonArray = jsonObject.getJSONArray("links");
                // An empty links array leaves every button slot of the item unset.
                if (linkJsonArray.length() != 0) {
                    for (int j = 0; j < linkJsonArray.length(); j++) {
                        JSONObject linkJsonObject = linkJsonArray.getJSONObject(j);
                        // Example: three links fill slots 1, 2 and 3 from indexes 0, 1 and 2,
                        // while slots 4 and 5 stay unset.
                        if (j == 0) {
                            listItem.setButton1Text(linkJsonObject.getString("action"));
                            listItem.setUrl1(linkJsonObject.getString("url"));
                        } else if (j == 1) {
                            listItem.setButton2Text(linkJsonObject.getString("action"));
                            listItem.setUrl2(linkJsonObject.getString("url"));
                        } else if (j == 2) {
                            listItem.setButton3Text(linkJsonObject.getString("action"));
                            listItem.setUrl3(linkJsonObject.getString("url"));
                        } else if (j == 3) {
                            listItem.setButton4Text(linkJsonObject.getString("action"));
                            listItem.setUrl4(linkJsonObject.getString("url"));
                        } else if (j == 4) {
                            listItem.setButton5Text(linkJsonObject.getString("action"));
                            listItem.setUrl5(linkJsonObject.getString("url"));
                        }
                    }
                }
                notifications.add(listItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds myAddresses; each entry is parsed in its own try, so one malformed address is
     * logged and skipped while the rest are kept. Province and city come from the nested _ostan
     * and _shahr objects.
     */
    public static void parseMyAddresses(String jsonArrayString) {
        myAddresses = new ArrayList<SavedAddress>();
        try {
            JSONArray jsonArray = new JSONArray(jsonArrayString);
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    SavedAddress savedAddress = new SavedAddress();
                    savedAddress.setId(jsonObject.getString("_id"));
                    savedAddress.setDetail(jsonObject.getString("detail"));
                    savedAddress.setLatitude(jsonObject.getDouble("lat"));
                    savedAddress.setLongitude(jsonObject.getDouble("long"));
                    // booked and name are optional and keep the model's defaults when absent.
                    if (jsonObject.has("booked"))
                        savedAddress.setBooked(jsonObject.getBoolean("booked"));
                    if (jsonObject.has("name"))
                        savedAddress.setName(jsonObject.getString("name"));
                    JSONObject provinceJsonObject = jsonObject.getJSONObject("_ostan");
                    savedAddress.setProvinceId(provinceJsonObject.getString("_id"));
                    savedAddress.setProvinceName(provinceJsonObject.getString("provincename"));
                    JSONObject cityJsonObject = jsonObject.getJSONObject("_shahr");
                    savedAddress.setCityId(cityJsonObject.getString("_id"));
                    savedAddress.setCityName(cityJsonObject.getString("shahrname"));
                    myAddresses.add(savedAddress);
                } catch (Exception ignored) {
                    Log.i("_log", "one item of myAddressModelList has problem");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a wallet object whose account_transactions array becomes transactions, in server
     * order. balance and transaction_id are optional per transaction; any other missing key ends
     * the loop, keeping the earlier transactions.
     */
    public static void parseTransactions(String jsonArrayString) {
        accountIds = new ArrayList<AccountId>();
        transactions = new ArrayList<WalletTransaction>();
        try {
            JSONObject jsonObject = new JSONObject(jsonArrayString);
            AccountId accountId = new AccountId();
            accountId.setId(jsonObject.getString("_id"));
            JSONArray jsonArray = jsonObject.getJSONArray("account_transactions");
            for (int i = 0; i < jsonArray.length(); i++) {
                WalletTransaction walletTransaction = new WalletTransaction();
                JSONObject accountTransaction = jsonArray.getJSONObject(i);
                walletTransaction.setStatusCode(accountTransaction.getInt("status"));
                walletTransaction.setStatusPersian(accountTransaction.getString("status_persian"));
                walletTransaction.setInOrOut(accountTransaction.getBoolean("in_or_out"));
                walletTransaction.setInOrOutReal(accountTransaction.getString("in_or_out_real"));
                walletTransaction.setAmount(accountTransaction.getString("amount"));
                walletTransaction.setPersianInsertedOn(accountTransaction.getString("persian_inserted_on"));
                if (accountTransaction.has("balance"))
                    walletTransaction.setBalance(accountTransaction.getString("balance"));
                walletTransaction.setDescription(accountTransaction.getString("description"));
                walletTransaction.setOrderId(accountTransaction.getString("order_id"));
                if (accountTransaction.has("transaction_id"))
                    walletTransaction.setTransactionId(accountTransaction.getString("transaction_id"));
                transactions.add(walletTransaction);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // transactions is created before the try, so this size log needs no null check even when
        // parsing failed.
        Log.i("transaction", String.valueOf(transactions.size()));
    }

    /**
     * Rebuilds addressSearchResults from an array of title, address and coordinates, skipping and
     * logging items that fail to parse.
     */
    public static void parseAddressSearch(String jsonArrayString) {
        addressSearchResults = new ArrayList<AddressSearchResult>();
        try {
            JSONArray jsonArray = new JSONArray(jsonArrayString);
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    AddressSearchResult addressSearchResult = new AddressSearchResult();
                    addressSearchResult.setTitle(jsonObject.getString("title"));
                    addressSearchResult.setAddress(jsonObject.getString("address"));
                    addressSearchResult.setLatitude(jsonObject.getDouble("lat"));
                    addressSearchResult.setLongitude(jsonObject.getDouble("long"));
                    addressSearchResults.add(addressSearchResult);
                } catch (Exception ignored) {
                    Log.i("_log", "one item of searchAddressModelList has problem");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds processMessages as text and color pairs, skipping and logging malformed items.
     */
    public static void parseProcessMessages(String jsonArrayString) {
        processMessages = new ArrayList<ProcessMessage>();
        try {
            JSONArray jsonArray = new JSONArray(jsonArrayString);
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    ProcessMessage processMessage = new ProcessMessage();
                    processMessage.setText(jsonObject.getString("message"));
                    processMessage.setColor(jsonObject.getString("color"));
                    processMessages.add(processMessage);
                } catch (Exception ignored) {
                    Log.i("_log", "one item of loadProcessMessageModelList has problem");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores one address into the source or destination field group according to type "s" or "d";
     * any other type only updates addressTypeName. Only the chosen group changes, so the other
     * keeps its earlier values.
     */
    public static void parseAddressSource(String jsonArrayString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonArrayString);
            addressTypeName = jsonObject.getString("type");
            if (addressTypeName.equals("s")) {
                sourceProvince = jsonObject.getString("ostan");
                sourceProvinceId = jsonObject.getString("ostan_id");
                sourceCity = jsonObject.getString("shahr");
                sourceCityId = jsonObject.getString("shahr_id");
                sourceAddress = jsonObject.getString("address");
            } else if (addressTypeName.equals("d")) {
                destProvince = jsonObject.getString("ostan");
                destProvinceId = jsonObject.getString("ostan_id");
                destCity = jsonObject.getString("shahr");
                destCityId = jsonObject.getString("shahr_id");
                destAddress = jsonObject.getString("address");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a tariff object into static fields, then pushes the values into RequestFragment's
     * static widgets. Parsing and display are separate try blocks: a parse failure returns before
     * any widget changes, and a display failure, such as a widget not yet created, is only logged
     * after the fields are already stored.
     */
    public static void parseTariff(Context context, String jsonArrayString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonArrayString);
            suggestedPrice = jsonObject.getLong("suggested_price");
            rangeFrom = jsonObject.getLong("from");
            rangeTo = jsonObject.getLong("to");
            weight = jsonObject.getString("weight");
            // The loader is hidden only after all four keys were read.
            RequestFragment.tariffLoader.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
            // Returning here keeps the widgets from showing a partly read tariff.
            return;
        }
        try {
            // RequestFragment keeps its own copy of the price for its later adjustments.
            RequestFragment.suggestedPrice = suggestedPrice;

            // 5% of the suggested price, rounded to the nearest thousand
            double fare = suggestedPrice * 0.05;
            // Rounds the 5% fare to the nearest thousand, with halves going up. Example: 1,234,000
            // gives 61,700, whose remainder 700 adds 300 for 62,000; 1,208,000 gives 60,400, whose
            // remainder 400 is subtracted for 60,000; an exact multiple keeps its value because
            // the remainder is 0.
            if ((fare % 1000) < 500)
                RequestFragment.fareRate = fare - (fare % 1000);
            else
                RequestFragment.fareRate = fare + (1000 - (fare % 1000));

            // The minus control is disabled and dimmed to half opacity each time a new tariff
            // arrives.
            RequestFragment.minusImage.setEnabled(false);
            RequestFragment.minusImage.setAlpha(0.5f);

            // A zero suggested price hides the price row and tariff icon and shows the agreement
            // text in their place.
            if (suggestedPrice != 0) {
                RequestFragment.priceTitle.setVisibility(View.VISIBLE);
                RequestFragment.priceColon.setVisibility(View.VISIBLE);
                RequestFragment.priceText.setVisibility(View.VISIBLE);
                RequestFragment.agreementPriceText.setVisibility(View.GONE);
                RequestFragment.tariffDescIcon.setVisibility(View.VISIBLE);
            } else {
                RequestFragment.priceTitle.setVisibility(View.GONE);
                RequestFragment.priceColon.setVisibility(View.GONE);
                RequestFragment.priceText.setVisibility(View.GONE);
                RequestFragment.agreementPriceText.setVisibility(View.VISIBLE);
                RequestFragment.tariffDescIcon.setVisibility(View.GONE);
            }
            // The price text is set in both cases, so it is ready if it is shown later; the number
            // is formatted by PersianDateFormatter.formatNumber and followed by a space and a
            // fixed suffix.
            RequestFragment.priceText.setText(PersianDateFormatter.formatNumber(String.valueOf(suggestedPrice)) + " " + "تومان");
        } catch (Exception e) {
            Log.i("_catch", "set tariff error");
        }
    }

    /**
     * Shows saved settlement settings from the first object of the array in BankSettingsView's
     * static widgets. An empty object changes nothing; otherwise the sheba from to_bank is filled
     * in, and the type decides between selecting an interval radio and switching to the second
     * settlement layout.
     */
    public static void parseBankSettings(String jsonArrayString, Context context) {
        try {
            JSONObject jsonObject = new JSONArray(jsonArrayString).getJSONObject(0);
            if (jsonObject.length() == 0) {
                Log.i("_bank", "empty");
            } else {
                Log.i("_bank", "non empty");
                JSONObject toBankObject = jsonObject.getJSONObject("to_bank");
                BankSettingsView.shebaInput.setText(toBankObject.getString("sheba"));
                // Places the cursor at the end of the inserted text.
                BankSettingsView.shebaInput.setSelection(BankSettingsView.shebaInput.length());
                // Type 0 selects one of four interval radios for interval 0 to 3; any other type
                // switches to settlement type 1.
                if (toBankObject.getInt("type") == 0) {
                    BankSettingsView.settlementType = 0;
                    RadioButton intervalRadio;
                    if (toBankObject.getInt("interval") == 0)
                        intervalRadio = BankSettingsView.firstIntervalRadio;
                    else if (toBankObject.getInt("interval") == 1)
                        intervalRadio = BankSettingsView.secondIntervalRadio;
                    else if (toBankObject.getInt("interval") == 2)
                        intervalRadio = BankSettingsView.thirdIntervalRadio;
                    else {
                        // An interval outside 0 to 3 returns before any radio is checked, leaving
                        // the sheba text already filled in.
                        if (toBankObject.getInt("interval") != 3)
                            return;
                        intervalRadio = BankSettingsView.fourthIntervalRadio;
                    }
                    intervalRadio.setChecked(true);
                } else {
                    BankSettingsView.settlementType = 1;
                    // Animates the type indicator and swaps the text colors and layouts so the
                    // second type appears selected.
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.center_to_left1);
                    BankSettingsView.typeIndicator.startAnimation(animation);
                    BankSettingsView.firstTypeText.setTextColor(context.getResources().getColor(R.color.v2_txt_dark));
                    BankSettingsView.secondTypeText.setTextColor(context.getResources().getColor(R.color.white));
                    BankSettingsView.firstTypeLayout.setVisibility(View.INVISIBLE);
                    BankSettingsView.secondTypeLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new memberProfile from the first object of the array, adding company or barbari
     * details by member_type and collecting barbari document images into barbariDocs.
     * memberProfile is assigned before its fields are read, so a missing required key leaves a
     * partly filled profile in place. Optional keys are tested with has; required ones throw and
     * end the method.
     */
    public static void parseMemberProfile(String jsonArrayString) {
        barbariDocs = new ArrayList<ImageModel>();
        try {
            JSONArray jsonArray = new JSONArray(jsonArrayString);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // memberStatus and the profile's status both come from the same status key.
            memberStatus = jsonObject.getInt("status");
            memberProfile = new MemberProfile();
            // A profile without has_completed_signup_form counts as completed.
            if (jsonObject.has("has_completed_signup_form"))
                memberProfile.setHasCompletedSignupForm(jsonObject.getBoolean("has_completed_signup_form"));
            else
                memberProfile.setHasCompletedSignupForm(true);
            memberProfile.setUserType(jsonObject.getInt("member_type"));

            // Type 1 reads company_detail and type 2 reads barbari_detail; any other type reads
            // neither.
            if (jsonObject.getInt("member_type") == 1) {
                JSONObject company = jsonObject.getJSONObject("company_detail");
                memberProfile.setCompanyName(company.getString("name"));
                memberProfile.setCompanyCodeMelli(company.getString("codemelli"));
                memberProfile.setCompanyTell(company.getString("tell"));
                memberProfile.setCompanyAddress(company.getString("address"));
            } else if (jsonObject.getInt("member_type") == 2) {
                JSONObject barbari = jsonObject.getJSONObject("barbari_detail");
                memberProfile.setBarbariName(barbari.getString("name"));
                memberProfile.setBarbariTell(barbari.getString("tell"));
                memberProfile.setBarbariAddress(barbari.getString("address"));

                // A document is added only when its key exists and its value is not the text
                // "null", so barbariDocs ends up with zero to three images in doc1, doc2, doc3
                // order.
                if (barbari.has("doc1"))
                    if (!barbari.getString("doc1").equals("null")) {
                        ImageModel imageModel = new ImageModel();
                        imageModel.setImage(barbari.getString("doc1"));
                        barbariDocs.add(imageModel);
                    }


                if (barbari.has("doc2"))
                    if (!barbari.getString("doc2").equals("null")) {
                        ImageModel imageModel = new ImageModel();
                        imageModel.setImage(barbari.getString("doc2"));
                        barbariDocs.add(imageModel);
                    }

                if (barbari.has("doc3")) {
                    if (!barbari.getString("doc3").equals("null")) {
                        ImageModel imageModel = new ImageModel();
                        imageModel.setImage(barbari.getString("doc3"));
                        barbariDocs.add(imageModel);
                    }
                }
            }


            // free_until is UTC ISO-8601 with milliseconds. A malformed value only skips
            // freeUntil. A missing key throws JSONException, which aborts the rest of the profile.
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            // UTC is set because the quoted Z in the pattern is matched as a literal character and
            // carries no zone by itself.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

            try {
                Date date = sdf.parse(jsonObject.getString("free_until"));
                // Stored as epoch milliseconds.
                memberProfile.setFreeUntil(date.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (jsonObject.has("profile_img"))
                memberProfile.setProfileImage(jsonObject.getString("profile_img"));
            memberProfile.setPoints(jsonObject.getInt("point_balance"));
            memberProfile.setBalance(jsonObject.getInt("account_balance"));
            memberProfile.setNewMessages(jsonObject.getInt("new_messages"));
            memberProfile.setStatus(jsonObject.getInt("status"));
            memberProfile.setStatusText(jsonObject.getString("status_persian"));

            memberProfile.setMobile(jsonObject.getString("mobile"));
            memberProfile.setFirstName(jsonObject.getString("firstname"));
            memberProfile.setLastName(jsonObject.getString("lastname"));
            memberProfile.setNationalCode(jsonObject.getString("codemelli"));
            memberProfile.setFatherName(jsonObject.getString("fathername"));

            // The address object and its nested _ostan and _shahr objects are required, as is the
            // detail text.
            JSONObject addressJsonObject = jsonObject.getJSONObject("address");
            JSONObject provinceJsonObject = addressJsonObject.getJSONObject("_ostan");
            memberProfile.setProvinceId(provinceJsonObject.getString("_id"));
            memberProfile.setProvinceName(provinceJsonObject.getString("provincename"));
            JSONObject cityJsonObject = addressJsonObject.getJSONObject("_shahr");
            memberProfile.setCityId(cityJsonObject.getString("_id"));
            memberProfile.setCityName(cityJsonObject.getString("shahrname"));
            memberProfile.setAddressDetail(addressJsonObject.getString("detail"));

            // The birthday arrives as separate year, month and day integers.
            JSONObject birthdayJsonObject = jsonObject.getJSONObject("birthday");
            memberProfile.setBirthYear(birthdayJsonObject.getInt("year"));
            memberProfile.setBirthMonth(birthdayJsonObject.getInt("month"));
            memberProfile.setBirthDay(birthdayJsonObject.getInt("day"));
            memberProfile.setGender(jsonObject.getString("gender"));

            if (jsonObject.has("username"))
                memberProfile.setUserName(jsonObject.getString("username"));

            if (jsonObject.has("email"))
                memberProfile.setEmail(jsonObject.getString("email"));
            if (jsonObject.has("aboutme"))
                memberProfile.setAboutMe(jsonObject.getString("aboutme"));
            // cardmelli_img, rank and rank_count are required and are the last keys read, so a
            // failure on any earlier key leaves them at their previous defaults.
            memberProfile.setNationalCardImage(jsonObject.getString("cardmelli_img"));
            memberProfile.setRank(jsonObject.getDouble("rank"));
            memberProfile.setRankCount(jsonObject.getInt("rank_count"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the shared driverInfo with a driver read from either an array, using its first
     * element when flag is 0, or a single object for any other flag. It reads name, the
     * drivervehicle's vehicle and category, the national plate parts and the vehicle images. A
     * failure before the new object is created keeps the previous driverInfo; a failure after it
     * leaves a partly filled one.
     */
    public static void parseDriverInfo(String jsonArrayString, int flag) {
        try {
            JSONObject jsonObject;
            // Example: flag 0 with an array string reads its first object, flag 1 with an object
            // string reads it directly; an object string with flag 0 throws and leaves driverInfo
            // as it was.
            if (flag == 0) {
                JSONArray jsonArray = new JSONArray(jsonArrayString);
                jsonObject = jsonArray.getJSONObject(0);
            } else
                jsonObject = new JSONObject(jsonArrayString);

            driverInfo = new DriverInfo();
            driverInfo.setId(jsonObject.getString("_id"));
            driverInfo.setMobile(jsonObject.getString("mobile"));
            driverInfo.setFirstName(jsonObject.getString("firstname"));
            driverInfo.setLastName(jsonObject.getString("lastname"));
            JSONObject drivervehicleJsonObject = jsonObject.getJSONObject("drivervehicle");
            JSONObject vehicleJsonObject = drivervehicleJsonObject.getJSONObject("vehicle");
            driverInfo.setVehicleId(vehicleJsonObject.getString("_id"));
            driverInfo.setVehicleName(vehicleJsonObject.getString("v_name"));
            JSONObject vehicleCategoryJsonObject = drivervehicleJsonObject.getJSONObject("vehicle_category");
            driverInfo.setVehicleCategoryName(vehicleCategoryJsonObject.getString("t_name"));
            JSONObject nationalPlateJsonObject = drivervehicleJsonObject.getJSONObject("national_plate");
            // The plate is stored as its parts, location id, alphabet id and the two- and
            // three-digit numbers, which WaitingFragment shows in separate views.
            driverInfo.setLocationId(nationalPlateJsonObject.getInt("location_id"));
            driverInfo.setAlphabetId(nationalPlateJsonObject.getString("alphabet_id"));
            driverInfo.setTwoDigit(nationalPlateJsonObject.getInt("twodigit"));
            driverInfo.setThreeDigit(nationalPlateJsonObject.getInt("threedigit"));
            if (drivervehicleJsonObject.has("profile_img"))
                driverInfo.setProfileImg(jsonObject.getString("profile_img"));
            JSONArray vehicleImageJsonArray = drivervehicleJsonObject.getJSONArray("vehicle_images");
            // A new image list per call, so one driver's images never end up in another driver's
            // list.
            List<ImageModel> vehicleImageModels = new ArrayList<ImageModel>();
            for (int j = 0; j < vehicleImageJsonArray.length(); j++) {
                JSONObject vehicleImage = vehicleImageJsonArray.getJSONObject(j);
                ImageModel imageModel = new ImageModel();
                imageModel.setId(vehicleImage.getString("_id"));
                imageModel.setImage(vehicleImage.getString("image"));
                vehicleImageModels.add(imageModel);
            }
            driverInfo.setVehicleImages(vehicleImageModels);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds driverProfile from the first element of the array, putting the vehicle images into
     * the separate static vehicleImages list rather than into the profile.
     */
    public static void parseDriverProfile(String jsonArrayString) {
        vehicleImages = new ArrayList<ImageModel>();
        try {
            JSONArray jsonArray = new JSONArray(jsonArrayString);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            driverProfile = new DriverProfile();
            driverProfile.setFirstName(jsonObject.getString("firstname"));
            driverProfile.setLastName(jsonObject.getString("lastname"));
            if (jsonObject.has("profile_img"))
                driverProfile.setProfileImage(jsonObject.getString("profile_img"));

            JSONObject drivervehicleJsonObject = jsonObject.getJSONObject("drivervehicle");
            JSONObject vehicleJsonObject = drivervehicleJsonObject.getJSONObject("vehicle");
            JSONObject vehicleCategoryJsonObject = drivervehicleJsonObject.getJSONObject("vehicle_category");
            JSONArray vehicleImageJsonArray = drivervehicleJsonObject.getJSONArray("vehicle_images");
            for (int j = 0; j < vehicleImageJsonArray.length(); j++) {
                JSONObject vehicleImage = vehicleImageJsonArray.getJSONObject(j);
                ImageModel imageModel = new ImageModel();
                imageModel.setId(vehicleImage.getString("_id"));
                imageModel.setImage(vehicleImage.getString("image"));
                vehicleImages.add(imageModel);
            }
            // capacity and capacity_unit are required; fuel is optional.
            driverProfile.setCapacity(drivervehicleJsonObject.getInt("capacity"));
            driverProfile.setCapacityUnit(drivervehicleJsonObject.getString("capacity_unit"));
            // -1 marks a vehicle with no fuel value.
            if (drivervehicleJsonObject.has("fuel"))
                driverProfile.setFuel(drivervehicleJsonObject.getInt("fuel"));
            else
                driverProfile.setFuel(-1);
            driverProfile.setVehicleName(vehicleJsonObject.getString("v_name"));
            driverProfile.setVehicleCategoryName(vehicleCategoryJsonObject.getString("t_name"));

            JSONObject reportsJsonObject = jsonObject.getJSONObject("reports");
            // Both kinds of cancellation count together. Example: cancel_on_candidate 2 and
            // cancel_on_selected_driver 3 give a cancel count of 5.
            driverProfile.setCancelCount(reportsJsonObject.getInt("cancel_on_candidate") + reportsJsonObject.getInt("cancel_on_selected_driver"));
            // The key is read with this exact spelling, also in parseDriverStats.
            driverProfile.setSuccessLoads(reportsJsonObject.getInt("succsess_loads"));
            driverProfile.setBitCount(reportsJsonObject.getInt("bit_count"));
            driverProfile.setCancelBit(reportsJsonObject.getInt("cancel_bit"));
            driverProfile.setRank(jsonObject.getDouble("rank"));
            driverProfile.setStatusPersian(jsonObject.getString("status_persian"));
            driverProfile.setSignupDatePersian(jsonObject.getString("SignupDate_persian"));
            driverProfile.setAbout(jsonObject.getString("aboutme"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds driverStats from the first element of the array, reading a finer breakdown of the
     * cancellation reports than parseDriverProfile does.
     */
    public static void parseDriverStats(String jsonArrayString) {
        try {
            JSONArray jsonArray = new JSONArray(jsonArrayString);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            driverStats = new DriverInfo2();
            driverStats.setFirstName(jsonObject.getString("firstname"));
            driverStats.setLastName(jsonObject.getString("lastname"));
            if (jsonObject.has("profile_img"))
                driverStats.setProfileImage(jsonObject.getString("profile_img"));

            JSONObject reportsJsonObject = jsonObject.getJSONObject("reports");
            driverStats.setCancelNoPrice(reportsJsonObject.getInt("cancel_no_price"));
            driverStats.setCancelWithPrices(reportsJsonObject.getInt("cancel_with_prices"));
            driverStats.setCancelWithCandidate(reportsJsonObject.getInt("cancel_with_candidate"));
            driverStats.setCancelWithCandidateExpiredTime(reportsJsonObject.getInt("cancel_with_candidate_expiredtime"));
            driverStats.setCancelWithSelectedDriver(reportsJsonObject.getInt("cancel_with_selected_driver"));
            driverStats.setSuccessLoads(reportsJsonObject.getInt("succsess_loads"));
            driverStats.setAllLoadRequest(reportsJsonObject.getInt("all_load_request"));
            driverStats.setRank(jsonObject.getDouble("rank"));
            driverStats.setStatusPersian(jsonObject.getString("status_persian"));
            driverStats.setSignupDatePersian(jsonObject.getString("SignupDate_persian"));
            driverStats.setAboutMe(jsonObject.getString("aboutme"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds adsList as image and target pairs, skipping and logging items that fail.
     */
    public static void parseAds(String jsonArrayString) {
        adsList = new ArrayList<AdsModel>();
        try {
            JSONArray jsonArray = new JSONArray(jsonArrayString);
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    AdsModel adsModel = new AdsModel();
                    adsModel.setImage(jsonObject.getString("image"));
                    adsModel.setTarget(jsonObject.getString("target"));
                    adsList.add(adsModel);
                } catch (Exception ignored) {
                    Log.i("_log", "one item of adsModelList has problem");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds officialDocs as id and tname pairs in server order; a bad item ends the loop and
     * keeps the items before it.
     */
    public static void parsePackagings(String jsonArrayString) {
        officialDocs = new ArrayList<DialogItem>();
        try {
            JSONArray jsonArray = new JSONArray(jsonArrayString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                DialogItem dialogItem = new DialogItem();
                dialogItem.setId(jsonObject.getString("_id"));
                dialogItem.setName(jsonObject.getString("tname"));
                officialDocs.add(dialogItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds every vehicle type list from one array: each type goes into vehicleTypes,
     * requestIds, cancelledLoads and allLoadsJson, while memberLoads and driverLoads keep only
     * types flagged for request or fast request whose volume category matches
     * VolumeFragment.headerTitle. The JSON arrays mirror the model lists in the same order. When a
     * filtered list comes out empty it is replaced by the full list; a JSONException stops the
     * loop and skips that fallback.
     */
    public static void parseVehicleTypes(String jsonArrayString) {
        vehicleTypes = new ArrayList<Load>();
        memberLoads = new ArrayList<Load>();
        driverLoads = new ArrayList<Load>();
        cancelledLoads = new ArrayList<Load>();
        // The raw string is kept before parsing starts.
        vehicleTypesJson = jsonArrayString;
        requestIds = new ArrayList<String>();
        memberLoadsJson = new JSONArray();
        driverLoadsJson = new JSONArray();
        allLoadsJson = new JSONArray();

        try {
            JSONArray jsonArray = new JSONArray(jsonArrayString);

            for (int i = 0; i < jsonArray.length(); i++) {
                Load load = new Load();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                JSONObject showJsonObject = jsonObject.getJSONObject("show");
                // show.for_request and show.for_fast_request decide which of the two filtered
                // lists a type can enter.
                load.setForRequest(showJsonObject.getBoolean("for_request"));
                load.setForFastRequest(showJsonObject.getBoolean("for_fast_request"));
                load.setName(jsonObject.getString("v_name"));
                load.setId(jsonObject.getString("_id"));
                load.setImage(jsonObject.getString("img"));
                load.setDescription(jsonObject.getString("description"));
                load.setFastRequestCapable(jsonObject.getBoolean("fast_request_capable"));
                load.setInstantRequestCapable(jsonObject.getBoolean("instant_request_capable"));
                load.setNormalRequestCapable(jsonObject.getBoolean("normal_request_capable"));

                load.setMinWeight(jsonObject.getInt("min_weight"));
                load.setMaxWeight(jsonObject.getInt("max_weight"));
                load.setSubtitle(jsonObject.getString("max_weight_persian"));

                load.setWhyCantChangeRequestType(jsonObject.getString("why_cant_change_request_type"));
                load.setVolumeCategory(jsonObject.getString("volume_category"));

                // The image variants are read in order inside their own try; if one is missing,
                // the ones before it are kept, the rest stay unset, and the type itself is still
                // added.
                try {
                    load.setIcon(jsonObject.getString("img_small"));
                    load.setPagerImage(jsonObject.getString("img_big"));
                    load.setImgWhite(jsonObject.getString("img_white"));
                    load.setImgBigWhite(jsonObject.getString("img_big_white"));
                    load.setImgMedium(jsonObject.getString("img_medium"));
                    load.setImageName(jsonObject.getString("img_map"));
                } catch (Exception ignored) {
                    Log.i("_catch_error", "test server doesn't have these attributes");
                }

                // These four additions happen for every type, so vehicleTypes, requestIds,
                // cancelledLoads and allLoadsJson stay index-aligned.
                vehicleTypes.add(load);
                requestIds.add(jsonObject.getString("_id"));
                cancelledLoads.add(load);
                allLoadsJson.put(jsonObject);

                if (load.isForRequest()) {
                    try {
                        // Only types of the volume category shown by VolumeFragment enter the
                        // filtered list; if this comparison throws, the type is added without
                        // filtering.
                        if (load.getVolumeCategory().equals(VolumeFragment.headerTitle)) {
                            memberLoads.add(load);
                            memberLoadsJson.put(jsonObject);
                        }
                    } catch (Exception ignored) {
                        memberLoads.add(load);
                        memberLoadsJson.put(jsonObject);
                    }
                }

                if (load.isForFastRequest()) {
                    try {
                        if (load.getVolumeCategory().equals(VolumeFragment.headerTitle)) {
                            driverLoads.add(load);
                            driverLoadsJson.put(jsonObject);
                        }
                    } catch (Exception ignored) {
                        driverLoads.add(load);
                        driverLoadsJson.put(jsonObject);
                    }
                }

            }

            // With no matching type the filtered list becomes the same list object as
            // cancelledLoads, not a copy, so a change to one shows in the other. Example: three
            // types whose category differs from the header leave memberLoads empty, so all three
            // are offered.
            if (memberLoads.size() == 0) {
                memberLoads = cancelledLoads;
                memberLoadsJson = allLoadsJson;
            }

            // The same fallback for fast-request types, aliasing cancelledLoads and allLoadsJson.
            if (driverLoads.size() == 0) {
                driverLoads = cancelledLoads;
                driverLoadsJson = allLoadsJson;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds payments in server order; a missing key ends the loop and keeps the earlier
     * entries.
     */
    public static void parsePayments(String jsonArrayString) {
        payments = new ArrayList<Payment>();
        try {
            JSONArray paymentsJsonArray = new JSONArray(jsonArrayString);
            for (int i = 0; i < paymentsJsonArray.length(); i++) {
                JSONObject paymentJsonObject = paymentsJsonArray.getJSONObject(i);
                Payment payment = new Payment();
                payment.setStatusCode(paymentJsonObject.getInt("status"));
                payment.setStatusPersian(paymentJsonObject.getString("status_persian"));
                payment.setAmount(paymentJsonObject.getString("amount"));
                payment.setPersianInsertedOn(paymentJsonObject.getString("persian_inserted_on"));
                payment.setTypePersian(paymentJsonObject.getString("type_persian"));
                payment.setDetail(paymentJsonObject.getString("detail"));
                payment.setTrack(paymentJsonObject.getString("track"));
                payments.add(payment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the raw string, then fills packagingNames with each pname and packagingTypes with the
     * matching _id.
     */
    public static void parsePackagingNames(String jsonArrayString) {
        packagingJson = jsonArrayString;
        packagingNames = new ArrayList<>();
        packagingTypes = new ArrayList<>();
        try {
            JSONArray captionsArray = new JSONArray(jsonArrayString);
            for (int i = 0; i < captionsArray.length(); i++) {
                JSONObject jsonObject = captionsArray.getJSONObject(i);
                // Reading _id first, together with reading pname before either add, means an entry
                // missing either key throws before anything is added, so the two lists always have
                // the same length; the loop then stops.
                jsonObject.getString("_id");
                String title = jsonObject.getString("pname");
                packagingNames.add(title);
                packagingTypes.add(jsonObject.getString("_id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same scheme as parsePackagingNames for captions: captionNames and captionIds stay
     * index-aligned, and the raw string is kept in captionsJson.
     */
    public static void parseCaptions(String jsonArrayString) {
        captionsJson = jsonArrayString;
        captionNames = new ArrayList<String>();
        captionIds = new ArrayList<String>();
        try {
            JSONArray captionsArray = new JSONArray(jsonArrayString);
            for (int i = 0; i < captionsArray.length(); i++) {
                JSONObject jsonObject = captionsArray.getJSONObject(i);
                jsonObject.getString("_id");
                String title = jsonObject.getString("caption");
                captionNames.add(title);
                captionIds.add(jsonObject.getString("_id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds province data: provinceIds and provinces get one entry per province, and every city
     * name of every province is appended to the flat cityNames list. loadCategories is emptied as
     * well. A bad province or city ends the loop, keeping what was added so far.
     */
    public static void parseProvinces(String jsonArrayString) {
        provinceJson = jsonArrayString;
        provinceIds = new ArrayList<String>();
        cityNames = new ArrayList<String>();
        provinces = new ArrayList<CityItem2>();
        loadCategories = new ArrayList<CityItem>();
        try {
            JSONArray provincesArray = new JSONArray(jsonArrayString);
            for (int i = 0; i < provincesArray.length(); i++) {
                JSONObject provinceJsonObject = provincesArray.getJSONObject(i);
                String id = provinceJsonObject.getString("_id");
                provinceIds.add(id);
                final CityItem2 cityItem2 = new CityItem2();
                cityItem2.setName(provinceJsonObject.getString("provincename"));
                cityItem2.setId(provinceJsonObject.getString("_id"));
                // Coordinates are optional; without them the CityItem2 keeps its default values.
                if (provinceJsonObject.has("plat"))
                    cityItem2.setLatitude(provinceJsonObject.getDouble("plat"));
                if (provinceJsonObject.has("plong"))
                    cityItem2.setLongitude(provinceJsonObject.getDouble("plong"));
                provinces.add(cityItem2);

                // _city is required; its cities go into cityNames in order, with no link back to
                // this province.
                JSONArray provinceJsonArray = provinceJsonObject.getJSONArray("_city");
                for (int j = 0; j < provinceJsonArray.length(); j++) {
                    String cityName;
                    JSONObject cityJsonObj = provinceJsonArray.getJSONObject(j);
                    cityName = cityJsonObj.getString("shahrname");
                    cityNames.add(cityName);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both lists are created before the try, so these logs need no null check even after a
        // failure.
        Log.i("province", provinceIds.toString());
        Log.i("city", cityNames.toString());
    }

    /**
     * Rebuilds weekdays as calendar entries holding the value, label, Persian weekday name,
     * weekday number and name of each day.
     */
    public static void parseWeekdays(String jsonArrayString) {
        weekdays = new ArrayList<CalendarDay>();
        try {
            JSONArray weekdayArray = new JSONArray(jsonArrayString);
            for (int wi = 0; wi < weekdayArray.length(); wi++) {
                JSONObject weekdayObject = weekdayArray.getJSONObject(wi);
                CalendarDay calendarDay = new CalendarDay();
                calendarDay.setDate(weekdayObject.getString("value"));
                calendarDay.setDay(weekdayObject.getString("label_value"));
                calendarDay.setWeekday(weekdayObject.getString("dayofweek_persian"));
                calendarDay.setDayOfWeek(weekdayObject.getInt("dayofweek"));
                calendarDay.setName(weekdayObject.getString("name"));
                weekdays.add(calendarDay);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses an array of bids with their driver, vehicle and optional suggestion data, and adds
     * each one according to flags[0]: "initial" appends in order, "insert" puts it at index 0 and
     * notifies the adapter only when it belongs to the load open in LoadDetailFragment2, and any
     * other flag drops it. The list starts empty unless keepExisting is true. A bid with a missing
     * required key ends the loop.
     */
    public static void parseBids(String jsonArrayString, String... flags) {
        // With keepExisting true the previous bids stay and new ones are added to them.
        if (!keepExisting)
            bids = new ArrayList<Bid>();
        try {
            JSONArray bidsArray = new JSONArray(jsonArrayString);
            for (int bi = 0; bi < bidsArray.length(); bi++) {
                JSONObject bidObject = bidsArray.getJSONObject(bi);
                Bid bid = new Bid();
                bid.setId(bidObject.getString("_id"));
                // Both id and bidId come from the same _id.
                bid.setBidId(bidObject.getString("_id"));
                bid.setPrice(bidObject.getLong("price"));
                bid.setLoadId(bidObject.getString("_load_id"));

                // _driver_id is a nested driver object, not a plain id string.
                JSONObject driverObject = bidObject.getJSONObject("_driver_id");
                bid.setDriverId(driverObject.getString("_id"));
                bid.setDriverFirstName(driverObject.getString("firstname"));
                bid.setDriverLastName(driverObject.getString("lastname"));
                bid.setDriverRank(driverObject.getDouble("rank"));

                JSONObject drivervehicleObject = driverObject.getJSONObject("drivervehicle");
                JSONObject vehicleObject = drivervehicleObject.getJSONObject("vehicle");
                JSONObject vehicleCategoryJsonObject = drivervehicleObject.getJSONObject("vehicle_category");
                bid.setVehicleName(vehicleObject.getString("v_name"));
                bid.setVehicleId(vehicleObject.getString("_id"));
                bid.setVehicleCategoryName(vehicleCategoryJsonObject.getString("t_name"));
                bid.setVehicleCategoryId(vehicleCategoryJsonObject.getString("_id"));

                if (driverObject.has("profile_img"))
                    bid.setProfileImage(driverObject.getString("profile_img"));

                bid.setPersianInsertedOn(bidObject.getString("persian_inserted_on"));
                bid.setPersianEditedOn(bidObject.getString("persian_edited_on"));
                bid.setPersianInsertedOnRelative(bidObject.getString("persian_inserted_on_relative"));
                bid.setPersianEditedOnRelative(bidObject.getString("persian_edited_on_relative"));
                bid.setBestPrice(bidObject.getString("is_best_price"));

                if (bidObject.has("more_detail"))
                    bid.setDescription(bidObject.getString("more_detail"));
                if (bidObject.has("is_on_return"))
                    bid.setOnReturn(bidObject.getBoolean("is_on_return"));
                bid.setRequestBarname(bidObject.getBoolean("request_barname"));
                bid.setRequestInsurance(bidObject.getBoolean("request_insurance"));

                // our_suggest is optional; when present, both is_our_suggestion and admin_note are
                // required.
                if (bidObject.has("our_suggest"))
                {
                    JSONObject suggestJsonObject = bidObject.getJSONObject("our_suggest");
                    bid.setOurSuggestion(suggestJsonObject.getBoolean("is_our_suggestion"));
                    bid.setAdminNote(suggestJsonObject.getString("admin_note"));
                }

                // With no flags passed, flags[0] throws and the catch around this block drops the
                // bid without logging.
                try {
                    if (flags[0].equals("initial"))
                        bids.add(bid);
                    else if (flags[0].equals("insert")) {
                        // Example: with currentLoadId A, an inserted bid for load B is dropped,
                        // while one for A goes to the top and row 0 is announced to
                        // auctionsAdapter.
                        if (LoadDetailFragment2.currentLoadId.equals(bid.getLoadId())) {
                            try {
                                // If the adapter does not exist yet, the bid still stays in the
                                // list, since the add runs before the notify that throws.
                                bids.add(0, bid);
                                LoadDetailFragment2.auctionsAdapter.notifyItemInserted(0);
                            } catch (Exception ignored) {
                                Log.i("_catch_error", "LoadFragmentMoreDetail has not been created, yet");
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses an array of loads into DismissCallback objects and merges them into pendingLoads,
     * allLoads and loadImages according to flags[0]: "initial", "insert", "update", "page_insert"
     * or "no_login". Each load is built in its own try, so a malformed load is logged and skipped
     * without affecting the others. Besides data, it reaches into fragments' static adapters and
     * views to insert or refresh rows, and for updates to the user's own load it may swap in a new
     * LoadDetailFragment.
     */
    public static void parseLoads(String jsonArrayString, String... flags) {
        try {
            // Lists are recreated for "initial", and for "no_login" only on page 1. Example:
            // "no_login" with pageNumber 2 keeps page 1's loads and appends to them. A missing
            // flags array is caught and skips this reset.
            if (flags[0].equals("initial") || (flags[0].equals("no_login") && app.ui.listeners.LoadsFragment2.pageNumber == 1)) {
                pendingLoads = new ArrayList<DismissCallback>();
                allLoads = new ArrayList<DismissCallback>();
                loadImages = new ArrayList<LoadImage>();
                loadedFlag = true;
            }
        } catch (Exception ignored) {
        }
        // Runs for the first call, before any list exists. It guarantees the
        // lists below are non-null before the loop adds to them or the final size log reads them.
        if (pendingLoads == null) {
            pendingLoads = new ArrayList<DismissCallback>();
            allLoads = new ArrayList<DismissCallback>();
            loadImages = new ArrayList<LoadImage>();
        }

        try {
            JSONArray loadsArray = new JSONArray(jsonArrayString);
            for (int i = 0; i < loadsArray.length(); i++) {
                try {
                    JSONObject loadJsonObject = loadsArray.getJSONObject(i);
                    DismissCallback dismissCallback = new DismissCallback();
                    Log.i("loadModelList", String.valueOf(loadsArray.length()));
                    dismissCallback.setLoadId(loadJsonObject.getString("_id"));

                    JSONObject memberJsonObject = null;
                    // Without owner_id the owner id becomes a fixed marker string and
                    // memberJsonObject stays null, which also skips the user type, the profile
                    // image and every ownership check further down.
                    if (loadJsonObject.has("owner_id")) {
                        memberJsonObject = loadJsonObject.getJSONObject("owner_id");
                        dismissCallback.setOwnerId(memberJsonObject.getString("_id"));
                        dismissCallback.setOwnerName(memberJsonObject.getString("firstname") + " " + memberJsonObject.getString("lastname"));
                    } else
                        dismissCallback.setOwnerId("is null_-1");

                    if (memberJsonObject != null) {
                        dismissCallback.setUserType(memberJsonObject.getInt("member_type"));
                        if (memberJsonObject.has("profile_img"))
                            dismissCallback.setUserImage(memberJsonObject.getString("profile_img"));
                    }
                    // status is read as a string and is compared as text in the branches below.
                    dismissCallback.setStatusText(loadJsonObject.getString("status_persian"));
                    dismissCallback.setState(loadJsonObject.getString("status"));
                    dismissCallback.setCreateDate(loadJsonObject.getString("create_date"));
                    dismissCallback.setCreatedDate(loadJsonObject.getString("created_date_persian"));
                    // The key is read with this exact spelling.
                    dismissCallback.setLoadingDate(loadJsonObject.getString("reuqested_date_persian"));

                    JSONObject vehicleJsonObject = loadJsonObject.getJSONObject("vehicle_requested");
                    dismissCallback.setVehicleName(vehicleJsonObject.getString("v_name"));
                    dismissCallback.setVehicleRequested(vehicleJsonObject.getString("_id"));
                    dismissCallback.setVehicleImage(vehicleJsonObject.getString("img"));
                    dismissCallback.setVehicleImgBigWhite(vehicleJsonObject.getString("img_big_white"));
                    if (vehicleJsonObject.has("is_any_type"))
                        dismissCallback.setAnyType(vehicleJsonObject.getBoolean("is_any_type"));

                    if (loadJsonObject.has("vehicle_requested_type")) {
                        JSONObject vehicleTypeJsonObject = loadJsonObject.getJSONObject("vehicle_requested_type");
                        dismissCallback.setVehicleRequestedTypeName(vehicleTypeJsonObject.getString("t_name"));
                        dismissCallback.setVehicleRequestedType(vehicleTypeJsonObject.getString("_id"));
                    }

                    // source_location and destination_location are required, each with detail,
                    // coordinates and nested _ostan and _shahr objects; only postal_code is
                    // optional.
                    JSONObject fromJsonObject = loadJsonObject.getJSONObject("source_location");
                    dismissCallback.setSourceDetail(fromJsonObject.getString("detail"));
                    dismissCallback.setSourceLat(fromJsonObject.getDouble("lat"));
                    dismissCallback.setSourceLong(fromJsonObject.getDouble("long"));
                    JSONObject fromProvinceJsonObject = fromJsonObject.getJSONObject("_ostan");
                    JSONObject fromCityJsonObject = fromJsonObject.getJSONObject("_shahr");
                    dismissCallback.setSourceProvinceName(fromProvinceJsonObject.getString("provincename"));
                    dismissCallback.setSourceProvince(fromProvinceJsonObject.getString("_id"));
                    dismissCallback.setSourceCityName(fromCityJsonObject.getString("shahrname"));
                    dismissCallback.setSourceCity(fromCityJsonObject.getString("_id"));
                    if (fromJsonObject.has("postal_code"))
                        dismissCallback.setSourcePostalCode(fromJsonObject.getString("postal_code"));

                    JSONObject toJsonObject = loadJsonObject.getJSONObject("destination_location");
                    dismissCallback.setDestinationDetail(toJsonObject.getString("detail"));
                    dismissCallback.setDestinationLat(toJsonObject.getDouble("lat"));
                    dismissCallback.setDestinationLong(toJsonObject.getDouble("long"));
                    JSONObject toProvinceJsonObject = toJsonObject.getJSONObject("_ostan");
                    JSONObject toCityJsonObject = toJsonObject.getJSONObject("_shahr");
                    dismissCallback.setDestinationProvinceName(toProvinceJsonObject.getString("provincename"));
                    dismissCallback.setDestinationProvince(toProvinceJsonObject.getString("_id"));
                    dismissCallback.setDestinationCityName(toCityJsonObject.getString("shahrname"));
                    dismissCallback.setDestinationCity(toCityJsonObject.getString("_id"));
                    if (toJsonObject.has("postal_code"))
                        dismissCallback.setDestinationPostalCode(toJsonObject.getString("postal_code"));

                    if (loadJsonObject.has("loading_description"))
                        dismissCallback.setLoadingDescription(loadJsonObject.getString("loading_description"));

                    // evacuationFrom and evacuationUntil are required for every load.
                    dismissCallback.setEvacuationFrom(loadJsonObject.getString("evacuationFrom"));
                    dismissCallback.setEvacuationUntil(loadJsonObject.getString("evacuationUntil"));

                    if (loadJsonObject.has("evacuation_description"))
                        dismissCallback.setEvacuationDescription(loadJsonObject.getString("evacuation_description"));

                    // For "update" the load's earlier images are removed before the new set is
                    // added, so repeated updates of one load do not pile up copies.
                    if (flags[0].equals("update")) {
                        List<LoadImage> removableLoadImageModels = new ArrayList<LoadImage>();
                        for (int lj = 0; lj < loadImages.size(); lj++) {
                            // Matches each stored image's load id against this load's _id.
                            if (loadImages.get(lj).getLoadId().equals(loadJsonObject.getString("_id")))
                                removableLoadImageModels.add(loadImages.get(lj));
                        }
                        loadImages.removeAll(removableLoadImageModels);

                        JSONArray loadImageJsonArray = loadJsonObject.getJSONArray("images");
                        for (int lj = 0; lj < loadImageJsonArray.length(); lj++) {
                            JSONObject loadImageJsonObject = loadImageJsonArray.getJSONObject(lj);
                            LoadImage loadImageModel = new LoadImage();
                            loadImageModel.setId(loadImageJsonObject.getString("_id"));
                            loadImageModel.setImage(loadImageJsonObject.getString("image"));
                            loadImageModel.setLoadId(loadImageJsonObject.getString("load_id"));
                            loadImages.add(loadImageModel);
                        }
                    } else {
                        // For every other flag the images are only appended, without removing
                        // earlier entries.
                        JSONArray loadImageJsonArray = loadJsonObject.getJSONArray("images");
                        for (int lj = 0; lj < loadImageJsonArray.length(); lj++) {
                            JSONObject loadImageJsonObject = loadImageJsonArray.getJSONObject(lj);
                            LoadImage loadImageModel = new LoadImage();
                            loadImageModel.setId(loadImageJsonObject.getString("_id"));
                            loadImageModel.setImage(loadImageJsonObject.getString("image"));
                            loadImageModel.setLoadId(loadImageJsonObject.getString("load_id"));
                            loadImages.add(loadImageModel);
                        }
                    }

                    if (loadJsonObject.has("load_type")) {
                        JSONObject loadTypeJsonObject = loadJsonObject.getJSONObject("load_type");
                        dismissCallback.setLoadTypeName(loadTypeJsonObject.getString("tname"));
                        dismissCallback.setLoadType(loadTypeJsonObject.getString("_id"));
                    }
                    if (loadJsonObject.has("packaging")) {
                        JSONObject packagingJsonObject = loadJsonObject.getJSONObject("packaging");
                        dismissCallback.setPackagingType(packagingJsonObject.getString("pname"));
                        dismissCallback.setPackagingId(packagingJsonObject.getString("_id"));
                    }
                    if (loadJsonObject.has("package_count"))
                        dismissCallback.setPackagingCount(loadJsonObject.getString("package_count"));
                    if (loadJsonObject.has("Length"))
                        dismissCallback.setLength(loadJsonObject.getString("Length"));
                    if (loadJsonObject.has("Width"))
                        dismissCallback.setWidth(loadJsonObject.getString("Width"));
                    if (loadJsonObject.has("Height"))
                        dismissCallback.setHeight(loadJsonObject.getString("Height"));
                    // An empty description is replaced by a fixed placeholder text; the key itself
                    // is required.
                    dismissCallback.setLoadDescription(!loadJsonObject.getString("description").isEmpty() ? loadJsonObject.getString("description") : "وارد نشده");
                    if (loadJsonObject.has("request_barname"))
                        dismissCallback.setRequestBarname(loadJsonObject.getBoolean("request_barname"));
                    if (loadJsonObject.has("request_insurance"))
                        dismissCallback.setRequestInsurance(loadJsonObject.getBoolean("request_insurance"));
                    if (loadJsonObject.has("barname_guide"))
                        dismissCallback.setBarnameGuide(loadJsonObject.getString("barname_guide"));
                    if (loadJsonObject.has("insurance_guide"))
                        dismissCallback.setInsuranceGuide(loadJsonObject.getString("insurance_guide"));
                    if (loadJsonObject.has("estimate_km"))
                        dismissCallback.setEstimatedDistance(loadJsonObject.getString("estimate_km"));
                    if (loadJsonObject.has("estimate_time"))
                        dismissCallback.setEstimateTime(loadJsonObject.getString("estimate_time"));

                    // won_price sets both the numeric price and the agreed amount text; for status
                    // 1 the agreed amount is later overwritten by the candidated driver's amount.
                    if (loadJsonObject.has("won_price")) {
                        dismissCallback.setWonPrice(loadJsonObject.getInt("won_price"));
                        dismissCallback.setAgreedAmount(loadJsonObject.getString("won_price"));
                    }

                    if (loadJsonObject.has("weight"))
                        dismissCallback.setWeight(loadJsonObject.getString("weight"));

                    if (loadJsonObject.has("weight_unit"))
                        dismissCallback.setWeightUnit(loadJsonObject.getString("weight_unit"));

                    // A value of "0" gets the same placeholder text as an empty description.
                    dismissCallback.setValue(loadJsonObject.getString("value").equals("0") ? "وارد نشده" : loadJsonObject.getString("value"));
                    if (loadJsonObject.has("bit_count"))
                        dismissCallback.setBitCount(loadJsonObject.getString("bit_count"));
                    if (loadJsonObject.has("bit_lowest_price"))
                        dismissCallback.setBitLowestPrice(loadJsonObject.getString("bit_lowest_price"));

                    if (loadJsonObject.has("barname"))
                        dismissCallback.setBarname(loadJsonObject.getString("barname"));
                    if (loadJsonObject.has("barname_legal"))
                        dismissCallback.setBarnameFileName(loadJsonObject.getString("barname_legal"));
                    if (loadJsonObject.has("insurance"))
                        dismissCallback.setInsurance(loadJsonObject.getString("insurance"));
                    // suggested_price is stored only when present; the status below uses optLong,
                    // which yields 0 for an absent key, so the status is 1 only for a positive
                    // price. Example: 850000 gives 1, while absent or 0 gives 0.
                    if (loadJsonObject.has("suggested_price"))
                        dismissCallback.setSuggestedPrice(loadJsonObject.getLong("suggested_price"));
                    // a load with a tariff shows it on its page and marks the bids against it
                    dismissCallback.setSuggestedPriceStatus(loadJsonObject.optLong("suggested_price") > 0 ? 1 : 0);
                    if (loadJsonObject.has("suggested_price_title"))
                        dismissCallback.setTariffTitle(loadJsonObject.getString("suggested_price_title"));
                    if (loadJsonObject.has("suggested_price_description_member"))
                        dismissCallback.setTariffDescription(loadJsonObject.getString("suggested_price_description_member"));
                    if (loadJsonObject.has("request_type"))
                        dismissCallback.setRequestType(loadJsonObject.getString("request_type"));
                    if (loadJsonObject.has("request_model")) {
                        dismissCallback.setRequestModel(loadJsonObject.getInt("request_model"));
                    }

                    // Custom_idp is required; a load without it is skipped by the per-load catch.
                    dismissCallback.setCustomIdp(loadJsonObject.getString("Custom_idp"));

                    if (loadJsonObject.has("is_two_way"))
                        dismissCallback.setTwoWay(loadJsonObject.getBoolean("is_two_way"));
                    if (loadJsonObject.has("payment_in_destination"))
                        dismissCallback.setPaymentInDestination(loadJsonObject.getBoolean("payment_in_destination"));

                    //recipient
                    if (loadJsonObject.has("deliver_to")) {
                        // The receiver name is read only when no_name is false; the phone is
                        // optional and a missing one is ignored.
                        JSONObject deliverToObject = loadJsonObject.getJSONObject("deliver_to");
                        if (!deliverToObject.getBoolean("no_name"))
                            dismissCallback.setReceiverName(deliverToObject.getString("name"));
                        try {
                            dismissCallback.setReceiverPhone(deliverToObject.getString("phone"));
                        } catch (Exception ignored) {
                        }
                    }

                    // official_docs is parsed in its own try, so a malformed block leaves
                    // carrierInfo unset but keeps the load.
                    try {
                        if (loadJsonObject.has("official_docs")) {
                            OfficialDocs officialDocs = new OfficialDocs();
                            JSONObject officialDocsObject = loadJsonObject.getJSONObject("official_docs");

                            if (officialDocsObject.has("is_assigned"))
                                officialDocs.setAssigned(officialDocsObject.getBoolean("is_assigned"));

                            if (officialDocsObject.has("payment")) {
                                OfficialDocs.PaymentInfo paymentInfo = new OfficialDocs.PaymentInfo();
                                JSONObject paymentJsonObject = officialDocsObject.getJSONObject("payment");

                                if (paymentJsonObject.has("amount"))
                                    paymentInfo.setAmount(paymentJsonObject.getInt("amount"));
                                if (paymentJsonObject.has("percent"))
                                    paymentInfo.setPercent(paymentJsonObject.getInt("percent"));

                                officialDocs.setPayment(paymentInfo);
                            }

                            if (officialDocsObject.has("selection")) {
                                OfficialDocs.SelectionInfo selectionInfo = new OfficialDocs.SelectionInfo();
                                selectionInfo.setType(officialDocsObject.getJSONObject("selection").getInt("type"));

                                officialDocs.setSelection(selectionInfo);
                            }

                            // A selected_barbari needs its location, terms, tels and every scalar
                            // below; any missing key drops the whole official docs block.
                            if (officialDocsObject.has("selected_barbari")) {
                                JSONObject selectedBarbari = officialDocsObject.getJSONObject("selected_barbari");
                                OfficialDocs.SelectedBarbari barbari = new OfficialDocs.SelectedBarbari();
                                barbari.setId(selectedBarbari.getString("_id"));

                                OfficialDocs.BarbariLocation barbariLocation = new OfficialDocs.BarbariLocation();
                                JSONObject barbariLocationJsonObject = selectedBarbari.getJSONObject("location");

                                OfficialDocs.BarbariLocation.Province province = new OfficialDocs.BarbariLocation.Province();

                                province.setId(barbariLocationJsonObject.getJSONObject("ostan").getString("_id"));
                                JSONObject ostanJsonObject = barbariLocationJsonObject.getJSONObject("ostan");
                                province.setName(ostanJsonObject.getString("provincename"));
                                barbariLocation.setProvince(province);

                                OfficialDocs.BarbariLocation.City city = new OfficialDocs.BarbariLocation.City();
                                city.setId(barbariLocationJsonObject.getJSONObject("shahr").getString("_id"));
                                city.setName(barbariLocationJsonObject.getJSONObject("shahr").getString("shahrname"));
                                barbariLocation.setCity(city);

                                barbariLocation.setAddress(barbariLocationJsonObject.getString("address"));
                                // lat and long are kept as strings here, unlike the numeric
                                // coordinates elsewhere in the load.
                                barbariLocation.setLat(barbariLocationJsonObject.getString("lat"));
                                barbariLocation.setLng(barbariLocationJsonObject.getString("long"));

                                barbari.setLocation(barbariLocation);
                                OfficialDocs.Terms terms = new OfficialDocs.Terms();
                                JSONObject termsJsonObject = selectedBarbari.getJSONObject("terms");

                                terms.setAccepted(termsJsonObject.getBoolean("accepted"));
                                terms.setVersion(termsJsonObject.getInt("version"));

                                barbari.setTerms(terms);
                                JSONArray barbariJsonArray = selectedBarbari.getJSONArray("tels");

                                // tels is an array of plain strings, copied in order.
                                List<String> tels = new ArrayList<String>();
                                for (int wi = 0; wi < barbariJsonArray.length(); wi++) {
                                    tels.add(barbariJsonArray.getString(wi));
                                }
                                barbari.setTels(tels);
                                barbari.setScale(selectedBarbari.getInt("scale"));

                                barbari.setStatus(selectedBarbari.getInt("status"));

                                barbari.setOwnerMobile(selectedBarbari.getString("owner_mobile"));
                                barbari.setOwnerName(selectedBarbari.getString("owner_name"));

                                barbari.setAgentMobile(selectedBarbari.getString("agent_mobile"));
                                barbari.setAgentName(selectedBarbari.getString("agent_name"));

                                barbari.setName(selectedBarbari.getString("name"));
                                barbari.setCode(selectedBarbari.getString("code"));

                                barbari.setSignupDate(selectedBarbari.getString("SignupDate"));
                                barbari.setCommissionAgreed(selectedBarbari.getInt("comission_agreed"));

                                barbari.setDealFrom(selectedBarbari.getString("DealFrom"));
                                barbari.setDealUntil(selectedBarbari.getString("DealUntil"));
                                // __v is read into the version field.
                                barbari.setVersion(selectedBarbari.getInt("__v"));

                                barbari.setSignupDatePersian(selectedBarbari.getString("SignupDate_persian"));
                                barbari.setStatusPersian(selectedBarbari.getString("status_persian"));

                                officialDocs.setCarrier(barbari);
                            }

                            if (officialDocsObject.has("price"))
                                officialDocs.setPrice(officialDocsObject.getInt("price"));

                            if (officialDocsObject.has("doc1"))
                                officialDocs.setDoc1(officialDocsObject.getString("doc1"));

                            if (officialDocsObject.has("doc2"))
                                officialDocs.setDoc2(officialDocsObject.getString("doc2"));


                            Log.i("official_docs", officialDocs.toString());

                            dismissCallback.setCarrierInfo(officialDocs);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.i("official_docs", "error: " + e.getMessage());
                    } catch (Exception e) {
                        Log.i("official_docs", "error: " + e.getMessage());
                    }


                    try {
                        // The destination list starts with the main destination_location, followed
                        // by each extra one. Example: two extra destinations give a list of three
                        // with the main destination first. The raw extra array is also stored on
                        // its own.
                        if (loadJsonObject.has("more_destinations")) {
                            JSONArray moreDestinationsJsonArray = loadJsonObject.getJSONArray("more_destinations");
                            dismissCallback.setDestinations(moreDestinationsJsonArray);

                            JSONArray destinationsJsonArray = new JSONArray();
                            destinationsJsonArray.put(toJsonObject);
                            for (int a = 0; a < moreDestinationsJsonArray.length(); a++)
                                destinationsJsonArray.put(moreDestinationsJsonArray.getJSONObject(a));
                            dismissCallback.setMoreDestinationList(destinationsJsonArray);
                        }
                    } catch (Exception e) {
                        Log.i("_catch", "more_destinations array error");
                    }

                    // When payments exists, its driver, initial and full objects and their status
                    // flags are required, while amount and percent are optional; percent is read
                    // as an int and stored as a double.
                    if (loadJsonObject.has("payments")) {
                        JSONObject paymentsJsonObject = loadJsonObject.getJSONObject("payments");

                        JSONObject driverJsonObject = paymentsJsonObject.getJSONObject("driver");
                        dismissCallback.setDriverPaymentStatus(driverJsonObject.getBoolean("status"));
                        if (driverJsonObject.has("amount"))
                            dismissCallback.setDriverPaymentAmount(driverJsonObject.getInt("amount"));
                        if (driverJsonObject.has("percent"))
                            dismissCallback.setDriverPaymentPercent((double) driverJsonObject.getInt("percent"));

                        JSONObject initialJsonObject = paymentsJsonObject.getJSONObject("initial");
                        dismissCallback.setInitialPaymentStatus(initialJsonObject.getBoolean("status"));
                        if (initialJsonObject.has("amount"))
                            dismissCallback.setInitialPaymentAmount(initialJsonObject.getInt("amount"));
                        if (initialJsonObject.has("percent"))
                            dismissCallback.setInitialPaymentPercent((double) initialJsonObject.getInt("percent"));

                        JSONObject fullJsonObject = paymentsJsonObject.getJSONObject("full");
                        dismissCallback.setFullPaymentStatus(fullJsonObject.getBoolean("status"));
                        if (fullJsonObject.has("amount"))
                            dismissCallback.setFullPaymentAmount(fullJsonObject.getInt("amount"));
                        if (fullJsonObject.has("percent"))
                            dismissCallback.setFullPaymentPercent((double) fullJsonObject.getInt("percent"));
                    }

                    if (loadJsonObject.has("cancel_agreement"))
                        dismissCallback.setCancelAgreementRequested(loadJsonObject.getJSONObject("cancel_agreement").getBoolean("requested"));

                    // Builds a new shared instantCandidate for this load, parsing the driver from
                    // instant_candidate._id. Any failure is ignored; one that happens before the
                    // candidate is stored on the load leaves the load without it and without a
                    // driver id, though the shared instantCandidate may already have been
                    // replaced.
                    if (loadJsonObject.has("instant_candidate")) {
                        try {
                            JSONObject driverJsonObject = loadJsonObject.getJSONObject("instant_candidate").getJSONObject("_id");

                            instantCandidate = new InstantCandidate();
                            instantCandidate.setLoadId(loadJsonObject.getString("_id"));
                            instantCandidate.setSwitchedToBackupDriver(loadJsonObject.getInt("switched_to_backup_driver"));
                            // Flag 1 because instant_candidate._id holds a single object, not an
                            // array.
                            parseDriverInfo(driverJsonObject.toString(), 1);
                            instantCandidate.setDriverInfo(driverInfo);

                            // last_instant_result is optional; when present it supplies balance,
                            // state, payment link and amount, driver location and distance.
                            if (loadJsonObject.has("last_instant_result")) {
                                JSONObject lastJsonObject = loadJsonObject.getJSONObject("last_instant_result");
                                instantCandidate.setBalance(lastJsonObject.getString("owner_balance"));
                                instantCandidate.setState(lastJsonObject.getInt("state"));
                                instantCandidate.setLinkToPay(lastJsonObject.getString("link_to_pay"));
                                instantCandidate.setAmountToPay(lastJsonObject.getLong("amount_to_pay"));
                                Log.i("_test_amount_to_pay1", lastJsonObject.getLong("amount_to_pay") + "");
                                JSONObject driverLocationObject = lastJsonObject.getJSONObject("driver_location");
                                instantCandidate.setLatitude(driverLocationObject.getDouble("lat"));
                                instantCandidate.setLongitude(driverLocationObject.getDouble("long"));
                                JSONObject driverDistanceObject = lastJsonObject.getJSONObject("driver_distance");
                                instantCandidate.setDistance(driverDistanceObject.getString("distance"));
                                instantCandidate.setTime(driverDistanceObject.getString("time"));
                            }

                            dismissCallback.setInstantCandidate(instantCandidate);
                            // The load's driver id is taken from the candidate's driver.
                            dismissCallback.setDriverId(instantCandidate.getDriverInfo().getId());
                        } catch (Exception ignored) {
                        }
                    }

                    if (loadJsonObject.has("instant_confirms")) {
                        dismissCallback.setInstantConfirms(loadJsonObject.getJSONArray("instant_confirms"));
                    }

                    if (loadJsonObject.has("switched_to_backup_driver"))
                        dismissCallback.setSwitchedToBackupDriver(loadJsonObject.getInt("switched_to_backup_driver"));

                    // The driver's deadline is parsed as UTC ISO-8601 with milliseconds into epoch
                    // milliseconds; an unparsable value leaves it unset.
                    if (loadJsonObject.has("drivers_time_to_get_this_load_expires_at")) {
                        SimpleDateFormat sdf = new SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

                        try {
                            Date date = sdf.parse(loadJsonObject.getString("drivers_time_to_get_this_load_expires_at"));
                            dismissCallback.setDriversTimeExpiresAt(date.getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    // Status selects the extra data: "0" bidding expiry, "1" candidated driver and
                    // confirm deadline, "2" to "4" selected driver with a rating for "4", and "10"
                    // cancel reason. Other statuses add nothing here.
                    if (loadJsonObject.getString("status").equals("0")) {
                        // For status 0 the expiry is the end of bidding, parsed the same way as
                        // the driver deadline.
                        if (loadJsonObject.has("bitting_expires_at")) {
                            SimpleDateFormat sdf = new SimpleDateFormat(
                                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

                            try {
                                Date date = sdf.parse(loadJsonObject.getString("bitting_expires_at"));
                                dismissCallback.setExpiresAt(date.getTime());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (loadJsonObject.getString("status").equals("1")) {
                        // For status 1 expiresAt comes from deadline_to_confirm instead; a missing
                        // candidated_driver is only printed, and the load is kept.
                        try {
                            JSONObject candidatedDriverJsonObject = loadJsonObject.getJSONObject("candidated_driver");
                            dismissCallback.setAgreedAmount(candidatedDriverJsonObject.getString("amount"));
                            JSONObject driverCandidatedJsonObject = candidatedDriverJsonObject.getJSONObject("driver");
                            dismissCallback.setDriverId(driverCandidatedJsonObject.getString("_id"));
                            dismissCallback.setDriverFirstName(driverCandidatedJsonObject.getString("firstname"));
                            dismissCallback.setDriverLastName(driverCandidatedJsonObject.getString("lastname"));

                            if (driverCandidatedJsonObject.has("profile_img"))
                                dismissCallback.setDriverImage(driverCandidatedJsonObject.getString("profile_img"));

                            dismissCallback.setSelectedTime(candidatedDriverJsonObject.getString("selected_time"));
                            dismissCallback.setDeadlineToConfirm(candidatedDriverJsonObject.getString("deadline_to_confirm"));

                            SimpleDateFormat sdf = new SimpleDateFormat(
                                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

                            try {
                                Date date = sdf.parse(candidatedDriverJsonObject.getString("deadline_to_confirm"));
                                dismissCallback.setExpiresAt(date.getTime());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (loadJsonObject.getString("status").equals("2")
                            ||
                            loadJsonObject.getString("status").equals("3")
                            ||
                            loadJsonObject.getString("status").equals("4")
                            ) {
                        // A missing selected_driver is logged and the load is kept without driver
                        // fields.
                        try {
                            JSONObject drivervehicleJsonObject = loadJsonObject.getJSONObject("selected_driver");
                            dismissCallback.setDriverId(drivervehicleJsonObject.getString("_id"));
                            dismissCallback.setDriverFirstName(drivervehicleJsonObject.getString("firstname"));
                            dismissCallback.setDriverLastName(drivervehicleJsonObject.getString("lastname"));
                            if (drivervehicleJsonObject.has("profile_img"))
                                dismissCallback.setDriverImage(drivervehicleJsonObject.getString("profile_img"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.i("_notif_load", "parse error1");
                        }

                        // The rating is read only for status 4, and only when both rank and
                        // member_to_driver exist.
                        if (loadJsonObject.getString("status").equals("4")) {
                            if (loadJsonObject.has("rank")) {
                                JSONObject rankJsonObject = loadJsonObject.getJSONObject("rank");
                                if (rankJsonObject.has("member_to_driver")) {
                                    JSONObject memberToDriverRankJsonObject = rankJsonObject.getJSONObject("member_to_driver");
                                    dismissCallback.setRating(memberToDriverRankJsonObject.getDouble("rate"));
                                }
                            }
                        }
                    } else if (loadJsonObject.getString("status").equals("10")) {
                        try {
                            // A missing reason is ignored.
                            dismissCallback.setCancelReason(loadJsonObject.getString("canceled_reason"));
                        } catch (Exception ignored) {
                            Log.i("_catch", "previous cancelled load has not reason mechanism");
                        }
                    }

                    // Placement by flag; an unknown flag leaves the parsed load out of every list.
                    try {
                        if (flags[0].equals("initial"))
                        {
                            pendingLoads.add(dismissCallback);
                            allLoads.add(dismissCallback);
                        }
                        else if (flags[0].equals("insert")) {
                            // Inserted at the top to match notifyItemInserted(0) on
                            // LoadsFragment3's adapter; a missing fragment only skips the view
                            // update.
                            pendingLoads.add(0, dismissCallback);
                            try {
                                LoadsFragment3.loadsAdapter.notifyItemInserted(0);
                                if (LoadsFragment3.emptyListText.getVisibility() == View.VISIBLE)
                                    LoadsFragment3.emptyListText.setVisibility(View.INVISIBLE);
                            } catch (Exception ignored) {
                                Log.i("_catch_error", "AllLoadsFragment has not been created, yet");
                            }

                            // A new UserDbHelper is opened on appContext to read the logged-in
                            // user's server id, and the load goes into allLoads only when its
                            // owner matches.
                            sessionStore = new UserDbHelper(appContext);
                            if (memberJsonObject != null)
                                if (memberJsonObject.getString("_id").equals(sessionStore.getServerUserId(null, null))) {
                                    try {
                                        // allLoads gets the load before the notify, so a missing
                                        // LoadsFragment still leaves the list updated.
                                        allLoads.add(0, dismissCallback);
                                        LoadsFragment.adapter.notifyItemInserted(0);
                                        if (LoadsFragment.emptyText.getVisibility() == View.VISIBLE)
                                            LoadsFragment.emptyText.setVisibility(View.INVISIBLE);
                                    } catch (Exception ignored) {
                                        Log.i("_catch_error", "MyRequestFragment has not been created, yet");
                                    }
                                }
                        } else if (flags[0].equals("update")) {
                            // Looks for the entry with the same id in pendingLoads and replaces
                            // it; a load not found there is not added.
                            String dismissCallbackId = dismissCallback.getId();
                            lastUpdatedLoad = dismissCallback;

                            for (int j = 0; j < pendingLoads.size(); j++) {
                                if (pendingLoads.get(j).getId().equals(dismissCallbackId)) {
                                    pendingLoads.set(j, dismissCallback);

                                    try {
                                        // Rebinds the detail screen with the new data; a failure,
                                        // such as no detail screen, is only logged.
                                        LoadDetailFragment2.bindLoad(dismissCallback);
                                    } catch (Exception ignored) {
                                        Log.i("_catch_error", "widget are not found");
                                    }

                                    try {
                                        LoadsFragment3.loadsAdapter.notifyItemChanged(j);
                                    } catch (Exception ignored) {
                                        Log.i("_catch_error", "AllLoadsFragment has not been initialled, yet");
                                    }

                                    sessionStore = new UserDbHelper(appContext);
                                    String user_id = sessionStore.getServerUserId(null, null);

                                    // The rest applies only to loads owned by the logged-in user:
                                    // the matching allLoads entry is replaced, then an open
                                    // LoadDetailFragment is rebuilt, or an active WaitingFragment
                                    // moves to the detail screen when the request type is instant.
                                    if (memberJsonObject != null) {
                                        try {
                                            if (memberJsonObject.getString("_id").equals(user_id)) {
                                                for (int k = 0; k < allLoads.size(); k++) {
                                                    if (allLoads.get(k).getId().equals(dismissCallbackId)) {
                                                        allLoads.set(k, dismissCallback);
                                                        if (MyLoadsFragment.loadsAdapter != null) MyLoadsFragment.loadsAdapter.notifyItemChanged(j);

                                                        // Replacing the fragment in frame_layout_content
                                                        // rebuilds the detail screen from the new data; this
                                                        // needs appContext to be a FragmentActivity.
                                                        if (LoadDetailFragment.isShowing) {
                                                            Log.i("_my_load_detail", "live change in MyLoadFragmentMoreDetail");
                                                            try {
                                                                LoadDetailFragment load_detail_fragment = new LoadDetailFragment();
                                                                FragmentTransaction my_fragment_transaction = ((FragmentActivity) appContext).getSupportFragmentManager().beginTransaction();
                                                                my_fragment_transaction.replace(R.id.frame_layout_content, load_detail_fragment);
                                                                my_fragment_transaction.commit();
                                                            } catch (Exception e) {
                                                                // On failure an error report with the client
                                                                // payload, time, user type, a description, the
                                                                // screen name and the message is emitted on
                                                                // MasterNavigation.socket as
                                                                // android_error_collection.
                                                                Log.i("_catch0", e.getMessage());
                                                                Log.i("_catch", "live change in MyLoadFragmentMoreDetail error");
                                                                JSONObject jsonObject = new JSONObject();
                                                                try {
                                                                    jsonObject.put("client", MasterNavigation.jsonPayload);
                                                                    jsonObject.put("date", Calendar.getInstance().getTime());
                                                                    jsonObject.put("type", "member");
                                                                    jsonObject.put("function", "دریافت load_stream و عدم آپدیت صفحه بارهای من");
                                                                    jsonObject.put("activity", "MyLoadFragmentMoreDetail");
                                                                    jsonObject.put("result", e.getMessage());


                                                                    Log.i("_catch_info", jsonObject.toString());
                                                                    MasterNavigation.socket.emit("android_error_collection", jsonObject);
                                                                } catch (JSONException jex) {
                                                                    jex.printStackTrace();
                                                                }
                                                            }
                                                        } else if (WaitingFragment.isActive) {
                                                            Log.i("_my_load_detail", "live change in WaitingFragment");
                                                            // Only instant requests move on from the waiting
                                                            // screen; both detail fragments receive the list
                                                            // type before the new fragment is created.
                                                            if (loadJsonObject.has("request_type")
                                                                    && loadJsonObject.getString("request_type").equals("instant")) {
                                                                LoadDetailFragment.loadType = "instant_load";
                                                                LoadDetailFragment2.loadListType = "instant_load";
                                                                try {
                                                                    LoadDetailFragment load_detail_fragment = new LoadDetailFragment();
                                                                    FragmentTransaction my_fragment_transaction = ((FragmentActivity) appContext).getSupportFragmentManager().beginTransaction();
                                                                    my_fragment_transaction.replace(R.id.frame_layout_content, load_detail_fragment);
                                                                    my_fragment_transaction.commit();
                                                                } catch (Exception e) {
                                                                    Log.i("_catch", "live change in WaitingFragment error");
                                                                    JSONObject jsonObject = new JSONObject();
                                                                    try {
                                                                        jsonObject.put("client", MasterNavigation.jsonPayload);
                                                                        jsonObject.put("date", Calendar.getInstance().getTime());
                                                                        jsonObject.put("type", "member");
                                                                        jsonObject.put("function", "درخواست سریع - راننده پیدا شده - زدن دکمه انتخاب راننده - تغییر وضعیت بار به حالت راننده انتخاب شده - دریافت load_stream و عدم آپدیت صفحه waiting");
                                                                        jsonObject.put("activity", "WaitingFragment");
                                                                        jsonObject.put("result", e.getMessage());
                                                                        Log.i("_catch_info", jsonObject.toString());
                                                                        MasterNavigation.socket.emit("android_error_collection", jsonObject);
                                                                    } catch (JSONException jex) {
                                                                        jex.printStackTrace();
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        // Stops scanning allLoads after the first match.
                                                        break;
                                                    }
                                                }
                                            }
                                        } catch (Exception ignored) {
                                            Log.i("_catch_error", "myLoadFragment has not been initialled, yet");
                                        }

                                        // Separately refreshes LoadsFragment's row for the owner's
                                        // load, ignoring a missing adapter.
                                        try {
                                            if (memberJsonObject.getString("_id").equals(user_id))
                                                LoadsFragment.adapter.notifyItemChanged(j);
                                        } catch (Exception ignored) {
                                            Log.i("_catch_error", "myBitsFragment has not been initialled, yet");
                                        }
                                    }
                                    // Stops after the first matching pending load.
                                    break;
                                }
                            }
                        } else if (flags[0].equals("page_insert")) {
                            // Page inserts append to both lists without an owner check and refresh
                            // LoadsFragment3 as a whole; LoadsFragment is refreshed only for the
                            // user's own loads.
                            pendingLoads.add(dismissCallback);
                            allLoads.add(dismissCallback);
                            try {
                                LoadsFragment3.loadsAdapter.notifyDataSetChanged();
                                if (LoadsFragment3.emptyListText.getVisibility() == View.VISIBLE)
                                    LoadsFragment3.emptyListText.setVisibility(View.INVISIBLE);
                            } catch (Exception ignored) {
                                Log.i("_catch_error", "AllLoadsFragment has not been created, yet");
                            }

                            sessionStore = new UserDbHelper(appContext);
                            if (memberJsonObject != null)
                                if (memberJsonObject.getString("_id").equals(sessionStore.getServerUserId(null, null))) {
                                    try {
                                        LoadsFragment.adapter.notifyDataSetChanged();
                                        if (LoadsFragment.emptyText.getVisibility() == View.VISIBLE)
                                            LoadsFragment.emptyText.setVisibility(View.INVISIBLE);
                                    } catch (Exception ignored) {
                                        Log.i("_catch_error", "MyRequestFragment has not been created, yet");
                                    }
                                }
                        } else if (flags[0].equals("no_login")) {
                            // Without login only pendingLoads grows.
                            pendingLoads.add(dismissCallback);
                        }
                    } catch (Exception ignored) {
                    }

                } catch (Exception ignored) {
                    // Any failure while building one load skips only that load.
                    Log.i("_log", "one item of loadModelList has problem");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // pendingLoads is never null here because of the guard before the loop.
        Log.i("loadModel", String.valueOf(pendingLoads.size()));
    }

    /**
     * Rebuilds faqGroups; each group's items array becomes its list of survey options holding the
     * item text.
     */
    public static void parseFaqGroups(String jsonArrayString) {
        faqGroups = new ArrayList<FaqGroup>();
        try {
            JSONArray faqGroupsArray = new JSONArray(jsonArrayString);
            for (int i = 0; i < faqGroupsArray.length(); i++) {
                FaqGroup faqGroup = new FaqGroup();
                JSONObject jsonObject = faqGroupsArray.getJSONObject(i);
                faqGroup.setId(jsonObject.getString("_id"));
                faqGroup.setTitle(jsonObject.getString("title"));
                faqGroup.setDescription(jsonObject.getString("description"));
                faqGroup.setType(jsonObject.getInt("type"));
                JSONArray itemArray = jsonObject.getJSONArray("items");

                List<FaqGroup.SurveyOption> surveyOptions = new ArrayList<FaqGroup.SurveyOption>();
                for (int a = 0; a < itemArray.length(); a++) {
                    FaqGroup.SurveyOption item = new FaqGroup.SurveyOption();
                    item.setText(itemArray.getJSONObject(a).getString("item"));
                    surveyOptions.add(item);
                }
                faqGroup.setOptions(surveyOptions);
                faqGroups.add(faqGroup);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the barname and insurance sections into flag, charge and description fields; a missing
     * key stops at that point, leaving the later fields as they were.
     */
    public static void parseBarnameSettings(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);

            JSONObject barname = jsonObject.getJSONObject("barname");
            barnameEnabled = barname.getBoolean("status");
            barnameMandatory = barname.getBoolean("mandatory");
            barnameCharge = barname.getInt("charj");
            barnameDescription = barname.getString("description");

            JSONObject insurance = jsonObject.getJSONObject("insurance");
            insuranceEnabled = insurance.getBoolean("status");
            insuranceMandatory = insurance.getBoolean("mandatory");
            insuranceCharge = insurance.getInt("charj");
            insuranceDescription = insurance.getString("description");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set to true by the first parseLoads call whose flag is "initial" or "no_login", and never
     * reset to false anywhere in this class. Only those calls recreate the load lists; calls
     * with other flags ("insert", "update",
     * "page_insert") work on the lists that already exist.
     */
    private static boolean loadedFlag;

    /**
     * Rebuilds both comment lists from entries whose is_for is 0; type "p" goes to
     * positiveComments, "n" to negativeComments, and any other type is dropped.
     */
    public static void parseComments(String jsonArrayString) {
        positiveComments = new ArrayList<Comment>();
        negativeComments = new ArrayList<Comment>();
        try {
            JSONArray jsonArray = new JSONArray(jsonArrayString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Comment comment = new Comment();
                // Entries for any other is_for value are skipped before their fields are read.
                if (jsonObject.getInt("is_for") != 0)
                    continue;

                comment.setId(jsonObject.getString("_id"));
                comment.setComment(jsonObject.getString("comment"));

                if (jsonObject.getString("type").equals("p"))
                    positiveComments.add(comment);
                else if (jsonObject.getString("type").equals("n"))
                    negativeComments.add(comment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds tickets and the flat ticketAnswers list; voice and the answer's admin name are
     * optional and each is read in its own try, while other keys end the loop when missing.
     */
    public static void parseTickets(String jsonArrayString) {
        tickets = new ArrayList<Ticket>();
        ticketAnswers = new ArrayList<TicketAnswer>();
        try {
            JSONArray jsonArray = new JSONArray(jsonArrayString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Ticket ticket = new Ticket();
                ticket.setTitle(jsonObject.getString("title"));
                ticket.setCategory(jsonObject.getString("category"));
                ticket.setContent(jsonObject.getString("content"));

                ticket.setDatePersian(jsonObject.getString("date_persian"));
                ticket.setDatePersianRelative(jsonObject.getString("date_persian_relative"));
                ticket.setStatusPersian(jsonObject.getString("status_persian"));
                ticket.setId(jsonObject.getString("_id"));
                ticket.setStatusCode(jsonObject.getInt("status"));
                try {
                    ticket.setVoice(jsonObject.getString("voice"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                tickets.add(ticket);

                JSONArray answersJsonArray = jsonObject.getJSONArray("answers");
                for (int j = 0; j < answersJsonArray.length(); j++) {
                    JSONObject answerJsonObject = answersJsonArray.getJSONObject(j);
                    TicketAnswer ticketAnswer = new TicketAnswer();
                    try {
                        ticketAnswer.setAdminName(answerJsonObject.getJSONObject("admin").getString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // is_user counts by presence alone: with the key present, whatever its value,
                    // the answer is marked as the user's.
                    if (answerJsonObject.has("is_user"))
                        ticketAnswer.setIsUser(true);
                    else
                        ticketAnswer.setIsUser(false);
                    ticketAnswer.setAnswer(answerJsonObject.getString("answer"));
                    ticketAnswer.setTime(answerJsonObject.getString("date_persian_relative"));
                    ticketAnswer.setTicketId(answerJsonObject.getString("ticket"));
                    try {
                        ticketAnswer.setVoice(answerJsonObject.getString("voice"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ticketAnswers.add(ticketAnswer);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds helpArticles; each link's url is set in turn, so the last link's url is kept and an
     * article without links gets none.
     */
    public static void parseHelpArticles(String jsonArrayString) {
        helpArticles = new ArrayList<HelpArticle>();
        try {
            JSONArray helpArticlesArray = new JSONArray(jsonArrayString);
            for (int i = 0; i < helpArticlesArray.length(); i++) {
                JSONObject jsonObject = helpArticlesArray.getJSONObject(i);
                HelpArticle helpArticle = new HelpArticle();
                helpArticle.setId(jsonObject.getString("_id"));
                JSONArray linksJsonArray = jsonObject.getJSONArray("links");
                for (int j = 0; j < linksJsonArray.length(); j++) {
                    JSONObject linkJsonObject = linksJsonArray.getJSONObject(j);
                    helpArticle.setUrl(linkJsonObject.getString("url"));
                }
                helpArticle.setTitle(jsonObject.getString("title"));
                helpArticle.setContent(jsonObject.getString("content"));
                helpArticles.add(helpArticle);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds faqs as question and answer pairs in server order.
     */
    public static void parseFaqs(String jsonArrayString) {
        faqs = new ArrayList<Faq>();
        try {
            JSONArray faqsArray = new JSONArray(jsonArrayString);
            for (int i = 0; i < faqsArray.length(); i++) {
                JSONObject faqJsonObject = faqsArray.getJSONObject(i);
                Faq faq = new Faq();
                faq.setQuestion(faqJsonObject.getString("question"));
                faq.setAnswer(faqJsonObject.getString("answer"));
                faqs.add(faq);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds walletItems as point records with direction, amount, balance, date and description.
     */
    public static void parseWalletItems(String jsonArrayString) {
        walletItems = new ArrayList<PointRecord>();
        try {
            JSONArray walletItemsJsonArray = new JSONArray(jsonArrayString);
            for (int i = 0; i < walletItemsJsonArray.length(); i++) {
                JSONObject walletItemJsonArray = walletItemsJsonArray.getJSONObject(i);
                PointRecord pointRecord = new PointRecord();
                pointRecord.setId(walletItemJsonArray.getString("_id"));
                pointRecord.setInOrOut(walletItemJsonArray.getBoolean("in_or_out"));
                pointRecord.setPoint(walletItemJsonArray.getString("amount"));
                pointRecord.setBalance(walletItemJsonArray.getString("balance"));
                pointRecord.setPersianInsertedOn(walletItemJsonArray.getString("persian_inserted_on"));
                pointRecord.setDescription(walletItemJsonArray.getString("description"));
                walletItems.add(pointRecord);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies one progress message to WaitingFragment's static widgets: progress percentage, a
     * rolling list of recent descriptions, a failure view for status code 2, and, when the load
     * carries an instant candidate, the driver card, payment text and map. Each step runs in its
     * own try, so a missing widget or key skips only that step. The map step needs driverLoads
     * from parseVehicleTypes and uses context for resources.
     */
    public static void updateLoadStatus(String jsonString, Context context) {
        JSONObject mJsonObject;
        int percentage;
        try {
            mJsonObject = new JSONObject(jsonString);
            // The percentage is truncated to an int; example: 42.7 becomes 42. Without the key the
            // method returns before touching any widget.
            percentage = (int) mJsonObject.getDouble("percentage");
            Log.i("_percentage", percentage + "");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        try {
            WaitingFragment.progressBar.setProgress(percentage);
        } catch (Exception e) {
        }

        try {
            WaitingFragment.listItems.add(mJsonObject.getString("description"));
            WaitingFragment.listAdapter.notifyDataSetChanged();
            Log.i("_lst_test", mJsonObject.getString("description"));
            Log.i("_lst_test1", WaitingFragment.listAdapter.getCount() + "");
            // Keeps at most three descriptions: a fourth removes the oldest. With three or more
            // rows the first is dimmed to 0.2 and the second to 0.6 alpha; with two only the first
            // is dimmed to 0.6.
            switch (WaitingFragment.listAdapter.getCount()) {
                case 4:
                    WaitingFragment.listItems.remove(0);
                    WaitingFragment.waitingListView.getChildAt(0).setAlpha(0.2f);
                    WaitingFragment.waitingListView.getChildAt(1).setAlpha(0.6f);
                    break;
                case 3:
                    WaitingFragment.waitingListView.getChildAt(0).setAlpha(0.2f);
                    WaitingFragment.waitingListView.getChildAt(1).setAlpha(0.6f);
                    break;
                case 2:
                    View child2 = WaitingFragment.waitingListView.getChildAt(0);
                    child2.setAlpha(0.6f);
                    break;
                case 1:
                    break;
            }
        } catch (Exception ignored) {
        }

        try {
            JSONObject jsonObject = mJsonObject.getJSONObject("status");
            // Status code 2 shows the failure layout with the suggested price and stops the
            // countdown runnable.
            if (jsonObject.getInt("code") == 2) {
                JSONArray loadArray = mJsonObject.getJSONArray("load");
                JSONObject loadObject = loadArray.getJSONObject(0);
                // lastUpdateTime receives the suggested price here, and lastLatitude below
                // receives 5% of it rounded to the nearest thousand, as in parseTariff.
                WaitingFragment.lastUpdateTime = loadObject.getLong("suggested_price");

                // 5% of the suggested price, rounded to the nearest thousand
                double suggestedPrice = WaitingFragment.lastUpdateTime;
                suggestedPrice = suggestedPrice * 0.05;

                // Example: 900,000 gives 45,000 with remainder 0, kept as is; 910,000 gives
                // 45,500, whose remainder 500 rounds up to 46,000.
                if ((suggestedPrice % 1000) < 500)
                    WaitingFragment.lastLatitude = suggestedPrice - (suggestedPrice % 1000);
                else
                    WaitingFragment.lastLatitude = suggestedPrice + (1000 - (suggestedPrice % 1000));

                WaitingFragment.priceText.setText(PersianDateFormatter.formatNumber(String.valueOf(WaitingFragment.lastUpdateTime)) + " " + "تومان");
                WaitingFragment.minusIcon.setEnabled(false);
                WaitingFragment.minusIcon.setAlpha(0.5f);
                WaitingFragment.waitingLayout.setVisibility(View.GONE);
                WaitingFragment.handler.removeCallbacks(WaitingFragment.countDownRunnable);
                WaitingFragment.searchingIcon.setVisibility(View.GONE);
                WaitingFragment.failLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }

        try {
            // The load's status, instant confirms, backup driver index and driver deadline are
            // copied into WaitingFragment fields before the candidate is handled.
            if (mJsonObject.has("load")) {
                JSONArray loadArray = mJsonObject.getJSONArray("load");
                JSONObject loadObject = loadArray.getJSONObject(0);
                WaitingFragment.lastRequestType = loadObject.getInt("status");
                Log.i("_cancel_3s_s_response", "status : " + loadObject.getInt("status"));

                if (loadObject.has("instant_confirms")) {
                    WaitingFragment.loadList = loadObject.getJSONArray("instant_confirms");
                    Log.i("_cancel_3s_i_response", "instant confirms length : " + loadObject.getJSONArray("instant_confirms").length());
                }

                if (loadObject.has("switched_to_backup_driver"))
                    WaitingFragment.currentIndex = loadObject.getInt("switched_to_backup_driver");

                if (loadObject.has("drivers_time_to_get_this_load_expires_at")) {
                    SimpleDateFormat sdf = new SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

                    try {
                        Date date = sdf.parse(loadObject.getString("drivers_time_to_get_this_load_expires_at"));
                        // elapsedTime receives the deadline as epoch milliseconds.
                        WaitingFragment.elapsedTime = date.getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // A candidate replaces the shared instantCandidate, built as in parseLoads, and
                // then fills the success layout; here a failure while building it ends the whole
                // load step.
                if (loadObject.has("instant_candidate")) {
                    JSONObject driverJsonObject = loadObject.getJSONObject("instant_candidate").getJSONObject("_id");
                    instantCandidate = new InstantCandidate();
                    instantCandidate.setLoadId(loadObject.getString("_id"));
                    instantCandidate.setSwitchedToBackupDriver(loadObject.getInt("switched_to_backup_driver"));
                    parseDriverInfo(driverJsonObject.toString(), 1);
                    instantCandidate.setDriverInfo(driverInfo);

                    if (loadObject.has("last_instant_result")) {
                        JSONObject lastJsonObject = loadObject.getJSONObject("last_instant_result");
                        instantCandidate.setBalance(lastJsonObject.getString("owner_balance"));
                        instantCandidate.setState(lastJsonObject.getInt("state"));
                        instantCandidate.setLinkToPay(lastJsonObject.getString("link_to_pay"));
                        instantCandidate.setAmountToPay(lastJsonObject.getLong("amount_to_pay"));
                        Log.i("_test_amount_to_pay1", lastJsonObject.getLong("amount_to_pay") + "");
                        JSONObject driverLocationObject = lastJsonObject.getJSONObject("driver_location");
                        instantCandidate.setLatitude(driverLocationObject.getDouble("lat"));
                        instantCandidate.setLongitude(driverLocationObject.getDouble("long"));
                        JSONObject driverDistanceObject = lastJsonObject.getJSONObject("driver_distance");
                        instantCandidate.setDistance(driverDistanceObject.getString("distance"));
                        instantCandidate.setTime(driverDistanceObject.getString("time"));
                    }

                    // Any failure while filling the success layout and map is only logged.
                    try {
                        WaitingFragment.waitingLayout.setVisibility(View.GONE);
                        WaitingFragment.handler.removeCallbacks(WaitingFragment.countDownRunnable);
                        WaitingFragment.searchingIcon.setVisibility(View.GONE);
                        WaitingFragment.successLayout.setVisibility(View.VISIBLE);
                        // show google map
                        WaitingFragment.lastLoadId = instantCandidate.getDriverInfo().getId();
                        WaitingFragment.driverNameText.setText(instantCandidate.getDriverInfo().getFirstName() + " " + instantCandidate.getDriverInfo().getLastName());
                        WaitingFragment.vehicleModelText.setText(instantCandidate.getDriverInfo().getVehicleName() + " " + instantCandidate.getDriverInfo().getVehicleCategoryName());
                        WaitingFragment.twoDigitText.setText(String.valueOf(instantCandidate.getDriverInfo().getTwoDigit()));
                        WaitingFragment.threeDigitText.setText(String.valueOf(instantCandidate.getDriverInfo().getThreeDigit()));
                        WaitingFragment.locationIdText.setText(String.valueOf(instantCandidate.getDriverInfo().getLocationId()));
                        WaitingFragment.alphabetIdText.setText(instantCandidate.getDriverInfo().getAlphabetId());
                        // A null profile image leaves the view unchanged, the text "null" shows
                        // the default profile icon, and any other value is loaded through Picasso
                        // from the server's uploaded_profile_images folder with a .jpg suffix,
                        // resized, with a placeholder.
                        if (instantCandidate.getDriverInfo().getProfileImg() != null) {
                            if (!instantCandidate.getDriverInfo().getProfileImg().equals("null")) {
                                String imageUrl = context.getResources().getString(R.string.server_url) +
                                        "uploaded_profile_images/" +
                                        instantCandidate.getDriverInfo().getProfileImg() + ".jpg";

                                RequestCreator requestCreator = Picasso.get().load(imageUrl);
                                requestCreator.resize(context.getResources().getInteger(R.integer.img_resize_width),
                                        context.getResources().getInteger(R.integer.img_resize_height));
                                requestCreator.placeholder(context.getResources().getDrawable(R.drawable.placeholder));
                                requestCreator.into(WaitingFragment.driverImage);
                            } else
                                WaitingFragment.driverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_profile));
                        }

                        WaitingFragment.distanceText.setText(instantCandidate.getDistance() + " ، " + instantCandidate.getTime());

                        WaitingFragment.vehicleImageAdapter = new UploadedImagesAdapter(instantCandidate.getDriverInfo().getVehicleImages());
                        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                        WaitingFragment.vehicleImagesView.setLayoutManager(horizontalLayoutManager);
                        WaitingFragment.vehicleImagesView.setAdapter(WaitingFragment.vehicleImageAdapter);
                        WaitingFragment.vehicleImageAdapter.notifyDataSetChanged();

                        // State 0 means payment is needed first: the credit button replaces the
                        // select button and the amount shows in red. Any other state shows the
                        // select button with the prepayment notice.
                        if (instantCandidate.getState() == 0) {
                            WaitingFragment.increaseCreditButton.setVisibility(View.VISIBLE);
                            WaitingFragment.selectDriverButton.setVisibility(View.GONE);
                            WaitingFragment.paymentDescText.setTextColor(context.getResources().getColor(R.color.red));
                            WaitingFragment.paymentDescText.setText("برای انتخاب راننده مبلغ " + PersianDateFormatter.formatNumber(instantCandidate.getAmountToPay() + "") + " تومان پرداخت کنید.");
                        } else {
                            WaitingFragment.increaseCreditButton.setVisibility(View.GONE);
                            WaitingFragment.selectDriverButton.setVisibility(View.VISIBLE);
                            WaitingFragment.paymentDescText.setTextColor(context.getResources().getColor(R.color.v2_txt_dark));
                            WaitingFragment.paymentDescText.setText("مبلغ " + PersianDateFormatter.formatNumber(instantCandidate.getAmountToPay() + "") + " تومان بابت پیش پرداخت از حساب شما کسر می شود.");
                        }

                        LatLng driverLatLng = new LatLng(instantCandidate.getLatitude(), instantCandidate.getLongitude());

                        // Finds the driver's vehicle type in driverLoads by id to build the marker
                        // image URL; the map is cleared only when a match is found, before the new
                        // line and markers are added. If driverLoads is null, the exception skips
                        // the rest of the map drawing.
                        for (int i = 0; i < driverLoads.size(); i++) {
                            if (driverLoads.get(i).getId().equals(instantCandidate.getDriverInfo().getVehicleId())) {
                                String markerResource = context.getResources().getString(R.string.server_url) + "images/" + driverLoads.get(i).getImage();
                                WaitingFragment.googleMap.clear();
                                new MasterNavigation.MarkerTask(driverLatLng, markerResource).execute();
                                break;
                            }
                        }

                        PolylineOptions polylineOptions = new PolylineOptions();
                        polylineOptions.add(WaitingFragment.sourceLatLng, driverLatLng);
                        polylineOptions.width(6f);
                        polylineOptions.color(context.getResources().getColor(R.color.colorPrimary));
                        polylineOptions.geodesic(true);
                        WaitingFragment.googleMap.addPolyline(polylineOptions);

                        MarkerOptions options = new MarkerOptions();
                        options.position(WaitingFragment.sourceLatLng);
                        Marker sourceMarker = WaitingFragment.googleMap.addMarker(options);
                        sourceMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.v2_icon_source1));

                        options = new MarkerOptions();
                        options.position(driverLatLng);
                        Marker destMarker = WaitingFragment.googleMap.addMarker(options);
                        // The driver marker uses a blank icon.
                        destMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_blank));

                        ArrayList<Marker> markers = new ArrayList<Marker>();
                        markers.add(sourceMarker);
                        markers.add(destMarker);
                        // The camera is fitted to both markers with 200 pixels of padding.
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        for (Marker marker : markers) {
                            builder.include(marker.getPosition());
                        }
                        LatLngBounds bounds = builder.build();
                        int padding = 200; // offset from edges of the map in pixels
                        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);

                        WaitingFragment.googleMap.animateCamera(cu);
                    } catch (Exception e) {
                        Log.i("_catch", "user account is open in other phone");
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Reassigned with a new UserDbHelper on appContext each time parseLoads needs the logged-in
     * user's server id.
     */
    private static UserDbHelper sessionStore;

    /**
     * Removes the bid whose id matches the first element of the array and notifies auctionsAdapter
     * at that position.
     */
    public static void removeBid(String jsonArrayString) {
        if (!keepExisting)
            bids = new ArrayList<Bid>();
        try {
            JSONArray bidsArray = new JSONArray(jsonArrayString);
            JSONObject bidObject = bidsArray.getJSONObject(0);
            String id = bidObject.getString("_id");

            for (int i = 0; i < bids.size(); i++) {
                if (bids.get(i).getId().equals(id)) {
                    try {
                        bids.remove(i);
                        LoadDetailFragment2.auctionsAdapter.notifyItemRemoved(i);
                    } catch (Exception ignored) {
                        Log.i("_catch_error", "LoadFragmentMoreDetail has not been created, yet");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates price, description, barname request and return flag of the matching bid, but only
     * when the bid belongs to the load open in LoadDetailFragment2, then refreshes that row.
     */
    public static void updateBid(String jsonArrayString) {
        if (!keepExisting)
            bids = new ArrayList<Bid>();
        try {
            JSONArray bidsArray = new JSONArray(jsonArrayString);
            JSONObject bidObject = bidsArray.getJSONObject(0);
            String id = bidObject.getString("_id");

            if (LoadDetailFragment2.currentLoadId.equals(bidObject.getString("_load_id"))) {
                for (int i = 0; i < bids.size(); i++) {
                    if (bids.get(i).getId().equals(id)) {
                        bids.get(i).setPrice(bidObject.getLong("price"));

                        if (bidObject.has("more_detail"))
                            bids.get(i).setDescription(bidObject.getString("more_detail"));

                        bids.get(i).setRequestBarname(bidObject.getBoolean("request_barname"));

                        if (bidObject.has("is_on_return"))
                            bids.get(i).setOnReturn(bidObject.getBoolean("is_on_return"));
                        try {
                            LoadDetailFragment2.auctionsAdapter.notifyItemChanged(i);
                        } catch (Exception ignored) {
                            Log.i("_catch_error", "LoadFragmentMoreDetail has not been created, yet");
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new bitInfo from one object of payment figures, barname and insurance sections and
     * a payment link; the status and mandatory flags are boxed with Boolean.valueOf.
     */
    public static void parseBitInfo(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            bitInfo = new BitInfo();
            bitInfo.setCandidateInfo(jsonObject.getString("bit_id"));
            bitInfo.setCredit(jsonObject.getString("user_balance"));
            bitInfo.setAgreedPrice(jsonObject.getString("agreed_price"));

            JSONObject barnameJsonObject = jsonObject.getJSONObject("barname");
            bitInfo.setBarnameStatus(Boolean.valueOf(barnameJsonObject.getBoolean("status")));
            bitInfo.setBarnameMandatory(Boolean.valueOf(barnameJsonObject.getBoolean("mandatory")));
            bitInfo.setBarnameDescription(barnameJsonObject.getString("description"));
            bitInfo.setBarnameCharge(barnameJsonObject.getString("calculated_charj"));

            JSONObject insuranceJsonObject = jsonObject.getJSONObject("insurance");
            bitInfo.setInsuranceStatus(Boolean.valueOf(insuranceJsonObject.getBoolean("status")));
            bitInfo.setInsuranceMandatory(Boolean.valueOf(insuranceJsonObject.getBoolean("mandatory")));
            bitInfo.setInsuranceDescription(insuranceJsonObject.getString("description"));
            bitInfo.setInsuranceCharge(insuranceJsonObject.getString("calculated_charj"));

            bitInfo.setPrepayment(jsonObject.getString("pre_payed"));
            bitInfo.setFinalPayment(jsonObject.getString("final_payment"));
            bitInfo.setHasToPayNow(jsonObject.getString("has_to_pay_now"));
            bitInfo.setDescription(jsonObject.getString("description"));
            bitInfo.setRedDescription(jsonObject.getString("description_red"));
            bitInfo.setLinkToPay(jsonObject.getString("link_to_pay"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns whether a broadcast PendingIntent for ReminderReceiver with request code 0 exists;
     * FLAG_NO_CREATE makes getBroadcast return null instead of creating one, so the check changes
     * nothing.
     */
    public static boolean isReminderScheduled(Context context) {
        Intent intent = new Intent(context, ReminderReceiver.class);
        boolean isAlertTime = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null;
        Log.i("notification_Interval", "check Alarm  " + isAlertTime);
        return isAlertTime;
    }

    /**
     * Schedules a repeating RTC_WAKEUP alarm whose first trigger is one interval from now.
     * Example: 6 hours is 6 × 3,600,000 = 21,600,000 ms, so the first reminder fires 6 hours later
     * and then every 6 hours. The intent and request code match isReminderScheduled and
     * cancelReminder, so all three refer to the same PendingIntent.
     */
    public static void scheduleReminder(long notificationIntervalHours, Context context) {
        Log.i("notification_Interval", "startAlarmManager");
        Intent intent = new Intent(context, ReminderReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // parseAppConfig never passes 0 here; it cancels the reminder instead.
        long interval = notificationIntervalHours * AlarmManager.INTERVAL_HOUR;
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis() + interval, interval, pendingIntent);
    }

    /**
     * Cancels the alarm and then the PendingIntent itself; the second call is what makes
     * isReminderScheduled report false afterwards, since cancelling the alarm alone leaves the
     * PendingIntent in existence.
     */
    public static void cancelReminder(Context context) {
        Log.i("notification_Interval", "stopAlertReminder");
        Intent intent = new Intent(context, ReminderReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }
}
