/*
 * Wraps a byte array with a position that starts at 0 and advances by the size of every read or
 * write, so callers consume or fill the buffer sequentially. Byte order and conversion are left to
 * ByteConverter.
 */
package com.aspose.imaging.internal.stream;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.ByteConverter;

public class ByteCursor
{
	private final byte[] data;
	private int position;

	public ByteCursor(byte[] data)
	{
		if (data == null)
			throw new ArgumentNullException("data");

		this.data = data;
	}
	 
	public final int readUInt16()
	{
		int value = ByteConverter.readUInt16(this.data, this.position);
		// The position moves only after the read returns, so a read that throws leaves it
		// unchanged.
		this.position += 2;
		return value;
	}
 
	public final int readInt32()
	{
		int value = ByteConverter.readInt32Raw(this.data, this.position);
		this.position += 4;
		return value;
	}
	
	public final void writeUInt16(int value)
	{
		this.writeBytes(ByteConverter.getUInt16Bytes(value));
	}

	public final void writeInt32(int value)
	{
		this.writeBytes(ByteConverter.getInt32Bytes(value));
	}

	private void writeBytes(byte[] bytes)
	{
		// System.arraycopy throws if the bytes would run past the array end, before the position
		// moves.
		System.arraycopy(bytes, 0, this.data, this.position, bytes.length);
		this.position += bytes.length;
	}
}
