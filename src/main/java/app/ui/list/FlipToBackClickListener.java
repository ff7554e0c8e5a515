/*
 * On a click, slides a withdrawal card from its front face to its back face, with the front
 * leaving to the left and the back entering from the right, and then records flip state 1 on the
 * bound item.
 */
package app.ui.list;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obnovan.bar.project.R;

class FlipToBackClickListener implements View.OnClickListener {

    final WithdrawAdapter.WithdrawHolder holder;
    final View view;

    FlipToBackClickListener(WithdrawAdapter.WithdrawHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        Animation anim1 = AnimationUtils.loadAnimation(view.getContext(), R.anim.exit_to_left);
        Animation anim2 = AnimationUtils.loadAnimation(view.getContext(), R.anim.enter_from_right);

        holder.frontLayout.startAnimation(anim1);
        holder.backLayout.startAnimation(anim2);
        holder.frontLayout.setVisibility(View.GONE);
        holder.backLayout.setVisibility(View.VISIBLE);

        // Flip state 1 marks the back face as shown; it is kept on the item rather than the
        // holder, so it stays with the data when the holder is reused.
        holder.item.setFlipState(1);
    }
}
