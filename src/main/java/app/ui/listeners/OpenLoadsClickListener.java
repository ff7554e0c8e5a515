/*
 * On a click from the guest home screen, sets shared static state in LoadsAdapter and
 * LoadsFragment2, then replaces the contents of frame_layout_content with a new LoadsFragment2.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

import app.ui.list.LoadsAdapter;

class OpenLoadsClickListener implements View.OnClickListener {
    final GuestHomeFragment fragment;
    OpenLoadsClickListener(GuestHomeFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        // Both statics are set before the new LoadsFragment2 exists, so any read during its setup
        // already sees these values.
        LoadsAdapter.lastLoadMessage = "all_no_log_loads";
        LoadsFragment2.pageFilter = "init";
        LoadsFragment2 loadsFragment2 = new LoadsFragment2();
        FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout_content, loadsFragment2);
        // The transaction is committed without addToBackStack, so back does not undo this
        // replacement.
        fragmentTransaction.commit();
    }
}
