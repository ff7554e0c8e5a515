/*
 * Radio-group listener that sets RequestFragment2.weightUnit to "kg" or "ton" from the group's
 * checked button. Any other checked id, including none, leaves the unit unchanged.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

class UnitCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final RequestFragment2 fragment;

    UnitCheckedListener(RequestFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        checkedId = group.getCheckedRadioButtonId();
        if (checkedId == fragment.kgRadio.getId())
            fragment.weightUnit = "kg";
        else if (checkedId == fragment.tonRadio.getId())
            fragment.weightUnit = "ton";
    }
}
