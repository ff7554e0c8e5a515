/*
 * Finishes the request form. It writes vehicle type, load type, the trip and payment choices, and
 * the schedule into tariffData, then shows the destination widgets of the shared map fragment and
 * swaps the content to it. The form is saved as RouteMapFragment.routeHelper, which
 * NavigateBackListener later adds back.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.PersianDateFormatter;

import org.json.JSONException;

class SubmitRequestListener implements View.OnClickListener {
    private final RequestFragment host;
    SubmitRequestListener(RequestFragment ve) {
        this.host = ve;
    }
    @Override
    public void onClick(View view){
        try {
            host.tariffData.put("vehicle_requested_type", (Object) RequestFragment.vehicleTypeId);
            host.tariffData.put("load_type_name", (Object) host.loadTypeName);
            host.tariffData.put("is_two_way", RequestFragment.isTwoWay);
            host.tariffData.put("payment_in_destination", host.paymentInDestination);
            try {
                // splitDateTime yields date then time. If the schedule text can't be split, the
                // previous loadingDate and loadingTime are kept and still written below.
                String[] time = PersianDateFormatter.splitDateTime(RequestFragment.scheduleText.getText().toString());
                host.loadingDate = time[0];
                host.loadingTime = time[1];
            } catch (Exception e) {
                Log.i("_catch", "there is no selected time");
            }
            host.tariffData.put("loading_date", (Object) host.loadingDate);
            host.tariffData.put("loading_time", (Object) host.loadingTime);
            Log.i("_load_info", host.tariffData.toString());
        } catch (JSONException e) {
            // A JSON failure skips the remaining puts, but the navigation below still runs.
            e.printStackTrace();
        }

        // Destination controls and the back button are made visible before the fragment is shown.
        RequestFragment.addressData.destLayout.setVisibility(View.VISIBLE);
        RequestFragment.addressData.destIcon.setVisibility(View.VISIBLE);
        RequestFragment.addressData.destSearchView.setVisibility(View.VISIBLE);
        RequestFragment.addressData.backButton.setVisibility(View.VISIBLE);


        // Must be set before the swap, because NavigateBackListener reads it.
        RouteMapFragment.routeHelper = host;
        FragmentTransaction fragmentTransaction = host.getActivity().getSupportFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.frame_layout_content, RequestFragment.addressData);

        fragmentTransaction.commit();

    }
}
