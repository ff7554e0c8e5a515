/*
 * Opens a DriverDetailFragment for a tapped driver row, unless the current load list type is
 * "all_no_log_loads". Before opening it, it sets state shared through static fields: the detail
 * type "bit" and the adapter's last position.
 */
package app.ui.list;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.ui.listeners.DriverDetailFragment;
import app.ui.listeners.LoadDetailFragment2;

import com.obnovan.bar.project.R;

class BitDetailClickListener implements View.OnClickListener {

    final DriverAdapter.DriverViewHolder holder;

    BitDetailClickListener(DriverAdapter.DriverViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if(!LoadDetailFragment2.loadListType.equals("all_no_log_loads"))
        {
            DriverDetailFragment.loadType = "bit";
            // Stored in a static field of DriverAdapter; getAdapterPosition returns -1
            // (NO_POSITION) if the holder is not currently bound to a position.
            DriverAdapter.lastPosition = holder.getAdapterPosition();
            DriverDetailFragment driverDetailFragment = new DriverDetailFragment();
            FragmentTransaction transaction = ((FragmentActivity) view.getContext()).getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter_from_right , R.anim.exit_to_left);
            // The fragment is added on top of whatever is in frame_layout_content rather than
            // replacing it, and the back-stack entry lets Back undo this transaction.
            transaction.add(R.id.frame_layout_content, driverDetailFragment);
            transaction.addToBackStack((String) null);
            transaction.commit();
        }
    }
}
