package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.obnovan.bar.project.activity.MyAddressActivity;

class AddressClickListener2 implements View.OnClickListener {
    final RequestFragment2 fragment;
    AddressClickListener2(RequestFragment2 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), MyAddressActivity.class);
        // This listener and AddressClickListener differ only in this value: this one sends d and
        // that one sends s.
        intent.putExtra("source", "d");
        intent.putExtra("request_type", "normal");
        fragment.startActivity(intent);
    }
}
