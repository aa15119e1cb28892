package com.aspose.imaging.fileformats.tiff.tifftagtypes;

import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamWriter;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.arrays.ArrayHelper;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;

import java.io.Serializable;

/**
 * This class describes TIFF value type, containing unsigned short (16-bit) value.
 */
public final class TiffShortType extends TiffCommonArrayType implements Serializable {
    /**
     * Unsigned 16-bit values are kept in int so the range 0 to 65535 fits without sign loss.
     */
    private int[] values;

    /**
     * No-argument constructor, leaving the tag id at the base class default.
     */
    public TiffShortType() {
    }

    /**
     * Initializes a new instance of the {@link TiffShortType} class with specified tag identifier.
     * 
     * @param tagId
     *            The tag identifier.
     */
    public TiffShortType(int tagId) {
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
        // TIFF field type code for SHORT.
        return 3;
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
            throw new ArgumentException("Only int array is supported.");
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
        
        long bytesWritten = 0L;
        // Throws NullPointerException when no values are set.
        long count = values.length;
        // Three or more values go to additional data; for example 5 give 10 bytes.
        if (count > 2) {
            dataStream.writeUShortArray(this.values);
            bytesWritten = count << 1;
        }

        return bytesWritten;
    }

    @Override
    public ArrayFactory getValuesContainer() {
        return ArrayFactory.of(this.values);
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
            this.values = reader.readUShortArray(offset, count);
        } else {
            long valueOffset = reader.readULong(offset);
            // Data running past the stream end is skipped and the old values are kept.
            if (valueOffset + (count << 1) <= reader.getLength()) {
                this.values = reader.readUShortArray(valueOffset, count);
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
        return new TiffShortType(this.getTagId());
    }

    /**
     * Copies specific data of the instance to a clone instance.
     * 
     * @param instance
     *            The new instance.
     */
    @Override
    protected void copyInstanceData(TiffDataType instance) {
        ((TiffShortType) instance).values = ArrayHelper.copyArray(this.values);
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
        writer.writeUShortArray(this.values);
        long writtenBytes = ArrayFactory.of(this.values).getLength() << 1;
        // Pads to 4 bytes; one value leaves 2 zero bytes, two values leave none.
        writer.write(new byte[(int) (4 - writtenBytes)]);
    }
}
