/*
 * Opens RequestFragment2 in edit mode from the load detail screen. The new fragment slides in from
 * the right, and a back-stack entry is kept so back returns to the detail screen.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

class EditClickListener implements View.OnClickListener {

    final LoadDetailFragment2 owner;

    EditClickListener(LoadDetailFragment2 owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        // This is set before the fragment is created. Because it is static, the mode stays "edit"
        // for any later RequestFragment2 until other code changes it.
        RequestFragment2.requestMode = "edit";
        RequestFragment2 nextFragment = new RequestFragment2();
        FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();


        transaction.setCustomAnimations(R.anim.enter_from_right,
                R.anim.exit_to_left);

        transaction
                .replace(
                        R.id.frame_layout_content, nextFragment);

        transaction.addToBackStack((String) null);

        transaction.commit();
    }
}
