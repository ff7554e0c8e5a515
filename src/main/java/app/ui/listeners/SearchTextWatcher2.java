/*
 * Filters whichever wallet list is on screen as the search text changes: page 0 uses
 * TransactionFragment's static adapter and page 1 uses TransactionListFragment's. Other pages are
 * left alone.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class SearchTextWatcher2 implements TextWatcher {
    final WalletFragment host;

    SearchTextWatcher2(WalletFragment host) {
        this.host = host;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (host.viewPager.getCurrentItem() == 0) {
            try {
                // Catches any exception, including a static adapter that is still null before data
                // has loaded; in that case the typed text is not applied to the list.
                TransactionFragment.transactionsAdapter.filter(s.toString());
            } catch (Exception e) {
                Log.i("_catch", "no internet connection");
            }
        } else if (host.viewPager.getCurrentItem() == 1) {
            try {
                TransactionListFragment.adapter.filter(s.toString());
            } catch (Exception e) {
                Log.i("_catch", "no internet connection");
            }
        }
    }

    /**
     * Only onTextChanged does anything; the other two callbacks are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {}
}
