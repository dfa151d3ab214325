/*
 * Checks that CryptLib.decryptCipherTextWithRandomIV recovers a Firebase movie's encrypted links
 * with the secret key, returns an empty string for an encrypted empty link, and throws
 * GeneralSecurityException under any other key text.
 */
package com.app.filmywood.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.GeneralSecurityException;

@RunWith(RobolectricTestRunner.class)
public class CryptLibTest {
    // movie_link and trailer_link of m2 in stubs/data/firebase.json
    private static final String MOVIE = "+NQsSqiShJPxBY686B2iwQCccbBAcfzrIwYv4+MykZPZm0ZuIRWR1CLBtHfNO8lf";
    /**
     * This is an encrypted empty link: a film with no trailer still stores ciphertext, not an
     * empty field.
     */
    private static final String NO_TRAILER = "v6jthf+sX8MedlVnfmB7R4rATB9zOPGtW5mChHo301k=";

    @Test
    public void decryptsWithTheSecretKeyOnly() throws Exception {
        CryptLib cryptLib = new CryptLib();
        assertEquals("https://example.com/fb/m2.mp4", cryptLib.decryptCipherTextWithRandomIV(MOVIE, "sample-secret-key"));
        assertEquals("", cryptLib.decryptCipherTextWithRandomIV(NO_TRAILER, "sample-secret-key"));
        assertThrows(GeneralSecurityException.class, () -> cryptLib.decryptCipherTextWithRandomIV(MOVIE, "other-key"));
    }
}
