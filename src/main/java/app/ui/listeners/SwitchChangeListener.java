/*
 * Copies the switch's checked state into isSwitchChecked on the request form on every change: true
 * when on, false when off.
 */
package app.ui.listeners;

import com.suke.widget.SwitchButton;

class SwitchChangeListener implements SwitchButton.OnCheckedChangeListener {
    private final RequestFragment2 target;
    SwitchChangeListener(RequestFragment2 qe1) {
        this.target = qe1;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked){
        if (isChecked)
            target.isSwitchChecked = true;
        else
            target.isSwitchChecked = false;
    }
}
