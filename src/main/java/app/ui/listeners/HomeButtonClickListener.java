package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.R;

/**
 * Home button on the contact screen; replaces the content frame with a new home screen.
 */
class HomeButtonClickListener implements View.OnClickListener {
    final ContactUsFragment fragment;

    HomeButtonClickListener(ContactUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HomeFragment goBackFragment;
        goBackFragment = new HomeFragment();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout_content, goBackFragment);
        fragmentTransaction.commit();
    }
}
