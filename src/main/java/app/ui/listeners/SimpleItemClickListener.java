/*
 * Handles a pick from the year list. The clicked position indexes owner.yearList, so the list
 * order must match the rows. The chosen value goes into the static year view, and the dialog
 * closes.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

class SimpleItemClickListener implements AdapterView.OnItemClickListener {
    final UserInfoFragment owner;

    SimpleItemClickListener(UserInfoFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
    {
        UserInfoFragment.yearView.setText(owner.yearList.get(position));

        owner.listPickerDialog.dialog.dismiss();
    }
}
