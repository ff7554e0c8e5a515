/*
 * Reverses the card flip on a transaction row: a click slides the back face out to the right and
 * the front face in from the left, then sets flip state 0 on the bound transaction.
 */
package app.ui.list;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obnovan.bar.project.R;

class FlipToFrontClickListener implements View.OnClickListener {

    final TransactionsAdapter.TransactionHolder holder;
    final View view;

    FlipToFrontClickListener(TransactionsAdapter.TransactionHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Animation anim1 = AnimationUtils.loadAnimation(view.getContext(), R.anim.exit_to_right);
        Animation anim2 = AnimationUtils.loadAnimation(view.getContext(), R.anim.enter_from_left);

        holder.backLayout.startAnimation(anim1);
        holder.frontLayout.startAnimation(anim2);
        holder.backLayout.setVisibility(View.GONE);
        holder.frontLayout.setVisibility(View.VISIBLE);

        // TransactionHolder.bind reads this state, so a recycled row that shows this transaction
        // comes back front side up.
        holder.transaction.setFlipState(0);
    }
}
