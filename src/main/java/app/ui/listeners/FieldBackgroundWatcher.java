/*
 * Holds one form field and its fragment, and on every text change asks the overridable
 * isAcceptable whether to reset that field's background to et_tv_bg. Subclasses only choose the
 * field in their constructor and, for formatted fields such as phone or email, override the check.
 * Only onTextChanged does any work; the other two callbacks are empty.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.obnovan.bar.project.R;

/**
 * Base of the profile form's field watchers: once a field's text is acceptable, the red
 * background that UserInfoFragment.highlightEmptyFields gave it goes back to the normal one.
 * Text that is not acceptable yet leaves the background as it is.
 */
abstract class FieldBackgroundWatcher implements TextWatcher {
    final UserInfoFragment fragment;
    final EditText field;

    FieldBackgroundWatcher(UserInfoFragment fragment, EditText field) {
        this.fragment = fragment;
        this.field = field;
    }

    /**
     * Any text is acceptable unless a watcher asks for a format.
     */
    boolean isAcceptable(String text) {
        return !text.isEmpty();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every keystroke, so the background is reset again for each acceptable edit.
        // Going back to unacceptable text does not bring the red background back.
        if (isAcceptable(s.toString())) {
            field.setBackground(field.getResources().getDrawable(R.drawable.et_tv_bg));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
