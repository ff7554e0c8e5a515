package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.obnovan.bar.project.R;
import com.obnovan.bar.project.javaClass.ServerResponseParser;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Item click in the packaging list: shows the chosen name and stores its id, then closes the
 * dialog.
 */
class CityItemClickListener4 implements AdapterView.OnItemClickListener {
    final RequestFragment2 fragment;

    CityItemClickListener4(RequestFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes both packagingNames and the packaging JSON array, so they must
        // share order.
        fragment.packagingTypeText.setText(ServerResponseParser.packagingNames.get(position));
        fragment.packagingTypeText.setBackground(fragment.getResources().getDrawable(R.drawable.et_tv_bg_white));
        try {
            JSONArray packageArray = new JSONArray(ServerResponseParser.packagingJson);
            JSONObject packagingObject = packageArray.getJSONObject(position);
            fragment.packagingType = packagingObject.getString("_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fragment.listDialog.dialog.dismiss();
    }
}
