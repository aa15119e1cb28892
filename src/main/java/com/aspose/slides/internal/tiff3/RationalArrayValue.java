/*
 * Holds a TIFF RATIONAL (type 5) value as an array of Rational elements, each eight bytes wide.
 * Even a single element exceeds four bytes, so every non-empty value is stored out of line.
 * TiffValue.getByteSize yields 8 × count, writeValue stores the block offset, and getDataSize
 * writes the block itself. readValue always follows the stored offset. writeValues, reached only
 * when the byte size is zero, throws.
 */
package com.aspose.slides.internal.tiff3;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.tiff.Rational;
import com.aspose.slides.internal.tiff.TiffDataType2;
import com.aspose.slides.internal.binarydata.DataReader;
import com.aspose.slides.internal.binarydata.DataWriter;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;

public final class RationalArrayValue extends TiffValue {
    private Rational[] privateValues;

    public RationalArrayValue(int tag) {
        super(tag & 0xffff);
    }

    public final Rational[] getValues() {
        return privateValues;
    }

    public final void setValues(Rational[] value) {
        privateValues = value;
    }

    @Override
    public ArrayHolder getArray() {
        return ArrayHolder.wrap(privateValues);
    }

    @Override
    public long getElementSize() {
        // Each element is written as two 32-bit halves, so one rational takes 8 bytes.
        return 8;
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public Object getValue() {
        return privateValues;
    }

    @Override
    public void setValue(Object value) {
        if (value != null && !TypeChecks.isInstance(value, Rational[].class)) {
            throw new ArgumentException("Only TiffRational array is supported.");
        }

        privateValues = TypeChecks.cast(value, Rational[].class);
    }

    @Override
    public long getDataSize(DataWriter dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        Rational[] values = privateValues;

        // A null or empty array is written as one default Rational. The block then still holds 8
        // bytes, and the returned size matches what was written.
        if (privateValues == null || privateValues.length == 0) {
            values = new Rational[] { new Rational() };
        }

        dataStream.writeRationals(values);
        return ArrayHolder.wrap(values).getLength() * 8;
    }

    @Override
    protected void readValue(DataReader source, long valueOffset, long count) {
        // Rationals never fit inline, so the value field is always read as an unsigned 32-bit
        // offset. If offset + 8 × count runs past the data, privateValues is left unchanged; for
        // example, offset 100 with count 3 needs a data length of at least 124.
        long dataOffset = source.readLong(valueOffset) & 0xffffffffL;
        if (dataOffset + count * 8 <= source.getDataLength()) {
            privateValues = source.readLongPairArray(dataOffset, count);
        }
    }

    @Override
    protected TiffDataType2 createEmpty() {
        return new RationalArrayValue(getUnsignedTag());
    }

    @Override
    protected void copyBaseTo(TiffDataType2 destination) {
        ((RationalArrayValue) destination).privateValues = cloneArray(privateValues);
        super.copyBaseTo(destination);
    }

    @Override
    protected void writeValues(DataWriter dataStream) {
        throw new NotImplementedException("The tag value cannot fit 4 bytes.");
    }

    /**
     * Returns a new array of the same length holding the same element references, or null for null
     * input; the Rational objects themselves are shared, not duplicated.
     */
    private static Rational[] cloneArray(Rational[] baseArray) {
        Rational[] newArray = null;
        if (baseArray != null) {
            newArray = new Rational[baseArray.length];
            // The long counter is masked to 32 bits and cast to int for indexing, so it runs from
            // 0 to length - 1.
            for (long i = 0; (i & 0xffffffffL) < baseArray.length; i++) {
                newArray[(int) i] = baseArray[(int) i];
            }
        }

        return newArray;
    }
}
