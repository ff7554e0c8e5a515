package app.ui.list;

import android.view.View;

import com.obnovan.bar.project.activity.MasterNavigation;

import app.ui.model.Bid;

/**
 * Sends a discount request for this bid over the shared socket.
 */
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
        h.a.d_2 object = new h.a.d_2();
        try {
            object.a("bit_id", (Object) bit.getId());
        } catch (h.a.b_2 e) {
            e.printStackTrace();
        }
        MasterNavigation.socket.a("request_discount" , object);
    }
}
