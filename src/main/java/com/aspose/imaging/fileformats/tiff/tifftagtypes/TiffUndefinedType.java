package com.aspose.imaging.fileformats.tiff.tifftagtypes;

import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamWriter;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.arrays.ArrayHelper;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * This class describes TIFF value type, containing undefined bytes array value.
 */
public class TiffUndefinedType extends TiffDataType {
    /**
     * Raw bytes; null counts as length 0.
     */
    private byte[] data;

    /**
     * Initializes a new instance of the {@link TiffUndefinedType} class with specified tag identifier.
     * 
     * @param tagId
     *            The TIFF tag id.
     */
    public TiffUndefinedType(int tagId) {
        super(tagId);
    }

    /**
     * Gets the data.
     * 
     * @return The data.
     */
    public byte[] getData() {
        return this.data;
    }

    /**
     * Sets the data.
     * 
     * @param value
     *            The data.
     */
    public void setData(byte[] value) {
        this.data = value;
    }

    /**
     * Gets the length.
     * 
     * @return The length.
     */
    @Override
    public long getCount() {
        long length = 0;
        if (this.data != null) {
            length = (long) this.data.length;
        }

        return length;
    }

    /**
     * Gets the type of this value.
     * 
     * @return The type of this value.
     */
    @Override
    public int getTagType() {
        // TIFF field type code for UNDEFINED.
        return 7;
    }

    @Override
    public long getDataSize() {
        // Data that fits the 4-byte entry needs no extra space, so 4 bytes report 0 and 5 bytes
        // report 5.
        long count = this.getCount();
        if (count <= 4) {
            count = 0;
        }

        return count;
    }

    /**
     * Gets the value.
     * 
     * @return The value.
     */
    @Override
    public Object getValue() {
        return this.data;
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
            throw new ArgumentException("Only byte array is supported.");
        }

        this.data = ValueConverter.tryCast(value, byte[].class);
    }

    /**
     * Writes additional data to stream. The data is written only if it does not fit 4 bytes.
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
        // Null data counts as empty, as in getCount.
        long count = this.getCount();
        if (count > 4) {
            dataStream.write(this.data);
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
        if (count <= 4) {
            this.data = reader.readBytes(offset, count);
        } else {
            long valueOffset = reader.readULong(offset);
            // Data running past the stream end is skipped and the old data is kept.
            if (valueOffset + count <= reader.getLength()) {
                this.data = reader.readBytes(valueOffset, count);
            }
        }
    }

    /**
     * Writes tag value or offset to stream.
     * 
     * @param writer
     *            The writer.
     * @param offset
     *            The offset.
     */
    @Override
    protected void writeTagValueOrOffset(TiffStreamWriter writer, long offset) {
        if (this.getCount() > 4) {
            // Masks to an unsigned 32-bit offset, since entry offsets are 4 bytes.
            writer.writeULong(offset & 0x0ffffffffL);
        } else if (this.data != null) {
            writer.write(this.data);
            // Pads short data with zeros to fill the slot; 1 byte of data gets 3 zero bytes.
            writer.write(new byte[4 - this.data.length]);
        } else {
            // Null data is written as four zero bytes so the entry keeps its fixed size.
            writer.write(new byte[4]);
        }
    }

    /**
     * Creates new instance of this type with the same tag ID.
     * 
     * @return The created empty instance of this type.
     */
    @Override
    protected TiffDataType createInstance() {
        return new TiffUndefinedType(this.getTagId());
    }

    /**
     * Copies specific data of the instance to a clone instance.
     * 
     * @param instance
     *            The new instance.
     */
    @Override
    protected void copyInstanceData(TiffDataType instance) {
        ((TiffUndefinedType) instance).data = ArrayHelper.copyArray(this.data);
        super.copyInstanceData(instance);
    }
}
