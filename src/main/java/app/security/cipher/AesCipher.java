/*
 * Turns a password and a message into one Base64 string and back. Both directions hash the
 * password through keyOf, so the same password always gives the same key, and only the IV differs
 * between runs.
 */
package app.security.cipher;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256/CBC with a key hashed from the password; the random IV is stored in front of the
 * cipher text, and both travel as one Base64 string.
 */
public class AesCipher {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    public static String encrypt(String password, String message) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        // A fresh IV is drawn on every call, so encrypting the same message twice gives different
        // output.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keyOf(password), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(message.getBytes(StandardCharsets.UTF_8));
        // copyOf keeps the IV and pads it with zeros to the full length, then arraycopy fills the
        // rest. For example, a 20-byte message pads to 32 cipher bytes, making a 48-byte array.
        byte[] output = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
        System.arraycopy(encrypted, 0, output, IV_LENGTH, encrypted.length);
        return Base64.encodeToString(output, Base64.NO_WRAP);
    }

    public static String decrypt(String password, String base64EncodedCipherText) throws GeneralSecurityException {
        byte[] input;
        try {
            input = Base64.decode(base64EncodedCipherText, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("not Base64", e);
        }
        // At least one byte past the IV is required. With PKCS5 padding any valid cipher text is a
        // multiple of 16, so inputs of 17 to 31 bytes pass this check but then fail in doFinal.
        if (input.length <= IV_LENGTH)
            throw new GeneralSecurityException("cipher text too short");
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keyOf(password), new IvParameterSpec(input, 0, IV_LENGTH));
        return new String(cipher.doFinal(input, IV_LENGTH, input.length - IV_LENGTH), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec keyOf(String password) throws GeneralSecurityException {
        // SHA-256 gives 32 bytes, which selects AES-256; no salt is added, so the key depends on
        // the password alone.
        byte[] key = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(key, "AES");
    }
}
