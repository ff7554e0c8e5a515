/*
 * Bottom sheet fragment whose only member is a static search field shared by every instance.
 */
package app.ui.listeners;

import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class SearchSheet extends BottomSheetDialogFragment {

    public static EditText searchField;

}
