/*
 * A 4-byte record of type 1034 that holds one 32-bit value, defaulting to 1 and returned as
 * unsigned.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

public class TagAtomRecord extends BaseRecord2 
{
    private int value;

    public TagAtomRecord()
    {
        getHeader().setRecordType(1034);
        value = 1;
    }

    @Override
    protected void readFields(StreamReader2 input)
    {
        value = input.readInt32();
    }

    @Override
    public void writeFields(EscherOutputStream output)
    {
        output.writeInt32(value);
    }

    @Override
    public int getRecordSize()
    {
        return 4;
    }

    public final long getValue()
    {
        // Masking turns a stored -1 into 4294967295, while setValue keeps only the low 32 bits of
        // its argument.
        return value & 0xffffffffL;
    }

    public final void setValue(long value)
    {
        this.value = (int) value;
    }
}
