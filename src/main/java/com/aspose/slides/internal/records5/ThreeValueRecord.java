package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;

/**
 Stores 3 values and bounds.
 */
public class ThreeValueRecord extends FixedRecord {
    /**
     The first value.
     */
    protected long firstValue; /*4*/

    /**
     The second value.
     */
    protected long secondValue; /*4*/

    /**
     The third value.
     */
    protected long thirdValue; /*4*/

    /**
     The width.
     */
    protected int width; /*4*/

    /**
     The height.
     */
    protected int height; /*4*/

    /**
     Initializes a new instance of the <see cref="ThreeValueRecord"/> class.
     */
    ThreeValueRecord() {
        // Fixed 20-byte record: three unsigned 32-bit values followed by signed width and height.
        getHeader().setRecordType(11003);
    }

    /**
     Reads this instance of this record.
     @param reader The reader.
     */
    @Override
    protected void read(StreamReader2 reader) {
        firstValue = reader.readUInt32();
        secondValue = reader.readUInt32();
        thirdValue = reader.readUInt32();
        width = reader.readInt();
        height = reader.readInt();
    }

    /**
     Writes this instance of this record.
     @param writer The writer.
     */
    @Override
    public void write(EscherOutputStream writer) {
        writer.writeUInt32(firstValue & 0x0FFFFFFFFL);
        writer.writeUInt32(secondValue & 0x0FFFFFFFFL);
        writer.writeUInt32(thirdValue & 0x0FFFFFFFFL);
        writer.writeInt(width);
        writer.writeInt(height);
    }

    /**
     Sizes of this record.
     @return Always 20.
     */
    @Override
    public int size() {
        return 20;
    }

    /**
     Gets or sets the first value.
     */
    public final int getFirstValue() {
        // Narrowing the cast returns the raw 32 bits. Values of 2^31 or more come back negative.
        return (int) firstValue;
    }

    public final void setFirstValue(int value) {
        // Masking stores the int's bit pattern as an unsigned value, so -1 becomes 4294967295.
        firstValue = (value) & 0x0FFFFFFFFL;
    }

    protected final void setSecondValue(int value) {
        secondValue = (value) & 0x0FFFFFFFFL;
    }
}
