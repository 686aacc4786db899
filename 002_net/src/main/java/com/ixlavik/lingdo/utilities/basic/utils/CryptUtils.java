/*
 * Symmetric string encryption: text is UTF-8 encoded, run through DES in ECB mode with PKCS5
 * padding, then Base64 encoded; decrypt reverses each step.
 */
package com.ixlavik.lingdo.utilities.basic.utils;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES with the key's first 8 bytes (zero-padded); the cipher text is Base64 on one line.
 */
public class CryptUtils {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final SecretKeySpec key;

    public CryptUtils(String key) {
        // Only the first 8 UTF-8 bytes count, so keys sharing those bytes act the same, and a
        // multibyte character can be cut.
        this.key = new SecretKeySpec(Arrays.copyOf(key.getBytes(UTF_8), 8), "DES");
    }

    public String encrypt(String text) throws IOException {
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, text.getBytes(UTF_8)), Base64.NO_WRAP);
    }

    public String decrypt(String text) throws IOException {
        return new String(cipher(Cipher.DECRYPT_MODE, Base64.decode(text, Base64.NO_WRAP)), UTF_8);
    }

    private byte[] cipher(int mode, byte[] data) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(mode, key);
            // Output is padded to whole 8-byte blocks: a 5-byte text gives 8 bytes, which is 12
            // Base64 characters.
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            // Wrapped so that callers catch one exception type, including the bad-padding error a
            // wrong key causes.
            throw new IOException(e);
        }
    }
}
