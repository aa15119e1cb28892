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
 * This class describes TIFF value type, containing signed long (32-bit) value.
 */
public final class TiffSLongType extends TiffCommonArrayType {
    /**
     * Element type of SLONG; one 32-bit value exactly fills the 4-byte entry slot.
     */
    private int[] values;

    /**
     * Initializes a new instance of the {@link TiffSLongType} class with specified tag identifier.
     * 
     * @param tagId
     *            The tag identifier.
     */
    public TiffSLongType(int tagId) {
        super(tagId);
    }

    /**
     * Gets the values.
     * 
     * @return The values.
     */
    public int[] getValues() {
        return this.values;
    }

    /**
     * Sets the values.
     * 
     * @param value
     *            The values.
     */
    public void setValues(int[] value) {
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
        return 4;
    }

    /**
     * Gets the type of this value.
     * 
     * @return The type of this value.
     */
    @Override
    public int getTagType() {
        // TIFF field type code for SLONG.
        return 9;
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
        if (value != null && !ValueConverter.isInstance(value, int[].class)) {
            throw new ArgumentException("Only signed integer array is supported.");
        }

        this.values = ValueConverter.tryCast(value, int[].class);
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
        long count = values.length;
        // A single value sits in the entry; two or more go out as count × 4 bytes, for example 3
        // give 12.
        if (count > 1) { // Written only if the values do not fit 4 bytes
            dataStream.writeSLongArray(this.values);
            bytesWritten = count << 2;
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
        // A count of 0 takes the offset branch as well.
        if (count == 1) { // A single value is stored in the tag itself
            this.values = reader.readSLongArray(offset, 1);
        } else {
            long valueOffset = reader.readULong(offset);
            // Data running past the stream end is skipped and the old values are kept.
            if (valueOffset + (count * 4) <= reader.getLength()) {
                this.values = reader.readSLongArray(valueOffset, count);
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
        return new TiffSLongType(this.getTagId());
    }

    /**
     * Copies specific data of the instance to a clone instance.
     * 
     * @param instance
     *            The new instance.
     */
    @Override
    protected void copyInstanceData(TiffDataType instance) {
        ((TiffSLongType) instance).values = ArrayHelper.cloneArray(this.values);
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
        writer.writeSLongArray(this.values);

        // With one value this is 4, so no padding is written; with more values the size is
        // negative and the call throws.
        long writtenBytes = ArrayFactory.of(this.values).getLength() * 4;
        writer.write(new byte[(int) (4 - writtenBytes)]);
    }
}
