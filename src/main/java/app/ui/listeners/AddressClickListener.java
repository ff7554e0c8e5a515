/*
 * Opens MyAddressActivity from the RequestFragment2 host when the attached view is clicked,
 * passing a source tag and a request type of normal as intent extras.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.obnovan.bar.project.activity.MyAddressActivity;

class AddressClickListener implements View.OnClickListener {
    final RequestFragment2 fragment;
    AddressClickListener(RequestFragment2 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), MyAddressActivity.class);
        // This listener and AddressClickListener2 differ only in this value: this one sends s and
        // that one sends d.
        intent.putExtra("source", "s");
        intent.putExtra("request_type", "normal");
        fragment.startActivity(intent);
    }
}
