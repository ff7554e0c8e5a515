package app.ui.listeners;

import android.widget.EditText;

public class BottomSheetInputs extends com.google.android.material.bottomsheet.i_2 {
    /**
     * This field is static, so it holds whichever name input was assigned last.
     */
    public static EditText nameInput;
}
