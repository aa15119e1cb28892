package com.aspose.imaging.internal.tagvalues;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.NumberText;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.tiff3.TiffTagValue;
import com.aspose.imaging.internal.tiffenums.TiffDataTypes;
import com.aspose.imaging.internal.tiffenums.TiffTags;
import com.aspose.imaging.internal.tiffreader.TiffStreamReader2;

/**
 * Represents the information about the tag value which has unknown type and cannot be loaded.
 */
public final class UnknownTagValue extends TiffTagValue {
    /**
     * The 4 entry bytes are kept as read, because a value of unknown type cannot be decoded or
     * written back.
     */
    private final long undefinedValue;
    private final TiffStreamReader2 dataStream;
    private final long count;
    private final int type;

    /**
     * Initializes a new instance of the {@link UnknownTagValue} class.
     * @param dataStream Tiff reader.
     * @param type Unknown tag type.
     * @param tag Tag value.
     * @param count Number of tag values.
     * @param undefinedValue Original 4 offset bytes.
     */
    public UnknownTagValue(TiffStreamReader2 dataStream, int type, int tag, long count,
        long undefinedValue) {
        super(tag);
        this.dataStream = dataStream;
        this.count = count;
        this.type = type;
        this.undefinedValue = undefinedValue;
    }

    /**
     * Gets tiff values count.
     */
    @Override
    public long getCount() {
        return this.count;
    }

    /**
     * Gets original offset value stored in Tiff.
     */
    public long getUndefinedValue() {
        return this.undefinedValue;
    }

    /**
     * Gets the tiff reader.
     */
    public TiffStreamReader2 getDataStream() {
        return this.dataStream;
    }

    /**
     * Gets tiff tag type.
     */
    @Override
    public int getType() {
        // The stored type is reported as an unsigned 16-bit number.
        return ValueConverter.toUnsignedShort(Integer.valueOf(this.type), 8);
    }

    @Override
    public long getRawValue() {
        // Value access, reading and writing all throw, so such a tag can only be inspected through
        // its count, type and the raw entry bytes.
        throw new NotImplementedException();
    }

    /**
     * Gets value stored.
     */
    @Override
    public Object getValue() {
        throw new NotImplementedException();
    }

    /**
     * Sets value to store.
     * @param value Value.
     */
    @Override
    public void setValue(Object value) {
        throw new NotImplementedException();
    }

    @Override
    public long readOffset(TiffStreamReader2 dataStream) {
        throw new NotImplementedException();
    }

    @Override
    protected void readValue(TiffStreamReader2 dataStream, long count) {
        throw new NotImplementedException();
    }

    @Override
    protected void writeValue(TiffStreamReader2 dataStream, long count) {
        throw new NotImplementedException();
    }

    @Override
    protected TiffTagValue copy() {
        // The copy shares the same reader and keeps the original entry bytes, since the value
        // itself was never loaded.
        UnknownTagValue result = new UnknownTagValue(this.dataStream, this.type, getUnsignedTag(), this.count,
            this.undefinedValue);
        return result;
    }

    @Override
    public String toString() {
        // Tag and type are shown by name through their enumerations, with count and entry bytes as
        // numbers.
        return StringUtils2.concat(new String[] {"Tag: ",
            com.aspose.imaging.system.Enum.getName(TiffTags.class, getUnsignedTag()), " Type: ",
            com.aspose.imaging.system.Enum.getName(TiffDataTypes.class, getType()), " Count: ",
            NumberText.format(getCount()),
            " Undefined value: ", NumberText.format(this.undefinedValue)});
    }
}
