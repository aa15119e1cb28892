/*
 * Holds one key-transport recipient as EnvelopedCms.decode builds it: the encrypted session key,
 * the key-encryption algorithm, a tagged identifier and a version. The getters return the stored
 * references as given. Tag 1 identifiers carry issuer and serial, and tag 2 identifiers carry a
 * subject key identifier.
 */
package com.aspose.imaging.internal.cms;

public final class KeyTransRecipientInfo2 extends RecipientEntry {
    private byte[] encryptedKey;
    private EncryptionAlgorithm keyEncryptionAlgorithm;
    private IndexedValue recipientIdentifier;
    private int version;

    public KeyTransRecipientInfo2(byte[] encryptedKey, EncryptionAlgorithm keyEncryptionAlgorithm, IndexedValue recipientIdentifier, int version) {
        // Passes kind 1 to the base class; NullRecipientInfo passes 2.
        super(1);
        this.encryptedKey = encryptedKey;
        this.keyEncryptionAlgorithm = keyEncryptionAlgorithm;
        this.recipientIdentifier = recipientIdentifier;
        this.version = version;
    }

    @Override
    public byte[] getEncryptedKey() {
        return this.encryptedKey;
    }

    @Override
    public EncryptionAlgorithm getKeyEncryptionAlgorithm() {
        return this.keyEncryptionAlgorithm;
    }

    @Override
    public IndexedValue getRecipientIdentifier() {
        return this.recipientIdentifier;
    }

    @Override
    public int getVersion() {
        return this.version;
    }
}
