/*
 * Wraps TapTargetView to highlight one view. show loads the font from assets on every call, builds
 * a TapTarget with fixed colours and text sizes plus the caller's radius, and shows it over the
 * activity. a only forwards to show.
 */
package com.obnovan.bar.project.javaClass;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.obnovan.bar.project.R;

/**
 * Shows a one-step guide circle over a view, styled like the home screen's guide sequence.
 * Failures (a view not laid out yet, a missing font) are thrown to the caller, which decides
 * whether the guide counts as shown.
 */
public class TargetGuide {

    private final Activity activity;
    /**
     * Used only to reach the assets; the guide is drawn over the activity.
     */
    private final Context context;

    public TargetGuide(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public void show(View target, String title, String description, int radius) {
        // createFromAsset runs on every call, and its failure reaches the caller before anything
        // is shown.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/IRANSans(FaNum).ttf");
        TapTarget tapTarget = TapTarget.forView(target, title, description)
                .outerCircleColor(R.color.colorPrimary)
                .targetCircleColor(R.color.white)
                .titleTextSize(18)
                .titleTextColor(R.color.white)
                .descriptionTextSize(15)
                .descriptionTextColor(R.color.txt_dark)
                .titleTypeface(typeface)
                .cancelable(true)
                .targetRadius(radius);
        // No listener is passed, so the caller isn't told when the guide is tapped or dismissed.
        TapTargetView.showFor(activity, tapTarget);
    }

    /** show under the name MyLoadsFragment calls. */
    public void a(View target, String title, String description, int radius) {
        show(target, title, description, radius);
    }
}
