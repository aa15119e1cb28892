/*
 * Writes primitive values to a Stream through a wrapped file-level writer. Int32 and Int16 values
 * have their bytes swapped with BitUtils before being passed on. Bytes, byte ranges and flush go
 * straight to the wrapped writer.
 */
package com.aspose.imaging.internal.common;

import com.aspose.imaging.internal.conversion.MarkerAttribute;
import com.aspose.imaging.system.io.Stream;

public class BinaryStreamWriter
{
	private final com.aspose.imaging.internal.file.BinaryStreamWriter writer;

	public BinaryStreamWriter(final Stream output)
	{
		this.writer = new com.aspose.imaging.internal.file.BinaryStreamWriter(output);
	}

	public final Stream getStream()
	{
		return this.writer.getBaseStream();
	}

	public final void writeInt32(final int value)
	{
		this.writer.writeInt32(BitUtils.reverseBytesInt(value));
	}

	@MarkerAttribute(value = false)
	public final void writeInt64(final long value)
	{
		this.writer.writeInt32((int) BitUtils.reverseBytesLong(value));
	}

	@MarkerAttribute(value = false)
	public final void writeUInt16(final int value)
	{
		// Only the low 16 bits of value are swapped and written; higher bits are dropped by
		// reverseBytes16.
		this.writer.writeInt16((short) BitUtils.reverseBytes16(value));
	}

	public final void writeInt16(final int value)
	{
		// The cast to short keeps only the low 16 bits before the swap; for example 0x1234 is
		// written as the short 0x3412.
		this.writer.writeInt16(BitUtils.reverseBytesShort((short)value));
	}

	public final void writeByte(final byte value)
	{
		this.writer.writeByte(value);
	}

	public final void writeBytes(final byte[] bytes, final int offset, final int count)
	{
		this.writer.write(bytes, offset, count);
	}

	public final void flush()
	{
		this.writer.flush();
	}
}
