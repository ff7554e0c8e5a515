/*
 * Shows the bids on a load in a RecyclerView, one row per Bid, and decides for each row which
 * warnings, price highlight and selection controls appear. onCreateViewHolder inflates a row and
 * builds a DriverViewHolder, and onBindViewHolder hands that position's Bid to bindDriver, which
 * fills the views and attaches click listeners built around the holder. These decisions read
 * shared static state from LoadDetailFragment2 and LoadsAdapter, plus this class's own static
 * highlight fields, so that state must be set before rows bind, and a later change shows only when
 * rows rebind. CheckDriverTask shows a progress dialog and emits a socket event carrying the row's
 * bid id.
 */
package app.ui.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Bid;
import app.ui.listeners.LoadDetailFragment2;
import app.user.db.UserDbHelper;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;
import com.obnovan.bar.project.customs.CustomDialogs;
import com.obnovan.bar.project.javaClass.PersianDateFormatter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DriverAdapter extends RecyclerView.Adapter<DriverAdapter.DriverViewHolder> {

    /**
     * Backing list that is never null: a null argument becomes an empty list, so getItemCount
     * returns 0.
     */
    private List<Bid> drivers;
    /**
     * Reassigned on every onCreateViewHolder call, so it always points at the rel_bit view of the
     * most recently inflated row, not of any particular bound row.
     */
    public static RelativeLayout relBitLayout;
    public static int lastPosition;
    /**
     * Only read here, in bindDriver; this file never assigns highlightEnabled, selectedPrice or
     * lastPosition, so they stay false, 0 and 0 until code outside sets them.
     */
    public static boolean highlightEnabled = false;
    public static long selectedPrice;
    /**
     * Static so that code outside the task can dismiss the dialog CheckDriverTask shows; each run
     * of the task replaces the reference.
     */
    public static ProgressDialog progressDialog;

    public DriverAdapter(List<Bid> drivers) {
        this.drivers = drivers == null ? new ArrayList<Bid>() : drivers;
    }


    @Override
    public int getItemCount() {
        return drivers.size();
    }

    @Override
    public void onBindViewHolder(DriverAdapter.DriverViewHolder holder, int position) {
        Bid driver = drivers.get(position);
        holder.bindDriver(driver);
    }

    @Override
    public DriverAdapter.DriverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_layout_select_driver_v2, parent, false);

         relBitLayout = view.findViewById(R.id.rel_bit);

        return new DriverViewHolder(view);
    }


    static class DriverViewHolder extends RecyclerView.ViewHolder {

        // define views
        ImageView driverImage, tariffWarningIcon, vehicleWarningIcon;
        RelativeLayout driverProfileLayout, descriptionLayout, recommendLayout, priceLayout;
        TextView driverNameText, vehicleModelText, suggestedPriceText, colonText, suggestedPriceAnsText,
        descriptionText, returnText, barNameText;
        RatingBar ratingBar;
        LinearLayout selectDriverLayout;
        Button selectDriverButton, discountButton;

        // vars
        Bid driver;
        String vehicleAlertText;



        // session holder
        UserDbHelper sessionHelper = new UserDbHelper(itemView.getContext());
        /**
         * Read again from sessionHelper on every bind and compared with LoadsAdapter.lastLoadId to
         * choose the owner alert text and to decide whether the select button shows.
         */
        String currentUserId;

        // dialog helper
        CustomDialogs loadingHelper = new CustomDialogs((Activity) itemView.getContext());


        /**
         * The sessionHelper and loadingHelper field initializers run right after super(itemView),
         * so itemView is already set; the cast requires the RecyclerView's context to be an
         * Activity.
         */
        public DriverViewHolder(View itemView) {
            super(itemView);

            // get views
            driverImage = itemView.findViewById(R.id.iv_driver_profile);
            tariffWarningIcon = itemView.findViewById(R.id.iv_tariff_not_equal);
            vehicleWarningIcon = itemView.findViewById(R.id.iv_vehicle_contradiction);
            driverProfileLayout = itemView.findViewById(R.id.rel_driver_profile);
            descriptionLayout = itemView.findViewById(R.id.rel_description);
            // Stays hidden until bindDriver finds a description other than the literal text
            // "null".
            descriptionLayout.setVisibility(View.GONE);
            recommendLayout = itemView.findViewById(R.id.rel_recommend);
            priceLayout = itemView.findViewById(R.id.rel_price);
            driverNameText = itemView.findViewById(R.id.tv_driver_name);
            vehicleModelText = itemView.findViewById(R.id.tv_vehicle_model);
            suggestedPriceText = itemView.findViewById(R.id.tv_suggested_price);
            colonText = itemView.findViewById(R.id.tv_colon);
            suggestedPriceAnsText = itemView.findViewById(R.id.tv_suggested_price_ans);
            descriptionText = itemView.findViewById(R.id.tv_description_ans);
            returnText = itemView.findViewById(R.id.tv_return);
            ratingBar = itemView.findViewById(R.id.rating_bar_driver_score);
            selectDriverLayout = itemView.findViewById(R.id.lin_select_driver);
            // Starts hidden; bindDriver only ever makes it visible, under the load-state and
            // list-type rules there.
            selectDriverLayout.setVisibility(View.GONE);
            selectDriverButton = itemView.findViewById(R.id.btn_select_driver);
            discountButton = itemView.findViewById(R.id.btn_discount);
            barNameText = itemView.findViewById(R.id.tv_barname);


            // set local fonts
            final Typeface typeFace = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");
            // The bold font asset is loaded once per holder and applied only to the three price
            // views.
            suggestedPriceText.setTypeface(typeFace);
            colonText.setTypeface(typeFace);
            suggestedPriceAnsText.setTypeface(typeFace);

        }


        public void bindDriver(final Bid pdriver) {

            // set vars
            driver = pdriver;

            // load driver's image
            if(driver.getProfileImage() != null) {
                if (!driver.getProfileImage().equals("null")) {
                    String url = itemView.getResources().getString(R.string.server_url) + "uploaded_profile_images/" + driver.getProfileImage() + ".jpg";
                    RequestCreator creator = Picasso.get().load(url);
                    creator = creator.resize(
                            itemView.getResources().getInteger(R.integer.img_resize_width),
                            itemView.getResources().getInteger(R.integer.img_resize_height));
                    creator = creator.placeholder(itemView.getResources().getDrawable(R.drawable.placeholder));
                    creator.into(driverImage);

                } else {
                    driverImage.setImageDrawable(itemView.getResources().getDrawable(R.drawable.icon_profile2));
                }
            }

            // set views
            driverNameText.setText(driver.getDriverFirstName() + " " + driver.getDriverLastName());
            vehicleModelText.setText(driver.getVehicleName() + " " + driver.getVehicleCategoryName());
            ratingBar.setRating((float) driver.getScore());

            // format the suggested price
            String bidText = String.valueOf(driver.getPrice());
            // The numeric price is turned into text and passed through
            // PersianDateFormatter.formatNumber, and then a fixed currency suffix is appended.
            String peText = PersianDateFormatter.formatNumber(bidText);

            suggestedPriceAnsText.setText(peText + " تومان");
            // Any exception from reading or comparing the description, such as a null description,
            // is swallowed and leaves the description layout as it was.
            try {
                if (!driver.getDescription().equals("null")) {
                    descriptionLayout.setVisibility(View.VISIBLE);
                    descriptionText.setText(driver.getDescription());
                } else {
                    descriptionLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }
            // hasBarName and hasReturn each set their label both ways, so a recycled row never
            // keeps the previous bid's label.
            if (driver.hasBarName() == true) {
                barNameText.setVisibility(View.VISIBLE);
            } else {
                barNameText.setVisibility(View.GONE);
            }
            if (driver.hasReturn() == true) {
                returnText.setVisibility(View.VISIBLE);
            } else {
                returnText.setVisibility(View.GONE);
            }
            // ==============================
            // high light section
            if (highlightEnabled == true) {
                if (driver.getPrice() != selectedPrice)
                    //noinspection deprecation
                    priceLayout.setBackground(itemView.getResources().getDrawable(R.drawable.v2_red_8dp_10));
                else
                    //noinspection deprecation
                    priceLayout.setBackground(itemView.getResources().getDrawable(R.drawable.v2_green_8dp_10));
            }

            // ==============================
            // vehicle mismatch warning
            if (LoadDetailFragment2.canBeEdited == false) {
                if (!driver.getVehicleType().equals(LoadDetailFragment2.secondaryInfo)) {
                    if (!LoadsAdapter.lastLoadMessage.equals("all_no_log_loads")) {
                        vehicleWarningIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    vehicleWarningIcon.setVisibility(View.GONE);
                }
            }

            // ==============================
            // set click listener for
            // driver mismatch views

            tariffWarningIcon.setOnClickListener(new PriceAlertClickListener(this));
            vehicleWarningIcon.setOnClickListener(new SelectItemClickListener(this));

            // =================================
            // get current user id
            currentUserId = sessionHelper.getServerUserId(null, null);

            // =================================
            // prep vehicle alert text for load owner
            vehicleAlertText = itemView.getResources().getString(R.string.str_vehicle_alert);
            if (LoadDetailFragment2.loadListType.equals("all_loads") ||
                    LoadDetailFragment2.loadListType.equals("all_loads_filter")) {
                if (currentUserId.equals(LoadsAdapter.lastLoadId)) {
                    vehicleAlertText = itemView.getResources().getString(R.string.str_vehicle_alert_owner);
                }
            } else if (LoadDetailFragment2.loadListType.equals("my_loads") ||
                    LoadDetailFragment2.loadListType.equals("my_loads_filter")) {
                vehicleAlertText = itemView.getResources().getString(R.string.str_vehicle_alert_owner);
            } else if (LoadDetailFragment2.loadListType.equals("my_requests") ||
                    LoadDetailFragment2.loadListType.equals("my_requests_filter")) {
                vehicleAlertText = itemView.getResources().getString(R.string.str_vehicle_alert_owner);
            }

            // ==================================
            // show/hide select button
            if (LoadDetailFragment2.loadState.equals("0") || LoadDetailFragment2.loadState.equals("5")) {
                // check for permission
                if (LoadDetailFragment2.loadListType.equals("all_loads") ||
                        LoadDetailFragment2.loadListType.equals("all_loads_filter")) {
                    if (currentUserId.equals(LoadsAdapter.lastLoadId)) {
                        selectDriverLayout.setVisibility(View.VISIBLE);
                    }
                } else if (LoadDetailFragment2.loadListType.equals("my_loads") ||
                        LoadDetailFragment2.loadListType.equals("my_loads_filter")) {
                    selectDriverLayout.setVisibility(View.VISIBLE);
                } else if (LoadDetailFragment2.loadListType.equals("my_requests") ||
                        LoadDetailFragment2.loadListType.equals("my_requests_filter")) {

                    selectDriverLayout.setVisibility(View.VISIBLE);
                }
            }


            // ====================================
            // show/hide recommend
            if(driver.isRecommended() == true) {
                recommendLayout.setVisibility(View.VISIBLE);
            }
            else {
                recommendLayout.setVisibility(View.INVISIBLE);
            }

            // ****************************************************************************
            // all bind done!
            // ****************************************************************************

            // ==================================================
            // click listener section
            // ==================================================

            // ==================================================
            // click listener for driver profile
            driverProfileLayout.setOnClickListener(new BitDetailClickListener(this));



            // ================================================
            // selectDriverButton

            selectDriverButton.setOnClickListener(new AsyncTaskClickListener(this));

            // ================================================
            // discountButton click listener
            discountButton.setOnClickListener(new RequestDiscountClickListener(this, driver));

        }

        /**
         * A non-static inner class, so it reaches the holder's itemView and driver; the lint
         * suppression covers that implicit reference to the holder.
         */
        @SuppressLint("StaticFieldLeak")
        class CheckDriverTask extends AsyncTask<String, String, String> {


            /**
             * Runs on the main thread before the background step: it builds a cancelable dialog in
             * the app's progress style and stores it in the static field.
             */
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // show pd
                progressDialog = new ProgressDialog(itemView.getContext(), R.style.progress_dialog);
                progressDialog.setMessage(itemView.getResources().getString(R.string.str_progress_bar_dialog));
                progressDialog.setCancelable(true);
                progressDialog.show();
            }

            @Override
            protected String doInBackground(String... strings) {
                // Sends the bound driver's id under the key "bit_id" as the
                // "check_driver_candidate" event over MasterNavigation.socket. A JSONException is
                // only printed, and the event is still emitted.
                JSONObject checkDriverJson = new JSONObject();
                try {
                    checkDriverJson.put("bit_id", (Object) driver.getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MasterNavigation.socket.emit("check_driver_candidate", checkDriverJson);

                // This task defines no onPostExecute, so it never dismisses the dialog; the dialog
                // stays up until it is dismissed through the static field or cancelled by the
                // user.
                return null;

            }


        }

    }







}
