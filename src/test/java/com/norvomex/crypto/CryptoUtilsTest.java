/*
 * Checks that text encrypted with a key tied to the app's signing certificate decrypts back under
 * that key, and only under it.
 */
package com.norvomex.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilsTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void encryptedTextDecryptsWithTheSigningKey() {
        // Installs a fixed signing certificate for the app, so the key derived from it is the same
        // on every run.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[] {new Signature("3082010a0282010100c0ffee")};

        String encrypted = CryptoUtils.encrypt(context, "reward=10");
        // A full round trip through the context-based calls.
        assertEquals("reward=10", CryptoUtils.decrypt(context, encrypted));

        // The key is the certificate's SHA-1 in Base64 (28 characters), padded with '0' to 32.
        String key = CryptoUtils.getSignatureHash(context) + "0000";
        assertEquals(32, key.length());
        // Decrypting with the key built by hand gives the same text, so encrypt used exactly this
        // padded hash.
        assertEquals("reward=10", CryptoUtils.decryptWithKey(encrypted, key));
        // A wrong key of the right length yields null rather than an exception.
        assertNull(CryptoUtils.decryptWithKey(encrypted, "0123456789abcdef0123456789abcdef"));
        // A null context yields no hash.
        assertNull(CryptoUtils.getSignatureHash(null));
    }
}
