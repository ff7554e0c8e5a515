// Stand-in for Google Play services' GooglePlayServicesRepairableException (thrown by ProviderInstaller).
package com.google.android.gms.common;

/**
 * Extends Exception directly; the library's extends UserRecoverableException.
 */
public class GooglePlayServicesRepairableException extends Exception {
}
