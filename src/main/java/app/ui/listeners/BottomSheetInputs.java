/*
 * A bottom-sheet dialog fragment that exposes one static text input.
 */
package app.ui.listeners;

import android.widget.EditText;

public class BottomSheetInputs extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public static EditText nameInput;
}
