/*
 * Creates and immediately shows a list popup with a title line. As in PlainListDialog, the shown
 * window is the inner dialog field, and callers set the title and the list adapter through the
 * public titleView and listView fields.
 */
package com.obnovan.bar.project.customs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TextView;

import com.obnovan.bar.project.R;

public class TitledListDialog extends Dialog {

    public Dialog dialog;
    public TextView titleView;
    public ListView listView;

    public TitledListDialog(Context context) {
        super(context);

        dialog = new Dialog(context);
        dialog.setContentView(R.layout.lv_dialog_with_title);
        titleView = dialog.findViewById(R.id.tv_lv_title);
        listView = dialog.findViewById(R.id.list_view);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        listView.setTextFilterEnabled(true);
        dialog.show();

    }

}
