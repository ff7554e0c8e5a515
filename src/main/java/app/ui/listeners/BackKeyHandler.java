package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.E;

import com.obnovan.bar.project.R;

class BackKeyHandler
        implements View.OnKeyListener {
    final LoadsFragment3 fragment;

    BackKeyHandler(LoadsFragment3 fragment) {
        this.fragment = fragment;
    }

    public boolean onKey(View paramView, int keyCode, KeyEvent keyEvent) {
        HomeFragment homeFragment;
        E localE;
        // Acts only on BACK key-down, so the release does not start a second transaction.
        if ((keyCode == 4) && (keyEvent.getAction() == 0) && (keyCode == 4)) {
            homeFragment = new HomeFragment();
            localE = this.fragment.e().g().a();
            localE.b(R.id.frame_layout_content, homeFragment);
            localE.a();
            return true;
        }
        return false;
    }
}
