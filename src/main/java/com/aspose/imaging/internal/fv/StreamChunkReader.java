/*
 * Reads a bounded byte range of a TiffStreamReader in chunks, from startPosition up to
 * startPosition plus bytesCount, advancing its own position by each count read. readNext refills
 * the one buffer allocated in the constructor, so data from a previous call is overwritten;
 * readInto lets the caller supply the target array instead. Each call reports its outcome in a
 * StateSnapshot rather than by throwing.
 */
package com.aspose.imaging.internal.fv;

import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.arrays.ByteArrayConverter;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.helpers.StateSnapshot;

/*
 * This class implements chunked reading of file segments.
 */
public class StreamChunkReader
{
	private final TiffStreamReader stream;

	private final long endPosition;

	private final byte[] buffer;

	private long position;

	public StreamChunkReader(TiffStreamReader stream, long startPosition, long bytesCount)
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
		this.position = startPosition;

		if (bytesCount == 0)
		{
            buffer = ByteArrayConverter.EMPTY;
		}
		else
		{
			// The buffer holds the smaller of the requested count and the bytes left in the
			// stream, but at least one byte; with bytesCount 1000 and 300 bytes left, it has 300
			// bytes.
			long available = stream.getLength() - startPosition;
			long allocationSize = Math.max(1L, Math.min(bytesCount, available));
			buffer = (byte[])AllocatorFactory.getSharedAllocator(0)
                    .allocate(byte.class, allocationSize);
		}

		// The end comes from bytesCount, not from the buffer size, so it can lie beyond the
		// stream's length.
		endPosition = this.position + bytesCount;
	}

	public StateSnapshot readNext()
	{
		return this.readInto(buffer, 0);
	}

	public final StateSnapshot readInto(byte[] byteBuffer, int offset)
	{
		// state: 0 - data read, 1 - no more data, 2 - read error
		int state = 0;
		int flags = 0;
		String errorMessage = null;
		long bytesRead = 0L;

		// Reads as much as fits after offset without passing endPosition; a 4096-byte buffer with
		// 100 bytes left reads 100. A negative result matches neither branch and gives state 0
		// with no bytes read.
		int byteCount = (int)MathUtils.min((long)byteBuffer.length - offset, endPosition - this.position);
		if (byteCount > 0)
		{
			long count = this.stream.readBytes(byteBuffer, offset, this.position, byteCount);
			if (count > 0)
			{
				this.position += count;
				bytesRead = count;
			}
			else
			{

				// Flag 1 marks that the requested range ends past the stream's length; the message
				// is the same either way.
				if (this.endPosition > this.stream.getLength())
				{
					// Trying to read outside the stream
					state = 2;
					flags = 1;
					errorMessage = StringUtils2.concat(new String[]{"Cannot read ",
							IntFormatter.format(byteCount),
							" bytes from stream."});
				}
				else
				{
					state = 2;
					errorMessage = StringUtils2.concat(new String[]{"Cannot read ",
							IntFormatter.format(byteCount),
							" bytes from stream."});
				}
			}
		}
		else if (byteCount == 0)
		{
			state = 1;
			errorMessage = "There is no more data to read.";
		}

		// The snapshot carries the message in name, the state in length, the target array in data
		// and the count of bytes read in offset.
		StateSnapshot snapshot = new StateSnapshot();
		snapshot.name = errorMessage;
		snapshot.length = state;
		snapshot.data = byteBuffer;
		snapshot.offset = (int)bytesRead;
		snapshot.flags = flags;
		return snapshot;
	}
}
