/*
 * Decodes one DICT item at the inherited position. operandKind classifies the current byte,
 * readNumber and readReal decode integer and nibble-coded real operands, and dictKeyName maps
 * operator bytes to key names. Each decoder leaves position on the last byte it consumed, so
 * moving past the item is not done here.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.conversion.TypeChecks;
import com.aspose.slides.ms.System.DoubleHelper;

class DictReader extends CharStringReader {

	public DictReader(CharStringProgram Program) {
		super(Program);
	}

	/**
	 * Returns 1 for integer lead bytes (28, 29 and 32 through 254) and 2 for 30, which starts a
	 * nibble-coded real. It returns 0 otherwise, but dictKeyName accepts only values up to 31.
	 */
	public final int operandKind() {
		byte b = source.getByte(position);
		if ((TypeChecks.castToInt32(b, 6) >= 28 && TypeChecks.castToInt32(b, 6) <= 29) || (TypeChecks.castToInt32(b, 6) >= 32
				&& TypeChecks.castToInt32(b, 6) <= 254)) {
			return 1;
		} else if (TypeChecks.castToInt32(Byte.valueOf(b), 6) == 30) {
			return 2;
		} else {
			return 0;
		}
	}

	public final int readNumber() {
		byte b = source.getByte(position);
		// The multi-byte forms first check that the extra bytes exist. When the data ends early
		// they fall through to return 0 without moving position.
		if (TypeChecks.castToInt32(Byte.valueOf(b), 6) == 28) {
			if (position + 2 < source.getLength()) {
				byte b1 = source.getByte(++position);
				byte b2 = source.getByte(++position);
				// The short cast keeps the sign, so 28 followed by 0xFF 0xFF yields -1, and 0x01
				// 0x00 yields 256.
				return (short) ((TypeChecks.castToInt32(b1, 6) << 8) | TypeChecks.castToInt32(b2, 6));
			}
		} else if (TypeChecks.castToInt32(Byte.valueOf(b), 6) == 29) {
			if (position + 4 < source.getLength()) {
				byte b1 = source.getByte(++position);
				byte b2 = source.getByte(++position);
				byte b3 = source.getByte(++position);
				byte b4 = source.getByte(++position);
				return (TypeChecks.castToInt32(b1, 6) << 24) | (TypeChecks.castToInt32(b2, 6) << 16)
						| (TypeChecks.castToInt32(b3, 6) << 8) | TypeChecks.castToInt32(b4, 6);
			}
		} else if (TypeChecks.castToInt32(b, 6) <= 246) {
			// Single-byte form: the value is the byte minus 139, so 139 gives 0 and 32 gives -107.
			return (TypeChecks.castToInt32(b, 6) - 139);
		} else if (TypeChecks.castToInt32(b, 6) >= 247 && TypeChecks.castToInt32(b, 6) <= 250) {
			if (position + 1 < source.getLength()) {
				int val1 = TypeChecks.castToInt32(source.getByte(++position), 6);
				// Lead 247 with next byte 0 gives 108; lead 250 with 255 gives 3*256+255+108 =
				// 1131.
				return ((TypeChecks.castToInt32(b, 6) - 247) * 256) + val1 + 108;
			}
		} else if (TypeChecks.castToInt32(b, 6) >= 251 && TypeChecks.castToInt32(b, 6) <= 254) {
			if (position + 1 < source.getLength()) {
				int val1 = TypeChecks.castToInt32(source.getByte(++position), 6);
				// Mirrors the positive form: 251 with 0 gives -108, and 254 with 255 gives -1131.
				return -((TypeChecks.castToInt32(b, 6) - 251) * 256) - val1 - 108;
			}
		}
		return 0;
	}

	/**
	 * Steps past the lead byte first, then reads nibbles high before low and turns digits and the
	 * separator, exponent and minus codes into text parsed with invariant formatting. Nibble 15
	 * ends the number and leaves position on its byte. For example, bytes 30, 0x1A, 0x5F build the
	 * text 1.5.
	 */
	public final double readReal() {
		byte b1 = source.getByte(++position);
		boolean num = true;
		boolean flag3 = false;
		StringAccumulator value1 = new StringAccumulator();
		while (!flag3) {
			byte target;
			if (num) {
				target = (byte) (TypeChecks.castToInt32(b1, 6) >> 4);
			} else {
				target = (byte) (TypeChecks.castToInt32(b1, 6) & 0xf);
			}
			if (TypeChecks.castToInt32(target, 6) >= 0 && TypeChecks.castToInt32(target, 6) <= 9) {
				value1.appendByte(target);
			} else {
				// Nibble 13 matches no case and adds nothing to the text.
				switch (target) {
				case 10:
					value1.append(DefaultFormat.getInvariant().getNumberFormat().getDecimalSeparator());
					break;
				case 11:
					value1.append("E");
					break;
				case 12:
					value1.append("E-");
					break;
				case 14:
					value1.append("-");
					break;
				case 15:
					flag3 = true;
					break;
				}
			}

			if (flag3) {
				break;
			}
			num = !num;
			// A new byte is fetched only after its low nibble is used, so position moves once per
			// two nibbles.
			if (num) {
				b1 = source.getByte(++position);
			}
		}

		return DoubleHelper.parse(value1.toString(), DefaultFormat.getInvariant());
	}

	/**
	 * An escape byte 12 reads its second byte to pick the key and leaves position on that byte.
	 * Unknown codes, or an escape at the end of data, return N/A rather than failing.
	 */
	public final String dictKeyName() {
		byte b = source.getByte(position);
		if (TypeChecks.castToInt32(b, 6) <= 31) {
			switch (b) {
			case 21:
				return "nominalWidthX";
			case 20:
				return "defaultWidthX";
			case 19:
				return "Subrs";
			case 6:
				return "BlueValues";
			case 7:
				return "OtherBlues";
			case 8:
				return "FamilyBlues";
			case 9:
				return "FamilyOtherBlues";
			case 10:
				return "StdHW";
			case 11:
				return "StdVW";
			case 12:
				if (position + 1 < source.getLength()) {
					++position;
					switch (TypeChecks.castToInt32(source.getByte(position), 6)) {
					case 9:
						return "BlueScale";
					case 10:
						return "BlueShift";
					case 11:
						return "BlueFuzz";
					case 12:
						return "StemSnapH";
					case 13:
						return "StemSnapV";
					case 14:
						return "ForceBold";
					case 17:
						return "LanguageGroup";
					case 18:
						return "ExpansionFactor";
					case 19:
						return "initialRandomSeed";
					default:
						return "N/A";
					}
				} else {
					return "N/A";
				}
			default:
				return "N/A";
			}
		} else {
			throw new FontFormatException("Unexpected PS object type in PS program.");
		}
	}

}
