/*
 * Handles a pick in the auction-time list dialog: copies the clicked row's text into
 * auctionTimeText, takes the "_id" of the entry at the same position in
 * ServerResponseParser.captionsJson as the auction id, and closes the dialog.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AuctionItemClickListener implements AdapterView.OnItemClickListener {
    final RequestFragment2 owner;
    AuctionItemClickListener(RequestFragment2 owner) {
        this.owner = owner;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TextView clickedTxt = view.findViewById(R.id.tv_lv_item);
        RequestFragment2.auctionTimeText.setText(clickedTxt.getText().toString());
        RequestFragment2.auctionTimeText.setBackground(owner.getResources().getDrawable(R.drawable.et_tv_bg_white));
        JSONArray jArray = null;
        try {
            // The captions JSON is parsed again on every click, and position must match the array
            // order, e.g. the third row takes the _id of the object at index 2.
            jArray = new JSONArray(ServerResponseParser.captionsJson);
            JSONObject jObject = jArray.getJSONObject(position);
            RequestFragment2.auctionId = jObject.getString("_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        owner.listDialog.dialog.dismiss();
        Log.i("_auction_id", RequestFragment2.auctionId);
    }
}
