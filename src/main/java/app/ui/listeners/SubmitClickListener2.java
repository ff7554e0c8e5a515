/*
 * On click, shows the load's own tariff description in the owner's dialog. If the load has none,
 * it falls back to the shared ServerResponseParser.tariffCalculationHow text.
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class SubmitClickListener2 implements View.OnClickListener {
    final LoadDetailFragment2 owner;

    SubmitClickListener2(LoadDetailFragment2 owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        // The catch takes any exception, including an unset owner.load, and shows the same
        // fallback text.
        try {
            if (owner.load.getTariffDescription() != null)
                owner.customDialog.showCustomDialog(owner.load.getTariffDescription());
            else
                owner.customDialog.showCustomDialog(ServerResponseParser.tariffCalculationHow);
        }
        catch (Exception e)
        {
            owner.customDialog.showCustomDialog(ServerResponseParser.tariffCalculationHow);
        }
    }
}
