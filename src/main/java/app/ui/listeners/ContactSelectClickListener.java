/*
 * Collects the contacts ticked in RecommendFragment and moves the fragment to its confirmation
 * step, or shows a dialog when nothing is ticked. The confirm and cancel buttons get listeners
 * that hold this object, and they reach the fragment's picked names through it.
 */
package app.ui.listeners;

import android.view.View;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

import java.util.ArrayList;

class ContactSelectClickListener implements View.OnClickListener {

    final RecommendFragment owner;

    ContactSelectClickListener(RecommendFragment o1) {
        owner = o1;
    }

    @Override
    public void onClick(View view) {
        // Resets the adapter's search filter before the picks are read.
        owner.contactsAdapter.filter("");

        owner.selectedNames = new ArrayList<>();
        owner.selectedIds = new ArrayList<>();

        // Names and ids are appended in pairs, so index k in both lists refers to the same
        // contact.
        for (int i = 0; i < owner.contacts.size(); i++) {
            if (owner.contacts.get(i).isSelected()) {
                owner.selectedNames.add(owner.contacts.get(i).getName());
                owner.selectedIds.add(owner.contacts.get(i).getId());
            }
        }

        owner.template = ServerResponseParser.smsReferralText;
        if (owner.selectedNames.size() != 0) {
            // The {count} placeholder becomes the number of picks; for example, 3 ticked contacts
            // turn "{count}" into "3".
            owner.dialogMessageText.setText(owner.template.replace("{count}", String.valueOf(owner.selectedNames.size())));

            owner.cancelSmsText.setOnClickListener(new OpenHomeFromCallbackListener(this));
            owner.sendSmsText.setOnClickListener(new InsertReferralsClickListener(this));

            owner.firstLayout.setVisibility(View.GONE);
            owner.secondLayout.setVisibility(View.VISIBLE);
        } else {
            owner.dialogHelper.showCustomDialog("شماره ای انتخاب نکرده اید!");
        }
    }
}
