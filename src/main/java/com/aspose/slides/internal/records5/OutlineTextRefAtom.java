/*
 * Atom whose body is a single 32-bit integer: readBody fills value from the stream, writeBody
 * writes it back, and getBodySize reports the matching 4 bytes; the constructor tags the header as
 * RT_OutlineTextRefAtom, 3998.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

public class OutlineTextRefAtom extends RecordListBase
{
	private int value;

	public OutlineTextRefAtom(CurrentRecord currentRecord)
    {
        super(currentRecord);
        this.getRecordHeader().setType(RecordType.RT_OutlineTextRefAtom);
    }

	@Override
	protected void readBody(StreamReader2 reader)
	{
		value = reader.readInt();
	}

	@Override
	public void writeBody(EscherOutputStream writer)
	{
		writer.writeInt(value);
	}

	@Override
	public int getBodySize()
	{
        // Has to equal the number of bytes writeBody emits, which is one int.
        return 4;
	}

	public final int getValue()
	{
		return value;
	}

	public final void setValue(int value)
	{
		this.value = value;
	}

}
