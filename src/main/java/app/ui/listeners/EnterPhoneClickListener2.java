/*
 * Starts EnterPhoneNumberActivity from the GuestHomeFragment's context when the attached view is
 * clicked; it passes no extras, and EnterPhoneClickListener does the same.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.obnovan.bar.project.activity.EnterPhoneNumberActivity;

class EnterPhoneClickListener2 implements View.OnClickListener {
    final GuestHomeFragment fragment;
    EnterPhoneClickListener2(GuestHomeFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), EnterPhoneNumberActivity.class);
        fragment.startActivity(intent);
    }
}
