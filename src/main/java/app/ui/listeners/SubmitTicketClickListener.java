/*
 * Validates and sends a new support ticket from ContactUsFragment. A blank title, then a blank
 * content, sets an error on that field, focuses it and stops. Otherwise the title, selected
 * category, content and ContactUsFragment.selectedTitle as voice go out as insert_new_ticket over
 * the shared socket, and the form is swapped back to the create view.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import com.obnovan.bar.project.activity.MasterNavigation;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitTicketClickListener implements View.OnClickListener {

    private final ContactUsFragment owner;

    SubmitTicketClickListener(ContactUsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String title = owner.ticketTitleInput.getText().toString();
        String content = owner.ticketContentInput.getText().toString();
        if (title.isEmpty()) {
            owner.ticketTitleInput.setError("عنوان را وارد کنید");
            owner.ticketTitleInput.requestFocus();
            return;
        }

        if (content.isEmpty()) {
            owner.ticketContentInput.setError("متن را وارد کنید");
            owner.ticketContentInput.requestFocus();
            return;
        }

        JSONObject json = new JSONObject();
        try {
            json.put("title", (Object) title);
            json.put("category", (Object) owner.selectedCategory);
            json.put("content", (Object) content);
            json.put("voice", (Object) ContactUsFragment.selectedTitle);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        MasterNavigation.socket.emit("insert_new_ticket", json);
        // the voice note went with this ticket: a later one starts without it
        ContactUsFragment.selectedTitle = null;
        Log.i("_ticket", json.toString());

        owner.sendTicketLayout.setVisibility(View.INVISIBLE);
        owner.createTicketLayout.setVisibility(View.VISIBLE);
    }
}
