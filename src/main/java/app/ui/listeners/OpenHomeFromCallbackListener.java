package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.project.R;

/**
 * Goes back to the home screen without adding a back stack entry.
 */
class OpenHomeFromCallbackListener implements View.OnClickListener {

    final FragmentCallback owner;

    OpenHomeFromCallbackListener(FragmentCallback owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        HomeFragment updateFragment = new HomeFragment();
        FragmentTransaction transaction = owner.fragment.e().g().a();
        transaction.replace(
                R.id.frame_layout_content, updateFragment).commit();
    }
}
