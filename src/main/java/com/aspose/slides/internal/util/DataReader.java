/*
 * Reads numbers from a stream through StreamReader2 and passes each one through the matching
 * ByteOrder2 swap before returning it.
 */
package com.aspose.slides.internal.util;

import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.io.StreamReader2;

public class DataReader {
	private DataReader() {

	}

	private StreamReader2 source;

	public DataReader(Stream2 source) {
		this.source = new StreamReader2(source);
	}

	public final Stream2 getSource() {
		return source.getBaseStream();
	}

	public final int readInt() {
		return ByteOrder2.swapInt(source.readInt32());
	}

	public final long readLong() {
		// Reads an unsigned 32-bit value, so the swapped result is returned as a long.
		return ByteOrder2.swapUnsignedInt(source.readUInt32());
	}

	public final short readShort() {
		return ByteOrder2.swapShort(source.readInt16());
	}

	public final int readInt32() {
		// Reads two bytes as an unsigned value and returns it swapped, widened to int.
		return ByteOrder2.swapUnsignedShort(source.readUInt16());
	}

	public final byte readByte() {
		return source.readByte();
	}

	public final byte[] readBytes(int count) {
		return source.readBytes(count);
	}

	public final char[] readChars(int count) {
		// Each byte becomes one char from 0 to 255, with no text decoding.
		char[] buf = new char[count];
		for (int i = 0; i < buf.length; i++)
			buf[i] = (char) (source.readByte() & 0xff);

		return buf;
	}
}
