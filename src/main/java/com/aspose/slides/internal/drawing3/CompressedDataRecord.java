/*
 * Keeps four long values and a byte buffer. When the buffer is set, it is split into a text prefix
 * and a byte block whose sizes come from dataLength and uncompressedLength. Both lengths must
 * therefore be set before setCompressedData, and changing them afterwards does not split the
 * stored buffer again. Equality and hashing cover the four numbers, the buffer and both derived
 * values.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;

public class CompressedDataRecord extends BaseRecord {
    /**
     * magic and startOffset are only stored, compared and hashed; setCompressedData does not read
     * them.
     */
    private long magic;
    private long startOffset;
    private long dataLength;
    private long uncompressedLength;

    private byte[] compressedData;
    private String decodedText;
    private byte[] decompressedData;

    public final long getMagic() {
        return magic;
    }

    public final void setMagic(long value) {
        magic = value;
    }

    public final long getStartOffset() {
        return startOffset;
    }

    public final void setStartOffset(long value) {
        startOffset = value;
    }

    public final long getDataLength() {
        return dataLength;
    }

    public final void setDataLength(long value) {
        dataLength = value;
    }

    public final long getUncompressedLength() {
        return uncompressedLength;
    }

    public final void setUncompressedLength(long value) {
        uncompressedLength = value;
    }

    public final byte[] getCompressedData() {
        return compressedData;
    }

    public final void setCompressedData(byte[] value) {
        // Rejects negative lengths and any split that runs past the end of the buffer. The second
        // bound is written as a subtraction so that adding the two lengths cannot overflow. For
        // example, with dataLength 4, uncompressedLength 6 and a 12-byte buffer, 4 <= 12 and 6 <=
        // 8 both pass; with an 8-byte buffer, 6 > 4 and it throws. On a throw, no field is
        // changed.
        if (value != null && (dataLength < 0 || uncompressedLength < 0 || dataLength > value.length || uncompressedLength > value.length - dataLength)) {
            throw new ArgumentOutOfRangeException("value");
        }
        compressedData = value;
        // The first dataLength bytes are decoded as text, the next uncompressedLength bytes are copied out.
        decodedText = com.aspose.slides.internal.text.Encoding.getDefault().getString(compressedData, 0, (int) dataLength);
        // Continuing the example, decodedText is built from bytes 0 to 3 with the encoding from
        // Encoding.getDefault(), and decompressedData becomes a new 6-byte array holding bytes 4
        // to 9; bytes 10 and 11 are not used.
        byte[] uncompressed = new byte[(int) uncompressedLength];
        com.aspose.slides.ms.System.BlockCopyHelper.copy(com.aspose.slides.ms.System.ArrayHolder.of(compressedData), (int) dataLength, com.aspose.slides.ms.System.ArrayHolder.of(uncompressed), 0, (int) uncompressedLength);
        decompressedData = uncompressed;
    }

    public CompressedDataRecord(RecordContext parent) {
        super(parent);
    }

    protected final boolean equalsData(CompressedDataRecord other) {
        return super.equalsBaseRecord(other) && magic == other.magic && startOffset == other.startOffset && dataLength == other.dataLength && uncompressedLength == other.uncompressedLength && com.aspose.slides.internal.common.ByteArrays.equalsBytes(compressedData, other.compressedData) && com.aspose.slides.ms.System.StringUtil.equals(decodedText, other.decodedText) && com.aspose.slides.internal.common.ByteArrays.equalsBytes(decompressedData, other.decompressedData);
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
        return equalsData((CompressedDataRecord) obj);
    }

    public int hashCode() {
        int hashCode = super.hashCode();
        // Each long is cast to int, which keeps only its low 32 bits, so a length of 5 and a
        // length of 0x100000005 add the same term to the hash while still comparing unequal.
        hashCode = (hashCode * 397) ^ (int) magic;
        hashCode = (hashCode * 397) ^ (int) startOffset;
        hashCode = (hashCode * 397) ^ (int) dataLength;
        hashCode = (hashCode * 397) ^ (int) uncompressedLength;
        hashCode = (hashCode * 397) ^ (compressedData != null ? com.aspose.slides.ms.System.ArrayHolder.of(compressedData).hashCode() : 0);
        hashCode = (hashCode * 397) ^ (decodedText != null ? decodedText.hashCode() : 0);
        hashCode = (hashCode * 397) ^ (decompressedData != null ? com.aspose.slides.ms.System.ArrayHolder.of(decompressedData).hashCode() : 0);
        return hashCode;
    }
}
