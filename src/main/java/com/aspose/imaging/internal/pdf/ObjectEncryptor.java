/*
 * Holds one object's RC4 key and encrypts data with it. It works either on whole arrays in memory
 * or through a stream wrapped around a destination.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

public class ObjectEncryptor {
    private final byte[] key;
    private final int keyLength;

    /**
     * Only the first keyLength bytes of key are used.
     */
    ObjectEncryptor(byte[] key, int keyLength){
        this.key = key;
        this.keyLength = keyLength;
    }

    byte[] encrypt(byte[] data) {
        MemoryStream ms = new MemoryStream();
        try {
            Rc4EncryptStream stream = createStream(ms);
            stream.write(data, 0, data.length);
            return ms.toArray();
        }
        finally {
            // The memory stream is disposed even when encryption throws.
            ms.dispose();
        }
    }

    Rc4EncryptStream createStream(Stream destination) {
        return new Rc4EncryptStream(destination, key, 0, keyLength);
    }

}
