/*
 * Keeps the request form's one-way or two-way choice in step with its radio group.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final RequestFragment2 owner;
    RadioCheckListener(RequestFragment2 qe1) {
        this.owner = qe1;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked id is read from the group. An id that matches neither known button leaves
        // isTwoWay unchanged.
        int selectedId = group.getCheckedRadioButtonId();

        if (selectedId == owner.oneWayRadio.getId())
            owner.isTwoWay = false;
        else if (selectedId == owner.twoWayRadio.getId())
            owner.isTwoWay = true;
    }
}
