/*
 * Builds, shows and exposes an untitled list popup. The class extends Dialog, but the constructor
 * fills and shows a separate inner Dialog, so callers reach the visible window through the public
 * dialog and listView fields.
 */
package com.obnovan.bar.project.customs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import com.obnovan.bar.project.R;

public class PlainListDialog extends Dialog {

    public Dialog dialog;
    public ListView listView;

    public PlainListDialog(Context context) {
        super(context);

        dialog = new Dialog(context);
        dialog.setContentView(R.layout.lv_dialog_without_title);
        listView = dialog.findViewById(R.id.list_view);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        listView.setTextFilterEnabled(true);
        dialog.show();

    }

}
