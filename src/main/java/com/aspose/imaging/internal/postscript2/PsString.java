/*
 * Holds a PostScript string as a segment of boxed bytes, with indexed access, text conversion and
 * copying. Reading text stops at the first zero byte. setText zero-fills the segment before
 * writing, so shorter text still ends at a zero.
 */
package com.aspose.imaging.internal.postscript2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.arrays.ByteArrayConverter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.postscript4.ArraySegment;

public class PsString extends PsObject
{
	private ArraySegment<Byte> bytes;

	public PsString(PsString source, int offset, int length)
	{
		this(new ArraySegment<Byte>(Byte.class, source.bytes, offset, length));
	}

	public PsString(int length)
	{
		this(new byte[length]);
	}

	public PsString(String text)
	{
		// Encodes with getAscii, whereas copyFromText uses getDefaultAscii.
		this(AsciiEncoding2.getAscii().getBytes(text));
	}

	private PsString(ArraySegment<Byte> bytes)
	{
		this.bytes = bytes;
	}

	private PsString(byte[] bytes)
	{
		this(new ArraySegment<Byte>(Byte.class, ByteArrayConverter.toBoxed(bytes), 0, bytes.length));
	}

	public final ArraySegment<Byte> getBytes()
	{
		return bytes;
	}
	public final void setBytes(ArraySegment<Byte> value)
	{
		bytes = value;
	}

	public final int length()
	{
		return bytes.getLength();
	}

	public final byte getByte(int index)
	{
		return bytes.getItem(index);
	}
	public final void setByte(int index, byte value)
	{
		bytes.setItem(index, value);
	}

	public final String toText()
	{
		// For bytes a, b, 0, c the terminator is at 2, so the result is "ab". A zero first byte
		// gives 0 and the empty string, and no zero at all gives -1, so the whole length is used.
		int length = FindTerminator();
		if (length == 0)
		{
			return StringUtils2.EMPTY;
		}
		else
		{
			if (length == -1)
			{
				length = length();
			}

			// Reached when there is no terminator and the segment itself is empty.
			if (length == 0)
			{
				return StringUtils2.EMPTY;
			}
			else
			{
				byte[] bytes = ByteArrayConverter.toPrimitive(this.bytes.getArray());

				// Decodes from the backing array starting at the segment's offset, so only the
				// segment's own bytes are read.
				return AsciiEncoding2.getAscii().getString(bytes, this.bytes.getOffset(), length);
			}
		}
	}
	public final void setText(String text)
	{
		if (text == null)
		{
			throw new ArgumentNullException("text");
		}

		// Clears the bytes already held; characters are then written from index 0, and bytes
		// past text.length() stay zero.
		for (int index = 0; index < length(); index++)
		{
			bytes.setItem(index, (byte)0);
		}
		int length = text.length();
		for (int index = 0; index < length; index++)
		{
			// The cast keeps only the low 8 bits of each char, so characters above 0xFF are not
			// preserved.
			bytes.setItem(index, (byte)text.charAt(index));
		}
	}

	public final void copyFromBytes(byte[] destination, int offset, int length)
	{
		if (destination == null)
		{
			throw new ArgumentNullException("destination");
		}

		// The primitive array is boxed first so that it can go through the segment's copyFrom.
		bytes.copyFrom(ByteArrayConverter.toBoxed(destination), offset, length);
	}

	public final void copyFromPsString(PsString source, int offset, int length)
	{
		if (source == null)
		{
			throw new ArgumentNullException("source");
		}

		bytes.copyFrom(source.bytes, offset, length);
	}

	public final void copyFromText(String source, int offset, int length)
	{
		if (source == null)
		{
			throw new ArgumentNullException("source");
		}

		byte[] tempByteArray = AsciiEncoding2.getDefaultAscii().getBytes(source);
		bytes.copyFromArray(ByteArrayConverter.toBoxed(tempByteArray), offset, length);
	}

	public final PsString copy()
	{
		// The copy keeps the same segment object, so setByte or setText on either string is
		// visible through the other.
		return new PsString(bytes);
	}

	// Index of the first zero byte, or -1 if there is none
	private int FindTerminator()
	{
		for (int index = 0; index < length(); index++)
		{
			// Reads the backing array directly, adding the segment offset, so index 0 is the
			// segment's first byte.
			if ((bytes.getArray()[bytes.getOffset() + index] & 0xff) == 0)
			{
				return index;
			}
		}

		return -1;
	}
}
