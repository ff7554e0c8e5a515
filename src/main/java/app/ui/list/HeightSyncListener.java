/*
 * Keeps a transaction row's back layout as tall as its front layout: on each global layout pass it
 * reads the front height, stores it in holder.position and writes it into the back layout's
 * existing params.
 */
package app.ui.list;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class HeightSyncListener implements ViewTreeObserver.OnGlobalLayoutListener
    {
        final TransactionsAdapter.TransactionHolder holder;

        HeightSyncListener(TransactionsAdapter.TransactionHolder holder)
        {
            this.holder = holder;
        }

        @Override
        public void onGlobalLayout()
        {
            holder.position = holder.frontLayout.getHeight();
            ViewGroup.LayoutParams params = holder.backLayout.getLayoutParams();
            params.height = holder.position;
        }
    }
