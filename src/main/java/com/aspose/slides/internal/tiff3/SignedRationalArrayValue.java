/*
 * Holds a TIFF SRATIONAL (type 10) value as an array of SignedRational elements, each eight bytes
 * wide, so every non-empty value lives in a separate block. readValue always follows the offset in
 * the value field and reads count int pairs. getDataSize writes the block and substitutes one
 * default element when the array is empty. writeValues throws, because an eight-byte element
 * cannot be placed in the four-byte field.
 */
package com.aspose.slides.internal.tiff3;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.tiff.SignedRational;
import com.aspose.slides.internal.tiff.TiffDataType2;
import com.aspose.slides.internal.binarydata.DataReader;
import com.aspose.slides.internal.binarydata.DataWriter;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;

public final class SignedRationalArrayValue extends TiffValue {
    private SignedRational[] privateValues;

    public SignedRationalArrayValue(int tag) {
        super(tag & 0xffff);
    }

    @Override
    public ArrayHolder getArray() {
        return ArrayHolder.wrap(privateValues);
    }

    @Override
    public long getElementSize() {
        // Each element is two signed 32-bit halves, 8 bytes in total.
        return 8;
    }

    @Override
    public int getType() {
        return 10;
    }

    @Override
    public Object getValue() {
        return privateValues;
    }

    @Override
    public void setValue(Object value) {
        if (value != null && !TypeChecks.isInstance(value, SignedRational[].class)) {
            throw new ArgumentException("Only TiffSRational array is supported.");
        }

        privateValues = TypeChecks.cast(value, SignedRational[].class);
    }

    @Override
    public long getDataSize(DataWriter dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        SignedRational[] values = privateValues;
        // A null or empty array is written as one default SignedRational. The 8 bytes returned
        // then match the bytes actually written.
        if (privateValues == null || privateValues.length == 0) {
            values = new SignedRational[] { new SignedRational() };
        }

        dataStream.writeSRationals(values);
        return 8 * ArrayHolder.wrap(values).getLength();
    }

    @Override
    protected void readValue(DataReader source, long valueOffset, long count) {
        // The value field is always read as an unsigned 32-bit offset. If offset + 8 × count
        // exceeds the data length, privateValues stays unchanged; for example, count 2 at offset
        // 40 needs a length of at least 56.
        long dataOffset = source.readLong(valueOffset) & 0xffffffffL;
        if (dataOffset + count * 8 <= source.getDataLength()) {
            privateValues = source.readIntPairArray(dataOffset, count);
        }
    }

    @Override
    protected TiffDataType2 createEmpty() {
        return new SignedRationalArrayValue(getUnsignedTag());
    }

    @Override
    protected void copyBaseTo(TiffDataType2 destination) {
        ((SignedRationalArrayValue) destination).privateValues = cloneArray(privateValues);
        super.copyBaseTo(destination);
    }

    @Override
    protected void writeValues(DataWriter dataStream) {
        throw new NotImplementedException("The tag value cannot fit 4 bytes.");
    }

    /**
     * Builds a new array of the same length that shares the element references, or returns null
     * for null input.
     */
    private static SignedRational[] cloneArray(SignedRational[] baseArray) {
        SignedRational[] newArray = null;
        if (baseArray != null) {
            newArray = new SignedRational[baseArray.length];
            // The long counter is masked to 32 bits and cast to int for indexing, covering 0 to
            // length - 1.
            for (long i = 0; (i & 0xffffffffL) < baseArray.length; i++) {
                newArray[(int) i] = baseArray[(int) i];
            }
        }

        return newArray;
    }
}
