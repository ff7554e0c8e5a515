/*
 * Shows a two-step guide on HomeFragment: it styles tap targets for the wallet and support layouts
 * the same way, runs them as a TapTargetSequence with a ServiceCallbackAdapter listener, then
 * records in guidePrefs that the home guide was shown.
 */
package app.ui.listeners;

import android.graphics.Typeface;
import android.util.Log;

import com.obnovan.bar.project.R;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

class ShowGuideRunnable implements Runnable {
    final HomeFragment fragment;
    ShowGuideRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        try {
            // The font is loaded from assets on each run; a missing file throws here and jumps to
            // the catch before anything is shown or recorded.
            Typeface typeface = Typeface.createFromAsset(fragment.getContext().getAssets(), "fonts/IRANSans(FaNum).ttf");
            TapTargetSequence guidePopup = new TapTargetSequence(fragment.getActivity());
            TapTarget guideWallet = TapTarget.forView(fragment.wallet1Layout, "اعتبار", fragment.getResources().getString(R.string.guide_wallet));
            // TapTarget setters change the target in place, so their return values can be dropped.
            guideWallet.outerCircleColor(R.color.colorPrimary);
            guideWallet.targetCircleColor(R.color.white);
            guideWallet.titleTextSize(18);
            guideWallet.titleTextColor(R.color.white);
            guideWallet.descriptionTextSize(15);
            guideWallet.descriptionTextColor(R.color.txt_dark);
            guideWallet.titleTypeface(typeface);
            guideWallet.cancelable(true);
            guideWallet.targetRadius(fragment.getResources().getInteger(R.integer.target_radius_medium));
            TapTarget guideSupport = TapTarget.forView(fragment.supportLayout, "پشتیبانی", fragment.getResources().getString(R.string.guide_support));
            guideSupport.outerCircleColor(R.color.colorPrimary);
            guideSupport.targetCircleColor(R.color.white);
            guideSupport.titleTextSize(18);
            guideSupport.titleTextColor(R.color.white);
            guideSupport.descriptionTextSize(15);
            guideSupport.descriptionTextColor(R.color.txt_dark);
            guideSupport.titleTypeface(typeface);
            guideSupport.cancelable(true);
            guideSupport.targetRadius(fragment.getResources().getInteger(R.integer.target_radius_medium));
            // The array order is the display order: wallet first, then support.
            guidePopup.targets(new TapTarget[]{guideWallet, guideSupport});
            // With continueOnCancel, cancelling one target moves on to the next instead of ending
            // the sequence.
            guidePopup.continueOnCancel(true);
            guidePopup.listener(new ServiceCallbackAdapter(this));
            guidePopup.start();
            // The flag is set right after start, not when the sequence ends, so a guide the user
            // dismisses still counts as shown.
            fragment.guidePrefs.setHomeGuideShown(true);
        } catch (Exception e) {
            Log.i("_catch", "target view");
        }
    }
}
