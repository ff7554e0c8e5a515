/*
 * Wraps AesCipher with a fixed password for both encryption and decryption. On a
 * GeneralSecurityException, either method logs the message and returns a single space, so that
 * failure is signalled by " " rather than by null or a thrown exception. Validator.isNotEmpty
 * treats that result as non-empty.
 */
package com.obnovan.bar.project.javaClass;

import android.util.Log;

import java.security.GeneralSecurityException;

import app.security.cipher.AesCipher;

public class CryptoHelper {

    public static String decrypt(String data) {
        String singleProduct;
        try {
            singleProduct = AesCipher.decrypt("ENCRYPTION_PASSWORD_PLACEHOLDER", data);
        } catch (GeneralSecurityException e) {
            singleProduct = " ";
            Log.i("decrypt", e.getMessage());
        }
        return singleProduct;
    }

    public static String encrypt(String data) {
        String encryptedString;
        try {
            encryptedString = AesCipher.encrypt("ENCRYPTION_PASSWORD_PLACEHOLDER", data);
        } catch (GeneralSecurityException e) {
            encryptedString = " ";
            Log.i("encrypt", e.getMessage());
        }
        return encryptedString;
    }

}
