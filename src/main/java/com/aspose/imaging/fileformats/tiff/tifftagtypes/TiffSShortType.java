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
 * This class describes TIFF value type, containing signed short (16-bit) value.
 */
public final class TiffSShortType extends TiffCommonArrayType {
    /**
     * Element type of SSHORT; two 16-bit values fit the 4-byte entry slot.
     */
    private short[] values;

    /**
     * Initializes a new instance of the {@link TiffSShortType} class with specified tag identifier.
     * 
     * @param tagId
     *            The tag identifier.
     */
    public TiffSShortType(int tagId) {
        super(tagId);
    }

    /**
     * Gets the values.
     * 
     * @return The values.
     */
    public short[] getValues() {
        return this.values;
    }

    /**
     * Sets the values.
     * 
     * @param value
     *            The values.
     */
    public void setValues(short[] value) { 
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
        return 2;
    }

    /**
     * Gets the type of this value.
     * 
     * @return The type of this value.
     */
    @Override
    public int getTagType() {
        // TIFF field type code for SSHORT.
        return 8;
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
        if (value != null && !ValueConverter.isInstance(value, short[].class)) {
            throw new ArgumentException("Only signed short array is supported.");
        }

        this.values = ValueConverter.tryCast(value, short[].class);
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

        long bytesWritten = 0L;
        // Throws NullPointerException when no values are set.
        long count = values.length;
        // Three or more values go to additional data; the shift doubles the count, so 3 give 6
        // bytes.
        if (count > 2) {
            dataStream.writeSShortArray(this.values);
            bytesWritten = count << 1;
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
        // Up to two shorts are read from the entry itself.
        if (count <= 2) {
            this.values = reader.readSShortArray(offset, count);
        } else {
            long valueOffset = reader.readULong(offset);
            // Data running past the stream end is skipped and the old values are kept.
            if (valueOffset + (count << 1) <= reader.getLength())  {
                this.values = reader.readSShortArray(valueOffset, count);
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
        return new TiffSShortType(this.getTagId());
    }

    /**
     * Copies specific data of the instance to a clone instance.
     * 
     * @param instance
     *            The new instance.
     */
    @Override
    protected void copyInstanceData(TiffDataType instance) {
        ((TiffSShortType) instance).values = ArrayHelper.copyArray(this.values);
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
        writer.writeSShortArray(this.values);
        long writtenBytes = ArrayFactory.of(this.values).getLength() << 1;
        // Pads to 4 bytes; one value leaves 2 zero bytes, two values leave none.
        writer.write(new byte[(int) (4 - writtenBytes)]);
    }
}
