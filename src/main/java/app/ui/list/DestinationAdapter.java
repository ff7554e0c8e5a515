/*
 * Shows the second and later destinations of a load in a RecyclerView, one row per JSON object in
 * items. layoutType is fixed at construction and decides both which layout onCreateViewHolder
 * inflates and which fields DestinationHolder finds and fills. Layouts 5 and 6 also take receiver
 * name and phone input: layout 5 reads saved values back from the static receiverNames and
 * receiverPhones lists, and layout 6 can send them over MasterNavigation.socket through
 * saveReceiver. Click, text and button listeners are separate classes that receive the holder.
 */
package app.ui.list;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;
import com.obnovan.bar.project.customs.CustomDialogs;
import com.obnovan.bar.project.javaClass.Validator;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for extra destination rows; layoutType picks one of six row layouts and decides which
 * views each holder binds, so one adapter instance never mixes layouts.
 */
public class DestinationAdapter extends RecyclerView.Adapter<DestinationAdapter.DestinationHolder> {

    /**
     * Guaranteed non-null: every constructor swaps a null argument for an empty org.json.JSONArray.
     */
    org.json.JSONArray items;
    private int layoutType; // selects the row layout, 1 to 6
    private String loadId = null;
    View extraView;
    /**
     * Static, so receiver names and phones typed in one adapter are shared by every instance and
     * outlive it; rows read them back by index when rebound.
     */
    public static List<String> receiverNames = new ArrayList<>();
    /**
     * Indexed the same way as receiverNames, but the two lists are separate, so a name at index i
     * does not mean a phone exists there.
     */
    public static List<String> receiverPhones = new ArrayList<>();


    /**
     * The form for rows that need no loadId; extraView and loadId both stay null.
     */
    public DestinationAdapter(org.json.JSONArray items, int layoutType) {
        // Replacing null here keeps getItemCount and onBindViewHolder free of null checks.
        this.items = (items == null) ? new org.json.JSONArray() : items;
        this.layoutType = layoutType;
    }

    public DestinationAdapter(org.json.JSONArray items, int layoutType, View extraView) {
        this.items = (items == null) ? new org.json.JSONArray() : items;
        this.layoutType = layoutType;
        this.extraView = extraView;
    }

    /**
     * loadId is sent with receiver info from submitReceiverInfo; with the other constructors it
     * stays null.
     */
    public DestinationAdapter(org.json.JSONArray items, int layoutType, String loadId) {
        this.items = (items == null) ? new org.json.JSONArray() : items;
        this.layoutType = layoutType;
        this.loadId = loadId;
    }

    @Override
    public int getItemCount() {
        // Reads the live array length, so entries added to this same JSONArray elsewhere change
        // the count, though RecyclerView only sees that after a notify call.
        return items.length();
    }

    @Override
    public void onBindViewHolder(@NonNull final DestinationHolder holder, final int position) {
        try {
            // A failure to read the item at this position is only logged, so that row keeps
            // whatever text its views already held.
            holder.bindDestination(position, items.getJSONObject(position));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public DestinationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 is inflated first as the fallback, so a layoutType outside 1 to 6 still gets a
        // view, though the holder will then bind no fields for it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_layout_multiple_des_type1, parent, false);
        // viewType is ignored; the choice rests on the adapter-wide layoutType, so every row of
        // one adapter gets the same layout.
        switch (layoutType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_layout_multiple_des_type1, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_layout_multiple_des_type2, parent, false);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_layout_multiple_des_type3, parent, false);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_layout_multiple_des_type4, parent, false);
                break;
            case 5:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_layout_multiple_des_type5, parent, false);
                break;
            case 6:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_layout_multiple_des_type6, parent, false);
                break;
        }

        return new DestinationHolder(view);
    }

    /**
     * Holds the view references for one row. Which of them are non-null depends on layoutType, and
     * hasReceiverInfo carries over when the holder is rebound.
     */
    class DestinationHolder extends RecyclerView.ViewHolder {
        TextView destinationAddressView, destinationAddressAnsView, otherDestinationView,
                receiverNameView, receiverPhoneView, destinationNumberView, cityView, provinceView, detailView;
        /**
         * deleteView is found only in layout 5 and submitButton only in layout 6; nameInput and
         * phoneInput exist in both.
         */
        RelativeLayout deleteView;
        Button submitButton;
        EditText nameInput, phoneInput;
        String extraText1, extraText2, extraText3, extraText4;
        /**
         * Loaded from assets once per holder, before the constructor body runs, because the switch
         * below applies it.
         */
        Typeface fontBold = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");
        CustomDialogs locationPicker;
        /**
         * Starts false for each new holder; only the layout 6 branch of bindDestination sets it.
         */
        boolean hasReceiverInfo = false;
        /** The adapter whose items this row shows; the row listeners edit its list through it. */
        final DestinationAdapter adapter = DestinationAdapter.this;

        /**
         * Only the views of the current layoutType are looked up; the rest stay null, so
         * bindDestination must switch on the same value.
         */
        public DestinationHolder(View itemView) {
            super(itemView);
            switch (layoutType) {
                // Layout 1 is read-only: three text views, no inputs and no typeface change.
                case 1:
                    otherDestinationView = itemView.findViewById(R.id.tv_other_destination);
                    receiverNameView = itemView.findViewById(R.id.tv_receiver_name);
                    receiverPhoneView = itemView.findViewById(R.id.tv_receiver_phone);
                    break;
                // Layouts 2 and 4 share ids and binding and differ only in the layout file
                // inflated.
                case 2:
                case 4:
                    cityView = itemView.findViewById(R.id.tv_destination_city);
                    provinceView = itemView.findViewById(R.id.tv_destination_province);
                    cityView.setTypeface(fontBold);
                    provinceView.setTypeface(fontBold);
                    break;
                case 3:
                    destinationAddressView = itemView.findViewById(R.id.tv_destination_address);
                    destinationAddressAnsView = itemView.findViewById(R.id.tv_destination_address_ans);
                    break;
                // Layout 5 is the editable form, with receiver inputs and a delete control.
                case 5:
                    destinationNumberView = itemView.findViewById(R.id.tv_destination_number);
                    cityView = itemView.findViewById(R.id.tv_destination_city);
                    provinceView = itemView.findViewById(R.id.tv_destination_province);
                    detailView = itemView.findViewById(R.id.tv_destination_detail);
                    deleteView = itemView.findViewById(R.id.rel_destination_delete);
                    nameInput = itemView.findViewById(R.id.et_receiver_name);
                    phoneInput = itemView.findViewById(R.id.et_receiver_phone);

                    // findViewById returns null when an id is missing from the inflated layout,
                    // and setTypeface on it then throws NullPointerException. Each layout file
                    // must therefore contain every id its case looks up.
                    destinationNumberView.setTypeface(fontBold);
                    cityView.setTypeface(fontBold);
                    provinceView.setTypeface(fontBold);
                    nameInput.setTypeface(fontBold);
                    phoneInput.setTypeface(fontBold);

                    break;
                // Layout 6 uses its own tv_des_* ids rather than the tv_destination_* ones of
                // layout 5.
                case 6:
                    destinationNumberView = itemView.findViewById(R.id.tv_des_number);
                    cityView = itemView.findViewById(R.id.tv_des_city);
                    provinceView = itemView.findViewById(R.id.tv_des_province);
                    detailView = itemView.findViewById(R.id.tv_des_detail);
                    nameInput = itemView.findViewById(R.id.et_receiver_name);
                    phoneInput = itemView.findViewById(R.id.et_receiver_phone);
                    submitButton = itemView.findViewById(R.id.btn_submit);

                    destinationNumberView.setTypeface(fontBold);
                    cityView.setTypeface(fontBold);
                    provinceView.setTypeface(fontBold);
                    // The cast assumes the row was inflated from an Activity context; any other
                    // context throws ClassCastException here.
                    locationPicker = new CustomDialogs((Activity) itemView.getContext());
                    break;

            }

            // Set once per holder in the constructor, unlike the layout 5 and 6 listeners, which
            // bindDestination sets again on each bind.
            itemView.setOnClickListener(new RetryClickListener(this, DestinationAdapter.this));

        }

        /**
         * Phone is required and must pass Validator.isIranMobile; name is optional and left out of
         * the payload when empty. position is sent as des_number unchanged.
         */
        void saveReceiver(int position, String name, String phone) {
            // The checks run in order: empty phone first, then format. Either failure puts an
            // error on phoneInput and focuses it instead of sending. phoneInput is non-null only
            // in layouts 5 and 6.
            if (Validator.isNotEmpty(phone)) {
                if (Validator.isIranMobile(phone)) {
                    org.json.JSONObject jData = new org.json.JSONObject();
                    try {
                        // For example, the first row of this list has position 0 and is labelled
                        // destination 2, but 0 is the value sent as des_number.
                        jData.put("des_number", position);
                        // With a null loadId, put removes the key, so the payload then has no
                        // load_id at all.
                        jData.put("load_id", loadId);
                        // name must not be null; an empty name is skipped rather than sent blank.
                        if (!name.isEmpty())
                            jData.put("name", name);
                        jData.put("phone", phone);
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                    // Still emitted if building the payload threw partway, so the server may
                    // receive an incomplete object.
                    MasterNavigation.socket.emit("set_receiver_info", jData);
                    Log.i("_receiver_info", jData.toString());
                } else {
                    // The error always lands on the phone field, even when only a name was typed,
                    // because name is never checked.
                    phoneInput.setError("شماره تلفن اشتباه است");
                    phoneInput.requestFocus();
                }
            } else {
                phoneInput.setError("شماره تلفن را وارد کنید");
                phoneInput.requestFocus();
            }
        }

        /**
         * Row labels use position + 2 because this list starts at the second destination: position
         * 0 is shown as destination 2.
         */
        public void bindDestination(int position, org.json.JSONObject destination) {
            // The outer catch ends the bind at the first missing key in layouts 2 to 6, leaving
            // the later views of that row with their previous text.
            try {
                switch (layoutType) {
                    case 1:
                        try {
                            // For example, position 0 gives the label followed by 2 and a colon,
                            // then ostan_name, a dash and shahr_name.
                            otherDestinationView.setText("مقصد " + (position + 2) + ": " + destination.getString("ostan_name") + " - " + destination.getString("shahr_name"));
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                            Log.i("_catch", "3");
                            // Without province and city the row is left unfinished and receiver
                            // fields are not touched.
                            return;
                        }
                        try {
                            // receiver_info may hold only a name or only a phone, so each field is
                            // read in its own try and a missing one just leaves that view as it
                            // was.
                            receiverNameView.setText(destination.getJSONObject("receiver_info").getString("name"));
                        } catch (Exception e) {
                            Log.i("_catch", "no name(sometimes user enter one of two receiver info)");
                        }
                        try {
                            receiverPhoneView.setText(destination.getJSONObject("receiver_info").getString("phone"));
                        } catch (Exception e) {
                            Log.i("_catch", "no phone(sometimes user enter one of two receiver info)");
                        }
                        break;
                    case 2:
                    case 4:
                        // Layouts 2, 4 and 6 expect nested _shahr and _ostan objects, while
                        // layouts 1 and 5 read the flat shahr_name and ostan_name keys, so the
                        // JSON shape must match the layout chosen.
                        cityView.setText(destination.getJSONObject("_shahr").getString("shahrname"));
                        provinceView.setText(destination.getJSONObject("_ostan").getString("provincename"));
                        break;
                    case 3:
                        // The label is set before detail is read, so a missing detail key is
                        // caught by the outer catch after the label is already shown.
                        destinationAddressView.setText("آدرس مقصد " + (position + 2));
                        destinationAddressAnsView.setText(destination.getString("detail"));
                        break;
                    case 5:
                        // No space or colon after the label here, unlike layout 6, which adds a
                        // colon.
                        destinationNumberView.setText("مقصد" + (position + 2));
                        cityView.setText(destination.getString("shahr_name"));
                        provinceView.setText(destination.getString("ostan_name"));
                        detailView.setText(destination.getString("detail"));
                        try {
                            // The list index comes from f(), not from position; an index past the
                            // end is caught and leaves the field unchanged.
                            nameInput.setText(receiverNames.get(getAdapterPosition()));
                        } catch (Exception ex) {
                            Log.i("_catch", "user did not enter receiver name");
                        }
                        try {
                            // If getAdapterPosition returns RecyclerView.NO_POSITION, which is -1,
                            // get(-1) throws and is caught the same way, leaving the input
                            // unchanged.
                            phoneInput.setText(receiverPhones.get(getAdapterPosition()));
                        } catch (Exception ex) {
                            Log.i("_catch", "user did not enter receiver phone");
                        }
                        // Watchers are added on every bind, so a recycled holder collects several
                        // watchers on the same inputs.
                        nameInput.addTextChangedListener(new ReceiverNameWatcher(this));
                        phoneInput.addTextChangedListener(new ReceiverPhoneWatcher(this));
                        // The delete listener replaces any earlier one on each bind, since
                        // setOnClickListener keeps only one listener, unlike the text watchers
                        // above.
                        deleteView.setOnClickListener(new RemoveDestinationListener(this, position));
                        break;
                    case 6:
                        destinationNumberView.setText("مقصد" + (position + 2) + ":");
                        cityView.setText(destination.getJSONObject("_shahr").getString("shahrname"));
                        provinceView.setText(destination.getJSONObject("_ostan").getString("provincename"));
                        detailView.setText(destination.getString("detail"));
                        // deliver_to is optional; without it both inputs are left empty.
                        nameInput.setText("");
                        // Both inputs are cleared before deliver_to is read, so a recycled holder
                        // never keeps a previous row's receiver.
                        phoneInput.setText("");
                        if (destination.has("deliver_to")) {
                            // getJSONObject throws if deliver_to is not an object, and getBoolean
                            // throws if no_name is missing. Both end the bind in the outer catch,
                            // before the button is updated.
                            org.json.JSONObject deliverTo = destination.getJSONObject("deliver_to");
                            // The no_name flag suppresses the name; only when it is false is the
                            // name shown and the row counted as having receiver info.
                            if (!deliverTo.getBoolean("no_name")) {
                                nameInput.setText(deliverTo.getString("name"));
                                hasReceiverInfo = true;
                            }
                            try {
                                // The phone read has its own catch, so a missing phone leaves the
                                // input empty and lets the bind reach the button.
                                phoneInput.setText(deliverTo.getString("phone"));
                                // For example, no_name false with a name and an empty phone sets
                                // hasReceiverInfo through the name alone; no_name true with a
                                // phone sets it through the phone.
                                if (!deliverTo.getString("phone").isEmpty())
                                    hasReceiverInfo = true;
                            } catch (Exception ex) {
                            }
                        }
                        // hasReceiverInfo is never reset, so once set on a recycled holder the
                        // button keeps the edit label for later rows too.
                        if (hasReceiverInfo)
                            submitButton.setText("ویرایش");
                        // The listener gets this row's position and JSON object as they are at
                        // this bind.
                        submitButton.setOnClickListener(new SaveReceiverListener(this, position, destination));
                        break;


                }
            } catch (org.json.JSONException e) {
                // Only logged, so the row stays partly filled and the rest of the list still
                // binds.
                e.printStackTrace();
            }
        }
    }
}
