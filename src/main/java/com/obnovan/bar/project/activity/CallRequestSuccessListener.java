package com.obnovan.bar.project.activity;

/**
 * Handles the reply to the voice-call request; the server message is shown to the user.
 */
class CallRequestSuccessListener implements c.a.a.s.b_2<h.a.d_2> {
    final EnterSentCodeActivity activity;
    CallRequestSuccessListener(EnterSentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h.a.d_2 response) {
        try {
            String status = response.h("status");//api response
            String detail = response.h("detail");//server message
            // Shows the detail whatever the status is.
            activity.dialogHelper.showCustomDialog(detail);
        } catch (h.a.b_2 e) {
            e.printStackTrace();
        }
        // Runs even when parsing fails, so the progress dialog never stays open.
        activity.progressDialog.dismiss();
    }
}
