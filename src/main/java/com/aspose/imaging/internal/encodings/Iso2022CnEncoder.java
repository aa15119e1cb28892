package com.aspose.imaging.internal.encodings;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.encoding2.Encoder;

// Encoder for the code page 50227 encoding.
class Iso2022CnEncoder extends Encoder
{
	private DoubleByteTable table = DoubleByteTable.chinese;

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
		byte b[] = new byte[(count * 2) + 2];
		return getBytes(chars,index,count,b,0,flush);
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
	public int getBytes(char[] chars, int charIndex,int charCount, byte[] bytes,int byteIndex, boolean flush)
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
			throw new  ArgumentOutOfRangeException("byteIndex");
		}

		byte[] buf;
		int byteIndexOrig = 0;
		byteIndexOrig = byteIndex;
		int charEnd = charIndex + charCount;
		// This encoder writes no escape or shift bytes, only the table bytes for each char.
		while (charIndex < charEnd) {
			/* Get the character to encode from the input buffer */
			buf = charToBytes(chars[charIndex]);

			for (byte b : buf) {
				// The caller must supply room for up to two bytes per char; no bounds check is
				// made against bytes.length beyond byteIndex.
				bytes[byteIndex++] = b;
			}
			/* Get the next character to examine */
			++charIndex;
			--charCount;
		}

		if (flush) {
			/* Reset the encoder to its initial state. */
			reset();
		}
		return byteIndex - byteIndexOrig;
	}

	// Convert a character into bytes
	private byte[] charToBytes(char ch) {
		// A zero first table byte marks a single-byte mapping; ch*2 indexes the pair.
		byte b0 = table.toBytes[(ch * 2)];
		byte b1 = table.toBytes[(ch * 2) + 1];
		if (b0 != 0) {
			return new byte[] {b0, b1};
		} else {
			return new byte[] {b1};
		}
	}
}
