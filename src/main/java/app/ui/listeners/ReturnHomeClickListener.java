package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.R;

/**
 * Returns from the waiting screen to a fresh home screen without a back-stack entry.
 */
class ReturnHomeClickListener implements View.OnClickListener {
    final WaitingFragment fragment;

    ReturnHomeClickListener(WaitingFragment fragment) {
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
