/*
 * Extends ByteDataRecord with a LongPair that has a getter but no setter, and includes it in
 * equality and hashing.
 */
package com.aspose.slides.internal.drawing3;

public class ExtendedByteRecord extends ByteDataRecord {
    private com.aspose.slides.internal.bitmap.LongPair extra;

    public final com.aspose.slides.internal.bitmap.LongPair getExtra() {
        return extra;
    }

    public ExtendedByteRecord(ByteDataRecord parent) {
        // The ByteDataRecord copy constructor already shares the parent's header and data; extra
        // starts as a new LongPair.
        super(parent);
        extra = new com.aspose.slides.internal.bitmap.LongPair();
        setHeader(parent.getHeader());
    }

    protected final boolean equalsExtra(ExtendedByteRecord other) {
        // Because equals requires identical runtime classes, an ExtendedByteRecord never equals a
        // plain ByteDataRecord with the same header and data.
        return super.equalsByteRecord(other) && com.aspose.slides.ms.System.ObjectHelper.equals(extra, other.extra);
    }

    public boolean equals(Object obj) {
        if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (com.aspose.slides.ms.System.ObjectHelper.getClassOf(obj) != com.aspose.slides.ms.System.ObjectHelper.getClassOf(this)) {
            return false;
        }
        return equalsExtra((ExtendedByteRecord) obj);
    }

    public int hashCode() {
        int hashCode = super.hashCode();
        hashCode = (hashCode * 397) ^ (extra != null ? extra.hashCode() : 0);
        return hashCode;
    }

}
