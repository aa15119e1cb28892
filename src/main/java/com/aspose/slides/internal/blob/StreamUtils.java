/*
 * Reads streams in fixed-size chunks. readChunks is the core loop; readToMemoryStream and
 * readBytes collect its chunks in memory, and copyStream runs the same read loop straight into
 * another stream. Every overload that takes no buffer size uses DEFAULT_BUFFER_SIZE, 4096.
 */
package com.aspose.slides.internal.blob;

import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;

public class StreamUtils
{
	/**
	 * handleChunk gets the shared buffer and the count of valid bytes in it; returning false stops
	 * readChunks.
	 */
	public static abstract class ChunkCallback extends ConversionBase
	{
		public abstract boolean handleChunk(byte[] chunk, int count);
	}

	public static final long DEFAULT_BUFFER_SIZE = TypeChecks.toUnsignedLong(4096, 9);

	public static byte[] readBytes(Stream2 stream)
	{
		return readBytes(stream, DEFAULT_BUFFER_SIZE);
	}

	public static byte[] readBytes(Stream2 stream, long bufferSize)
	{
		return readToMemoryStream(stream, bufferSize).toArray();
	}

	public static MemoryStream2 readToMemoryStream(Stream2 stream)
	{
		return readToMemoryStream(stream, DEFAULT_BUFFER_SIZE);
	}

	public static MemoryStream2 readToMemoryStream(Stream2 stream, long bufferSize)
	{
		final MemoryStream2[] memoryStreamWrapper = new MemoryStream2[]{new MemoryStream2(0)};
		readChunks(stream, new ChunkCallback(){
			@Override
			public boolean handleChunk(byte[] chunk, int count)
			{
				// The final read passes a count of 0, which writes nothing.
				memoryStreamWrapper[0].write(chunk, 0, count);
				return true;
			}
		}, bufferSize);
		return memoryStreamWrapper[0];
	}

	/**
	 * Returns false if the callback stopped the loop, and true once a read returned 0. Example: a
	 * 10000-byte stream with a 4096-byte buffer gives four callbacks, with counts 4096, 4096, 1808
	 * and 0. The same buffer is reused on every read, so a callback must copy any bytes it keeps.
	 */
	public static boolean readChunks(Stream2 stream, ChunkCallback chunkCallback, long bufferSize)
	{
		int count;
		boolean result = true;
		int int_bufferSize = (int)bufferSize;
		byte[] buffer = new byte[int_bufferSize];
		// The callback also receives the final, empty read.
		do
		{
			count = stream.read(buffer, 0, buffer.length);
			if (!(result = chunkCallback.handleChunk(buffer, count)))
			{
				break;
			}
		}
		while (count != 0);
		return result;
	}

	public static void copyStream(Stream2 source, Stream2 destination)
	{
		copyStream(source, destination, DEFAULT_BUFFER_SIZE);
	}

	/**
	 * Unlike readChunks, the zero-length read ends the loop without a write.
	 */
	public static void copyStream(Stream2 source, Stream2 destination, long bufferSize)
	{
		int count;
		int bufferSize_int = (int)bufferSize;
		byte[] buffer = new byte[bufferSize_int];
		while ((count = source.read(buffer, 0, buffer.length)) != 0)
		{
			destination.write(buffer, 0, count);
		}
	}
}
