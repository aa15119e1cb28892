package com.aspose.imaging.fileformats.tiff.tifftagtypes;

import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.fileformats.tiff.TiffSRational;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamWriter;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * This class describes TIFF value type, containing signed RATIONAL value.
 */
public final class TiffSRationalType extends TiffCommonArrayType {
    /**
     * Element type of SRATIONAL; a null array is allowed and is written as one default signed
     * rational.
     */
    private TiffSRational[] values;

    /**
     * Initializes a new instance of the {@link TiffSRationalType} class with specified tag identifier.
     * 
     * @param tagId
     *            The tag identifier.
     */
    public TiffSRationalType(int tagId) {
        super(tagId);
    }

    /**
     * Gets the values.
     * 
     * @return The values.
     */
    public TiffSRational[] getValues() {
        return this.values;
    }

    /**
     * Sets the values.
     * 
     * @param value
     *            The values.
     */
    public void setValues(TiffSRational[] value) {
        this.values = value;
    }

    @Override
    public ArrayFactory getValuesContainer() {
        // The array is passed as the varargs elements, so each rational counts as one element. An
        // empty or null array counts as the one default rational that writeAdditionalData writes.
        TiffSRational[] valuesArray = this.values;
        if (valuesArray == null || valuesArray.length == 0) {
            valuesArray = new TiffSRational[] { new TiffSRational() };
        }

        return ArrayFactory.of(valuesArray);
    }
    
    /**
     * Gets the size of the element.
     * 
     * @return The element size.
     */
    @Override
    public long getElementSize() {
        // Each signed rational takes two 32-bit words, so 8 bytes.
        return 8;
    }

    /**
     * Gets the type of this value.
     * 
     * @return The type of this value.
     */
    @Override
    public int getTagType() {
        // TIFF field type code for SRATIONAL.
        return 10;
    }

    /**
     * Gets the value.
     * 
     * @return The value.
     */
    @Override
    public Object getValue() {
        return this.values;
    }

    /**
     * Sets the value.
     * 
     * @param value
     *            The value.
     */
    @Override
    public void setValue(Object value) {
        if (value != null && !ValueConverter.isInstance(value, TiffSRational[].class)) {
            throw new ArgumentException("Only TiffSRational array is supported.");
        }

        this.values = ValueConverter.tryCast(value, TiffSRational[].class);
    }

    /**
     * Writes additional data to stream. An empty or missing array is written as a single default signed rational.
     * 
     * @param dataStream
     *            The data stream.
     * @return Returns number of bytes written.
     */
    @Override
    public long writeAdditionalData(TiffStreamWriter dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        TiffSRational[] valuesArray = this.values;
        // An empty or null array still yields one element, so the returned size is never zero.
        if (this.values == null || this.values.length == 0) {
            valuesArray = new TiffSRational[] { new TiffSRational() };
        }

        dataStream.writeSRationalArray(valuesArray);
        // Long multiply avoids int overflow; for example 2 values give 16.
        return valuesArray.length * 8L;
    }

    /**
     * Reads the complex data of the value from stream.
     * 
     * @param reader
     *            The reader.
     * @param offset
     *            The data offset.
     * @param count
     *            The items count.
     */
    @Override
    protected void readData(TiffStreamReader reader, long offset, long count) {
        // Signed rationals never fit the 4-byte slot, so the entry always holds an offset to the
        // data.
        long valueOffset = reader.readULong(offset);
        // Data running past the stream end is skipped and the old values are kept.
        if (valueOffset + (count * 8) <= reader.getLength()) {
            this.values = reader.readSRationalArray(valueOffset, count);
        }
    }

    /**
     * Creates new instance of this type with the same tag ID.
     * 
     * @return The created empty instance of this type.
     */
    @Override
    protected TiffDataType createInstance() {
        return new TiffSRationalType(this.getTagId());
    }

    /**
     * Copies specific data of the instance to a clone instance.
     * 
     * @param instance
     *            The new instance.
     */
    @Override
    protected void copyInstanceData(TiffDataType instance) {
        ((TiffSRationalType) instance).values = copySRationals(this.values);
        // Runs after the values are copied so the base class can add its own state to the same
        // clone.
        super.copyInstanceData(instance);
    }

    /**
     * Writes the tag value to stream. Signed rational values never fit 4 bytes.
     * 
     * @param writer
     *            The writer.
     * @exception NotImplementedException
     * Value cannot fit 4 bytes.
     */
    @Override
    protected void writeTagValue(TiffStreamWriter writer) {
        // Never called for this type, since 8-byte elements always go to additional data.
        throw new NotImplementedException("The tag value cannot fit 4 bytes.");
    }

    /**
     * Copies the signed rationals array.
     * 
     * @param rationals
     *            The array.
     * @return The copied array.
     */
    private static TiffSRational[] copySRationals(TiffSRational[] rationals) {
        // Null stays null; the copy is shallow, so the clone shares the element objects.
        TiffSRational[] newRationals = null;
        if (rationals != null) {
            newRationals = new TiffSRational[rationals.length];
            System.arraycopy(rationals, 0, newRationals, 0, rationals.length);
        }

        return newRationals;
    }
}
