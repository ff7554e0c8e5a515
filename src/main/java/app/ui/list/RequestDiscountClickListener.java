/*
 * Asks for a discount on one bid by emitting "request_discount" with the bid's id over
 * MasterNavigation's shared socket.
 */
package app.ui.list;

import android.view.View;

import com.obnovan.bar.project.activity.MasterNavigation;

import app.model.Bid;

class RequestDiscountClickListener implements View.OnClickListener {

    final DriverAdapter.DriverViewHolder holder;
    final Bid bit;

    RequestDiscountClickListener(DriverAdapter.DriverViewHolder holder, Bid bit)
    {
        this.holder = holder;
        this.bit = bit;
    }

    @Override
    public void onClick(View view) {
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            object.put("bit_id", (Object) bit.getId());
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        // A JSONException is only printed, and an empty object is then still emitted.
        MasterNavigation.socket.emit("request_discount" , object);
    }
}
