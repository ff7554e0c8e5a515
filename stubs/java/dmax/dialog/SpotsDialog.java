// Stand-in for the SpotsDialog library's dialog builder (com.github.d-max:spots-dialog): the
// served 0.7 has no Builder, which the app calls. A plain AlertDialog with a spinning progress
// bar and the message.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SpotsDialog extends AlertDialog {

    SpotsDialog(Context context, CharSequence message, boolean cancelable) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(padding, 0, padding, 0);
        content.addView(text);
        setView(content);
        setCancelable(cancelable);
    }

    public static class Builder {
        private Context context;
        private CharSequence message;
        private boolean cancelable = true;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialog build() {
            return new SpotsDialog(context, message, cancelable);
        }
    }
}
