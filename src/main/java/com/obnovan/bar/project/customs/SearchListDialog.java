/*
 * Builds and immediately shows a list popup with a search box and a close button. As in
 * PlainListDialog, the visible window is the inner dialog field, not this object. Callers reach
 * its views through the public fields, and the close button dismisses that inner dialog.
 */
package com.obnovan.bar.project.customs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;

import com.obnovan.bar.project.R;

public class SearchListDialog extends Dialog {

    public Dialog dialog;
    public SearchView searchView;
    public ListView listView;
    public Button closeButton;

    public SearchListDialog(Context context) {
        super(context);

        dialog = new Dialog(context);
        dialog.setContentView(R.layout.list_view_dialog);
        searchView = dialog.findViewById(R.id.sv_list_view);
        listView = dialog.findViewById(R.id.list_view);
        closeButton = dialog.findViewById(R.id.btn_close_lv);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        searchView.setQueryHint("جستجو...");
        listView.setTextFilterEnabled(true);
        dialog.show();

        closeButton.setOnClickListener(new DialogDismissClickListener(this));
    }

}
