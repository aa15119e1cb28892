/*
 * Record type 71 carrying one name string. On read it is a 32-bit length followed by that many
 * bytes decoded with the default Encoding. On write it is emitted with a fresh length prefix.
 */
package com.aspose.slides.internal.compression4;

import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.text.Encoding;

class ExternalNameRecord extends ProjectRecord2

{
	public ExternalNameRecord(int codePage)
	{
		this.codePage = codePage;
	}

	private long length;
	 
	private final int codePage;
	
	private String name;

	@Override
	protected void readData(StreamReader2 reader)
	{
		// The length read here is stored but not used on write, where the prefix is recomputed
		// from the name's encoded bytes.
		length = reader.readUInt32();
		name = RecordReader.readEncodedString(reader, (int)length, Encoding.getInstance());
	}

	@Override
	protected void writeData(EscherOutputStream writer)
	{
		StringWriter.writeLengthPrefixedString(writer, name, Encoding.getInstance());
	}

	@Override
	public int getRecordType()
	{
		return 71;
	}


	public final void setName(String value)
	{
		name = value;
	}
}
