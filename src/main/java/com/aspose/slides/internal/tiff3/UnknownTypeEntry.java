/*
 * Represents a directory entry whose field type has no dedicated value class. It keeps the reader,
 * the raw type, the count held in tag2, and undefinedValue, so the entry can still be described
 * and copied. Its overrides for byte size, value access, data size, reading and writing all throw
 * NotImplementedException. Only getCount, getType, toString and createEmpty return results.
 */
package com.aspose.slides.internal.tiff3;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.tiff.TiffDataType2;
import com.aspose.slides.internal.tiff2.TiffFieldType;
import com.aspose.slides.internal.tiff2.TiffTag;
import com.aspose.slides.internal.binarydata.DataReader;
import com.aspose.slides.internal.binarydata.DataWriter;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.IntegerUtil;
import com.aspose.slides.ms.System.StringUtil;

public final class UnknownTypeEntry extends TiffDataType2 {
    private final long undefinedValue;
    private final DataReader source;
    private final long tag2;
    private final int type;

    public UnknownTypeEntry(DataReader source, int type, int tag, long tag2, long undefinedValue) {
        super(tag);
        this.source = source;
        this.tag2 = tag2;
        this.type = type;
        this.undefinedValue = undefinedValue;
    }

    @Override
    public long getCount() {
        // The count is whatever was passed in as tag2 at construction.
        return tag2;
    }

    @Override
    public int getType() {
        // The type is masked to 16 bits, so a negative int such as -1 reads as 65535.
        return type & 0xffff;
    }

    @Override
    public long getByteSize() {
        throw new NotImplementedException();
    }

    @Override
    public Object getValue() {
        throw new NotImplementedException();
    }

    @Override
    public void setValue(Object value) {
        throw new NotImplementedException();
    }

    @Override
    public long getDataSize(DataWriter dataStream) {
        throw new NotImplementedException();
    }

    @Override
    public String toString() {
        // The tag and type are shown through their enum names via Enums.toEnumString. The count
        // and undefinedValue are shown as integers.
        return StringUtil.concat("Tag: ", Enums.toEnumString(TiffTag.class, getUnsignedTag()), " Type: ", Enums.toEnumString(TiffFieldType.class, getType()), " Count: ", IntegerUtil.toString(getCount()), " Undefined value: ", IntegerUtil.toString(undefinedValue));
    }

    @Override
    protected void readValue(DataReader source, long valueOffset, long count) {
        throw new NotImplementedException();
    }

    @Override
    protected void writeValue(DataWriter dataStream, long dataOffset) {
        throw new NotImplementedException();
    }

    @Override
    protected TiffDataType2 createEmpty() {
        // The copy shares the same reader and raw fields, with the tag masked to 16 bits.
        return new UnknownTypeEntry(source, type, getUnsignedTag() & 0xffff, tag2, undefinedValue);
    }
}
