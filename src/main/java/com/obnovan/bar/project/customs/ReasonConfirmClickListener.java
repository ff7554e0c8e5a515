/*
 * Confirm handler for the date picker, which branches on the action string it was built with; any
 * other action does nothing.
 */
package com.obnovan.bar.project.customs;

import android.view.View;

import app.ui.listeners.RequestFragment2;

import com.obnovan.bar.project.R;

class ReasonConfirmClickListener implements View.OnClickListener {
    final CustomDialogs owner;
    final String action;

    ReasonConfirmClickListener(CustomDialogs dialog, String string) {
        this.owner = dialog;
        this.action = string;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case "request":
                // For "request", requestAuctionLimitsForDate is called only when a loading time is
                // already filled in. The handler then writes loadingDate into RequestFragment2's
                // static date view, restores its white background and closes the dialog.
                if (!RequestFragment2.loadingTimeText.getText().toString().isEmpty()) {
                    owner.requestAuctionLimitsForDate("request");
                }
                RequestFragment2.loadingDateText.setText(owner.loadingDate);
                RequestFragment2.loadingDateLayout.setBackground(owner.getContext().getResources().getDrawable(R.drawable.et_tv_bg_white));
                owner.currentDialog.dismiss();
                break;
            case "quick":
                //--------------- Fast Request ---------------//
                owner.selectedDate = owner.loadingDate;
                owner.currentDialog.dismiss();
                owner.showTimeSelectionDialog();
                break;
        }
    }
}
