package com.obnovan.bar.project.activity;

import android.util.Log;

/**
 * Error callback for the refer request.
 */
class ReferErrorCallback implements c.a.a.s.a_2
{
    final EnterReferNumberActivity activity;

    ReferErrorCallback(EnterReferNumberActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Errors are only logged, and the user sees no message.
     */
    @Override
    public void a(c.a.a.x error)
    {
        Log.i("_rsp1", error.toString());
    }
}
