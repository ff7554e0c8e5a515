/*
 * Click handler for the new ticket form. It checks the title first and then the content, marks the
 * first empty field with an error and moves focus to it. If both are filled, it emits
 * insert_new_ticket with the title, category and content and closes the dialog.
 */
package com.obnovan.bar.project.customs;

import android.view.View;
import android.widget.EditText;

import com.obnovan.bar.project.activity.MasterNavigation;

class SubmitTicketClickListener implements View.OnClickListener {
    final CustomDialogs owner;
    final EditText titleField;
    final EditText contentField;

    SubmitTicketClickListener(CustomDialogs dialog, EditText editText, EditText editText1) {
        this.owner = dialog;
        this.titleField = editText;
        this.contentField = editText1;
    }
    @Override
    public void onClick(View view) {
        // proceed counts failed checks. Because of the else-if, at most one error shows per click,
        // title first, and responseField is set whenever proceed is nonzero.
        int proceed = 0;
        String title = titleField.getText().toString();
        EditText responseField = null;
        String content = contentField.getText().toString();
        // Text made only of spaces is not empty, so it passes both checks.
        if (title.isEmpty()) {
            proceed++;
            responseField = titleField;
            titleField.setError("\u0639\u0646\u0648\u0627\u0646 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
        } else if (content.isEmpty()) {
            proceed++;
            responseField = contentField;
            contentField.setError("\u0645\u062a\u0646 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
        }
        switch (proceed) {
            case 0:
                org.json.JSONObject object = new org.json.JSONObject();
                try {
                    object.put("title", title);
                    // The category comes from pendingDate, which CategorySpinnerListener sets on
                    // each selection.
                    object.put("category", owner.pendingDate);
                    object.put("content", content);
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
                MasterNavigation.socket.emit("insert_new_ticket", object);
                owner.currentDialog.dismiss();
                break;
            default:
                responseField.requestFocus();
        }
    }
}
