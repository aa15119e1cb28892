/*
 * Stores a string as a byte array whose first four bytes hold a length and whose remaining bytes
 * hold the encoded characters, padded with zero bytes; setValue builds that layout, and getLength
 * and toString read it back.
 */
package com.aspose.slides.internal.markup;

import com.aspose.slides.ms.System.StringUtil;

public class BinaryBlob {
	private byte[] data;

	public final int getLength() {
		return BigEndianCodec.readInt32(data, 0);
	}

	public final byte[] getData() {
		return data;
	}

	public BinaryBlob() {
		// Four zero bytes give a length of zero, so toString returns an empty string.
		data = new byte[] { 0, 0, 0, 0 };
	}

	public BinaryBlob(byte[] rawData) {
		data = new byte[rawData.length];

		System.arraycopy(rawData, 0, data, 0, rawData.length);
	}

	@Override
	public String toString() {
		// The decoded length includes the terminator and padding, so the trailing '\0' characters
		// are trimmed off.
		return StringUtil.trimEnd(com.aspose.slides.internal.text3.Encoding.getUnicode().getString(data, 4, getLength()), '\0');
	}

	public final void setValue(String value) {
		value = StringUtil.trimEnd(value, '\0');

		// 4-byte length prefix, two bytes per character and a terminator, padded to a multiple of 4
		int requiredLength = 4 + value.length() * 2 + 2;
		int newLength = requiredLength;

		if (requiredLength % 4 != 0)
			newLength = (requiredLength - requiredLength % 4) + 4;
		data = new byte[newLength];

		System.arraycopy(com.aspose.slides.internal.text3.Encoding.getUnicode().getBytes(value), 0, data, 4,
				value.length() * 2);
		BigEndianCodec.writeInt32(data, 0, newLength - 4);
	}
}
