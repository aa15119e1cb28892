/*
 * Stores a LongTriplet header and a raw byte array on top of GenericRecordBase. It has a copy
 * constructor, and its equality compares the array's contents rather than the array reference.
 */
package com.aspose.slides.internal.drawing3;

public class ByteDataRecord extends GenericRecordBase {
    private com.aspose.slides.internal.bitmap.LongTriplet header;
    private byte[] data;

    public final com.aspose.slides.internal.bitmap.LongTriplet getHeader() {
        return header;
    }

    public final void setHeader(com.aspose.slides.internal.bitmap.LongTriplet value) {
        header = value;
    }

    public final byte[] getData() {
        return data;
    }

    public final void setData(byte[] value) {
        data = value;
    }

    public ByteDataRecord(GenericRecordBase parent) {
        super(parent);
        // Starts with a fresh header so getHeader does not return null on a new record; data stays
        // null until setData is called.
        header = new com.aspose.slides.internal.bitmap.LongTriplet();
    }

    public ByteDataRecord(ByteDataRecord source) {
        super(source);
        header = new com.aspose.slides.internal.bitmap.LongTriplet();
        // Header and data are assigned by reference, so the copy shares the source's header object
        // and byte array; changing the array's bytes through either record shows in both.
        setHeader(source.header);
        setData(source.getData());
    }

    protected final boolean equalsByteRecord(ByteDataRecord other) {
        // Byte arrays are compared by content through ByteArrays.equalsBytes, so two records with
        // separate arrays holding the same bytes are equal.
        return super.equalsGeneric(other) && com.aspose.slides.ms.System.ObjectHelper.equals(header, other.header) && com.aspose.slides.internal.common.ByteArrays.equalsBytes(data, other.data);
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
        return equalsByteRecord((ByteDataRecord) obj);
    }

    public int hashCode() {
        int hashCode = super.hashCode();
        hashCode = (hashCode * 397) ^ (header != null ? header.hashCode() : 0);
        // The array's hash comes from the ArrayHolder wrapper around it; a null array contributes
        // 0.
        hashCode = (hashCode * 397) ^ (data != null ? com.aspose.slides.ms.System.ArrayHolder.of(data).hashCode() : 0);
        return hashCode;
    }
}
