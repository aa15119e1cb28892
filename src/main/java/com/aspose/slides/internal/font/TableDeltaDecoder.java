/*
 * Expands a delta-coded table of 16-bit values into big-endian bytes. A leading unsigned 16-bit
 * count sets the output size (count × 2). Each value is the running sum of decoded deltas, wrapped
 * to a short.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.conversion.TypeChecks;

class TableDeltaDecoder {
	private static final short base = TypeChecks.toShort((byte) -18, 6);

	/**
	 * Lead codes are compared as unsigned bytes against base. Codes below base are the delta
	 * itself. Codes 248–255 read one more byte b and give b + (code − 247) × base. Codes 239–247
	 * give −(b + (code − 239) × base). The base code itself reads a full signed short.
	 */
	public static byte[] decodeDeltas(byte[] encoded) {
		TableReader tableReader = new TableReader(encoded);
		byte[] decoded = new byte[TypeChecks.toInt(tableReader.readUShort(), 8) * 2];
		short previous = 0;
		int i = 0;
		while (i < decoded.length) {
			byte code = tableReader.readByte();
			short delta;
			if (TypeChecks.toInt(code, 6) < base) {
				delta = TypeChecks.toShort(code, 6);
			} else if (TypeChecks.toInt(code, 6) >= TypeChecks.toInt((byte) -8, 6)
					&& TypeChecks.toInt(code, 6) <= TypeChecks.toInt((byte) -1, 6)) {
				// With base 238, code 248 followed by 10 gives 10 + 1 × 238 = 248.
				delta = (short) (TypeChecks.toShort(tableReader.readByte(), 6)
						+ (TypeChecks.toInt(code, 6) - TypeChecks.toInt((byte) -8, 6) + 1) * base);
			} else if (TypeChecks.toInt(code, 6) >= TypeChecks.toInt((byte) -17, 6)
					&& TypeChecks.toInt(code, 6) <= TypeChecks.toInt((byte) -9, 6)) {
				delta = (short) -(TypeChecks.toShort(tableReader.readByte(), 6)
						+ (TypeChecks.toInt(code, 6) - TypeChecks.toInt((byte) -17, 6)) * base);
			} else {
				delta = tableReader.readShort();
			}
			// Deltas apply to the previous value. Deltas 5, 3 and −2 give 5, 8 and 6.
			short value = (short) (delta + previous);
			previous = value;
			decoded[i] = (byte) ((value >> 8) & 255);
			decoded[i + 1] = (byte) (value & 255);
			i += 2;
		}
		return decoded;
	}
}
