/*
 * Shows one driver's public profile, either for a bid on a load or for the driver of a load. The
 * static loadType, set before creation, picks the source: the bid at DriverAdapter.lastPosition,
 * or the load at LoadsAdapter.refreshCount in pendingLoads or allLoads. After filling the price
 * and description, it emits get_driver_public_profile with the driver id over MasterNavigation's
 * socket. The profile views are static so they can be filled from outside this instance.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.DriverAdapter;
import app.ui.list.LoadsAdapter;
import app.ui.list.UploadedImagesAdapter;
import app.model.Bid;
import app.model.DismissCallback;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;
import com.obnovan.bar.project.javaClass.PersianDateFormatter;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

public class DriverDetailFragment extends Fragment {
    /**
     * Each onCreateView overwrites these static references, so they point at the views of the most
     * recently created instance.
     */
    public static TextView tvUserName, tvVehicleModel, tvDeliveredLoad, tvCancelledLoad,
            tvStatus, tvJoinDate, tvCapacity, tvFuel, tvAllBits, tvCancelledBits, tvAboutDriver;

    TextView tvSuggestedPrice, tvDescription;
    public static RatingBar ratingBarDriver;
    RelativeLayout relDriverDescription;
    /**
     * Must be set before the view is created. A value matching none of the five names takes the
     * load branch with the empty default currentLoad.
     */
    public static String loadType;
    /**
     * Both start as empty objects so neither field is null; onCreateView replaces only the one
     * that loadType selects.
     */
    Bid currentBit = new Bid();
    DismissCallback currentLoad = new DismissCallback();
    String driverId;
    public static RecyclerView rvVehicleImages;
    public static UploadedImagesAdapter vehicleImageAdapter;
    public static ImageView ivDriver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.more_detail_driver, container, false);
        // Taking focus lets DriverBackKeyListener receive key events on this layout.
        layout.setFocusableInTouchMode(true);
        layout.requestFocus();
        layout.setOnKeyListener(new DriverBackKeyListener(this));

        tvSuggestedPrice = layout.findViewById(R.id.tv_suggested_price_ans);
        tvDescription = layout.findViewById(R.id.tv_description_ans);
        tvUserName = layout.findViewById(R.id.tv_user_name);
        tvVehicleModel = layout.findViewById(R.id.tv_vehicle_model_ans);
        tvDeliveredLoad = layout.findViewById(R.id.tv_delivered_load_ans);
        tvCancelledLoad = layout.findViewById(R.id.tv_cancelled_load_ans);
        tvStatus = layout.findViewById(R.id.tv_status_ans);
        tvJoinDate = layout.findViewById(R.id.tv_join_date_ans);
        tvCapacity = layout.findViewById(R.id.tv_capacity_ans);
        tvFuel = layout.findViewById(R.id.tv_fuel_ans);
        tvAllBits = layout.findViewById(R.id.tv_all_bits_ans);
        tvCancelledBits = layout.findViewById(R.id.tv_cancelled_bits_ans);
        tvAboutDriver = layout.findViewById(R.id.tv_about_driver_ans);
        ratingBarDriver = layout.findViewById(R.id.rating_bar_driver_score);
        relDriverDescription = layout.findViewById(R.id.rel_driver_description);
        rvVehicleImages = layout.findViewById(R.id.rv_vehicle_images);
        ivDriver = layout.findViewById(R.id.iv_driver);

        if(loadType.equals("bit")) {
            currentBit = ServerResponseParser.bids.get(DriverAdapter.lastPosition);
            // The bid price is formatted by formatNumber and followed by the toman currency word.
            tvSuggestedPrice.setText(PersianDateFormatter.formatNumber(String.valueOf(currentBit.getPrice())) + " " + "تومان");
            // A null description shows a placeholder that says it was not entered.
            if(currentBit.getDescription() != null) tvDescription.setText(currentBit.getDescription());
            else tvDescription.setText("وارد نشده");
            driverId = currentBit.getDriverId();
        } else {
            if(loadType.equals("all_loads") || loadType.equals("all_loads_filter")) {
                currentLoad = ServerResponseParser.pendingLoads.get(LoadsAdapter.refreshCount);
            } else if(loadType.equals("my_loads") || loadType.equals("my_loads_filter")) {
                currentLoad = ServerResponseParser.allLoads.get(LoadsAdapter.refreshCount);
            }
            // Loads show the agreed amount instead of a bid price, and the description row is
            // hidden.
            tvSuggestedPrice.setText(PersianDateFormatter.formatNumber(currentLoad.getAgreedAmount()) + " " + "تومان");
            relDriverDescription.setVisibility(View.GONE);
            driverId = currentLoad.getDriverId();
        }

        // The request body holds only the id. A JSON error is logged and nothing is emitted.
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("id", (Object) driverId);
            // The reply is not awaited, so the view returns with the profile fields still
            // unfilled.
            MasterNavigation.socket.emit("get_driver_public_profile", jsonObject);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }

        return layout;
    }
}
