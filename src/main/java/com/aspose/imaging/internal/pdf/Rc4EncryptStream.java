/*
 * RC4-encrypts bytes on their way to the target stream, working in chunks through one cipher keyed
 * once at construction.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.crypto.Rc4Cipher;
import com.aspose.imaging.system.io.Stream;

class Rc4EncryptStream extends WriteOnlyStream {
    private final Rc4Cipher cipher;

    private final byte[] singleByte = new byte[1];

    public Rc4EncryptStream(Stream baseStream, byte[] key){
        this(baseStream, key, 0, key.length);
    }

    public Rc4EncryptStream(Stream baseStream, byte[] key, int offset, int length) {
        super(baseStream);
        cipher = new Rc4Cipher();
        cipher.setKey(key, offset, length);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        // The scratch buffer holds at most 4192 bytes. A 10000-byte write is encrypted and
        // forwarded as 4192, 4192 and 1616 bytes, and a zero count writes nothing.
        byte[] encryptedData = new byte[MathUtils.min(count, 4192)];
        int encryptedDataLen = 0;
        while (count > 0) {
            encryptedDataLen = MathUtils.min(count, encryptedData.length);
            cipher.encrypt(buffer, offset, encryptedDataLen, encryptedData, 0);
            this.target.write(encryptedData, 0, encryptedDataLen);
            count -= encryptedDataLen;
            offset += encryptedDataLen;
        }
    }

    @Override
    public void writeByte(byte value) {
        // Reuses a one-byte array instead of the base class's per-call allocation.
        singleByte[0] = value;
        write(singleByte, 0, 1);
    }
}
