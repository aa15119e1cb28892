package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;

/**
 * Record whose type and instance are fixed by the constructor, holding an unsigned 32-bit style and
 * a 32-bit width.
 */
public class PenRecord extends BaseRecord2
{
    private long style;
    private int width;

    PenRecord()
    {
        getHeader().setType(1019);
        getHeader().setInstance((short)7);
    }

    /**
     * Only modes 0 and 1 change the fields; any other mode leaves style and width as they were.
     */
    final void applyMode(int mode)
    {
        switch (mode)
        {
            case 0:
                style = 0;
                width = (int)2160;
                break;

            case 1:
                style = 1;
                width = (int)2880;
                break;
        }
    }

    @Override
    protected void readFrom(StreamReader2 reader)
    {
        // The field order, a 32-bit style then a 32-bit width, must match writeTo.
        style = reader.readLong();
        width = reader.readInt();
    }

    @Override
    public void writeTo(EscherOutputStream writer)
    {
        writer.writeUInt32(style & 0xFFFFFFFFL);
        writer.writeInt(width);
    }

    @Override
    public int getSize()
    {
        return 8;
    }
}
