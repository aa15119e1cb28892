/*
 * Reads big-endian values from a Stream, the mirror of LittleEndianReader, so a caller can choose
 * a byte order once and then work through EndianReader. Each read method fills a fresh buffer from
 * the stream and assembles it most significant byte first. decodeInt instead works on a buffer the
 * caller has already filled.
 */
package com.aspose.imaging.internal.byteorder;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.system.io.Stream;

public class BigEndianReader implements EndianReader {
	private final Stream stream;

	public BigEndianReader(Stream stream) {
		this.stream = stream;
	}

	@Override
	public final boolean isLittleEndian() {
		return false;
	}

	@Override
	public final byte readByte() {
		return (byte) this.stream.readByte();
	}

	@Override
	public final int readUInt16() {
		byte[] buffer = new byte[2];
		this.stream.read(buffer, 0, 2);
		// Bytes 0x12 0x34 give 0x1234 (4660), so the result always lies in 0 to 65535.
		return ((buffer[0] & 255) << 8) + (buffer[1] & 255);
	}

	@Override
	public final int readInt32() {
		byte[] buffer = new byte[4];
		this.stream.read(buffer, 0, 4);
		// The first byte lands in the top 8 bits, so a first byte of 0x80 or more gives a negative
		// int.
		return ((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16) + ((buffer[2] & 255) << 8) + (buffer[3] & 255);
	}

	@Override
	public final int decodeInt(byte[] buffer, int shortLen) {
		if (shortLen == 2) {
			// A 2-byte value is taken from buffer[2] and buffer[3], the last two of four bytes;
			// buffer[0] and buffer[1] are ignored.
			return ((buffer[2] & 255) << 8) + (buffer[3] & 255);
		} else {

			return ((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16) + ((buffer[2] & 255) << 8)
					+ (buffer[3] & 255);
		}
	}

	@Override
	public final String readString(int length) {
		byte[] buffer = new byte[length];
		this.stream.read(buffer, 0, length);
		// Every NUL character is removed, not only trailing ones, so the result can be shorter
		// than length.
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

		for (int i = 0; i < bytes.length; i++)
			bytes[i] = (byte) (readUInt16() >> 8);

		return bytes;
	}

}
