package com.aspose.imaging.fileformats.tiff.tifftagtypes;

import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamWriter;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.arrays.ArrayHelper;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * This class describes TIFF value type, containing signed byte value.
 */
public final class TiffSByteType extends TiffCommonArrayType {
    /**
     * Element type of SBYTE; written through writeTagValue and writeAdditionalData, which both
     * assume a non-null array.
     */
    private byte[] values;

    /**
     * Initializes a new instance of the {@link TiffSByteType} class with specified tag identifier.
     * 
     * @param tagId
     *            The tag identifier.
     */
    public TiffSByteType(int tagId) {
        super(tagId);
    }

    /**
     * Gets the values.
     * 
     * @return The values.
     */
    public byte[] getValues() {
        return this.values;
    }

    /**
     * Sets the values.
     * 
     * @param value
     *            The values.
     */
    public void setValues(byte[] value) {
        this.values = value;
    }  

    @Override
    public ArrayFactory getValuesContainer() {
        return ArrayFactory.of(this.values);
    }
    
    /**
     * Gets the size of the element.
     * 
     * @return The element size.
     */
    @Override
    public long getElementSize() {
        return 1;
    }

    /**
     * Gets the type of this value.
     * 
     * @return The type of this value.
     */
    @Override
    public int getTagType() {
        // TIFF field type code for SBYTE.
        return 6;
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
        if (value != null && !ValueConverter.isInstance(value, byte[].class)) {
            throw new ArgumentException("Only signed byte array is supported.");
        }

        this.values = ValueConverter.tryCast(value, byte[].class);
    }

    /**
     * Writes additional data to stream. The values are written only if they do not fit 4 bytes.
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

        long bytesWritten = 0;
        // Throws NullPointerException when no values are set.
        long count = values.length;
        // Up to 4 bytes are stored in the entry itself; only 5 or more go to additional data.
        if (count > 4) {
            dataStream.writeSByteArray(this.values);
            bytesWritten = count;
        }

        return bytesWritten;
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
        // Four or fewer bytes are read from the entry itself at the given offset.
        if (count <= 4) {
            this.values = reader.readSByteArray(offset, count);
        } else {
            long valueOffset = reader.readULong(offset);
            // Data running past the stream end is skipped and the old values are kept.
            if (valueOffset + count <= reader.getLength()) {
                this.values = reader.readSByteArray(valueOffset, count);
            }
        }
    }

    /**
     * Creates new instance of this type with the same tag ID.
     * 
     * @return The created empty instance of this type.
     */
    @Override
    protected TiffDataType createInstance() {
        return new TiffSByteType(this.getTagId());
    }

    /**
     * Copies specific data of the instance to a clone instance.
     * 
     * @param instance
     *            The new instance.
     */
    @Override
    protected void copyInstanceData(TiffDataType instance) {
        ((TiffSByteType) instance).values = ArrayHelper.cloneArray(this.values);
        super.copyInstanceData(instance);
    }

    /**
     * Writes the tag value to stream, padded with zero bytes up to 4 bytes.
     * 
     * @param writer
     *            The writer.
     */
    @Override
    protected void writeTagValue(TiffStreamWriter writer) {
        writer.writeSByteArray(this.values);
        // Pads the entry to 4 bytes; 3 values need 1 zero byte. More than 4 values make a negative
        // size and throw.
        writer.write(new byte[4 - this.values.length]);
    }
}
