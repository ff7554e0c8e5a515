package com.obnovan.bar.project.activity;

/**
 * Handles the final password-change reply: "0" shows the server detail as an error, "1" shows it
 * through dialogHelper.d.
 */
class ForgetPasswordResultListener implements c.a.a.s.b_2<h.a.d_2> {
    final ForgetPasswordActivity activity;

    ForgetPasswordResultListener(ForgetPasswordActivity act) {
        activity = act;
    }

    @Override
    public void a(h.a.d_2 response) {
        try {
            String status = response.h("status");
            String detail = response.h("detail");

            if (status.equals("0")) {
                // Request denied by server
                activity.dialogHelper.a(detail);
            } else if (status.equals("1")) {
                // Request confirmed by server
                activity.dialogHelper.d(detail);
            }
        } catch (h.a.b_2 e) {
            e.printStackTrace();
        }
        // Runs on every path, including a parse error.
        activity.progressDialog.dismiss();
    }
}
