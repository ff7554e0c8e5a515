// Stand-in for Google Play services' GooglePlayServicesNotAvailableException (thrown by ProviderInstaller).
package com.google.android.gms.common;

/**
 * Has no errorCode, unlike the library's exception.
 */
public final class GooglePlayServicesNotAvailableException extends Exception {
}
