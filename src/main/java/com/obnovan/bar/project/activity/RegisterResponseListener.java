package com.obnovan.bar.project.activity;

/**
 * Handles the registration reply; only status "0" gets a visible response.
 */
class RegisterResponseListener implements c.a.a.s.b_2<h.a.d_2> {
    final RegisterActivity activity;

    RegisterResponseListener(RegisterActivity regActivity) {
        activity = regActivity;
    }

    @Override
    public void a(h.a.d_2 response) {
        try {
            String status = response.h("status");
            String detail = response.h("detail");

            if (status.equals("0")) {
                // Request denied by server
                activity.dialogHelper.a(detail);
            }

            // The result of this comparison is never used.
            status.equals("1");
        } catch (h.a.b_2 e) {
            e.printStackTrace();
        }

        activity.progressDialog.dismiss();
    }
}
