/*
 * Clears the chosen source province, puts the source city back into the source text, shows the
 * delete icon beside it and closes the city dialog.
 */
package app.ui.listeners;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
    final FilterFragment fragment;

    ClearClickListener(FilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.sourceProvince = "";
        fragment.sourceText.setText(fragment.sourceCity);
        fragment.deleteSourceIcon.setVisibility(View.VISIBLE);
        fragment.cityDialog.dialog.dismiss();
    }
}
