// Stand-in for Google Play services' SmsRetrieverClient: with no Play services, no retrieval starts
// and no SMS_RETRIEVED broadcast follows.
package com.google.android.gms.auth.api.phone;

public class SmsRetrieverClient {
    SmsRetrieverClient() {
    }

    /**
     * Returns void here, not the library's Task<Void>.
     */
    public void startSmsRetriever() {
    }
}
