/*
 * Handles the load-request submit button: it reads the form, validates it step by step, and then
 * submits the request, opens a confirmation or quick dialog, or shows an error dialog. Form values
 * are copied onto RequestFragment instance fields, while the button, schedule text, price text,
 * suggested price and position come from static members of RequestFragment. The button is disabled
 * first and re-enabled at the end of the method; the two branches that call submitRequest return
 * before reaching that point. A failure in the final pricing step is reported both to the user and
 * to the server over the MasterNavigation socket.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;
import com.obnovan.bar.project.javaClass.PersianDateFormatter;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

import app.ui.list.DestinationAdapter;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;

import static app.ui.listeners.RequestFragment.currentPosition;
import static app.ui.listeners.RequestFragment.scheduleText;
import static app.ui.listeners.RequestFragment.setDialogWidth;
import static app.ui.listeners.RequestFragment.submitButton;
import static app.ui.listeners.RequestFragment.suggestedPrice;
import static com.obnovan.bar.project.javaClass.Validator.isIranMobile;
import static com.obnovan.bar.project.javaClass.Validator.isNotEmpty;

class SubmitClickListener implements View.OnClickListener {
    final RequestFragment fragment;

    SubmitClickListener(RequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Log.i("btnSubmit", currentPosition);
        submitButton.setEnabled(false);

        fragment.loadTypeName       = fragment.loadTypeText.getText().toString();
        fragment.loadDescription    = fragment.loadDescInput.getText().toString();
        // Thousands separators are stripped so the value can be parsed as a Long later, e.g.
        // "250,000" becomes "250000".
        fragment.loadValue          = fragment.valueInput.getText().toString().replace(",","");
        // pendingText and pendingLabel hold the trimmed receiver name and receiver phone.
        fragment.pendingText        = fragment.receiverNameInput.getText().toString().trim();
        fragment.pendingLabel       = fragment.receiverPhoneInput.getText().toString().trim();

        // If splitDateTime throws, loadingDate and loadingTime keep whatever they held before, and
        // validation continues.
        try {
            String[] temp = PersianDateFormatter.splitDateTime(scheduleText.getText().toString());
            fragment.loadingDate = temp[0];
            fragment.loadingTime = temp[1];
        } catch (Exception e) {
            Log.i("_catch","there is no selected time");
        }

        // Load type, description and value are all required. The highlighting below uses isEmpty,
        // so each empty field gets a red-stroked background.
        if (!isNotEmpty(fragment.loadTypeName) || !isNotEmpty(fragment.loadDescription) || !isNotEmpty(fragment.loadValue)) {
            fragment.progressDialogHelper.showCustomDialog("لطفاً موارد پرنشده را وارد نمائید .");
            if (fragment.loadTypeName.isEmpty())
                fragment.loadTypeText.setBackground(fragment.getResources().getDrawable(R.drawable.v2_dark_8dp_5_red_stroke));
            if (fragment.loadDescription.isEmpty())
                fragment.loadDescInput.setBackground(fragment.getResources().getDrawable(R.drawable.v2_dark_8dp_5_red_stroke));
            if (fragment.loadValue.isEmpty())
                fragment.loadValueLayout.setBackground(fragment.getResources().getDrawable(R.drawable.v2_dark_8dp_5_red_stroke));
        } else {
            // Receiver info only matters when paymentInDestination is true. In that case the name
            // must be non-empty and the phone must pass isIranMobile.
            if (!fragment.paymentInDestination || (isNotEmpty(fragment.pendingText) && isNotEmpty(fragment.pendingLabel) && isIranMobile(fragment.pendingLabel)))
                fragment.hasReceiverInfo = true;
            else
                fragment.hasReceiverInfo = false;

            // Each non-empty phone in DestinationAdapter.receiverPhones is rechecked on every
            // click. An invalid phone adds i + 2 to destinationIndexes and a valid one removes it,
            // so an invalid phone at index 0 adds 2 and fixing it removes 2 on the next click. An
            // entry cleared to empty keeps any number added earlier.
            for (int i = 0; i < DestinationAdapter.receiverPhones.size(); i++) {
                if (!DestinationAdapter.receiverPhones.get(i).isEmpty()) {
                    if (isIranMobile(DestinationAdapter.receiverPhones.get(i))) {
                        if (fragment.destinationIndexes.contains(i+2))
                            fragment.destinationIndexes.remove((Integer) (i+2));
                    } else {
                        if (!fragment.destinationIndexes.contains(i+2))
                            fragment.destinationIndexes.add(i+2);
                    }
                }

            }
            Log.i("_receiver_validation",fragment.destinationIndexes.toString());

            // The message differs for an empty phone and an invalid one. The phone field is always
            // outlined, while the name field is outlined only when empty.
            if (!fragment.hasReceiverInfo) {
                if (fragment.pendingLabel.isEmpty()) {
                    fragment.progressDialogHelper.showCustomDialog("لطفاً اطلاعات تحویل گیرنده را وارد نمائید .");
                } else
                    fragment.progressDialogHelper.showCustomDialog("تلفن تحویل گیرنده اشتباه است.");

                if (fragment.pendingText.isEmpty())
                    fragment.receiverNameInput.setBackground(fragment.getResources().getDrawable(R.drawable.v2_dark_8dp_5_red_stroke));
                fragment.receiverPhoneInput.setBackground(fragment.getResources().getDrawable(R.drawable.v2_dark_8dp_5_red_stroke));
            } else if (fragment.destinationIndexes.size() != 0) {
                // The flagged numbers are joined with the fixed connector, e.g. [2, 4] gives "2 و
                // 4", and the last one gets no trailing connector.
                String indexList = "";
                for (int i = 0; i < fragment.destinationIndexes.size(); i++) {
                    if (i == fragment.destinationIndexes.size() - 1)
                        indexList = indexList + fragment.destinationIndexes.get(i);
                    else
                        indexList = indexList + fragment.destinationIndexes.get(i) + " و ";
                }
                fragment.progressDialogHelper.showCustomDialog("تلفن تحویل گیرنده برای مقصد" + indexList + " اشتباه است.");
            } else if (Long.valueOf(fragment.loadValue) % 1000 != 0) {
                fragment.progressDialogHelper.showCustomDialog("ارزش بار باید مضربی از 1000 تومان باشد.");
            } else if (Long.valueOf(fragment.loadValue) < fragment.getResources().getInteger(R.integer.load_value)) {
                fragment.progressDialogHelper.showCustomDialog("ارزش بار نباید کمتر از 100000 تومان باشد.");
            } else {
                try {
                    // If the price text does not parse after separators and the suffix are
                    // removed, Double.parseDouble throws and control moves to the catch below.
                    double priceText = Double.parseDouble(RequestFragment.priceText.getText().toString().replace(",", "").replace(" تومان", ""));
                    long suggestedPriceEdited = suggestedPrice;
                    // With more than one entry in ServerResponseParser.driverLoads and no
                    // insurance, the user must choose in a dialog whose buttons get
                    // QuickDialogClickListener and CancelDialogListener. Otherwise the result
                    // depends on currentPosition.
                    if (ServerResponseParser.driverLoads.size() > 1) {
                        if (!fragment.isInsured) {
                            Dialog dialog = new Dialog(fragment.getContext());
                            dialog.setContentView(R.layout.custom_dialog_sure_v2);

                            setDialogWidth(fragment, dialog, (AppCompatActivity) fragment.getActivity());

                            LinearLayout linDialog = dialog.findViewById(R.id.lin_custom_dialog);
                            TextView tvDialogMessage = dialog.findViewById(R.id.tv_dialog_message);
                            TextView tvYes = dialog.findViewById(R.id.tv_yes);
                            TextView tvNo = dialog.findViewById(R.id.tv_no);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            linDialog.setBackground(fragment.getContext().getResources().getDrawable(R.drawable.custom_dialog_top));
                            tvDialogMessage.setText(fragment.getContext().getResources().getString(R.string.str_vehicle_confirm));
                            tvYes.setText("بله");
                            tvNo.setText("بررسی سایر خودروها");
                            dialog.show();
                            submitButton.setEnabled(true);

                            tvYes.setOnClickListener(new QuickDialogClickListener(this, dialog));
                            tvNo.setOnClickListener(new CancelDialogListener(this, dialog));
                        } else {
                            // Position "0" opens the quick dialog with
                            // MasterNavigation.previousPage and does not submit. Any other
                            // position calls submitRequest and returns, leaving the button
                            // disabled.
                            if (currentPosition.equals("0")) {
                                fragment.progressDialogHelper.showDialog("quick", MasterNavigation.previousPage);
                                submitButton.setEnabled(true);
                            } else {
                                fragment.submitRequest();
                                return;
                            }
                        }
                    } else {
                        // This is the same choice as above, taken when driverLoads has at most one
                        // entry.
                        if (currentPosition.equals("0")) {
                            fragment.progressDialogHelper.showDialog("quick", MasterNavigation.previousPage);
                            submitButton.setEnabled(true);
                        } else {
                            fragment.submitRequest();
                            return;
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the pricing block shows this dialog and then sends a JSON
                    // report as android_error_collection. The report holds the client payload, the
                    // current time, the type, a function label, the activity name and the
                    // exception message.
                    fragment.progressDialogHelper.showCustomDialog("لطفاً تا مشخص شدن قیمت تعرفه منتظر بمانید");
                    submitButton.setEnabled(true);

                    JSONObject js = new JSONObject();
                    try {
                        js.put("client", MasterNavigation.jsonPayload);
                        js.put("date", Calendar.getInstance().getTime());
                        js.put("type", (Object) "member");
                        js.put("function", (Object) "ثبت درخواست (لطفاً تا مشخص شدن قیمت تعرفه منتظر بمانید)");
                        js.put("activity", (Object) "RequestFragmentInstant");
                        js.put("result", (Object) e.getMessage());
                        Log.i("_catch_info",js.toString());
                        MasterNavigation.socket.emit("android_error_collection", js);
                    } catch (JSONException es) {
                        // A JSON failure is only printed, after the user has already seen the
                        // dialog.
                        es.printStackTrace();
                    }
                }
            }
        }

        // This re-enables the button after error dialogs and dialog-based paths.
        submitButton.setEnabled(true);
    }
}
