/*
 * Turns a Base64 string, read without padding or line wrapping, into text by XORing every byte
 * with its index mixed with 0x12 and with a repeating key byte, then decoding the result as UTF-8.
 * Any failure returns null.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

import logging.Logger2;

public final class Base64XorDecoder {
    public static final Logger2 logger = Logger2.forClass(Base64XorDecoder.class);
    public static final byte[] key = {};

    public static String decode(Context context, String encryptedString) {
        // Null or empty input returns null before any decoding.
        if (TextUtils.isEmpty(encryptedString)) {
            return null;
        }

        byte[] encryptedData = Base64.decode(encryptedString, Base64.NO_PADDING | Base64.NO_WRAP);
        // The context is only checked for null here; a null context gives null.
        if (context == null || (encryptedData == null)) {
            return null;
        }

        byte[] decryptedBytes = new byte[encryptedData.length];
        for (int i = 0; i < encryptedData.length; i++) {
            // Byte i is XORed with i ^ 0x12 and with key[i % key.length]; at index 3 the first
            // term is 3 ^ 0x12 = 0x11.
            decryptedBytes[i] = (byte) ((i ^ 0x12) ^ key[i % key.length] ^ encryptedData[i]);
        }

        try {
            return new String(decryptedBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            logger.error(null, e);
        }

        return null;
    }
}
