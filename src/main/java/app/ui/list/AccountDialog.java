/*
 * Handles taps on a withdrawal row's back face: it slides the back out to the right and the front
 * in from the left, hides the back and shows the front, then records side 0 on the bound payment.
 */
package app.ui.list;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obnovan.bar.project.R;

class AccountDialog implements View.OnClickListener {
    final WithdrawAdapter.WithdrawHolder holder;
    final View anchorView;

    AccountDialog(WithdrawAdapter.WithdrawHolder holder, View anchorView){
        this.holder = holder;
        this.anchorView = anchorView;
    }

    // Flips the card back to its front side.
    @Override
    public void onClick(View view) {
        Animation left2ReverseRight = AnimationUtils.loadAnimation(anchorView.getContext(), R.anim.exit_to_right);
        Animation right2ReverseLeft = AnimationUtils.loadAnimation(anchorView.getContext(), R.anim.enter_from_left);

        holder.backLayout.startAnimation(left2ReverseRight);
        holder.frontLayout.startAnimation(right2ReverseLeft);

        holder.backLayout.setVisibility(View.GONE);
        holder.frontLayout.setVisibility(View.VISIBLE);

        // WithdrawHolder.bind reads this side when the row is bound again, so without it the row
        // would reopen on its back face.
        holder.item.setCardSide(0);
    }
}
