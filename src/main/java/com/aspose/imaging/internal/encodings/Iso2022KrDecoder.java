/*
 * Decodes ISO-2022-KR bytes into characters, keeping state across calls so that a block boundary
 * may fall inside a sequence or a two-byte pair. In getChars, 0x0E and 0x0F switch between
 * single-byte and double-byte modes, and up to three bytes are held in a lookahead until it is
 * clear whether they form the 0x1B 0x24 0x29 0x43 sequence, which is dropped, or data, which is
 * emitted. getCharCount runs getChars on a scratch buffer and then restores the saved state.
 */
package com.aspose.imaging.internal.encodings;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.encoding2.Decoder;

// Decoder for the ISO-2022-KR encoding
class Iso2022KrDecoder extends Decoder
{
	/**
	 * Two-byte lookups index toChars with the lead byte in the high eight bits and the trail byte
	 * in the low eight.
	 */
	private DoubleByteTable table = DoubleByteTable.korean;
	/**
	 * True means single-byte mode: the last step of getChars clears it on 0x0E and sets it on
	 * 0x0F, and reset returns it to true.
	 */
	private boolean shiftedOut = true;
	/**
	 * Holds up to three bytes that might begin the 0x1B 0x24 0x29 0x43 sequence the matching
	 * encoder writes; pendingChars holds what to output if they do not.
	 */
	byte pendingBytes[] = new byte[3];
	char pendingChars[] = new char[3];
	/**
	 * The counts can differ, because a held 0x0E or 0x0F adds a byte but no character, so
	 * pendingChars and pendingBytes are not always index-aligned.
	 */
	int pendingByteCount = 0;
	int pendingCharCount = 0;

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

		// Fake a decoding operation to work out how many characters we need, then restore the state
		byte savedBytes[] = pendingBytes.clone();
		// Both arrays are cloned because getChars writes into them in place, so keeping only
		// references would let the trial run change the saved state.
		char savedChars[] = pendingChars.clone();
		int savedByteCount = pendingByteCount;
		int savedCharCount = pendingCharCount;
		boolean savedShiftedOut = shiftedOut;
		// Room for one character per new byte plus everything already held; 10 new bytes with 3
		// held bytes and 3 held characters give 16 slots.
		char chars[] = new char[count + pendingByteCount + pendingCharCount];
		int result = getChars(bytes,index,count,chars,0,flush);
		pendingBytes = savedBytes;
		pendingChars = savedChars;
		pendingByteCount = savedByteCount;
		pendingCharCount = savedCharCount;
		shiftedOut = savedShiftedOut;
		return result;
	}

	@Override
	public int getChars(byte[] bytes,int byteIndex,int byteCount,char[] chars,int charIndex)
	{
		return getChars(bytes,byteIndex,byteCount,chars,charIndex,false);
	}

	@Override
	public int getChars(byte[] bytes, int byteIndex, int byteCount,
	                 char[] chars, int charIndex, boolean flush)
	{
		if (bytes == null) {
			throw new ArgumentNullException("bytes");
		}
		if (chars == null) {
			throw new ArgumentNullException("chars");
		}
		if (byteIndex < 0 || byteIndex > bytes.length) {
			throw new ArgumentOutOfRangeException("byteIndex");
		}
		if (byteCount < 0 || byteIndex + byteCount > bytes.length) {
			throw new ArgumentOutOfRangeException("byteCount");
		}
		if (charIndex < 0 || charIndex > chars.length) {
			throw new ArgumentOutOfRangeException("charIndex");
		}
		int charIndexOrig = 0;
		charIndexOrig = charIndex;
		// The blocks below are plain ifs tested from 3 held bytes down to 0, so a block that
		// shrinks the window without continue lets the same byte be processed again further down;
		// continue also skips the mode switch at the end.
		while (byteCount-- > 0)
		{
			byte b = bytes[byteIndex++];
			if (pendingByteCount == 3) {
				if (shiftedOut) {
					// The full sequence produces no output and clears the lookahead, so it never
					// reaches the caller.
					if (pendingBytes[0] == 0x1B && pendingBytes[1] == 0x24 && pendingBytes[2] == 0x29 && b == 0x43) {
						pendingBytes = new byte[3];
						pendingChars = new char[3];
						pendingByteCount = 0;
						pendingCharCount = 0;
						continue;
					}

					// Process the first character
					chars[charIndex++] = pendingChars[0];

					// Main processing
					if (pendingBytes[1] == 0x1B) {
						// A second 0x1B may start a new sequence, so the window slides left by one
						// instead of being discarded.
						byte[] newBytes = new byte[3];
						System.arraycopy(pendingBytes, 1, newBytes, 0 , pendingByteCount - 1);
						char[] newChars = new char[3];
						System.arraycopy(pendingChars, 1, newChars, 0, pendingCharCount - 1);
						pendingBytes = newBytes;
						pendingChars = newChars;
						pendingByteCount--;
						pendingCharCount--;
					} else if (pendingBytes[2] == 0x1B) {
						// A held shift byte has no character, so here pendingChars[1] belongs to
						// the 0x1B in slot 2 and stays with it; otherwise slot 1's character is
						// written first.
						if (pendingBytes[1] == 0x0E || pendingBytes[1] == 0x0F) {
							pendingBytes = new byte[] {pendingBytes[2], 0, 0};
							pendingChars = new char[] {pendingChars[1], '\0', '\0'};
							pendingByteCount = 1;
							pendingCharCount = 1;
						} else {
							chars[charIndex++] = pendingChars[1];
							pendingBytes = new byte[] {pendingBytes[2], 0, 0};
							pendingChars = new char[] {pendingChars[2], '\0', '\0'};
							pendingByteCount = 1;
							pendingCharCount = 1;
						}
					} else {
						// Not an escape sequence, so emit the pending characters
						for (int i = 1; i < pendingCharCount; i++) {
							chars[charIndex++] = pendingChars[i];
						}

						pendingBytes = new byte[3];
						pendingChars = new char[3];
						pendingByteCount = 0;
						pendingCharCount = 0;
					}
				} else {
					// In double-byte mode a 0x0E in slot 2 carries no character, so the characters
					// held before it are written, keeping a 0x1B in slot 1 as the start of a new
					// window.
					if (pendingBytes[2] == 0x0E) {
						/* This is valid, so pass it on */
						chars[charIndex++] = pendingChars[0];
						if (pendingBytes[1] == 0x1B) {
							pendingBytes = new byte[] {pendingBytes[1], pendingBytes[2], 0};
							pendingChars = new char[] {pendingChars[1], '\0', '\0'};
							pendingByteCount = 2;
							pendingCharCount = 1;
						} else {
							// Emit the remaining pending characters
							for (int i = 1; i < pendingCharCount; i++) {
								chars[charIndex++] = pendingChars[i];
							}
							pendingBytes = new byte[3];
							pendingChars = new char[3];
							pendingByteCount = 0;
							pendingCharCount = 0;
						}
					} else if (pendingBytes[1] == 0x0E) {
						chars[charIndex++] = pendingChars[0];

						// Bytes 0x09, 0x0A and 0x20 pass through as single characters even in
						// double-byte mode.
						if (pendingBytes[2] == 0x09 || pendingBytes[2] == 0x0A || pendingBytes[2] == 0x20) {
							chars[charIndex++] = asciiToChar(pendingBytes[2]);
							pendingBytes = new byte[3];
							pendingChars = new char[3];
							pendingByteCount = 0;
							pendingCharCount = 0;
						} else if (b == 0x1B) {
							if (pendingBytes[2] == 0x1B) {
								pendingBytes = new byte[3];
								pendingChars = new char[3];
								pendingByteCount = 0;
								pendingCharCount = 0;
								pendingChars[pendingCharCount++] = '\u001b';
								pendingChars[pendingCharCount++] = '?';
								pendingBytes[pendingByteCount++] = 0x1B;
								pendingBytes[pendingByteCount++] = 0x1B;
								continue;
							} else {
								chars[charIndex++] = asciiToChar(pendingBytes[2]);
								pendingBytes = new byte[3];
								pendingChars = new char[3];
								pendingByteCount = 0;
								pendingCharCount = 0;
							}
						} else if (pendingBytes[2] == 0x1B) {
							pendingBytes = new byte[3];
							pendingChars = new char[3];
							pendingByteCount = 0;
							pendingCharCount = 0;
							pendingBytes[pendingByteCount++] = 0x1B;
							pendingChars[pendingCharCount++] = '?';
						} else {
							// Slot 2 and the current byte form a two-byte code, consumed here with
							// continue.
							chars[charIndex++] = lookupChar(pendingBytes[2], b);
							pendingBytes = new byte[3];
							pendingChars = new char[3];
							pendingByteCount = 0;
							pendingCharCount = 0;
							continue;
						}
					} else if (b == 0x1B) {
						// A 0x1B closes the window: the first held character and then either slot
						// 2's passthrough byte or '?' are written, and the 0x1B falls through to
						// start a new lookahead.
						chars[charIndex++] = pendingChars[0];

						if (pendingBytes[2] == 0x09 || pendingBytes[2] == 0x0A || pendingBytes[2] == 0x20) {
							chars[charIndex++] = asciiToChar(pendingBytes[2]);
						} else {
							chars[charIndex++] = '?';
						}
						pendingBytes = new byte[3];
						pendingChars = new char[3];
						pendingByteCount = 0;
						pendingCharCount = 0;
					} else {
						// Invalid data
						chars[charIndex++] = pendingChars[0];
						// Invalid window: a 0x1B in slot 1 slides the window left; otherwise slot
						// 2 is written as a passthrough byte or kept as a lead byte for the
						// current byte below.
						if (pendingBytes[1] == 0x1B) {
							byte[] newBytes = new byte[3];
							System.arraycopy(pendingBytes, 1, newBytes, 0 , pendingByteCount - 1);
							char[] newChars = new char[3];
							System.arraycopy(pendingChars, 1, newChars, 0, pendingCharCount - 1);
							pendingBytes = newBytes;
							pendingChars = newChars;
							pendingByteCount--;
							pendingCharCount--;
						} else {
							if (pendingBytes[2] == 0x09 || pendingBytes[2] == 0x0A || pendingBytes[2] == 0x20) {
								// Valid characters
								chars[charIndex++] = asciiToChar(pendingBytes[2]);
								pendingBytes = new byte[3];
								pendingChars = new char[3];
								pendingByteCount = 0;
								pendingCharCount = 0;
							} else {
								// Invalid characters
								pendingBytes = new byte[] {pendingBytes[2], 0, 0};
								pendingChars = new char[] {pendingChars[1], '\0', '\0'};
								pendingByteCount = 1;
								pendingCharCount = 1;
							}
						}
					}
				}
			}

			if (pendingByteCount == 2) {
				if (shiftedOut) {
					// Shift bytes are queued without a character; the last step still applies
					// their mode switch.
					if (b == 0x0E || b == 0x0F) {
						pendingBytes[pendingByteCount++] = b;
						// Do not need to add anything to CharCount
					} else {
						pendingBytes[pendingByteCount++] = b;
						pendingChars[pendingCharCount++] = asciiToChar(b);
						continue;
					}
				} else {
					// In double-byte mode a held 0x1B is also tried as a lead byte, so its
					// placeholder is replaced by the lookup of 0x1B and the current byte.
					if (pendingBytes[pendingByteCount - 1] == 0x1B) {
						if (b == 0x1B) {
							pendingChars[pendingCharCount - 1] = '\u001b';
							pendingChars[pendingCharCount++] = '?';
						} else {
							pendingChars[pendingCharCount - 1] = lookupChar(pendingBytes[pendingByteCount - 1], b);
						}
						pendingBytes[pendingByteCount++] = b;
					} else {
						if (b == 0x1B) {
							pendingChars[pendingCharCount++] = '?';
							pendingBytes[pendingByteCount++] = b;
						} else if (b == 0x09 || b == 0x0A || b == 0x20) {
							pendingChars[pendingCharCount++] = asciiToChar(b);
							pendingBytes[pendingByteCount++] = b;
						} else if (b == 0x0E || b == 0x0F) {
							pendingBytes[pendingByteCount++] = b;
						} else {
							pendingChars[pendingCharCount++] = '?';
							pendingBytes[pendingByteCount++] = b;
						}
					}
				}
			}

			if (pendingByteCount == 1) {
				if (!shiftedOut) {
					if (pendingBytes[0] == 0x1B) {
						if (b == 0x1B) {
							pendingChars[pendingCharCount - 1] = '\u001b';
							pendingChars[pendingCharCount++] = '?';
							pendingBytes[pendingByteCount++] = b;
							continue;
						} else {
							pendingChars[pendingCharCount - 1] = lookupChar(pendingBytes[pendingByteCount - 1], b);
							pendingBytes[pendingByteCount++] = b;
							continue;
						}
					} else {
						// Completes a two-byte pair: lead 0xB0 and trail 0xA1 read
						// toChars[0xB0A1], and the lookahead is cleared.
						chars[charIndex++] = lookupChar(pendingBytes[0], b);
						pendingBytes = new byte[3];
						pendingByteCount = 0;
						pendingCharCount = 0;
						pendingChars = new char[3];
						continue;
					}
				} else {
					if (pendingBytes[0] == 0x1B) {
						if (b == 0x0E || b == 0x0F) {
							// Do not need to add anything to CharCount
						} else {
							pendingChars[pendingCharCount++] = asciiToChar(b);
						}
						pendingBytes[pendingByteCount++] = b;
					}
				}
			}
			// Shift bytes change mode even while bytes are held, which is why a held window can be
			// examined under either mode.
			if (b == 0x0E) {
				shiftedOut = false;
			} else if (b == 0x0F) {
				shiftedOut = true;
			} else if (pendingByteCount == 0) {
				// With nothing held, 0x1B starts a lookahead; its held character is 0x1B in
				// single-byte mode and '?' in double-byte mode.
				if (b == 0x1B) {
					pendingBytes[pendingByteCount++] = b;
					if (shiftedOut) {
						pendingChars[pendingCharCount++] = asciiToChar(b);
					} else {
						pendingChars[pendingCharCount++] = '?';
					}
				} else if (shiftedOut) {
					chars[charIndex++] = asciiToChar(b);
				} else {
					// Any byte other than these three is held as a lead byte with a '?'
					// placeholder, which flush writes if no trail byte arrives.
					if (b == 0x09 || b == 0x0A || b == 0x20) {
						chars[charIndex++] = asciiToChar(b);
					} else {
						pendingBytes[pendingByteCount++] = b;
						pendingChars[pendingCharCount++] = '?';
					}
				}
			}
		}

		// Flush pending bytes if necessary
		if (flush) {
			// Held characters are written only on flush; without it they stay for the next call.
			for (int i = 0; i < pendingCharCount; i++) {
				chars[charIndex++] = pendingChars[i];
			}
			reset();
		}

		return charIndex - charIndexOrig;
	}

	// Convert an ASCII byte into a character
	private char asciiToChar(byte b) {
		if ((b & 0xFF) < 0x80) {
			return (char)(b & 0xFF);
		} else {
			return '?';
		}
	}

	// Look up a character from the two bytes
	private char lookupChar(byte high,byte low) {
		return (char)table.toChars[(((int)(high & 0xFF)) << 8) | (int)(low & 0xFF)];
	}

	/**
	 * Reset the state of the decoder.
	 */
	@Override
	public void reset()
	{
		pendingBytes = new byte[3];
		pendingByteCount = 0;
		pendingCharCount = 0;
		shiftedOut = true;
		pendingChars = new char[3];
		super.reset();
	}
}
