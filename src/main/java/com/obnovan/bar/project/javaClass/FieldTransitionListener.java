/*
 * Shows or hides a MaterialTextField's edit text around its expand or collapse animation, reading
 * field.expanded at each callback.
 */
package com.obnovan.bar.project.javaClass;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

class FieldTransitionListener implements ViewPropertyAnimatorListener {
    final MaterialTextField field;

    FieldTransitionListener(MaterialTextField field) {
        this.field = field;
    }

    @Override
    public void onAnimationCancel(View view) {

    }

    @Override
    public void onAnimationEnd(View view) {
        if (!field.expanded) {
            field.editText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationStart(View view) {
        // The edit text is made visible at the start when expanding and hidden only at the end
        // when collapsing, so it is on screen for the whole animation in both directions.
        // INVISIBLE keeps its layout space.
        if (field.expanded) {
            field.editText.setVisibility(View.VISIBLE);
        }
    }
}
