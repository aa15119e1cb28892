package com.aspose.imaging.internal.encodings;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.encoding2.Decoder;

/**
 * Stateful only through one possible lead byte carried between calls.
 */
class Iso2022CnDecoder extends Decoder
{
	private DoubleByteTable table = DoubleByteTable.chinese;
	byte leadByte;
	boolean leadPending = false;

	/**
	 * Get the number of characters needed to decode a byte buffer.
	 * @param bytes pointer to the byte buffer
	 * @param index index of the first byte to decode
	 * @param count number of bytes to decode
	 * @return Number of characters required to decode the data
	 */
	@Override
	public int getCharCount(byte[] bytes, int index,int count)
	{
		return getCharCount(bytes, index, count, false);
	}

	@Override
	public int getCharCount(byte[] bytes, int index, int count,boolean flush)
	{
		if (bytes == null)
			throw new ArgumentNullException("bytes");
		if (index < 0 || index > bytes.length)
			throw new ArgumentOutOfRangeException("index");
		if (count < 0 || count > (bytes.length - index))
			throw new ArgumentOutOfRangeException("count");

		// Fake a decoding operation to work out how many characters we need
		char chars[] = new char[count + 1];
		byte savedLead = leadByte;
		boolean savedPending = leadPending;
		int result = getChars(bytes,index,count,chars,0,flush);
		leadByte = savedLead;
		leadPending = savedPending;
		return result;
	}

	@Override
	public int getChars(byte[] bytes,int byteIndex,int byteCount,char[] chars,int charIndex)
	{
		return getChars(bytes,byteIndex,byteCount,chars,charIndex,false);
	}

	@Override
	public int getChars(byte[] bytes, int byteIndex, int byteCount,
	                 char[] chars, int charIndex, boolean flush) {
		if (bytes == null) {
			throw new ArgumentNullException("bytes");
		}
		if (chars == null) {
			throw new ArgumentNullException("chars");
		}
		if (byteIndex < 0 || byteIndex > bytes.length) {
			throw new ArgumentOutOfRangeException( "byteIndex");
		}
		if (byteCount < 0 || byteIndex + byteCount > bytes.length) {
			throw new  ArgumentOutOfRangeException("byteCount");
		}
		if (charIndex < 0 || charIndex > chars.length) {
			throw new  ArgumentOutOfRangeException("charIndex");
		}

		int charCount;
		charCount = charIndex;
		while (byteCount-- > 0) {
			byte b = bytes[byteIndex++];
			if (leadPending) {
				chars[charIndex++] = doubleByteToChar(leadByte, b);
				leadPending = false;
			} else if ((b & 0xFF) > 0x80 && (b & 0xFF) < 0xff) {
				leadByte = b;
				leadPending = true;
			} else {
				chars[charIndex++] = singleByteToChar(b);
			}
		}

		if (flush) {
			if (leadPending) {
				// On flush, a lead byte with no trail byte becomes '?'.
				chars[charIndex++] = '?';
			}
			reset();
		}

		// charCount holds the starting index, so this returns the number of chars written by this
		// call.
		return charIndex - charCount;

	}

	/**
	 * Reset the state of the decoder.
	 */
	@Override
	public void reset()
	{
		super.reset();
		leadPending = false;
	}

	// Convert a single byte into a character
	private char singleByteToChar(byte b) {
		if ((b & 0xFF) < 0x80) {
			return (char)(b & 0xFF);
		} else if ((b & 0xFF) == 0x80) {
			// 0x80 maps to the euro sign and 0xFF to the private-use U+F8F5; other unpaired high
			// bytes become '?'.
			return '\u20ac';
		} else if ((b & 0xFF) == 0xFF) {
			return '\uf8f5';
		} else {
			return '?';
		}
	}

	// Convert a pair of bytes into a character
	private char doubleByteToChar(byte high, byte low) {
		return (char)table.toChars[(((int)(high & 0xFF)) << 8) | (int)(low & 0xFF)];
	}

}
