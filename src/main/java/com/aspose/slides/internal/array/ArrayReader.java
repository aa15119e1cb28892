/*
 * Reads fixed-count runs of 16-bit integers, floats or two-byte characters from a StreamReader2,
 * each element in stream order, and rebuilds strings from 16-bit values with the same
 * Encoding.getUnicode() decoder used for reading.
 */
package com.aspose.slides.internal.array;

import com.aspose.slides.internal.binary.StreamReader2;
import com.aspose.slides.internal.text.Encoding;

public class ArrayReader {
	public static short[] readShortArray(int count, StreamReader2 datastream) {
		short[] array = new short[count];
		for (int i = 0; i < array.length; i++) {
			array[i] = datastream.readInt16();
		}
		return array;
	}

	public static float[] readFloatArray(int count, StreamReader2 datastream) {
		float[] array = new float[count];
		for (int i = 0; i < array.length; i++) {
			array[i] = datastream.readSingle();
		}
		return array;
	}

	public static String readString(int charCount, StreamReader2 datastream) {
		// Shifting left by one asks for two bytes per character, so a charCount of 5 reads 10
		// bytes.
		byte[] buff = datastream.readBytes(charCount << 1);
		return Encoding.getUnicode().getString(buff);
	}

	// Splits each 16-bit value into two bytes, low byte first, before decoding.
	public static String shortsToString(short[] buff) {
		byte[] bb = new byte[buff.length << 1];
		for (int i = 0; i < buff.length; i++) {
			bb[i << 1] = (byte) buff[i];
			bb[(i << 1) + 1] = (byte) (buff[i] >> 8);
		}

		return Encoding.getUnicode().getString(bb);
	}
}
