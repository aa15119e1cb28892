/*
 * Writes bytes to a Stream2. It can write single bytes, whole arrays, 16-bit values high byte
 * first, or an n-byte big-endian integer. dispose closes the stream only when closeOnDispose is
 * set, and the one-argument constructor sets it to true.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.ms.System.IDisposable;

class BitSink implements IDisposable
{
	private Stream2 stream;
	private boolean closeOnDispose;

	public BitSink(Stream2 stream)
	{
		this(stream, true);
	}

	public BitSink(Stream2 stream, boolean closeOnDispose)
	{
		this.stream = stream;
		this.closeOnDispose = (boolean)closeOnDispose;
	}

	public final void seek(long position)
	{
		stream.seek(position, 0);
	}

	public final void writeByte(byte b)
	{
		stream.writeByte(b);
	}

	public final void writeShort(int i)
	{
		stream.writeByte((byte)(TypeChecks.zeroExtend(i, 8) >> 8));
		stream.writeByte(TypeChecks.lowByte(i, 8));
	}

	public final void writeRawByte(byte b)
	{
		stream.writeByte(b);
	}

	/**
	 * Writes the low i bytes of value, most significant first. For example, i = 3 and value
	 * 0x0A0B0C writes 0A, 0B, 0C. An i of zero or less writes nothing.
	 */
	public final void writeBigEndian(int i, int value)
	{
		int computedI = (int)i;

		while (computedI-- > 0)
			stream.writeByte((byte)(value >> (8 * computedI)));
	}

	public final void writeBytes(byte[] bytes)
	{
		stream.write(bytes, 0, bytes.length);
	}

	@Override
	public final void dispose()
	{
		if (closeOnDispose)
			stream.close();
	}
}
