package app.ui.listeners;

import android.graphics.Typeface;
import android.util.Log;

import com.obnovan.bar.project.R;

import c.d.a.d_2;
import c.d.a.f_2;

/**
 * Builds and shows the two-step guide over the wallet and support views, then records that the
 * guide was shown.
 */
class ShowGuideRunnable implements Runnable {
    final HomeFragment fragment;
    ShowGuideRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        // Any failure, for example a view not yet laid out or a missing font asset, is logged and
        // the guide is not marked shown, so it can be attempted again.
        try {
            Typeface typeface = Typeface.createFromAsset(fragment.n().getAssets(), "fonts/IRANSans(FaNum).ttf");
            f_2 guidePopup = new f_2(fragment.e());
            d_2 guideWallet = d_2.a(fragment.wallet1Layout, "اعتبار", fragment.getResources().getString(R.string.guide_wallet));
            guideWallet.c(R.color.colorPrimary);
            guideWallet.d(R.color.white);
            guideWallet.g(18);
            guideWallet.f(R.color.white);
            guideWallet.b(15);
            guideWallet.a(R.color.txt_dark);
            guideWallet.a(typeface);
            guideWallet.b(true);
            guideWallet.e(fragment.getResources().getInteger(R.integer.target_radius_medium));
            d_2 guideSupport = d_2.a(fragment.supportLayout, "پشتیبانی", fragment.getResources().getString(R.string.guide_support));
            guideSupport.c(R.color.colorPrimary);
            guideSupport.d(R.color.white);
            guideSupport.g(18);
            guideSupport.f(R.color.white);
            guideSupport.b(15);
            guideSupport.a(R.color.txt_dark);
            guideSupport.a(typeface);
            guideSupport.b(true);
            guideSupport.e(fragment.getResources().getInteger(R.integer.target_radius_medium));
            // The order of this array is the order the targets are presented in: wallet first,
            // then support.
            guidePopup.a(new d_2[]{guideWallet, guideSupport});
            guidePopup.a(true);
            guidePopup.a(new ServiceCallbackAdapter(this));
            guidePopup.b();
            // This runs only after the popup call returns, so a throw above leaves the flag unset.
            fragment.permissionManager.setGuideShown(true);
        } catch (Exception e) {
            Log.i("_catch", "target view");
        }
    }
}
