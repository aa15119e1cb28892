/*
 * Reads characters and strings from a byte buffer that subclasses refill through fillBuffer,
 * turning each byte into one character from 0 to 255. When the read position reaches the end of
 * the buffer, ensureAvailable asks for a new chunk, replaces the buffer and resets the position to
 * zero. readChar moves the position forward by one, while peekChar and readString leave it where
 * it is.
 */
package com.aspose.imaging.internal.streamreading;

import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.util.ArrayUtils2;

public abstract class ChunkReader
{
	private byte[] buffer;

	private int position;

	public final boolean peekChar(final char[] result)
	{
		if (!ensureAvailable())
		{
			// At end of data the out value gets the default char and false is returned.
			result[ 0 ] = (char) ValueConverter.getDefaultObject (char.class);
			return false;
		}

		result[ 0 ] = (char) (buffer[ position ] & 0xFF);
		return true;
	}

	public final boolean readString(final int max, final String[] result)
	{
		if (!ensureAvailable())
		{
			result[ 0 ] = (String) ValueConverter.getDefaultObject (String.class);
			return false;
		}

		int available = buffer.length - position;
		// When fewer than max bytes remain, one more chunk is appended to the buffer, so a string
		// can span two chunks but never more. For example, 3 bytes left, max 10 and a 20-byte next
		// chunk give a 10-character string.
		boolean hasAppend = available < max;
		byte[][] appended = new byte[][] {null};
		hasAppend = hasAppend && fillBuffer (appended);
		byte[] append = appended[ 0 ];
		if (hasAppend)
		{
			buffer = ArrayUtils2.concat (buffer, append);
		}

		int count = MathUtils.min (max, buffer.length - position);
		result[ 0 ] = AsciiEncoding2.getInstance ().getString (buffer, position, count);
		// An empty result also counts as failure.
		return !StringUtils2.isNullOrEmpty (result[ 0 ]);
	}

	public final boolean readChar(final char[] result)
	{
		if (!peekChar (result))
		{
			result[ 0 ] = (char) ValueConverter.getDefaultObject (char.class);
			return false;
		}

		position++;
		return true;
	}

	protected abstract boolean fillBuffer(final byte[][] buffer);

	private boolean ensureAvailable()
	{
		boolean needToAppend = needsRefill();
		if (!needToAppend)
			return true;

		// The current buffer is passed in, and fillBuffer may set it to null when it has no data.
		// That leaves needsRefill true, so the next call asks again.
		byte[][] append = new byte[][] {buffer};
		boolean hasAppend = fillBuffer (append);
		buffer = append[ 0 ];
		if (!hasAppend)
			return false;

		position = 0;
		return true;
	}

	private boolean needsRefill()
	{
		return buffer == null || position >= buffer.length;
	}
}
