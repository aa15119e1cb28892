/*
 * Holds one record's payload as a raw byte array, plus the code that reads, writes and sizes it.
 * Data is written as a 6-byte header followed by the bytes, and is read straight into a buffer
 * whose length was fixed beforehand. The constructors decide that length: a zeroed buffer of a
 * given size, a copy of given bytes, or ASCII text plus two zero bytes. Subclasses can swap or
 * resize the buffer through setData and resize.
 */
package com.aspose.slides.internal.records5;

public class BinaryDataRecord2 extends RecordBase
{
	private byte[] data;

	public BinaryDataRecord2(int recordType, int size)
	{
		super(recordType, false);

		data = new byte[size];
	}

	public BinaryDataRecord2(int recordType, byte[] data)
	{
		super(recordType, false);

		this.data = new byte[data.length];
		System.arraycopy(data, 0, this.data, 0, data.length);
	}

	public BinaryDataRecord2(int recordType, String data)
	{
		super(recordType, false);

		byte[] arrData = new com.aspose.slides.internal.encoding.AsciiEncoding().getBytes(data);
		// Two extra bytes are reserved past the ASCII text and set to zero, so "AB" becomes 4
		// bytes: the two letter bytes, then 0x00, 0x00.
		this.data = new byte[arrData.length + 2];
		System.arraycopy(arrData, 0, this.data, 0, arrData.length);

		this.data[this.data.length - 1] = 0x00;
		this.data[this.data.length - 2] = 0x00;
	}

	@Override
	void writeHeaderAndData(com.aspose.slides.internal.streams.EscherOutputStream writer)
	{
		// The 16-bit header word is built from getVersion(), plus 0x4000 when isFlagSet() is true,
		// and 0x8000 is always set; for example, version 0 with the flag set gives 0xC000.
		int n = getVersion();
		n |= isFlagSet() ? 0x4000 : 0x0000;
		writer.writeInt16((short)(n | 0x8000));
		writer.writeInt32(data.length);
	}

	void readData(com.aspose.slides.internal.streams.StreamReader2 reader)
	{
		// Fills exactly data.length bytes, so the buffer must already be sized to the payload
		// before this is called.
		reader.readFully(data, 0, data.length);
	}

	void writeData(com.aspose.slides.internal.streams.EscherOutputStream writer)
	{
		writer.writeBytes(data);
	}

	@Override
	int getTotalSize()
	{
		// The 6 counts the 2-byte header word plus the 4-byte length written by
		// writeHeaderAndData.
		return 6 + getData().length;
	}

	public byte[] getData()
	{
		return this.data;
	}
	protected void setData(byte[] value)
	{
		data = value;
	}

	public final int getDataLength()
	{
		return data.length;
	}

	protected final void resize(int size)
	{
		byte[] buf = data;
		setData(new byte[size]);
		// Copies only the shorter of the old and new lengths: growing from 4 to 10 keeps 4 bytes
		// and zero-fills the other 6, while shrinking from 10 to 4 drops the last 6.
		System.arraycopy(buf, 0, data, 0, buf.length < data.length ? buf.length : data.length);
	}
}
