/*
 * A recipient entry that holds no data. It passes 2 to the base constructor. Every getter returns
 * null, 0 or DateTimeValue.DEFAULT, so callers must handle null key, algorithm, originator and
 * identifier.
 */
package com.aspose.imaging.internal.cms;

import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.cryptography.KeyIdentifier;

public final class NullRecipientInfo extends RecipientEntry {
    public NullRecipientInfo() {
        super(2);
    }

    public DateTimeValue getNullContentType() {
        return DateTimeValue.DEFAULT;
    }

    @Override
    public byte[] getEncryptedKey() {
        return null;
    }

    @Override
    public EncryptionAlgorithm getKeyEncryptionAlgorithm() {
        return null;
    }

    public TaggedValue getOriginator() {
        return null;
    }

    public KeyIdentifier getSubjectKeyIdentifier() {
        return null;
    }

    @Override
    public IndexedValue getRecipientIdentifier() {
        return null;
    }

    @Override
    public int getVersion() {
        return 0;
    }
}
