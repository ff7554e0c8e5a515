package app.ui.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

/**
 * Opens a one-button dialog over the home screen showing the load-insert message from the parsed
 * server response.
 */
class CustomDialogClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    CustomDialogClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = new Dialog(fragment.getContext());
        dialog.setContentView(R.layout.custom_dialog);

        RelativeLayout dialogContainer = dialog.findViewById(R.id.rel_custom_dialog);
        TextView dialogMessage = dialog.findViewById(R.id.tv_dialog_message);
        Button dialogButton = dialog.findViewById(R.id.btn_dialog_ok);

        // Transparent window background lets the rounded custom_dialog_top drawable show its own
        // shape instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogContainer.setBackground(fragment.getContext().getResources().getDrawable(R.drawable.custom_dialog_top));

        dialogMessage.setText(ServerResponseParser.textInsertLoad);

        dialog.show();
        // The OK listener is attached after show(); it receives the dialog so it can dismiss it.
        dialogButton.setOnClickListener(new HomeDialogClickListener(this, dialog));
    }
}
