/*
 * Serves sequential reads of bytes taken from a StreamContainer or pushed in through write, backed
 * by an LzwStreamBuffer window. allocate or allocateDefault must size that window before any read.
 * readInto copies what is left of the current chunk and then refills chunk by chunk. Disposing the
 * stream also disposes the container.
 */
package com.aspose.imaging.internal.compression;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.StreamContainer;

public class LzwInputStream extends DisposableObject
{
	private final LzwStreamBuffer chunkReader;
	private StreamContainer stream;
	public static final int MAX_CHUNK_SIZE = 1024 * 1024 * 8;
	private int readPos;
	/**
	 * readPos is an absolute index into the shared buffer; chunkLength is the number of valid
	 * bytes counted from the buffer start.
	 */
	private int chunkLength;

	public LzwInputStream(StreamContainer streamContainer)
	{
		this.stream = streamContainer;
		this.chunkReader = new LzwStreamBuffer(streamContainer);
	}

	public boolean isEndOfStream()
	{
		return this.chunkReader.isEndReached();
	}

	@Override
	protected void releaseManagedResources()
	{
		if (this.stream != null)
		{
			this.stream.dispose();
			this.stream = null;
		}

		super.releaseManagedResources();
	}

	public void allocate(long size)
	{
		// Caps the window at MAX_CHUNK_SIZE, 8 MiB.
		long length = size < MAX_CHUNK_SIZE ? size : MAX_CHUNK_SIZE;
		this.chunkReader.allocateBuffer(length);
	}

	public void allocateDefault()
	{
		this.chunkReader.allocateBuffer(MAX_CHUNK_SIZE);
	}

	public byte[] readBytes(int count)
	{
		byte[] data = new byte[count];
		this.readInto(data, 0, count);
		return data;
	}

	public void readInto(byte[] data, int start, int count)
	{
		if (count == 0)
		{
			return;
		}

		if (this.chunkLength - (this.readPos - this.chunkReader.getBufferStart()) >= count)
		{
			System.arraycopy(this.chunkReader.getBuffer(), this.readPos, data, start, count);
			this.readPos += count;
			return;
		}

		int loadedDataSize = this.chunkLength - (this.readPos - this.chunkReader.getBufferStart());
		System.arraycopy(this.chunkReader.getBuffer(), this.readPos, data, start, loadedDataSize);
		this.readPos = this.chunkReader.getBufferStart() + this.chunkLength;

		// Each refill makes the newly read bytes the current chunk. If fillBuffer returns 0, the
		// method returns with the rest of data untouched, so readBytes can hand back trailing
		// zeros.
		while (loadedDataSize < count)
		{
			int bytesRead = this.chunkReader.fillBuffer();
			if (bytesRead == 0)
			{
				return;
			}

			this.readPos = this.chunkReader.getBufferStart();
			this.chunkLength = bytesRead - this.chunkReader.getBufferStart();
			if (this.chunkLength + loadedDataSize >= count)
			{
				System.arraycopy(
						this.chunkReader.getBuffer(),
						this.readPos,
						data,
						start + loadedDataSize,
						count - loadedDataSize);

				this.readPos += count - loadedDataSize;
				return;
			}
			else
			{
				System.arraycopy(
						this.chunkReader.getBuffer(),
						this.readPos,
						data,
						start + loadedDataSize,
						this.chunkLength);

				this.readPos += this.chunkLength;
				loadedDataSize += this.chunkLength;
			}
		}
	}

	public void write(byte[] data, int offset, int length)
	{
		this.chunkReader.feed(data, offset, length);
	}
}
