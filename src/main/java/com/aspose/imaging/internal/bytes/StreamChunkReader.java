/*
 * Reads a fixed byte range of a stream, from a start position across bytesCount bytes, into one
 * buffer allocated up front with that size. Each read call seeks to the tracked position itself,
 * so where the stream stands between calls does not matter. Each call returns a DataBlock
 * describing the outcome.
 */
package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.io.Stream;

public class StreamChunkReader
{
	private final Stream stream;

	private final long endPosition;

	private final byte[] buffer;

	private int bytesRead;

	private long position;

	public StreamChunkReader(Stream stream, long position, long bytesCount)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}
		if (bytesCount < 0)
		{
			throw new ArgumentOutOfRangeException("bytesCount", "Must be positive number.");
		}
		this.stream = stream;
		this.position = position;
		if (bytesCount == 0)
		{
			this.buffer = new byte[0];
		}
		else
		{
			this.buffer = MemoryUtils.allocateBytes(bytesCount);
		}

		this.endPosition = this.position + bytesCount;
	}

	public DataBlock read()
	{
		String name = null;
		int length = 0;
		this.bytesRead = 0;
		// Asks for at most the bytes left in the range; a short read leaves the rest for the next
		// call.
		int toReadCount = (int) MathUtils.min(this.buffer.length, this.endPosition - this.position);
		if (toReadCount > 0)
		{
			this.stream.seek(this.position, 0);
			int read = this.stream.read(this.buffer, 0, toReadCount);
			if (read > 0)
			{
				this.position += read;
				this.bytesRead = read;
			}
			else
			{
				// length serves as a status: 0 means data was read, 1 that the range is used up,
				// and 2 that the stream returned nothing. name carries the matching message.
				length = 2;
				name = StringUtils2.concatAll(new String[]{"Cannot read ", IntFormatter.format(toReadCount), " bytes from stream."});
			}
		}
		else if (toReadCount == 0)
		{
			length = 1;
			name = "There is no more data to read.";
		}

		DataBlock box = new DataBlock();
		box.name = name;
		box.length = length;
		// data is the reader's own buffer, overwritten by the next call. offset holds the count of
		// valid bytes at its start.
		box.data = this.buffer;
		box.offset = this.bytesRead;
		return box;
	}
}
