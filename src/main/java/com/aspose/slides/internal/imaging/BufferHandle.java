/*
 * Ties a BufferSource to a version, a flags value and a length. The long-length constructor sets
 * flags 4 and also passes the length, cast to int, to ByteBuffers.writeInt on a four-byte
 * allocation. The deprecated int-length constructor sets flags 1, allocates nothing and leaves
 * buffer null.
 */
package com.aspose.slides.internal.imaging;

import com.aspose.slides.internal.buffers.ByteBuffers;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.IDisposable;

public final class BufferHandle implements IDisposable
{
	private BufferSource source;

	private int version;

	private int flags;

	private Guid buffer;

	public BufferSource getSource()
	{
		return this.source;
	}

	private int legacyLength;

	@Deprecated
	public int getLegacyLength()
	{
		return this.legacyLength;
	}

	public int getVersion()
	{
		return this.version;
	}

	public int getFlags()
	{
		return this.flags;
	}

	private BufferHandle()
	{
	}

	public BufferHandle(BufferSource source, long length)
	{
		this.source = source;

		this.version = 1;

		this.flags = 4;

		this.buffer = ByteBuffers.allocate(4);
		
		// The cast keeps only the low 32 bits, so a length of 4294967301 becomes 5.
		legacyLength =(int) length;
		
		ByteBuffers.writeInt(this.buffer, (int)length);
	}

	@Deprecated
	public BufferHandle(BufferSource source, int length)
	{
		this.source = source;

		this.version = 1;

		this.flags = 1;

		this.legacyLength = length;
	}

	private void releaseBuffer(boolean b)
	{
		// nothing to release
	}

	@Override
	public void dispose()
	{
		releaseBuffer(true);
	}
}
