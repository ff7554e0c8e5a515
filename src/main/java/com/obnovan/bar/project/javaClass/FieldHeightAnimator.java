/*
 * Couples a MaterialTextField card's height to an ongoing alpha animation: on each frame, the
 * animated view's alpha serves as the progress between collapsedHeight and targetHeight.
 */
package com.obnovan.bar.project.javaClass;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;

class FieldHeightAnimator implements ViewPropertyAnimatorUpdateListener {
    final MaterialTextField textField;
    final int targetHeight;

    FieldHeightAnimator(MaterialTextField field, int targetHeight) {
        textField = field;
        this.targetHeight = targetHeight;
    }

    @Override
    public void onAnimationUpdate(View view) {
        float scale = ViewCompat.getAlpha(view);
        ViewGroup.LayoutParams params = textField.card.getLayoutParams();
        // Linear blend, truncated to int: with collapsed 60, target 200 and alpha 0.5, the height
        // is 60 + 140 × 0.5 = 130 px. An alpha of 0 or 1 gives the end heights.
        params.height = (int) (textField.collapsedHeight + ((targetHeight - textField.collapsedHeight) * (scale)));
        textField.card.requestLayout();
    }
}
