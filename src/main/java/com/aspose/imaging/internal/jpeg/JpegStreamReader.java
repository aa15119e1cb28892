/*
 * Reads a JPEG stream through a 4096-byte window: streamBase is the stream offset of the window
 * and lastReadCount its filled size, and every refill seeks to their sum under the stream's sync
 * root, so others sharing the stream may move it between refills. Byte, 16-bit and block reads
 * drain the window and refill on demand, readMarker finds the next marker, and pushback lets one
 * marker be returned again.
 */
package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.callbacks.SyncRootHolder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.jpeg.common.JpegMarker;

public class JpegStreamReader implements SyncRootHolder
{
	private static final int BUFFER_SIZE = 4096;
	protected byte[] buffer;
	protected int bufferPos;
	protected int bufferRemaining;
	private final StreamContainer stream;
	private boolean endReached;
	/**
	 * A nonzero value is returned once by the next readMarker call in place of reading.
	 */
	private int pushback;
	private int streamBase;
	private int lastReadCount;
	private final Object lock = new Object();

	public StreamContainer getStream() {
		return stream;
	}

	public JpegStreamReader(StreamContainer stream)
	{
		synchronized (stream.getSyncRoot()) {
			this.stream = stream;
			streamBase = (int)stream.getPosition();
			lastReadCount = 0;
		}

		buffer = new byte[BUFFER_SIZE];
	}

	@Override
	public Object getSyncRoot()
	{
		return stream != null ? stream.getSyncRoot() : lock;
	}

	public int getPosition()
	{
		// Stream offset of the next byte the window will hand out.
		return streamBase + bufferPos;
	}

	public boolean isEndReached()
	{
		return endReached;
	}

	public void setEndReached(boolean endReached)
	{
		this.endReached = endReached;
	}

	public int getPushback()
	{
		return pushback;
	}

	public void setPushback(int pushback)
	{
		this.pushback = pushback;
	}

	public void skipBytes(int bytesToSkip)
	{
		if (bytesToSkip > 0) {
			// When the stream ends partway, the skip stops early and the position is left at the end.
			while (bytesToSkip > bufferRemaining) {
				bytesToSkip -= bufferRemaining;
				if (!fillBuffer()) {
					return;
				}
			}
		}

		// The remainder now fits in the current window.
		bufferPos += bytesToSkip;
		bufferRemaining -= bytesToSkip;
	}

	public boolean hasMoreBytes()
	{
		return bufferRemaining != 0 || fillBuffer();
	}

	public boolean fillBuffer()
	{
		synchronized (stream.getSyncRoot()) {
			streamBase += lastReadCount;
			stream.setPosition(streamBase);
			lastReadCount = stream.read(buffer, 0, BUFFER_SIZE);
		}

		// At end of stream bufferPos is cleared, so getPosition reports the end offset reached.
		if (lastReadCount <= 0) {
			bufferRemaining = 0;
			bufferPos = 0;
			return false;
		} else {
			bufferRemaining = lastReadCount;
			bufferPos = 0;
			return true;
		}
	}

	public boolean readUInt16(int[] result)
	{
		if (!hasMoreBytes()) {
			result[0] = 0;
			return false;
		} else {
			--bufferRemaining;
			// Big-endian: the first byte becomes the high byte; if the second is missing, result
			// keeps only the high byte and false is returned.
			result[0] = (buffer[bufferPos++] & 255) << 8;
			if (!hasMoreBytes()) {
				return false;
			} else {
				--bufferRemaining;
				result[0] |= buffer[bufferPos++] & 255;
				return true;
			}
		}
	}

	public boolean readByte(int[] result)
	{
		if (!hasMoreBytes()) {
			result[0] = 0;
			return false;
		} else {
			--bufferRemaining;
			result[0] = buffer[bufferPos++] & 255;
			return true;
		}
	}

	public int read(byte[] buffer, int offset, int length)
	{
		// Returns the count actually copied: length when fully satisfied, less when the stream
		// ends midway.
		if (bufferRemaining == 0 && !fillBuffer()) {
			return 0;
		} else {
			int remaining = length;
			while (remaining > bufferRemaining) {
				System.arraycopy(this.buffer, bufferPos, buffer, offset, bufferRemaining);
				offset += bufferRemaining;
				remaining -= bufferRemaining;
				if (!fillBuffer()) {
					return length - remaining;
				}
			}

			System.arraycopy(this.buffer, bufferPos, buffer, offset, remaining);
			bufferPos += remaining;
			bufferRemaining -= remaining;
			return length;
		}
	}

	public byte readMarker()
	{
		// A pushed-back marker wins; otherwise -39 is returned when no bytes remain, and 1 when a
		// read fails or the byte after the 0xFF run isn't a defined JpegMarker.
		if (pushback != 0) {
			byte pb = (byte)pushback;
			pushback = 0;
			return pb;
		} else if (!hasMoreBytes()) {
			return -39;
		} else {
			int[] result = new int[]{0};

			// skip to the next 0xFF prefix, then past any fill bytes
			int value;
			boolean failed;
			failed = !readByte(result);
			value = result[0];
			if (failed) {
				return 1;
			}

			while (value != 255) {
				failed = !readByte(result);
				value = result[0];
				if (failed) {
					return 1;
				}
			}

			do {
				failed = !readByte(result);
				value = result[0];
				if (failed) {
					return 1;
				}
			} while (value == 255);

			return com.aspose.imaging.system.Enum.isDefined(ValueConverter.getTypeInfo(JpegMarker.class), (byte)value) ? (byte)value : 1;
		}
	}

	public void reset()
	{
		synchronized (stream.getSyncRoot()) {
			// Rewinds to the stream start and empties the window, so getPosition then counts from
			// zero.
			stream.seekBegin();
			streamBase = 0;
			lastReadCount = 0;
		}

		bufferRemaining = 0;
		bufferPos = 0;
	}
}
