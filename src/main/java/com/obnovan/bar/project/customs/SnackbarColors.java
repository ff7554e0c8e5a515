/*
 * Recolours a Snackbar's view background with one of three fixed opaque ARGB colours and returns
 * the same snackbar, so the call can be chained into show().
 */
package com.obnovan.bar.project.customs;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarColors {

    public static Snackbar applyDefaultTint(Snackbar snackbar) {
        return applyTint(snackbar, 0xFFED5565);
    }

    private static Snackbar applyTint(Snackbar snackbar, int color) {
        View view = getSnackbarView(snackbar);
        // A null snackbar yields no view, so nothing is tinted and null is returned.
        if (view != null) {
            view.setBackgroundColor(color);
        }
        return snackbar;
    }

    public static Snackbar applyDarkTint(Snackbar snackbar) {
        return applyTint(snackbar, 0xFF5D9CEC);
    }

    public static Snackbar applyAccentTint(Snackbar snackbar) {
        return applyTint(snackbar, 0xFF48CFAD);
    }

    /**
     * The colours of the "updated" confirmation, the same as applyAccentTint.
     */
    public static Snackbar applyColors(Snackbar snackbar) {
        return applyAccentTint(snackbar);
    }

    private static View getSnackbarView(Snackbar snackbar) {
        return snackbar != null ? snackbar.getView() : null;
    }
}
