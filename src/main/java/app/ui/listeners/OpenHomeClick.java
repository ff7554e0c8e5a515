package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.E;

import com.obnovan.bar.project.R;

class OpenHomeClick
        implements View.OnClickListener {
    final RecommendFragment fragment;

    OpenHomeClick(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Replaces the content with home, with no back stack entry.
     */
    public void onClick(View paramView) {
        HomeFragment homeFragment = new HomeFragment();
        E localE = this.fragment.e().g().a();

        localE.b(R.id.frame_layout_content, homeFragment);
        localE.a();
    }
}
