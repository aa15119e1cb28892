/*
 * Computes a keyed hash of the message with the secret and returns it as URL-safe Base64 text
 * without padding.
 */
package com.aspose.imaging.internal.signing;

import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.crypto.KeyedHasher;

public class UrlSafeSigner {
    public static String sign(byte[] secret, byte[] message){
        KeyedHasher hasher = new KeyedHasher(secret);
        try {
            return encodeUrlSafe(hasher.computeHash(message));
        } finally {
            // Disposed in finally so the hasher is released even when hashing throws.
            hasher.dispose();
        }
    }

    // Base64 with the URL-safe alphabet and without trailing padding
    private static String encodeUrlSafe (byte[] value)
    {
        String base64EncodedValue = Base64Encoder.encode(value);
        base64EncodedValue = base64EncodedValue.replace("+", "-");
        base64EncodedValue = base64EncodedValue.replace("/", "_");
        // Removes padding, for example a 1-byte value encodes to four characters ending in "==",
        // leaving two.
        base64EncodedValue = StringUtils2.trimEnd(base64EncodedValue, new char[]{'='});

        return base64EncodedValue;
    }
}
