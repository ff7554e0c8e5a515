/*
 * Delegates each click to the owning LoadDetailFragment's openDetailFragment, keeping no other
 * state.
 */
package app.ui.listeners;

import android.view.View;

class RetryClickListener3 implements View.OnClickListener {
    final LoadDetailFragment owner;

    RetryClickListener3(LoadDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.openDetailFragment();
    }
}
