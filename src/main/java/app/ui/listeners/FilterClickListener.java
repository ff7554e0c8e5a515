/*
 * On click, swaps the activity's content frame for a new HomeFragment, the same navigation
 * BackKeyListener4 performs for this fragment.
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.R;

class FilterClickListener implements View.OnClickListener {
    final PointFragment owner;

    FilterClickListener(PointFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        HomeFragment fragment = new HomeFragment();
        androidx.fragment.app.FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content, fragment);
        transaction.commit();
    }
}
