/*
 * Reads the stored token from the user database and returns it decrypted. A decryption failure
 * yields a single space, not null.
 */
package com.obnovan.bar.project.javaClass;

import android.content.Context;

import app.user.db.UserDbHelper;

public class CredentialLoader {

    public static String load(Context context) {

        UserDbHelper databaseHelper = new UserDbHelper(context);
        String token = databaseHelper.getToken(null, null);
        return CryptoHelper.decrypt(token);

    }

}
