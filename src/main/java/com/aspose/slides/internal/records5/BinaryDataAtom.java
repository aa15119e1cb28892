package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

/**
 Represents BinaryDataAtom record. Holds the raw content bytes of the record.

*/
public class BinaryDataAtom extends BaseRecord2
{
	public BinaryDataAtom()
	{
		getHeader().setRecordType(4024);
		// Starts as an empty array rather than null, so getContentSize and writeContent work
		// before any read or setData call.
		data = new byte[] { };
	}

	private byte[] data;
	/**
	 Gets or sets the data.

	*/
	public final byte[] getData()
	{
		return data;
	}
	public final void setData(byte[] value)
	{
		data = value;
	}

	/**
	 Read the content portion of this record from the input stream. Requires the header length to be
	 correctly set.

	 @param reader the stream reader
	*/
	@Override
	protected void readContent(StreamReader2 reader)
	{
		// The byte count comes from the header, so the header must already hold the right length.
		data = reader.readBytes(getHeader().getLength());
	}

	/**
	 Write the content portion of this record through the output stream.

	 @param stream the output stream
	*/
	@Override
	public void writeContent(EscherOutputStream stream)
	{
		stream.write(data);
	}

	/**
	 Returns the size of the record content part.

	 @return the content size
	*/
	@Override
	public int getContentSize()
	{
		// The size follows whatever array was last stored; setData does not update the header
		// length.
		return data.length;
	}
}
