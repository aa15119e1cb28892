/*
 * Reads a fixed byte range of a DataReader, starting at startPosition and spanning bytesCount
 * bytes, over successive read() calls. The constructor allocates one buffer the size of the whole
 * range. Each call fills that buffer from the current position, advances the position by the bytes
 * actually read and returns a ColorParams holding the buffer, the count and a status.
 */
package com.aspose.slides.internal.stream3;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.allocation.ByteArrayAllocator;
import com.aspose.slides.internal.binarydata.DataReader;
import com.aspose.slides.internal.imaging3.ColorParams;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

public class StreamSegmentReader {
	private final DataReader stream;

	private long lastReadCount;

	private final long endPosition;

	private long position;

	private final byte[] buffer;

	public StreamSegmentReader(DataReader stream, long startPosition, long bytesCount) {
		if (stream == null)
			throw new ArgumentNullException("stream");

		if (bytesCount < 0)
			throw new ArgumentOutOfRangeException("bytesCount", "Must be positive number.");

		this.stream = stream;
		position = startPosition;

		// A zero-length range gets an empty buffer, so the first read() reports that no data is
		// left.
		if (bytesCount == 0) {
			buffer = new byte[0];
		} else {
			this.buffer = ByteArrayAllocator.getInstance(0).allocate((int) bytesCount);
		}

		endPosition = position + bytesCount;
	}

	// Reads the next chunk of the segment into the shared buffer and reports the outcome.
	public final ColorParams read() {
		int bit = 0;
		int model = 0;
		long readCount;
		String message = null;
		lastReadCount = 0;

		// The chunk is capped by the buffer length and the bytes still left, so if a 100-byte
		// range first yields 60 bytes, the next call asks for 40.
		int count = (int) MathHelper.min(ArrayHolder.fromJavaArray(buffer).getLongLength(), endPosition - position);

		if (count > 0) {

			readCount = stream.read(buffer, 0, position, count);
			if (readCount > 0) {
				position += readCount;
				lastReadCount = readCount;
			} else {
				// bit 2 marks a failed read; model 1 adds that the range reaches past the stream's
				// length.
				bit = 2;

				if (endPosition > stream.getLength()) {

					model = 1;
					message = StringUtil.concat("Cannot read ", IntegerHelper.toString(count), " bytes from stream.");
				} else {
					message = StringUtil.concat("Cannot read ", IntegerHelper.toString(count), " bytes from stream.");
				}
			}
		} else if (count == 0) {
			// bit 1 marks the end of the range, with the count left at zero.
			bit = 1;
			message = "There is no more data to read.";
		}

		ColorParams result = new ColorParams();
		result.message = message;
		result.bit = bit;
		// The same array is returned on every call, so its contents are overwritten by the next
		// read().
		result.buffer = buffer;
		result.count = (int) lastReadCount;
		result.model = model;
		return result;
	}
}
