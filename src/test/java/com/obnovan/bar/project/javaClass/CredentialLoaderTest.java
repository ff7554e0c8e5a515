/*
 * Checks that a token stored through UserDbHelper in encrypted form comes back as plain text from
 * CredentialLoader.load. An absent token, or text that is not a cipher text, yields a single space
 * rather than null or an exception.
 */
package com.obnovan.bar.project.javaClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.user.db.UserDbHelper;

@RunWith(RobolectricTestRunner.class)
public class CredentialLoaderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedTokenIsEncryptedAndReadsBackDecrypted() {
        UserDbHelper db = new UserDbHelper(context);
        String encrypted = CryptoHelper.encrypt("token-123");
        assertNotEquals("token-123", encrypted);
        // The encrypted token goes in as the fourth argument, and getMobile(null, null) later
        // reads back the second.
        db.insertUser(db.buildUserList("7", "09120000000", "", encrypted).get(0));

        assertEquals("token-123", CredentialLoader.load(context));
        assertEquals("09120000000", db.getMobile(null, null));
    }

    @Test
    public void missingOrForeignTokenGivesASpace() {
        // A fresh Robolectric application starts with no user row, so no token is found.
        assertEquals(" ", CredentialLoader.load(context));
        assertEquals(" ", CryptoHelper.decrypt("not a cipher text"));
    }
}
