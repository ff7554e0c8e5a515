package com.obnovan.bar.project.activity;

import android.content.Intent;
import android.net.Uri;

/**
 * Success callback for the call-center lookup.
 */
class CallCenterCallback implements c.a.a.s.b_2<h.a.d_2>
{
    final EnterPhoneNumberActivity activity;

    CallCenterCallback(EnterPhoneNumberActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Opens the dialer with the call-center number from detail.callcenter. The status is read but
     * not checked.
     */
    @Override
    public void a(h.a.d_2 response)
    {
        try {
            String status  = response.h("status");
            String callCenter  = response.f("detail").h("callcenter");

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("tel:" + callCenter));
            activity.startActivity(intent);
        }
        catch (h.a.b_2 e)
        {
            e.printStackTrace();
        }

        // The dialog is dismissed even when parsing fails.
        activity.progressDialog.dismiss();
    }
}
