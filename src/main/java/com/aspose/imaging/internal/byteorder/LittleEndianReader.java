/*
 * Reads little-endian values from a Stream, the mirror of BigEndianReader. Each read method fills
 * a fresh buffer and assembles it least significant byte first, and decodeInt reads from a buffer
 * the caller supplies. readString and the odd-count path of readSwappedBytes behave exactly as
 * they do in the big-endian reader.
 */
package com.aspose.imaging.internal.byteorder;

import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.system.io.Stream;

public class LittleEndianReader implements EndianReader {
	private final Stream stream;

	public LittleEndianReader(Stream stream) {
		this.stream = stream;
	}

	@Override
	public final boolean isLittleEndian() {
		return true;
	}

	@Override
	public final byte readByte() {
		return (byte) this.stream.readByte();
	}

	@Override
	public final int readUInt16() {
		byte[] buffer = new byte[2];
		this.stream.read(buffer, 0, 2);
		// Bytes 0x34 0x12 give 0x1234 (4660).
		return ((buffer[1] & 255) << 8) + (buffer[0] & 255);
	}

	@Override
	public final int readInt32() {
		byte[] buffer = new byte[4];
		this.stream.read(buffer, 0, 4);
		// The last byte read becomes the top 8 bits, so a value of 0x80 or more there gives a
		// negative int.
		return ((buffer[3] & 255) << 24) + ((buffer[2] & 255) << 16) + ((buffer[1] & 255) << 8) + (buffer[0] & 255);
	}

	@Override
	public final int decodeInt(byte[] buffer, int shortLen) {
		if (shortLen == 2) {
			// A 2-byte value uses buffer[2] as its low byte and buffer[3] as its high byte; the
			// first two bytes are ignored.
			return ((buffer[3] & 255) << 8) + (buffer[2] & 255);
		} else {
			return ((buffer[3] & 255) << 24) + ((buffer[2] & 255) << 16) + ((buffer[1] & 255) << 8) + (buffer[0] & 255);
		}
	}

	@Override
	public final String readString(int length) {
		byte[] buffer = new byte[length];
		this.stream.read(buffer, 0, length);
		return StringUtils2.replace(AsciiEncoding2.getInstance().getString(buffer, 0, buffer.length), "\0",
				StringUtils2.EMPTY);
	}

	@Override
	public final byte[] readSwappedBytes(int count) {
		// An odd count is consumed as a string and yields no bytes
		if ((count & 1) != 0) {
			readString(count);
			return null;
		}

		byte[] bytes = new byte[count / 2];
		for (int i = 0; i < bytes.length; i++) {
			// The high byte of a little-endian word is the second byte of the pair: 0x41 0x00
			// reads as 0x0041 and shifts to 0. So this keeps the second byte of each pair, where
			// the big-endian reader keeps the first.
			bytes[i] = Base64Encoder.toByte(readUInt16() >> 8);
		}
		return bytes;
	}

}
