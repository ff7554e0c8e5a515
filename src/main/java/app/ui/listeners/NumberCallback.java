/*
 * Appends the count returned by the server, in parentheses with a fixed suffix, to the notice
 * text's current content, and logs the raw response.
 */
package app.ui.listeners;

import android.util.Log;

import com.android.volley.Response;

class NumberCallback implements Response.Listener<String> {
    final GuestHomeFragment parent;

    NumberCallback(GuestHomeFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(String response) {
        String finalText = parent.noticeText.getText().toString() + " (" + response + "مورد)";
        parent.noticeText.setText(finalText);
        Log.i("tvnumber", response);
    }
}
