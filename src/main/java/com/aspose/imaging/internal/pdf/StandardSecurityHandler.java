/*
 * Builds the PDF standard security handler dictionary and the keys used to RC4-encrypt individual
 * objects. The constructor derives everything from the context's encryption options and the
 * document id, in a fixed order. That order is mode, permissions, owner entry, document key (which
 * hashes the owner entry and permissions), and finally user entry (which needs the key).
 * writeDictionary then writes /O, /U, /P, /R and /V. createObjectEncryptor mixes the document key
 * with an object number and generation into a per-object key.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.crypto.Md5Hash;
import com.aspose.imaging.internal.crypto.Rc4Cipher;
import com.aspose.imaging.internal.io.StringHelper;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;

public class StandardSecurityHandler extends PdfObject {
    /**
     * Key length in bits, 40 or 128; encryptionKey holds keyLength / 8 bytes.
     */
    private int keyLength;

    private int permissions;

    private byte[] encryptionKey;

    private byte[] ownerEntry;

    private byte[] userEntry;

    /**
     * Revision 2 pairs with 40-bit keys and revision 3 with 128-bit keys. applyEncryptionMode
     * never sets revision 4, so the revision-4 branches are not reached.
     */
    private int revision;

    /**
     * Scratch buffer for the five object and generation bytes, overwritten by every
     * createObjectEncryptor call.
     */
    private final byte[] objectKeyBuffer = new byte[5];

    /**
     * One cipher instance, rekeyed by each computation that uses it.
     */
    private final Rc4Cipher rc4 = new Rc4Cipher();

    private static final byte[] padding = new byte[]
            {
                    0x28, (byte) 0xBF, 0x4E, 0x5E, 0x4E, 0x75, (byte) 0x8A, 0x41,
                    0x64, 0x00, 0x4E, 0x56, (byte) 0xFF, (byte) 0xFA, 0x01, 0x08,
                    0x2E, 0x2E, 0x00, (byte) 0xB6, (byte) 0xD0, 0x68, 0x3E, (byte) 0x80,
                    0x2F, 0x0C, (byte) 0xA9, (byte) 0xFE, 0x64, 0x53, 0x69, 0x7A
            };

    private static final byte[] v4Salt = new byte[] { 0x73, 0x41, 0x6C, 0x54 };

    public StandardSecurityHandler(PdfContext context, byte[] id) {
        super(context);


        EncryptionInfo encryptionOptions = context.getOptions().getEncryptionOptions();
        applyEncryptionMode(encryptionOptions.getEncryptionMode());

        permissions = encryptionOptions.getPermissions();
        // Revision 3 ORs in 0xFFFFF0C0 (bits 6, 7 and 12 to 31), and revision 2 ORs in 0xFFFFFFC0
        // (bits 6 to 31). The two lowest bits are then cleared. For example, permissions 4 at
        // revision 2 becomes 0xFFFFFFC4, which is written as -60.
        permissions |= revision == 3 || revision == 4 ? (int) 0xFFFFF0C0 : (int) 0xFFFFFFC0;
        permissions &= ~3;

        // A null or empty user password becomes an empty byte array, which padPassword replaces
        // with the full padding.
        byte[] userPassword = StringHelper.isNotEmpty(encryptionOptions.getUserPassword())
                ?  AsciiEncoding2.getInstance().getBytes(encryptionOptions.getUserPassword())
                :  StringHelper.EMPTY_BYTES;
        // Without an owner password, the document id is hashed in its place.
        computeOwnerEntry(userPassword, StringHelper.isNotEmpty(encryptionOptions.getOwnerPassword())
                ? AsciiEncoding2.getInstance().getBytes(encryptionOptions.getOwnerPassword())
                : id);

        // The key must be computed after the owner entry and before the user entry, because it
        // hashes the first and the second needs it.
        computeEncryptionKey(id, userPassword);

        computeUserEntry(id);
    }

    @Override
    public void writeDictionary(PdfDictionary dictionary) {
        dictionary.beginObject(this);
        dictionary.beginDictionary();
        dictionary.writeRaw("/Filter /Standard");
        // Both entries are written as hex strings in angle brackets.
        dictionary.writeEntry("/O", StringUtils2.format("<{0}>", new Object[]{StringHelper.toHexString(ownerEntry)}));
        dictionary.writeEntry("/U", StringUtils2.format("<{0}>", new Object[]{StringHelper.toHexString(userEntry)}));
        dictionary.writeEntry("/P", permissions);
        dictionary.writeEntry("/R", revision);

        // Only revisions 2 and 3 are written. Revision 2 gets /V 1, revision 3 gets /V 2 with
        // /Length 128, and anything else throws.
        switch (revision) {
            case 2:
                dictionary.writeEntry("/V", 1);
                break;
            case 3:
                dictionary.writeEntry("/V", 2);
                dictionary.writeEntry("/Length", 128);
                break;
            default:
                throw new InvalidOperationException("Unexpected encryption method.");
        }

        dictionary.endDictionary();
        dictionary.endObject();
    }

    public ObjectEncryptor createObjectEncryptor(int objectNumber, int generation) {
        // Takes the low three bytes of the object number, then the low two bytes of the
        // generation, least significant first.
        objectKeyBuffer[0] = (byte) objectNumber;
        objectKeyBuffer[1] = (byte) (objectNumber >> 8);
        objectKeyBuffer[2] = (byte) (objectNumber >> 16);
        objectKeyBuffer[3] = (byte) generation;
        objectKeyBuffer[4] = (byte) (generation >> 8);

        Md5Hash hash = new Md5Hash();
        hash.update(encryptionKey, encryptionKey.length);
        hash.update(objectKeyBuffer, objectKeyBuffer.length);

        if (revision == 4) {
            hash.update(v4Salt, objectKeyBuffer.length);
        }
        hash.finish();
        final byte[] digest = hash.getHash();

        // The per-object key length is the document key length plus 5, capped at 16: 10 bytes for
        // a 40-bit key and 16 for a 128-bit key.
        int objKeyLength = encryptionKey.length + 5;

        return new ObjectEncryptor(digest, objKeyLength > 16 ? 16 : objKeyLength);
    }

    private void applyEncryptionMode(int encryptionMode) {
        // Any mode other than the two Rc4KeyLength constants is rejected with ArgumentException.
        switch (encryptionMode) {
            case Rc4KeyLength.BITS_40:
                keyLength = 40;
                revision = 2;
                break;
            case Rc4KeyLength.BITS_128:
                keyLength = 128;
                revision = 3;
                break;
            default:
                throw new ArgumentException("Invalid encryption mode.");
        }
    }

    private void computeOwnerEntry(byte[] userPassword, byte[] ownerPassword) {
        ownerEntry = new byte[32];
        byte[] paddedOwnerPassword = padPassword(ownerPassword);
        // An empty owner password falls back to the user password before hashing.
        if (ownerPassword == null || ownerPassword.length == 0) {
            paddedOwnerPassword = padPassword(userPassword);
        }

        byte[] digest = new Md5Hash().computeHash(paddedOwnerPassword);
        byte[] paddedUserPassword = padPassword(userPassword);
        // For revision 3, the MD5 digest of the padded owner password is rehashed 50 times over
        // its first keyLength / 8 bytes. The padded user password is then RC4-encrypted 20 times;
        // pass i uses that digest with every byte XORed with i.
        if (revision == 3 || revision == 4) {
            byte[] den = new byte[keyLength / 8];
            final Md5Hash hash = new Md5Hash();
            try {
                for (int i = 0; i < 50; i++) {
                    System.arraycopy(hash.computeHash(digest, 0, den.length), 0, digest, 0, den.length);
                }
            }
            finally {
                hash.dispose();
            }

            System.arraycopy(paddedUserPassword, 0, ownerEntry, 0, 32);

            for (int i = 0; i < 20; i++) {
                for (int j = 0; j < den.length; j++) {
                    den[j] = (byte) (digest[j] & 0xFF ^ i);
                }
                rc4.setKey(den);
                rc4.encrypt(ownerEntry);
            }
        } else {
            // Revision 2 encrypts once, keyed by the first 5 digest bytes.
            rc4.setKey(digest, 0, 5);
            rc4.encrypt(paddedUserPassword, ownerEntry);
        }
    }

    /**
     * The key is the MD5 of the padded user password, the owner entry, the permissions and the
     * document id, cut to keyLength / 8 bytes. Revision 3 rehashes those bytes 50 times.
     */
    private void computeEncryptionKey(byte[] id, byte[] userPassword) {
        encryptionKey = new byte[keyLength / 8];
        Md5Hash hash = new Md5Hash();

        byte[] paddedUserPassword = padPassword(userPassword);
        hash.update(paddedUserPassword, paddedUserPassword.length);
        hash.update(ownerEntry, ownerEntry.length);

        // Permissions are hashed little-endian, so -60 contributes the bytes C4 FF FF FF.
        byte[] permissionBytes = new byte[]{
                (byte) this.permissions,
                (byte) (this.permissions >> 8),
                (byte) (this.permissions >> 16),
                (byte) (this.permissions >> 24)
        };

        hash.update(permissionBytes, 4);
        // A null id is left out of the hash.
        if (id != null) {
            hash.update(id, id.length);
        }
        hash.finish();

        byte[] digest = hash.getHash();
        byte[] realKey = new byte[encryptionKey.length];
        System.arraycopy(digest, 0, realKey, 0, encryptionKey.length);

        if (this.revision == 3 || this.revision == 4) {
            final Md5Hash hash2 = new Md5Hash();
            try {
                for (int i = 0; i < 50; i++) {
                    System.arraycopy(hash2.computeHash(realKey), 0, realKey, 0, encryptionKey.length);
                }
            }
            finally {
                hash2.dispose();
            }
        }
        System.arraycopy(realKey, 0, encryptionKey, 0, encryptionKey.length);
    }

    /**
     * Revision 3 MD5-hashes the padding and the document id and keeps 16 bytes followed by 16
     * zeros. It then RC4-encrypts the first 16 bytes 20 times with the key XORed with the pass
     * number. Revision 2 instead RC4-encrypts the padding once with the key.
     */
    private void computeUserEntry(byte[] id) {
        userEntry = new byte[32];
        if (revision == 3 || revision == 4) {
            Md5Hash hash = new Md5Hash();
            hash.update(padding, padding.length);
            hash.update(id, id.length);
            hash.finish();
            byte[] digest = hash.getHash();

            System.arraycopy(digest, 0, userEntry, 0, 16);
            for (int i = 16; i < 32; i++) {
                userEntry[i] = 0;
            }

            for (int i = 0; i < 20; i++) {
                // The digest array is reused as the per-pass key buffer; its 16 bytes fit the
                // 16-byte revision-3 key.
                for (int j = 0; j < encryptionKey.length; j++) {
                    digest[j] = (byte) (encryptionKey[j] & 0xFF ^ i);
                }
                rc4.setKey(digest, 0, encryptionKey.length);
                rc4.encrypt(userEntry, 0, 16);
            }
        }
        else {
            rc4.setKey(encryptionKey);
            rc4.encrypt(padding, userEntry);
        }
    }

    /**
     * Copies up to 32 password bytes and fills the rest from the padding table. A 5-byte password
     * keeps its bytes plus the first 27 padding bytes, and null or empty input gives the padding
     * alone.
     */
    private static byte[] padPassword(byte[] seq) {
        byte[] paddedPassword = new byte[32];
        if (seq != null && seq.length != 0) {

            System.arraycopy(seq, 0, paddedPassword, 0, MathUtils.min(seq.length, 32));
            if (seq.length < 32) {
                System.arraycopy(padding, 0, paddedPassword, seq.length, 32 - seq.length);
            }
        } else {
            System.arraycopy(padding, 0, paddedPassword, 0, 32);
        }
        return paddedPassword;
    }

}
