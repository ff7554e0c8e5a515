/*
 * Builds a load-search filter screen. The user picks source and destination province and city, a
 * vehicle type and a load status through list dialogs, and sendFilter packs the picks into the
 * static filterJson. loadScope, set before the screen is shown, decides the next step. For
 * all_loads or my_loads, the filter is emitted over MasterNavigation.socket. For my_request, it is
 * applied to MasterNavigation.allLoads and the result goes into loadList. The pickers share the
 * single cityDialog field: the province and vehicle dialogs create it, and the city and type steps
 * reuse it.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.list.CitySearchAdapter;
import app.ui.list.SearchableArrayAdapter;
import app.ui.list.SearchableIdAdapter;
import app.ui.list.SearchableOptionAdapter;
import app.ui.list.StringListAdapter;
import app.model.CityItem;
import app.model.DismissCallback;
import app.model.VehicleType;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;
import com.obnovan.bar.project.customs.PlainListDialog;
import com.obnovan.bar.project.customs.SearchListDialog;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterFragment extends Fragment {


    /**
     * Defaults to newest first. onResume checks the matching radio from this value, and because
     * the field is static it outlives any one fragment instance.
     */
    public static String sortOrder = "date_desc";
    /**
     * When true, VerticalScrollListener attaches filterJson to each next-page request.
     */
    public static boolean filterActive;
    /**
     * Must be set before sendFilter runs. A null value makes the equals calls throw
     * NullPointerException, and an unknown value sends nothing and builds no loadList.
     */
    public static String loadScope;
    /**
     * Rebuilt on each sendFilter call; it is kept static so a scrolling list can resend the same
     * filter with later pages.
     */
    public static JSONObject filterJson;

    String sourceCity;
    String sourceProvince;
    String destinationProvince;
    String destinationCity;
    String sourceFilter;
    String destinationFilter;
    String statusFilterValue;
    String vehicleFilter;
    String destinationPlace;
    String destinationLocation;
    String statusFilter;
    String loadStatusFilter;
    String loadStatus;
    // The chosen load status (its row index in statusList), sent as the filter's "status".
    String searchText = "";
    // Chosen ids sent by sendFilter: source province and city, destination province, vehicle.
    String showStatusDialog = "";
    String setupDestinationDialog = "";
    String showDestinationDialog = "";
    String showStatusList = "";
    String selectedProvinceName = "";
    String selectedTypeName = "";

    /**
     * Listed by setupDestinationDialog, so it must be filled before that step runs.
     */
    List<CityItem> sourceCityList;
    /**
     * Listed by setupSourceDialog, so it must be filled before that step runs.
     */
    List<CityItem> destinationCityList;
    JSONArray cityArray;
    /**
     * Filled from the load_status string array in onCreateView. Arrays.asList returns a fixed-size
     * list, so adding or removing rows throws UnsupportedOperationException.
     */
    List<String> statusList;

    /**
     * Listed by showStatusList in the type picker; it must be filled before that step runs.
     */
    List<VehicleType> vehicleList;

    JSONArray vehicleArray;

    ImageView deleteSourceIcon,deleteDestinationIcon, closeIcon, deleteVehicleIcon, deleteStatusIcon;

    RadioGroup sortGroup;
    RadioButton oldRadio,newRadio;

    TextView sourceText, destinationText, vehicleText, statusText;
    Button filterButton, closeButton;
    /**
     * One SearchListDialog serves several steps. The province and vehicle pickers create it, and
     * the city and type steps swap its adapter, listeners and close button in place.
     */
    SearchListDialog cityDialog;
    PlainListDialog statusDialog;

    /**
     * Result of local filtering for the my_request scope. Each such call replaces it with a new
     * list; other scopes leave it as it was.
     */
    public static List<DismissCallback> loadList;

    /**
     * Every filter string starts empty rather than null, so comparisons and JSON values begin as
     * "no choice".
     */
    public FilterFragment() {
        this.loadStatusFilter = "";
        this.sourceProvince = "";
        this.destinationProvince = "";
        this.destinationCity = "";
        this.sourceCity = "";
        this.sourceFilter = "";
        this.destinationFilter = "";
        this.statusFilterValue = "";
        this.vehicleFilter = "";
        this.destinationPlace = "";
        this.destinationLocation = "";
        this.statusFilter = "";
        this.loadStatus = "";
    }

    /**
     * Builds {source_location:{ostan,shahr}, destination_location:{ostan,shahr},
     * vehicle_requested, vehicle_requested_type, status} and wraps it as {filter: ...}. For
     * example, sourceProvince "p1" with every other pick "" gives source_location {ostan:"p1",
     * shahr:""}.
     */
    final void sendFilter(String sourceProvince, String sourceCity, String destinationProvince, String destinationCity, String vehicleRequested, String vehicleRequestedType, String status) {
        JSONObject source = new JSONObject();
        try {
            source.put("ostan", sourceProvince);
            source.put("shahr", sourceCity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject destination = new JSONObject();
        try {
            destination.put("ostan", destinationProvince);
            destination.put("shahr", destinationCity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        filterJson = new JSONObject();
        try {
            filterJson.put("source_location", source);
            filterJson.put("destination_location", destination);
            filterJson.put("vehicle_requested", vehicleRequested);
            filterJson.put("vehicle_requested_type", vehicleRequestedType);
            filterJson.put("status", status);
            JSONObject data = new JSONObject();
            try {
                data.put("filter", filterJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // For all_loads and my_loads the request is only emitted; apart from filterJson,
            // nothing is stored here.
            if (loadScope.equals("all_loads")) {
                MasterNavigation.socket.emit("get_loads", data);
            } else if (loadScope.equals("my_loads")) {
                MasterNavigation.socket.emit("get_my_loads", data);
            } else if (loadScope.equals("my_request")) {
                // the member's requests are all in hand (MasterNavigation.allLoads): they are filtered here
                loadList = new ArrayList<>();
                // Each of the seven picks must pass chosen(). For example, with sourceCity "c1", a
                // load from "c2" is dropped even if everything else matches. loadList keeps the
                // order of allLoads.
                for (DismissCallback load : MasterNavigation.allLoads)
                    if (chosen(sourceProvince, load.getSourceProvince()) && chosen(sourceCity, load.getSourceCity())
                            && chosen(destinationProvince, load.getDestinationProvince()) && chosen(destinationCity, load.getDestinationCity())
                            && chosen(vehicleRequested, load.getVehicleRequested()) && chosen(vehicleRequestedType, load.getVehicleRequestedType())
                            && chosen(status, load.getStatus()))
                        loadList.add(load);
            }

            Log.i("_filter",filterJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** A filter value that was not chosen ("") lets every load through. */
    private static boolean chosen(String chosen, String value) {
        // isEmpty is tested first, so an empty pick matches even a null field, while a non-empty
        // pick never matches null. The pick itself must be non-null, or isEmpty throws.
        return chosen.isEmpty() || chosen.equals(value);
    }

    /**
     * Turns the open cityDialog into a city picker: its label is built from sourceProvince and it
     * lists destinationCityList. cityDialog must already exist from a province picker.
     */
    final void setupSourceDialog() {
        cityDialog.closeButton.setText("تمام شهرهای " + this.sourceProvince);

        SearchableArrayAdapter adapter = new SearchableArrayAdapter(getContext(), destinationCityList);
        cityDialog.listView.setAdapter(adapter);
        // Clears the previous search text, and false means no submit is fired. The new query
        // listener is attached afterwards.
        cityDialog.searchView.setQuery("", false);
        cityDialog.searchView.setOnQueryTextListener(new SearchQueryListener5(this, adapter));
        cityDialog.listView.setOnItemClickListener(new SelectItemListener(this));
        cityDialog.closeButton.setOnClickListener(new ClearClickListener2(this));
    }

    /**
     * Creates a fresh cityDialog listing ServerResponseParser.provinces. Any exception while
     * building or showing it is swallowed, and then no dialog appears.
     */
    final void setupProvinceDialog() {

        try {
            CitySearchAdapter adapter = new CitySearchAdapter(getContext(), ServerResponseParser.provinces);
            cityDialog = new SearchListDialog(getContext());
            cityDialog.listView.setAdapter(adapter);
            cityDialog.dialog.show();
            cityDialog.searchView.setOnQueryTextListener(new SearchQueryListener3(this, adapter));
            cityDialog.listView.setOnItemClickListener(new CityClickListener(this));

            cityDialog.dialog.setOnDismissListener(new ResetOnDismissListener(this, adapter));
        } catch (Exception e) {
        }
    }

    /**
     * Opens a plain, unsearchable list of statusList rows. It needs onCreateView to have run
     * first, because statusList is filled there.
     */
    final void showStatusDialog() {

        StringListAdapter statusAdapter = new StringListAdapter(getContext(), statusList);

        statusDialog = new PlainListDialog(getContext());
        statusDialog.listView.setAdapter(statusAdapter);
        statusDialog.dialog.show();
        statusDialog.listView.setOnItemClickListener(new SearchItemClickListener2(this));
    }

    /**
     * Does the same in-place swap as setupSourceDialog, but lists sourceCityList under a label
     * built from sourceCity, with its own listeners.
     */
    final void setupDestinationDialog() {
        cityDialog.closeButton.setText("تمام شهرهای " + this.sourceCity);

        SearchableArrayAdapter adapter = new SearchableArrayAdapter(getContext(), this.sourceCityList);
        cityDialog.listView.setAdapter(adapter);
        cityDialog.searchView.setQuery("", false);
        cityDialog.searchView.setOnQueryTextListener(new SearchQueryListener2(this, adapter));
        cityDialog.listView.setOnItemClickListener(new SearchItemClickListener(this));
        cityDialog.closeButton.setOnClickListener(new ClearClickListener(this));
    }

    /**
     * Follows setupProvinceDialog's flow with destination listeners; the new dialog replaces
     * whatever cityDialog held before.
     */
    final void showDestinationDialog() {

        try {
            final CitySearchAdapter adapter = new CitySearchAdapter(getContext(), ServerResponseParser.provinces);
            cityDialog = new SearchListDialog(getContext());
            cityDialog.listView.setAdapter(adapter);
            cityDialog.dialog.show();
            cityDialog.searchView.setOnQueryTextListener(new FilterCitySearchQueryListener(this, adapter));
            cityDialog.listView.setOnItemClickListener(new CityListItemClickListener2(this));

            cityDialog.dialog.setOnDismissListener(new DialogDismissListener(this, adapter));
        } catch (Exception e) {
        }
    }

    /**
     * Lists ServerResponseParser.vehicleTypes. A null list makes the log's toString throw, and the
     * catch swallows it, so no dialog opens.
     */
    final void showVehicleDialog() {

        try {
            Log.i("_vehicle_list",ServerResponseParser.vehicleTypes.toString());
            final SearchableOptionAdapter adapter = new SearchableOptionAdapter(getContext(), ServerResponseParser.vehicleTypes);

            cityDialog = new SearchListDialog(getContext());
            cityDialog.listView.setAdapter(adapter);
            cityDialog.dialog.show();
            cityDialog.searchView.setOnQueryTextListener(new ListSearchListener(this, adapter));
            cityDialog.listView.setOnItemClickListener(new ProductItemClickListener(this));

            cityDialog.dialog.setOnDismissListener(new TypeDismissListener(this, adapter));

        } catch (Exception e) {
        }
    }

    /**
     * Swaps the open cityDialog to list vehicleList with type listeners; cityDialog must already
     * exist.
     */
    final void showStatusList() {


        SearchableIdAdapter adapter = new SearchableIdAdapter(getContext(), vehicleList);
        cityDialog.listView.setAdapter(adapter);
        cityDialog.searchView.setQuery("", false);
        cityDialog.searchView.setOnQueryTextListener(new TypeSearchListener(this, adapter));
        cityDialog.listView.setOnItemClickListener(new CategoryItemClickListener(this));
        cityDialog.closeButton.setOnClickListener(new ClearSearchClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // A sortOrder other than date_desc or date_asc leaves both radios unchanged. Checking a
        // radio can fire the group's SortOrderChangeListener, which onCreateView attached earlier.
        if (FilterFragment.sortOrder.equals("date_desc"))
            this.newRadio.setChecked(true);
        else if (FilterFragment.sortOrder.equals("date_asc"))
            this.oldRadio.setChecked(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_layout_v2, container, false);
        // The root must be focusable and focused to receive key events, otherwise BackKeyListener2
        // never sees the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new BackKeyListener2(this));

        closeIcon = view.findViewById(R.id.iv_close_filter);

        sortGroup = view.findViewById(R.id.rg_sort);
        newRadio = view.findViewById(R.id.rb_new);
        oldRadio = view.findViewById(R.id.rb_old);

        sourceText = view.findViewById(R.id.tv_filter_source);
        destinationText = view.findViewById(R.id.tv_filter_destination);
        vehicleText = view.findViewById(R.id.tv_filter_vehicle);
        statusText = view.findViewById(R.id.tv_filter_load_status);

        filterButton = view.findViewById(R.id.btn_filter);
        closeButton = view.findViewById(R.id.btn_close_filter);

        deleteSourceIcon = view.findViewById(R.id.iv_delete_source);
        deleteDestinationIcon = view.findViewById(R.id.iv_delete_destination);
        deleteVehicleIcon = view.findViewById(R.id.iv_delete_vehicle);
        deleteStatusIcon = view.findViewById(R.id.iv_delete_load_status);


        closeButton.setOnClickListener(new BackNavigationClickListener(this));
        sortGroup.setOnCheckedChangeListener(new SortOrderChangeListener(this));


        sourceText.setOnClickListener(new RefreshClickListener2(this));
        destinationText.setOnClickListener(new ApplyClickListener(this));
        vehicleText.setOnClickListener(new PrimaryActionListener(this));
        statusText.setOnClickListener(new SecondaryActionListener(this));

        deleteSourceIcon.setOnClickListener(new ClearInputsListener(this));
        deleteDestinationIcon.setOnClickListener(new ClearFilterClick(this));
        deleteVehicleIcon.setOnClickListener(new ClearTextClickListener(this));
        deleteStatusIcon.setOnClickListener(new ClearSearchClickListener2(this));

        filterButton.setOnClickListener(new LoadsFilterClickListener(this));


        // Status steps depend on this list, so they work only after the view has been created;
        // getActivity() must be non-null here.
        statusList = Arrays.asList(this.getActivity().getResources().getStringArray(R.array.load_status));


        return view;
    }
}
