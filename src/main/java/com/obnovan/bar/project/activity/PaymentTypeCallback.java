package com.obnovan.bar.project.activity;

/**
 * Posts the payment-type payload to the UI thread, or drops it when navigation is null.
 */
class PaymentTypeCallback implements d.b.c.a_2.a_3 {
    final MasterNavigation navigation;

    PaymentTypeCallback(MasterNavigation navigation) {
        this.navigation = navigation;
    }

            @Override
            public void a(Object... args) {

        if (navigation != null) {
            navigation.runOnUiThread(new PaymentTypeTask(this, args));
        }
    }
}
