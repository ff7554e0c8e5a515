/*
 * Runs a map picker in which the user pans the map until its centre sits on a point, confirms that
 * point as the source, and then confirms one or more destinations the same way. onCreateView binds
 * the views, resets the static destination lists and attaches listener objects that call back into
 * this fragment. onMapReady later stores the map in the static googleMap field and places the
 * camera, so markSource and markDestinationAt work only after it has run. markSource hides the
 * source widgets and shows the destination widgets. Each markDestinationAt call adds a marker, a
 * route segment and a JSON payload, and the first destination emits get_vehicle_types. Address
 * searches go out over the socket, and their replies arrive asynchronously.
 */
package app.ui.listeners;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.model.CityItem;
import app.ui.list.CitySearchAdapter;
import app.ui.list.SearchAddressAdapter;
import app.ui.list.SearchableArrayAdapter;
import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;
import com.obnovan.bar.project.customs.CustomDialogs;
import com.obnovan.bar.project.customs.SearchListDialog;
import com.obnovan.bar.project.javaClass.GuidePrefs;
import com.obnovan.bar.project.javaClass.LocationService;
import com.obnovan.bar.project.javaClass.ServerResponseParser;
import com.obnovan.bar.project.javaClass.TargetGuide;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Map screen where the user fixes a source and then one or more destinations by centring the map
 * on each point. State lives in static fields, so only one live instance is expected; listeners
 * and RequestFragment read these fields directly.
 */
public class RouteMapFragment extends Fragment implements OnMapReadyCallback {

    /**
     * Last query text of each search view, kept static so the listener classes can read and write
     * it without a fragment reference.
     */
    public static String sourceSearchText = "", destinationSearchText = "";
    /**
     * Lock flags shared with the listener classes; no code in this class assigns them after their
     * initial false.
     */
    public static boolean sourceLocked = false, destinationLocked = false;
    public static boolean searchLoading = false;
    /**
     * Static so code outside this instance can reach the search results list, its adapter and its
     * loader; markDestination only toggles the visibility of the list and the loader.
     */
    public static RecyclerView searchResults;
    public static SearchAddressAdapter addressAdapter;
    public static AVLoadingIndicatorView searchLoader;
    /**
     * markDestinationAt rewrites this title after each registration to show the number of the next
     * destination.
     */
    public static TextView destinationTitle;
    /**
     * Counts the destinations registered so far, and is the slot the next markDestinationAt call
     * replaces. It starts at 0 in onCreateView and goes up by one per registered destination.
     */
    public static int destinationIndex;
    /**
     * These per-destination lists are parallel and indexed by destination number, with 0 being the
     * first destination. Every list must hold an entry at an index before markDestinationAt reads
     * that index.
     */
    public static List<Double>
            destLatitudes, destLongitudes;
    public static List<String>
            destProvinceNames, destProvinceCodes, destCityNames, destCityCodes,
            destDetails, destAddresses;
    /**
     * Marker and route segment per destination, inserted at the same index as the coordinates, so
     * all these lists grow in step.
     */
    public static List<Marker> destMarkers;
    public static List<Polyline> routeLines;
    /**
     * Collects the payloads of destinations after the first. The first destination goes out in the
     * get_vehicle_types request instead.
     */
    public static org.json.JSONArray destinationsArray;
    /**
     * Created only when destination 0 is registered and reused for later stops;
     * RequestFragment.addressData is pointed back at this fragment just before.
     */
    public static RequestFragment routeHelper;
    /**
     * Stays null until onMapReady assigns it, and stays null for good when no location permission
     * is granted; every marker, camera and polyline call in this class dereferences it.
     */
    public static GoogleMap googleMap;
    /**
     * Static so the listener classes can show these loaders and fill the province, city and
     * address fields for both ends of the route.
     */
    public static AVLoadingIndicatorView
            sourceProvinceLoader, sourceCityLoader, destProvinceLoader,
            destCityLoader, sourceAddressLoader, destAddressLoader;
    public static TextView sourceProvinceText, sourceCityText, destProvinceText, destCityText;
    public static EditText sourceAddressEdit, destAddressEdit;
    /**
     * markSource sets sourceLat and sourceLng, but only the first markDestinationAt call sets
     * destLat and destLng; the pair feeds the first route segment and the destination_location
     * payload.
     */
    public static double sourceLat, sourceLng, destLat, destLng;
    /**
     * Source and first-destination details that go into the get_vehicle_types payload when index 0
     * is registered; code outside this method is expected to fill them.
     */
    public static String
            sourceProvinceName, sourceProvinceCode,
            sourceCityName, sourceCityCode, sourceDetail,
            destProvinceName, destProvinceCode,
            destCityName, destCityCode, destDetail, sourceAddress, destinationAddress;
    /**
     * Only one of the two is visible at a time: the source view before markSource, the destination
     * view after it.
     */
    SearchView sourceSearchView, destSearchView;
    /**
     * Back the suggestion dialogs that showSourceSuggestions and showDestinationSuggestions open.
     */
    List<CityItem> sourceSuggestions, destSuggestions;
    org.json.JSONArray cachedJson;
    List<String> suggestionNames;
    double pendingLat, pendingLng;
    /**
     * Bias point sent with every address query in markDestination; no code in this class assigns
     * it, so it holds whatever the listeners last set, or 0.0.
     */
    double searchLat, searchLng;
    TextView backButton;
    SupportMapFragment mapFragment;
    /**
     * Set by markSource and always put first into the camera bounds in markDestinationAt, so a
     * source must be marked before any destination.
     */
    Marker sourceMarker;
    RelativeLayout arrivalRegister, departureRegister;
    ImageView sourceIcon, destIcon, mySourceIcon, myDestIcon;
    RelativeLayout mySourceAddress, myDestAddress, mapContainer;
    LinearLayout sourceLayout, destLayout;
    EditText sourceDetailEdit, destDetailEdit;
    /**
     * Holds only the most recent route segment; routeLines keeps all of them.
     */
    Polyline currentRoute;
    CustomDialogs loadingDialog;
    /**
     * Replaced each time a picker opens, so the listeners act on the dialog opened most recently.
     */
    SearchListDialog searchDialog;
    /**
     * pickingSource starts true and markSource clears it; the marked flags record the last
     * completed step, with index 0 setting destinationMarked and higher indexes setting
     * extraDestinationMarked.
     */
    boolean pickingSource = true, sourceMarked = false,
            destinationMarked = false, extraDestinationMarked = false;
    String sourceAddressHint = "", sourceDetailHint = "",
            destAddressHint = "", destDetailHint = "",
            sourceProvinceHint = "", sourceCityHint = "",
            destProvinceHint = "", destCityHint = "";
    private GuidePrefs prefs;
    /**
     * Kept so onDestroyView can unregister the same object that onCreateView added to the
     * activity's back stack.
     */
    private BackStackListener backStackListener;

    /**
     * Static bridge so the listener classes can call the private markDestinationAt.
     */
    static void markDestinationAt(RouteMapFragment fragment, int index) {
        fragment.markDestinationAt(index);
    }

    /**
     * Static bridge so the listener classes can call the private markDestination.
     */
    static void access$1000(RouteMapFragment fragment, String address) {
        fragment.markDestination(address);
    }

    /** The address search the map's text listeners run. */
    void searchAddresses(String address) {
        // Delegates to markDestination, so queries shorter than 3 characters only hide the results
        // list.
        markDestination(address);
    }

    /**
     * Takes the current camera centre as the source point. After that it switches the screen from
     * source input to destination input.
     */
    final void markSource() {
        Log.i("_555", sourceProvinceCode);
        Log.i("_555", sourceCityCode);
        // From here on, camera and search listeners treat the user as picking a destination.
        pickingSource = false;
        sourceMarked = true;

        // The source is the camera target at the moment of the call, not a tapped point, so the
        // user must pan the map before confirming.
        LatLng mapCenter = googleMap.getCameraPosition().target;
        sourceLat = mapCenter.latitude;
        sourceLng = mapCenter.longitude;
        MarkerOptions sourceOptions = new MarkerOptions();
        sourceOptions.position(mapCenter);
        // The marker reference is kept because markDestinationAt reads its position for the camera
        // bounds.
        sourceMarker = googleMap.addMarker(sourceOptions);
        sourceMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.v2_icon_source1));
        sourceMarker.showInfoWindow();

        // After this swap only the destination inputs, pin and search view stay visible.
        sourceLayout.setVisibility(View.GONE);
        destLayout.setVisibility(View.VISIBLE);
        sourceSearchView.setVisibility(View.GONE);
        destSearchView.setVisibility(View.VISIBLE);
        sourceIcon.setVisibility(View.GONE);
        destIcon.setVisibility(View.VISIBLE);

        // Clears the destination fields so text typed earlier does not carry into the first
        // destination.
        destProvinceText.setText("");
        destCityText.setText("");
        destAddressEdit.setText("");
        // Nudges the camera by 0.02 degrees on both axes, so the centre moves off the new source
        // marker. Example: a centre at 35.70, 51.40 moves to 35.72, 51.42.
        googleMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(mapCenter.latitude + 0.02, mapCenter.longitude + 0.02)));

        org.json.JSONObject jSONS = new org.json.JSONObject();
        try {
            jSONS.put("type", (Object) "s");
            jSONS.put("lat", sourceLat);
            jSONS.put("long", sourceLng);
        } catch (org.json.JSONException e2) {
            e2.printStackTrace();
        }
        // Sets the shared MasterNavigation.authToken field; markDestinationAt assigns the same
        // value.
        MasterNavigation.authToken = "map_fast";
        Log.i("_map_source", jSONS.toString());
        Log.i("_lat_lng_s", sourceLat + " - " + sourceLng);
    }

    /**
     * Addresses shorter than 3 characters hide the results and send nothing. Longer ones send an
     * address query to the socket, biased by searchLat and searchLng, and results come back
     * asynchronously.
     */
    private void markDestination(final String address) {
        // The minimum query length is 3. For example, "ab" hides the list and sends nothing, while
        // "abc" shows the loader and emits a request.
        int ok = 3;
        if (address.length() < ok) {
            searchLoader.setVisibility(View.INVISIBLE);
            searchResults.setVisibility(View.GONE);
        } else {
            // For long queries the loader becomes visible here, and this method never hides it
            // again.
            searchLoader.setVisibility(View.VISIBLE);
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            try {
                jsonObject.put("content", (Object) address);
                jsonObject.put("lat", searchLat);
                jsonObject.put("long", searchLng);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
            // The emit returns at once, so this method never sees the reply or fills searchResults
            // itself.
            MasterNavigation.socket.emit("get_address_by_address", jsonObject);

        }
    }

    /**
     * Registers destination number index at the current camera centre. Index 0 is the first
     * destination; higher indexes are extra stops.
     */
    private void markDestinationAt(final int index) {
        // Closes the keyboard before the destination inputs are hidden and the camera moves.
        hideKeyboard();
        // sourceMarked is cleared in both branches; index 0 sets destinationMarked, and any higher
        // index clears it and sets extraDestinationMarked.
        if (index == 0) {
            sourceMarked = false;
            destinationMarked = true;
        } else {
            sourceMarked = false;
            destinationMarked = false;
            extraDestinationMarked = true;
        }

        // Hides the destination inputs, pin and search view after every registration, including
        // extra stops.
        destLayout.setVisibility(View.GONE);
        destIcon.setVisibility(View.GONE);
        destSearchView.setVisibility(View.GONE);

        // As with the source, the destination is the current camera target.
        LatLng mapCenter = googleMap.getCameraPosition().target;
        // Only the first destination is mirrored into destLat and destLng, which the first route
        // line and the vehicle request use.
        if (index == 0) {
            destLat = mapCenter.latitude;
            destLng = mapCenter.longitude;
        }
        // Drops any value already at destinationIndex before inserting. When nothing is there,
        // remove throws and the exception is logged and ignored.
        try {
            destLatitudes.remove(destinationIndex);
        } catch (Exception e) {
            Log.i("_catch", "this is the first add in this index, and there is nothing to remove");
        }
        try {
            destLongitudes.remove(destinationIndex);
        } catch (Exception e2) {
            Log.i("_catch", "this is the first add in this index, and there is nothing to remove");
        }

        // add(index, ...) throws when index is greater than the list size, so destinations must be
        // registered in order.
        destLatitudes.add(index, mapCenter.latitude);
        destLongitudes.add(index, mapCenter.longitude);
        Log.i("_new_multiple_desI", destLatitudes.toString());
        Log.i("_new_multiple_desI", destLongitudes.toString());
        // Only extra stops get a marker title, with the 1-based stop number appended; for example,
        // index 1 gets number 2, and index 0 has no title.
        MarkerOptions destinationOptions = new MarkerOptions();
        destinationOptions.position(mapCenter);
        if (index != 0) {
            destinationOptions.title("مقصد" + (index + 1));
        }
        // Like the coordinate lists, destMarkers.add(index, …) needs index to be no greater than
        // the current size.
        destMarkers.add(index, googleMap.addMarker(destinationOptions));
        destMarkers.get(index).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.v2_icon_destination1));
        destMarkers.get(index).showInfoWindow();

        org.json.JSONObject jSOND = new org.json.JSONObject();
        try {
            jSOND.put("type", (Object) "d");
            jSOND.put("lat", destLatitudes.get(index));
            jSOND.put("long", destLongitudes.get(index));
        } catch (org.json.JSONException e4) {
            e4.printStackTrace();
        }
        MasterNavigation.authToken = "map_fast";
        Log.i("_map_destination", jSOND.toString());
        Log.i("_lat_lng_d",
                String.valueOf(destLatitudes.get(index)) +
                        " - " + String.valueOf(destLongitudes.get(index)));
        // The first leg runs from source to destination 0. Each later leg joins the previous
        // destination to this one, so index - 1 must already be filled.
        if (index == 0) {
            currentRoute = googleMap.addPolyline(new PolylineOptions()
                    .add(new LatLng(sourceLat, sourceLng), new LatLng(destLat, destLng))
                    .width(6.0f).color(getResources().getColor(R.color.colorPrimary)).geodesic(true));
        } else {
            currentRoute = googleMap.addPolyline(new PolylineOptions()
                    .add(new LatLng(destLatitudes.get(index - 1).doubleValue(), destLongitudes.get(index - 1).doubleValue()), new LatLng(destLatitudes.get(index).doubleValue(), destLongitudes.get(index).doubleValue()))
                    .width(6.0f).color(getResources().getColor(R.color.colorPrimary)).geodesic(true));
        }
        // Stored at the same index as the marker, so segment i ends at destination i.
        routeLines.add(index, currentRoute);
        // sourceMarker must already be set by markSource, or the loop's getPosition call
        // dereferences null.
        ArrayList arrayList = new ArrayList();
        arrayList.add(sourceMarker);
        // The camera fits the source and all destination markers, with 300 px of padding.
        for (int i = 0; i < destMarkers.size(); i++) {
            arrayList.add(destMarkers.get(i));
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            builder.include(((Marker) it.next()).getPosition());
        }
        // newLatLngBounds with padding needs the map already laid out; otherwise moving the camera
        // throws.
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 300);
        googleMap.animateCamera(cu);
        // Hands this fragment to RequestFragment through a static field before the delayed
        // runnable can use it.
        RequestFragment.addressData = RouteMapFragment.this;
        // The RequestFragment is created only on the first destination; extra stops reuse the
        // existing one.
        if (index == 0) routeHelper = new RequestFragment();
        // The 2 s delay lets the camera animation and route drawing settle before the next content
        // is shown.
        new Handler().postDelayed(new ShowContentFragmentRunnable(RouteMapFragment.this), 2000);
        // Full payload for this destination, with the same keys as the source and destination
        // objects in the vehicle request.
        org.json.JSONObject jso = new org.json.JSONObject();
        try {
            jso.put("lat", destLatitudes.get(index));
            jso.put("long", destLongitudes.get(index));
            // These get(index) calls throw IndexOutOfBounds when the detail lists lack an entry
            // for this index. The outer catch only handles org.json.JSONException.
            jso.put("ostan_name", (Object) destProvinceNames.get(index));
            jso.put("ostan", (Object) destProvinceCodes.get(index));
            jso.put("shahr_name", (Object) destCityNames.get(index));
            jso.put("shahr", (Object) destCityCodes.get(index));
            jso.put("detail", (Object) destDetails.get(index));
            jso.put("address", (Object) destAddresses.get(index));
            // With three destinations, index 0 is emitted through get_vehicle_types, and indexes 1
            // and 2 become two entries in destinationsArray.
            if (index == 0) {
                Log.i("_first_destination", jso.toString());
                // The source half reads the static source fields; org.json's put with a null value
                // removes the key, so an unset province or city is simply absent from the payload.
                org.json.JSONObject sourceDetails = new org.json.JSONObject();
                org.json.JSONObject destDetails = new org.json.JSONObject();
                try {
                    sourceDetails.put("lat", sourceLat);
                    sourceDetails.put("long", sourceLng);
                    sourceDetails.put("ostan_name", (Object) sourceProvinceName);
                    sourceDetails.put("ostan", (Object) sourceProvinceCode);
                    sourceDetails.put("shahr_name", (Object) sourceCityName);
                    sourceDetails.put("shahr", (Object) sourceCityCode);
                    sourceDetails.put("detail", (Object) sourceDetail);
                    sourceDetails.put("address", (Object) sourceAddress);
                } catch (org.json.JSONException e7) {
                    e7.printStackTrace();
                }
                // Reads destLat, destLng and the single dest fields rather than the list entries
                // at index 0, although both describe the first destination.
                try {
                    destDetails.put("lat", destLat);
                    destDetails.put("long", destLng);
                    destDetails.put("ostan_name", (Object) destProvinceName);
                    destDetails.put("ostan", (Object) destProvinceCode);
                    destDetails.put("shahr_name", (Object) destCityName);
                    destDetails.put("shahr", (Object) destCityCode);
                    destDetails.put("detail", (Object) destDetail);
                    destDetails.put("address", (Object) destinationAddress);
                } catch (org.json.JSONException e8) {
                    e8.printStackTrace();
                }
                org.json.JSONObject json = new org.json.JSONObject();
                try {
                    json.put("source_location", sourceDetails);
                    json.put("destination_location", destDetails);
                    // Reads VolumeFragment.headerTitle at this moment, so whatever that static
                    // field holds now is what is sent.
                    json.put("volume_category", (Object) VolumeFragment.headerTitle);
                    // Sits inside the same try as the puts, so the request goes out only when all
                    // three puts succeed.
                    MasterNavigation.socket.emit("get_vehicle_types", json);
                    Log.i("_json_get_vehicle1", json.toString());
                } catch (org.json.JSONException e6) {
                    e6.printStackTrace();
                }
            } else {
                // JSONArray.put appends, so registering the same index twice adds a second entry
                // instead of replacing the first.
                destinationsArray.put(jso);
            }
        } catch (org.json.JSONException e10) {
            e10.printStackTrace();
        }
        // The counter goes up only after the full registration, and the title then shows the next
        // destination number. Example: after the first destination it reads 2.
        destinationIndex++;
        destinationTitle.setText("ثبت مقصد" + (destinationIndex + 1));
        // The whole list of extra-stop payloads is logged, which never includes destination 0.
        Log.i("_other_destination", destinationsArray.toString());
    }

    /**
     * Opens a new search dialog over destSuggestions and clears the query after show so the list
     * starts unfiltered; the search text, item click and close button each go to a listener that
     * holds this fragment.
     */
    final void showDestinationSuggestions() {
        SearchableArrayAdapter adapter = new SearchableArrayAdapter(getContext(), destSuggestions);
        searchDialog = new SearchListDialog(getContext());
        searchDialog.listView.setAdapter(adapter);
        searchDialog.dialog.show();
        searchDialog.searchView.setQuery("", false);
        searchDialog.searchView.setOnQueryTextListener(new SearchQueryListener4(this, adapter));
        searchDialog.listView.setOnItemClickListener(new CityItemClickListener(this));
        searchDialog.closeButton.setOnClickListener(new DismissClickListener(this));
    }

    /**
     * Any failure building the province picker, such as missing province data, is swallowed, and
     * then no dialog appears.
     */
    final void showSourceProvincePicker() {
        try {
            // Both province pickers build their adapter from the shared
            // ServerResponseParser.provinces list.
            CitySearchAdapter adapter = new CitySearchAdapter(getContext(), ServerResponseParser.provinces);
            searchDialog = new SearchListDialog(getContext());
            searchDialog.listView.setAdapter(adapter);
            searchDialog.dialog.show();
            searchDialog.searchView.setOnQueryTextListener(new SearchQueryListener(this, adapter));
            searchDialog.listView.setOnItemClickListener(new ProvinceItemClickListener(this));
            searchDialog.dialog.setOnDismissListener(new DismissListener(this, adapter));
        } catch (Exception e2) {
        }
    }

    /**
     * The source counterpart of showDestinationSuggestions, built over sourceSuggestions with its
     * own listener classes.
     */
    final void showSourceSuggestions() {
        SearchableArrayAdapter adapter = new SearchableArrayAdapter(getContext(), sourceSuggestions);
        searchDialog = new SearchListDialog(getContext());
        searchDialog.listView.setAdapter(adapter);
        searchDialog.dialog.show();
        searchDialog.searchView.setQuery("", false);
        searchDialog.searchView.setOnQueryTextListener(new RouteCitySearchQueryListener(this, adapter));
        searchDialog.listView.setOnItemClickListener(new LocationItemClickListener2(this));
        searchDialog.closeButton.setOnClickListener(new ClearSelectionClickListener(this));
    }

    /**
     * Same as the source picker, but selections fill the destination fields.
     */
    final void showDestinationProvincePicker() {
        try {
            CitySearchAdapter adapter =
                    new CitySearchAdapter(getContext(), ServerResponseParser.provinces);
            searchDialog = new SearchListDialog(getContext());
            searchDialog.listView.setAdapter(adapter);
            searchDialog.dialog.show();
            searchDialog.searchView.setOnQueryTextListener(new SearchQueryListener11(this, adapter));
            searchDialog.listView.setOnItemClickListener(new ProvinceItemClickListener2(this));
            searchDialog.dialog.setOnDismissListener(new DismissListener3(this, adapter));
        } catch (Exception e2) {
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView
            (
                    LayoutInflater inflater,
                    ViewGroup container,
                    Bundle savedInstanceState
            ) {
        // Inflates the screen layout; the map itself comes from the child SupportMapFragment
        // declared in that layout.
        View view = inflater.inflate(R.layout.map_layout_fast1, container, false);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // The root view takes focus so that MapBackKeyListener receives key events such as back.
        view.setOnKeyListener(new MapBackKeyListener(this));
        backStackListener = new BackStackListener(this);
        // Registered on the activity's fragment manager, which outlives this view, so
        // onDestroyView must remove it.
        getActivity().getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
        String back = " mapfrg " + String.valueOf(MasterNavigation.currentPage);
        Log.i("_back", back);
        // Reset so back-key handling knows the map is the current page.
        MasterNavigation.currentPage = 0;

        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.fragment_map);
        // getMapAsync calls onMapReady later, and googleMap stays null until then.
        mapFragment.getMapAsync(this);

        arrivalRegister = view.findViewById(R.id.rel_map_arrival_register);
        departureRegister = view.findViewById(R.id.rel_map_departure_register);
        destinationTitle = view.findViewById(R.id.tv_register_destination);
        sourceIcon = view.findViewById(R.id.iv_map_source);
        destIcon = view.findViewById(R.id.iv_map_destination);
        mySourceIcon = view.findViewById(R.id.iv_my_address_s);
        myDestIcon = view.findViewById(R.id.iv_my_address_d);
        mySourceAddress = view.findViewById(R.id.rel_my_address_s);
        myDestAddress = view.findViewById(R.id.rel_my_address_d);
        mapContainer = view.findViewById(R.id.rel_map);
        sourceLayout = view.findViewById(R.id.lin_source);
        destLayout = view.findViewById(R.id.lin_destination);
        sourceProvinceLoader = view.findViewById(R.id.av_loading_s_province);
        sourceCityLoader = view.findViewById(R.id.av_loading_s_city);
        destProvinceLoader = view.findViewById(R.id.av_loading_d_province);
        destCityLoader = view.findViewById(R.id.av_loading_d_city);
        sourceAddressLoader = view.findViewById(R.id.av_loading_s_address);
        destAddressLoader = view.findViewById(R.id.av_loading_d_address);
        sourceProvinceText = view.findViewById(R.id.tv_s_province);
        sourceCityText = view.findViewById(R.id.tv_s_city);
        destProvinceText = view.findViewById(R.id.tv_d_province);
        destCityText = view.findViewById(R.id.tv_d_city);
        sourceAddressEdit = view.findViewById(R.id.et_s_address);
        destAddressEdit = view.findViewById(R.id.et_d_address);
        sourceDetailEdit = view.findViewById(R.id.et_s_detail);
        destDetailEdit = view.findViewById(R.id.et_d_detail);
        sourceSearchView = view.findViewById(R.id.sv_source);
        destSearchView = view.findViewById(R.id.sv_destination);
        searchResults = view.findViewById(R.id.rv_search_address);
        searchLoader = view.findViewById(R.id.av_loading_search_address);
        backButton = view.findViewById(R.id.tv_back);
        backButton.setOnClickListener(new NavigateBackListener(this));

        // show starts the indicator, and INVISIBLE keeps its layout space while it stays hidden
        // until a search runs.
        searchLoader.show();
        searchLoader.setVisibility(View.INVISIBLE);

        sourceSearchView.setQueryHint("جستجوی آدرس مبدأ...");

        destSearchView.setQueryHint("جستجوی آدرس مقصد...");

        // The destination state is reset on every view creation, because the static lists would
        // otherwise carry over from an earlier session.
        destinationIndex = 0;
        destLatitudes = new ArrayList<>();
        destLongitudes = new ArrayList<>();
        destProvinceNames = new ArrayList<>();
        destProvinceCodes = new ArrayList<>();
        destCityNames = new ArrayList<>();
        destCityCodes = new ArrayList<>();
        destDetails = new ArrayList<>();
        destAddresses = new ArrayList<>();
        destMarkers = new ArrayList<>();
        routeLines = new ArrayList<>();
        destinationsArray = new org.json.JSONArray();

        // Each search view and address field gets its own listener object, each holding this
        // fragment so it can call its package-private methods.
        destAddressEdit.setOnKeyListener(new StepBackKeyListener(this));
        sourceSearchView.setOnQueryTextListener(new MapSearchListener(this));
        destSearchView.setOnQueryTextListener(new MapTextListener(this));

        // The screen starts in source mode with only the source widgets visible; markSource later
        // swaps them.
        sourceIcon.setVisibility(View.VISIBLE);
        destIcon.setVisibility(View.GONE);

        sourceLayout.setVisibility(View.VISIBLE);
        destLayout.setVisibility(View.GONE);

        sourceSearchView.setVisibility(View.VISIBLE);
        destSearchView.setVisibility(View.GONE);

        // The source loaders start out shown, while the destination loaders are left as the layout
        // defines them.
        sourceProvinceLoader.show();
        sourceCityLoader.show();
        sourceAddressLoader.show();

        // One loading dialog is created per view and bound to the host activity.
        loadingDialog = new CustomDialogs(getActivity());

        sourceAddressEdit.addTextChangedListener(new SourceAddressWatcher(this));

        destAddressEdit.addTextChangedListener(new DestinationAddressWatcher(this));

        sourceProvinceText.setOnClickListener(new RetryClickListener2(this));

        sourceCityText.setOnClickListener(new CityLoadClickListener(this));

        destProvinceText.setOnClickListener(new ReloadClickListener(this));

        destCityText.setOnClickListener(new ProvinceLoadClickListener(this));


        // Each confirm button and pin gets a listener holding this fragment; which mark method
        // they call is decided in those listener classes.
        arrivalRegister.setOnClickListener(new SubmitClickListener5(this));
        sourceIcon.setOnClickListener(new RetrySubmitClickListener(this));
        departureRegister.setOnClickListener(new AddItemClickListener(this));
        destIcon.setOnClickListener(new SubmitOrderClickListener(this));
        mySourceAddress.setOnClickListener(new OpenFastAddressListener(this));
        myDestAddress.setOnClickListener(new OpenDeliveryAddressListener(this));

        // Preferences store only whether the one-time guide has been shown.
        prefs = new GuidePrefs(getContext());

        // The guide shows only once. The flag is set only after show succeeds, so a failed attempt
        // is retried next time.
        if (!prefs.isMapGuideShown()) {
            try {
                new TargetGuide(getActivity(), getContext())
                        .show(sourceAddressEdit,
                                "وارد کردن آدرس",
                                getContext().getResources().getString(R.string.guide_map),
                                getResources().getInteger(R.integer.target_radius_medium));
                prefs.setMapGuideShown(true);
            } catch (Exception e2) {
                Log.i("_catch", "target view");
            }
        }
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset keep a repeated onDestroyView from removing the listener twice.
        if (backStackListener != null) {
            getActivity().getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
            backStackListener = null;
        }
    }

    public void hideKeyboard() {
        // getView must be non-null here, so this works only while the fragment's view exists.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * Returns without configuring the map or camera when neither fine nor coarse location is
     * granted. googleMap then stays unassigned and later uses fail.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            return;
        // Zoom is limited to 5 through 17, and the later camera moves at 16, 11 and 6 all fall
        // inside that range.
        googleMap.setMinZoomPreference(5.0f);
        googleMap.setMaxZoomPreference(17.0f);
        // This call is reached only after the check above confirmed that fine or coarse location
        // is granted.
        googleMap.setMyLocationEnabled(true);
        // The static field is set only after the permission check, so the listeners and mark
        // methods see a configured map.
        RouteMapFragment.googleMap = googleMap;
        RouteMapFragment.googleMap.setOnMyLocationButtonClickListener(new MyLocationListener(this));
        LocationService locationService = new LocationService(getContext());
        // There are three outcomes: a live non-zero fix at zoom 16; otherwise the stored server
        // position at zoom 11 when it lies within latitude 25.1–39.77 and longitude 44.0–63.2;
        // otherwise the fixed fallback point at zoom 6.
        if ( (locationService.isLocationAvailable ()) ) {
            double latitude = locationService.getLatitude();
            double longitude = locationService.getLongitude();
            // A 0 latitude or longitude is treated as no fix, and the code falls back to the
            // stored server position.
            if ( latitude != 0 && longitude != 0) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16.0f));
                Log.i("_lcn3", latitude + " - " + longitude);
            } else {
                // use the stored position only when it lies inside the supported bounds
                if ( ServerResponseParser.currentLat <= 39.77 && ServerResponseParser.currentLat >= 25.1
                        && ServerResponseParser.currentLng <= 63.2
                        && ServerResponseParser.currentLng >= 44.0 ) {
                    // For example, a stored position of 35.7, 51.4 passes the range check and is
                    // shown at zoom 11.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom
                            (new LatLng
                                    (
                                            ServerResponseParser.currentLat
                                            , ServerResponseParser.currentLng
                                    ), 11.0f)
                    );
                    Log.i("_lcn1", latitude + " - " + longitude);
                } else {
                    // Reached when the stored position fails the range check, for example at 0, 0.
                    googleMap.moveCamera( CameraUpdateFactory.newLatLngZoom(
                            new LatLng( 32.2646021639905, 52.992977506249986 )
                    , 6.0f ) );
                    Log.i( "_lcn2", latitude + " - " + longitude );
                }
            }
        } else {
            // This asks the user to enable location while still placing the camera from stored
            // data or at the fixed point.
            locationService.askToEnableLocation();
            // Uses the same range check as the branch above, but here there is no live fix to try
            // first.
            if ( ServerResponseParser.currentLat <= 39.77 && ServerResponseParser.currentLat >= 25.1
                    && ServerResponseParser.currentLng <= 63.2
                    && ServerResponseParser.currentLng >= 44.0 ) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(ServerResponseParser.currentLat,
                        ServerResponseParser.currentLng), 11.0f));
                Log.i("_lcn4", 0.0 + " - " + 0.0);
            } else {
                googleMap.moveCamera( CameraUpdateFactory.newLatLngZoom(
                        new LatLng( 32.2646021639905 , 52.992977506249986 )
                , 6.0f ) );
                Log.i( "_lcn5" , 0.0 + " - " + 0.0 );
            }
        }

        // These listeners are registered only after the initial camera move.
        RouteMapFragment.googleMap.setOnCameraMoveListener(new MapLoadingListener(this));

        // Both camera listeners receive this fragment, so camera moves and idles can update its
        // state.
        RouteMapFragment.googleMap.setOnCameraIdleListener(new CameraMoveListener(this));


    }


}
