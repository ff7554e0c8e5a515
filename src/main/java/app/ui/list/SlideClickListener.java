/*
 * Flips a transaction row from its front face to its back face when clicked. It starts a slide-out
 * animation on the front layout and a slide-in on the back, switches their visibility at once, and
 * records the flip by setting the transaction's state to 1.
 */
package app.ui.list;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obnovan.bar.project.R;

class SlideClickListener implements View.OnClickListener
    {
        final TransactionsAdapter.TransactionHolder detailHolder;
        final View clickedView;

        SlideClickListener(TransactionsAdapter.TransactionHolder detailHolder, View clickedView)
        {
            this.detailHolder = detailHolder;
            this.clickedView = clickedView;
        }

        @Override
        public void onClick(View view)
        {
            // clickedView serves only as the context for loading the animations; the view passed
            // to onClick is not used.
            Animation slideLeft = AnimationUtils.loadAnimation(clickedView.getContext(), R.anim.exit_to_left);
            Animation slideRight = AnimationUtils.loadAnimation(clickedView.getContext(), R.anim.enter_from_right);
            detailHolder.frontLayout.startAnimation(slideLeft);
            detailHolder.backLayout.startAnimation(slideRight);
            detailHolder.frontLayout.setVisibility(View.GONE);
            detailHolder.backLayout.setVisibility(View.VISIBLE);
            detailHolder.transaction.setState(1);
        }
    }
