/*
 * Shows survey items from the server one at a time in a full-screen dialog and sends answers back
 * over the socket. onCreateDialog inflates the layout, binds every view, calls showCurrentItem and
 * then wires the submit and cancel buttons. showCurrentItem reads the item at surveyIndex from
 * ServerResponseParser.faqGroups, fills title and description and shows either the radio section
 * or the checkbox section by the item's type, dismissing the dialog once the index passes the end
 * of the list. Checkbox listeners feed selectedItems through addSelected and removeSelected, and
 * submitSurvey packs an id, a result and that list into an "answer_my_survey" event.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.activity.MasterNavigation;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

import app.model.FaqGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SurveyFragment extends DialogFragment {
    CheckBox checkBox0;
    CheckBox checkBox1;
    CheckBox checkBox2;
    CheckBox checkBox3;
    CheckBox checkBox4;
    RadioButton radioButton1;
    RadioButton radioButton2;
    RadioButton radioButton3;
    RadioGroup radioGroup;
    Button btnSubmit;
    Button btnReject;
    TextView title;
    TextView desc;
    /**
     * The item on screen; replaced on each showCurrentItem call with an index inside the list.
     */
    FaqGroup surveyItem;
    /**
     * Texts picked for the current item; null until showCurrentItem first loads an item, and
     * replaced by an empty list for each new item so earlier picks don't carry over.
     */
    public List<String> selectedItems;
    /**
     * Position in ServerResponseParser.faqGroups of the item to show; showCurrentItem reads it but
     * never changes it.
     */
    public int surveyIndex = 0;
    /**
     * lin0 holds the radio options for type-0 items and lin1 the checkboxes for type-1 items;
     * showCurrentItem makes one visible and hides the other.
     */
    LinearLayout lin0;
    LinearLayout lin1;
    /**
     * Id of the shown item, copied from surveyItem by showCurrentItem.
     */
    public String surveyId;
    final void showCurrentItem() {
        // With three groups, for example, indexes 0 to 2 show items and index 3 dismisses the
        // dialog.
        if (surveyIndex < ServerResponseParser.faqGroups.size()) {
            surveyItem = ServerResponseParser.faqGroups.get(surveyIndex);
            surveyId = surveyItem.getId();
            selectedItems = new ArrayList<>();
            title.setText(surveyItem.getTitle());
            desc.setText(surveyItem.getDescription());
            // Types other than 0 and 1 change neither section's visibility, so whatever the
            // previous item showed stays on screen.
            if (surveyItem.getType() == 0) {
                lin0.setVisibility(View.VISIBLE);
                lin1.setVisibility(View.GONE);
                // Each of the three radio buttons is shown only when the option at the same
                // position is non-null, and hidden otherwise.
                if (surveyItem.getOptions().get(0) != null) {
                    radioButton1.setVisibility(View.VISIBLE);
                    radioButton1.setText(surveyItem.getOptions().get(0).getText());
                } else {
                    radioButton1.setVisibility(View.GONE);
                }
                if (surveyItem.getOptions().get(1) != null) {
                    radioButton2.setVisibility(View.VISIBLE);
                    radioButton2.setText(surveyItem.getOptions().get(1).getText());
                } else {
                    radioButton2.setVisibility(View.GONE);
                }
                if (surveyItem.getOptions().get(2) != null) {
                    radioButton3.setVisibility(View.VISIBLE);
                    radioButton3.setText(surveyItem.getOptions().get(2).getText());
                } else {
                    radioButton3.setVisibility(View.GONE);
                }
                // A new listener is attached each time a type-0 item is shown, replacing the
                // previous one.
                radioGroup.setOnCheckedChangeListener(new FilterCheckedListener(this));
            } else if (surveyItem.getType() == 1) {
                lin1.setVisibility(View.VISIBLE);
                lin0.setVisibility(View.GONE);
                // The five checkboxes map to option positions 0 to 4 by the same rule.
                if (surveyItem.getOptions().get(0) != null) {
                    checkBox0.setVisibility(View.VISIBLE);
                    checkBox0.setText(surveyItem.getOptions().get(0).getText());
                } else {
                    checkBox0.setVisibility(View.GONE);
                }
                if (surveyItem.getOptions().get(1) != null) {
                    checkBox1.setVisibility(View.VISIBLE);
                    checkBox1.setText(surveyItem.getOptions().get(1).getText());
                } else {
                    checkBox1.setVisibility(View.GONE);
                }
                if (surveyItem.getOptions().get(2) != null) {
                    checkBox2.setVisibility(View.VISIBLE);
                    checkBox2.setText(surveyItem.getOptions().get(2).getText());
                } else {
                    checkBox2.setVisibility(View.GONE);
                }
                if (surveyItem.getOptions().get(3) != null) {
                    checkBox3.setVisibility(View.VISIBLE);
                    checkBox3.setText(surveyItem.getOptions().get(3).getText());
                } else {
                    checkBox3.setVisibility(View.GONE);
                }
                if (surveyItem.getOptions().get(4) != null) {
                    checkBox4.setVisibility(View.VISIBLE);
                    checkBox4.setText(surveyItem.getOptions().get(4).getText());
                } else {
                    checkBox4.setVisibility(View.GONE);
                }
                // Each checkbox gets its own listener class; ItemCheckedListener reads checkBox4
                // directly, so boxes and listeners must stay paired as here.
                checkBox0.setOnCheckedChangeListener(new ItemListCheckListener(this));
                checkBox1.setOnCheckedChangeListener(new ItemListQaCheckListener(this));
                checkBox2.setOnCheckedChangeListener(new ItemListRaCheckListener(this));
                checkBox3.setOnCheckedChangeListener(new ItemListSaCheckListener(this));
                checkBox4.setOnCheckedChangeListener(new ItemCheckedListener(this));
            }
        } else {
            dismiss();
        }
    }
    /**
     * Builds {"_id": id, "result": result, "items": [...]} with items in list order and emits it
     * as "answer_my_survey"; on a JSONException the trace is printed and nothing is sent.
     */
    public void submitSurvey(String id, String result, List<String> itemList) {
        Log.i("itemList", itemList.toString() + "   Id: " + id + "   result: " + result);
        JSONArray jArray = null;
        try {
            jArray = new JSONArray();
            JSONObject jObject = new JSONObject();
            for (int i = 0; i < itemList.size(); i++) {
                jArray.put(i, itemList.get(i));
            }
            jObject.put("_id", id);
            jObject.put("result", result);
            jObject.put("items", jArray);
            MasterNavigation.socket.emit("answer_my_survey", jObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Keeps selectedItems free of duplicates; needs showCurrentItem to have loaded an item first,
     * since selectedItems starts null.
     */
    public void addSelected(String item) {
        if (!selectedItems.contains(item))
            selectedItems.add(item);
    }
    /**
     * Removing an item that isn't in the list does nothing.
     */
    public void removeSelected(String item) {
        if (selectedItems.contains(item))
            selectedItems.remove(item);
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The full-screen no-title theme makes the dialog cover the whole screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View view = inflater.inflate(R.layout.fragment_survey_fragment, null);
        btnSubmit = view.findViewById(R.id.btn_submit_com);
        btnReject = view.findViewById(R.id.btn_cancel);
        title = view.findViewById(R.id.tv_title_survey);
        desc = view.findViewById(R.id.tv_des_survey);
        lin0 = view.findViewById(R.id.lin_option_type0);
        lin1 = view.findViewById(R.id.lin_option_type1);
        // Every view must be found before showCurrentItem below, which writes to them.
        checkBox1 = view.findViewById(R.id.cb1);
        checkBox2 = view.findViewById(R.id.cb2);
        checkBox3 = view.findViewById(R.id.cb3);
        checkBox4 = view.findViewById(R.id.cb4);
        checkBox0 = view.findViewById(R.id.cb0);
        radioGroup = view.findViewById(R.id.rg);
        radioButton1 = view.findViewById(R.id.rb1);
        radioButton2 = view.findViewById(R.id.rb2);
        radioButton3 = view.findViewById(R.id.rb3);
        builder.setView(view);
        showCurrentItem();
        // The buttons get their listeners only after the first item has been shown.
        btnSubmit.setOnClickListener(new SubmitClickListener4(this));
        btnReject.setOnClickListener(new CancelClickListener2(this));
        return builder.create();
    }
}
