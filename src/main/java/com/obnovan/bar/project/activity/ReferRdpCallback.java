package com.obnovan.bar.project.activity;

import android.util.Log;

/**
 * Success callback for the refer request.
 */
class ReferRdpCallback implements c.a.a.s.b_2<h.a.d_2>
{
    final EnterReferNumberActivity activity;

    ReferRdpCallback(EnterReferNumberActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Logs the response only; status and detail are read but not acted on.
     */
    @Override
    public void a(h.a.d_2 response)
    {
        Log.i("_rdp", response.toString());
        try {
            response.h("status") ;
            response.h("detail");
        } catch (h.a.b_2 e) {
            e.printStackTrace();
        }
    }
}
