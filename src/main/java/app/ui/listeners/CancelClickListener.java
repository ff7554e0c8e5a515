/*
 * Cancel-button handler that opens the owner's confirmation dialog for its current load, passing
 * three fixed Persian messages. Nothing is cancelled in this method itself.
 */
package app.ui.listeners;

import android.view.View;

class CancelClickListener implements View.OnClickListener{


    final LoadDetailFragment2 owner;


    CancelClickListener(LoadDetailFragment2 owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.customDialog.showConfirmCancelWithReason(
                owner.load,
                "لغو درخواستی که پیشنهاد قیمت دارد در سوابق شما در نظر گرفته می شود .",
                "لطفاً دلیل لغو را انتخاب کرده و برای تأیید کامیون را به لغو برسانید!",
                "لغو شد .");
    }
}
