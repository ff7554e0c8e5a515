package app.ui.listeners;

import android.util.Log;
import android.view.View;

import com.obnovan.bar.project.activity.MasterNavigation;

import h.a.b_2;
import h.a.d_2;

class SubmitTicketClickListener implements View.OnClickListener {

    private final ContactUsFragment owner;

    SubmitTicketClickListener(ContactUsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String title = owner.ticketTitleInput.getText().toString();
        String content = owner.ticketContentInput.getText().toString();
        // Title and content are both required; the first empty one gets an error and focus, and
        // nothing is sent.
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

        d_2 json = new d_2();
        try {
            json.a("title", (Object) title);
            json.a("category", (Object) owner.selectedCategory);
            json.a("content", (Object) content);
            // The voice field is sent along with the text content of the ticket.
            json.a("voice", (Object) ContactUsFragment.selectedTitle);

        } catch (b_2 e) {
            e.printStackTrace();
        }

        MasterNavigation.socket.a("insert_new_ticket", json);
        Log.i("_ticket", json.toString());

        // After sending, the form is hidden and the ticket list shown again without waiting for a
        // server reply.
        owner.sendTicketLayout.setVisibility(View.INVISIBLE);
        owner.createTicketLayout.setVisibility(View.VISIBLE);
    }
}
