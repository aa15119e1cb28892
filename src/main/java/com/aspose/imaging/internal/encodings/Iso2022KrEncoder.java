package com.aspose.imaging.internal.encodings;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.encoding2.Encoder;

// Encoder for the ISO-2022-KR encoding.
class Iso2022KrEncoder extends Encoder
{
	/**
	 * singleByteMode tracks whether SI is in effect; escapeNeeded is set until the ESC $ ) C
	 * designation has been written since the last flush or reset.
	 */
	private boolean singleByteMode = true;
	private boolean escapeNeeded = true;
	private DoubleByteTable table = DoubleByteTable.korean;

	/**
	 * Get the number of bytes needed to encode a character buffer.
	 * @param chars pointer to the character buffer
	 * @param index index of the first character to encode
	 * @param count number of characters to encode
	 * @param flush indicates if this is the final block to be processed
	 * @return Number of bytes required to encode the data
	 */
	@Override
	public int getByteCount(char[] chars, int index,int count, boolean flush)
	{
		// Fake a conversion operation to work out how many bytes we need
		byte b[] = new byte[(count * 3) + 8];
		boolean savedSingleByteMode = singleByteMode;
		boolean savedEscapeNeeded = escapeNeeded;
		try {
			return getBytes(chars,index,count,b,0,flush);
		} finally {
			singleByteMode = savedSingleByteMode;
			escapeNeeded = savedEscapeNeeded;
		}
	}

	/**
	 * Convert a character buffer into an output byte buffer.
	 * @param chars pointer to the character buffer
	 * @param charIndex index of the first character to encode
	 * @param charCount number of characters to encode
	 * @param bytes pointer to the output byte buffer
	 * @param byteIndex starting output position in <i>bytes</i>
	 * @param flush indicates if this is the final block to be processed
	 * @return number of bytes produced
	 */
	@Override
	public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush)
	{
		if (chars == null) {
			throw new ArgumentNullException("chars");
		}
		if (bytes == null) {
			throw new ArgumentNullException("bytes");
		}
		if (charIndex < 0 || charIndex > chars.length) {
			throw new ArgumentOutOfRangeException("charIndex");
		}
		if (charCount < 0 || charCount > (chars.length - charIndex)) {
			throw new ArgumentOutOfRangeException("charCount");
		}
		if (byteIndex < 0 || byteIndex > bytes.length) {
			throw new ArgumentOutOfRangeException("byteIndex");
		}

		byte[] buf, buf2;
		int byteIndexOrig;
		byteIndexOrig = byteIndex;
		int charEnd = charIndex + charCount;
		while (charIndex < charEnd)
		{
			/* Get the character to encode from the input buffer */
			buf = charToBytes(chars[charIndex]);
			buf2 = buf;
			// Two bytes from the table means a Korean double-byte character that needs SO mode.
			if (buf2.length == 2)
			{
				/* We cannot represent this character with the desired mode, so shift and print */
				if (singleByteMode)
				{
					if (escapeNeeded)
					{
						// The designation is written once, before the first SO, and again only
						// after a flush or reset.
						bytes[byteIndex++] = 0x1B;
						bytes[byteIndex++] = 0x24;
						bytes[byteIndex++] = 0x29;
						bytes[byteIndex++] = 0x43;
						escapeNeeded = false;
					}
					bytes[byteIndex++] = 0x0E;
					singleByteMode = false;
				}
				bytes[byteIndex++] = buf2[0];
				bytes[byteIndex++] = buf2[1];
			}
			else
			{
				if (!singleByteMode)
				{
					bytes[byteIndex++] = 0x0F;
					singleByteMode = true;
				}

				bytes[byteIndex++] = buf2[0];
			}
			/* Get the next character to examine */
			++charIndex;
			--charCount;
		}

		if (flush)
		{
			// A flush ends the segment, so the next double-byte char must write the designation
			// again; a trailing SO is closed by SI.
			escapeNeeded = true;
			if (!singleByteMode)
			{
				bytes[byteIndex++] = 0x0F;
				singleByteMode = true;
			}
		}
		return byteIndex - byteIndexOrig;

	}

	/**
	 * Reset the state of the encoder so that it can be reused.
	 */
	@Override
	public void reset()
	{
		super.reset();
		escapeNeeded = true;
		singleByteMode = true;
	}

	private byte[] charToBytes(char ch) {
		// toBytes holds two bytes per char, and a zero first byte marks a single-byte mapping, so
		// a char mapping to {0, x} encodes as the one byte x.
		byte b0 = table.toBytes[(ch * 2)];
		byte b1 = table.toBytes[(ch * 2) + 1];
		if (b0 != 0) {
			return new byte[] {b0, b1};
		} else {
			return new byte[] {b1};
		}
	}
}
