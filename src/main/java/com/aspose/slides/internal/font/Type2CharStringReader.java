/*
 * Decodes the charstring byte at the current position into an operand kind, an integer, a
 * fixed-point real or an operator name. charStringType changes only byte 255: in type 2 it starts
 * a 16.16 real, otherwise a 32-bit integer. Each decoder leaves position on its last consumed
 * byte. Multi-byte forms check that their bytes exist and return 0 without moving when data ends
 * early.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.conversion.TypeChecks;

class Type2CharStringReader extends CharStringReader {
	private int charStringType;

	public Type2CharStringReader(CharStringProgram Program, int CharStringType) {
		super(Program);
		charStringType = CharStringType;
	}

	/**
	 * A result of 1 means readNumber applies (28, 32 through 254, and 255 outside type 2), 2 means
	 * readReal (255 in type 2), and 0 means operatorName.
	 */
	public final int operandKind() {
		byte b = source.getByte(position);
		if (TypeChecks.castToInt32(Byte.valueOf(b), 6) == 28 || TypeChecks.castToInt32(b, 6) >= 32 && TypeChecks.castToInt32(b, 6) < 255) {
			return 1;
		} else if (TypeChecks.castToInt32(Byte.valueOf(b), 6) == 255) {
			if (charStringType == 2) {
				return 2;
			} else {
				return 1;
			}
		} else {
			return 0;
		}
	}

	/**
	 * Reads the current byte as an int without moving position.
	 */
	public final int peekByte() {
		return TypeChecks.castToInt32(source.getByte(position), 6);
	}

	public final int readNumber() {
		byte b1 = source.getByte(position);
		if (TypeChecks.castToInt32(Byte.valueOf(b1), 6) == 28) {
			if (position + 2 < source.getLength()) {
				byte b2 = source.getByte(++position);
				byte b3 = source.getByte(++position);
				// The short cast keeps the sign: 0x01 0x00 gives 256, and 0xFF 0xFF gives -1.
				return (short) ((TypeChecks.castToInt32(b2, 6) << 8) | TypeChecks.castToInt32(b3, 6));
			}
		} else if (TypeChecks.castToInt32(b1, 6) <= 246) {
			// 139 gives 0, 32 gives -107 and 246 gives 107.
			return TypeChecks.castToInt32(b1, 6) - 139;
		} else if (TypeChecks.castToInt32(b1, 6) >= 247 && TypeChecks.castToInt32(b1, 6) <= 250) {
			if (position + 1 < source.getLength()) {
				int i = TypeChecks.castToInt32(source.getByte(++position), 6);
				// 247 then 0 gives 108; 250 then 255 gives 3*256+255+108 = 1131.
				return ((TypeChecks.castToInt32(b1, 6) - 247) * 256) + i + 108;
			}
		} else if (TypeChecks.castToInt32(b1, 6) >= 251 && TypeChecks.castToInt32(b1, 6) <= 254) {
			if (position + 1 < source.getLength()) {
				int i = TypeChecks.castToInt32(source.getByte(++position), 6);
				// 251 then 0 gives -108; 254 then 255 gives -1131.
				return -((TypeChecks.castToInt32(b1, 6) - 251) * 256) - i - 108;
			}
		} else if (TypeChecks.castToInt32(Byte.valueOf(b1), 6) == 255) {
			// Reached through operandKind only when charStringType is not 2. The four bytes form a
			// big-endian 32-bit integer.
			if (position + 4 < source.getLength()) {
				byte b2 = source.getByte(++position);
				byte b3 = source.getByte(++position);
				byte b4 = source.getByte(++position);
				byte b5 = source.getByte(++position);
				return (TypeChecks.castToInt32(b2, 6) << 24) | (TypeChecks.castToInt32(b3, 6) << 16)
						| (TypeChecks.castToInt32(b4, 6) << 8) | TypeChecks.castToInt32(b5, 6);
			}
		}
		return 0;
	}

	/**
	 * A 255 lead byte begins a signed 16-bit integer part followed by an unsigned 16-bit fraction
	 * over 65536. Bytes 0x00 0x01 0x80 0x00 give 1 + 32768/65536 = 1.5, and 0xFF 0xFF 0x80 0x00
	 * give -0.5. Any other lead byte, or too few bytes, returns 0.0.
	 */
	public final double readReal() {
		double d;
		byte b = source.getByte(position);
		if (TypeChecks.castToInt32(Byte.valueOf(b), 6) == 255) {
			if (position + 4 < source.getLength()) {
				byte b1 = source.getByte(++position);
				byte b2 = source.getByte(++position);
				short i = (short) ((TypeChecks.castToInt32(b1, 6) << 8) | TypeChecks.castToInt32(b2, 6));
				b1 = source.getByte(++position);
				b2 = source.getByte(++position);
				int j = (TypeChecks.castToInt32(b1, 6) << 8) | TypeChecks.castToInt32(b2, 6);
				d = i + ((double) j) / 65536;
				return d;
			}
		}

		return 0.0;
	}

	/**
	 * An escape byte 12 reads its following byte to pick the name and leaves position on it.
	 * Unknown codes and an escape at the end of data give N/A. Bytes above 31 throw because they
	 * are operands.
	 */
	public final String operatorName() {
		byte b1 = source.getByte(position);
		if (TypeChecks.castToInt32(b1, 6) <= 31) {
			switch (b1) {
			case 29:
				return "callgsubr";
			case 10:
				return "callsubr";
			case 31:
				return "hvcurveto";
			case 27:
				return "hhcurveto";
			case 30:
				return "vhcurveto";
			case 26:
				return "vvcurveto";
			case 25:
				return "rlinecurve";
			case 24:
				return "rcurveline";
			case 21:
				return "rmoveto";
			case 22:
				return "hmoveto";
			case 4:
				return "vmoveto";
			case 5:
				return "rlineto";
			case 6:
				return "hlineto";
			case 7:
				return "vlineto";
			case 8:
				return "rrcurveto";
			case 11:
				return "return";
			case 14:
				return "endchar";
			case 1:
				return "hstem";
			case 18:
				return "hstemhm";
			case 3:
				return "vstem";
			case 23:
				return "vstemhm";
			case 19:
				return "hintmask";
			case 20:
				return "cntrmask";
			case 12:
				if (position + 1 < source.getLength()) {
					++position;
					switch (TypeChecks.castToInt32(source.getByte(position), 6)) {
					case 9:
						return "abs";
					case 10:
						return "add";
					case 11:
						return "sub";
					case 12:
						return "div";
					case 14:
						return "neg";
					case 15:
						return "eq";
					case 18:
						return "drop";
					case 20:
						return "put";
					case 21:
						return "get";
					case 22:
						return "ifelse";
					case 23:
						return "random";
					case 24:
						return "mul";
					case 26:
						return "sqrt";
					case 27:
						return "dup";
					case 28:
						return "exch";
					case 29:
						return "index";
					case 30:
						return "roll";
					case 4:
						return "or";
					case 5:
						return "not";
					case 3:
						return "and";
					case 34:
						return "hflex";
					case 35:
						return "flex";
					case 36:
						return "hflex1";
					case 37:
						return "flex1";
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
