/*
 * Handles a choice from the auction-extension list. It reads the selected item's "_id" from
 * ServerResponseParser.captionsJson and sends a socket "extend_load" request with the current load
 * id. It uses only static state, so it needs no host fragment.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.obnovan.bar.project.activity.MasterNavigation;
import com.obnovan.bar.project.javaClass.ServerResponseParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LoadExtendItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            try {
                // The list position is used as an index into the JSON array, so the array must be
                // in the same order as the list rows. If parsing fails, loadFilter keeps its
                // previous value, and that value is still sent below.
                LoadDetailFragment2.loadFilter = new JSONArray(ServerResponseParser.captionsJson).getJSONObject(position).getString("_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // A new JSONObject is built on every click, so fields from an earlier request are
                // not carried over.
                LoadDetailFragment2.requestParams = new JSONObject();
                LoadDetailFragment2.requestParams.put("load_id", LoadDetailFragment2.currentLoadId);
                LoadDetailFragment2.requestParams.put("auction_id", LoadDetailFragment2.loadFilter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LoadDetailFragment2.auctionDialog.dialog.dismiss();
            // The dialog is closed before the request is sent; nothing here waits for a reply.
            MasterNavigation.socket.emit("extend_load", LoadDetailFragment2.requestParams);
        }
    }
