/*
 * On click, shows the owner's custom dialog with the tariff text held in
 * ServerResponseParser.tariffCalculationHow.
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class RetryClickListener implements View.OnClickListener {
    final RequestFragment owner;

    RetryClickListener(RequestFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.progressDialogHelper.showCustomDialog(ServerResponseParser.tariffCalculationHow);
    }
}
