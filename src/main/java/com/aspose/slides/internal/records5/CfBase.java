/*
 * Holds a set of character-formatting properties and moves it to and from a binary stream, with
 * each property's presence tracked by a bit in cfMask. readFrom, writeTo and getSize run the same
 * mask tests in the same order, so a field is read, written and counted only when its presence bit
 * is set, and the three methods must change together. The seven style flags are tri-state: a
 * presence bit in cfMask and the same bit in fontStyleMask together give -1 for unknown, 0 or 1.
 * copyFrom fills in only the properties this set lacks, mergeFrom drops those that equal another
 * set's, and isEqual compares only present fields.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.StringUtil;

public class CfBase {
	/**
	 * Presence mask: bits 0-15 cover the style word held in fontStyleMask, bits 16-19 and 21-23
	 * cover the font refs, size, color and position, and bit 20 covers the run id.
	 */
	protected int cfMask = 0;
	protected int fontStyleMask = 0;
	protected int fontRef = 65535;
	protected int oldEaFontRef = 65535;
	protected int ansiFontRef = 65535;
	protected int symbolFontRef = 65535;
	protected short fontSize = 0;
	/**
	 * Null until it is read, set or copied; writeTo and mergeFrom dereference it whenever bit
	 * 0x40000 is set.
	 */
	protected ColorIndexStruct color;
	protected short position = 0;
	protected byte runId = 0;
	/**
	 * The seven single-bit style flags that copyFrom and mergeFrom walk one at a time; the theme
	 * bits 0x3C00 are handled on their own.
	 */
	protected int[] flagBits = new int[] { 1, 2, 4, 16, 32, 128, 512 };

	protected final boolean hasFlag(int mask) {
		return ((cfMask & mask) != 0);
	}

	/**
	 * Sets every bit of mask, then toggles them off again when value is false, so a multi-bit mask
	 * is switched as a whole.
	 */
	protected final void setFlag(int mask, boolean value) {
		cfMask |= mask;
		if (!value) {
			cfMask ^= mask;
		}
	}

	/**
	 * Returns -1 when no presence bit of mask is set, otherwise 1 if any matching fontStyleMask
	 * bit is set; for example, cfMask 0x1 with fontStyleMask 0x0 gives getFlagValue(1) = 0.
	 */
	protected final byte getFlagValue(int mask) {
		if (!hasFlag(validateFlag(mask))) {
			return ((byte)-1);
		}

		return ((fontStyleMask & mask) != 0) ? (byte)1 : (byte)0;
	}

	protected final void setFlagValue(int mask, byte value) {
		int cfBits = validateFlag(mask);
		// Unknown
		if (value == -1) {
			// Only the presence bits are cleared; the old fontStyleMask bit stays, but
			// getFlagValue ignores it.
			cfMask = cfMask & ~cfBits;
		} else {
			// Value is either true or false, fill mask and set fontStyleMask
			cfMask |= cfBits;
			fontStyleMask |= mask;
			if (value == 0) {
				fontStyleMask ^= mask;
			}
		}
	}

	// Only font style bits may be read or written one at a time
	private int validateFlag(int mask) {
		// 32439 is 0x7EB7, which is the seven style bits plus bits 10-14; any other bits are
		// dropped, and a mask that ends up empty throws.
		mask = mask & 32439;
		if (mask == 0) {
			throw new InvalidOperationException();
		}

		return mask;
	}

	public final void readFrom(StreamReader2 stream) {
		// The reads below follow the wire order: style word, font ref, old EA ref, ANSI ref,
		// symbol ref, size, color, position, then run id.
		cfMask = (int) stream.readUInt32();
		// 15728639 is 0xEFFFFF, which is every presence bit except bit 20, so the run id can still
		// be read when no other property is present.
		if (hasFlag(15728639)) {
			if (hasFlag(65535)) {
				// Any of the 16 low presence bits pulls in a single shared 16-bit style word.
				fontStyleMask = (stream.readUInt16() & 65535);
			}

			if (hasFlag(65536)) {
				fontRef = stream.readUInt16();
			}

			if (hasFlag(2097152)) {
				oldEaFontRef = stream.readUInt16();
			}

			if (hasFlag(4194304)) {
				ansiFontRef = stream.readUInt16();
			}

			if (hasFlag(8388608)) {
				symbolFontRef = stream.readUInt16();
			}

			if (hasFlag(131072)) {
				fontSize = stream.readShort();
			}

			if (hasFlag(262144)) {
				color = new ColorIndexStruct(stream.readUInt32());
			}

			if (hasFlag(524288)) {
				position = stream.readShort();
			}
		}

		if (hasFlag(1048576)) {
			// The run id is stored as 32 bits, but only its low 4 bits are kept.
			runId = (byte)(stream.readUInt32() & 4294967295l & 15 & 4294967295l);
		}
	}

	public final void writeTo(EscherOutputStream stream) {
		stream.writeUInt32(cfMask & 4294967295l);
		if (hasFlag(15728639)) {
			if (hasFlag(65535)) {
				stream.writeUInt16(fontStyleMask & 65535);
			}

			if (hasFlag(65536)) {
				stream.writeUInt16(fontRef);
			}

			if (hasFlag(2097152)) {
				stream.writeUInt16(oldEaFontRef);
			}

			if (hasFlag(4194304)) {
				stream.writeUInt16(ansiFontRef);
			}

			if (hasFlag(8388608)) {
				stream.writeUInt16(symbolFontRef);
			}

			if (hasFlag(131072)) {
				stream.writeShort(fontSize);
			}

			if (hasFlag(262144)) {
				stream.writeUInt32(color.getColor());
			}

			if (hasFlag(524288)) {
				stream.writeShort(position);
			}
		}

		if (hasFlag(1048576)) {
			// Written back as a 32-bit value holding the unsigned byte.
			stream.writeUInt32(runId & 255);
		}
	}

	public final int getSize() {
		// Starts with the 4-byte mask and adds 2 or 4 bytes for each present field, matching
		// writeTo; for example, cfMask 0x10001 (bold and font ref) gives 4 + 2 + 2 = 8.
		int size = 4;
		if (hasFlag(15728639)) {
			if (hasFlag(65535)) {
				size += 2;
			}

			if (hasFlag(65536)) {
				size += 2;
			}

			if (hasFlag(2097152)) {
				size += 2;
			}

			if (hasFlag(4194304)) {
				size += 2;
			}

			if (hasFlag(8388608)) {
				size += 2;
			}

			if (hasFlag(131072)) {
				size += 2;
			}

			if (hasFlag(262144)) {
				size += 4;
			}

			if (hasFlag(524288)) {
				size += 2;
			}
		}

		if (hasFlag(1048576)) {
			size += 4;
		}

		return size;
	}

	public final void copyFrom(CfBase other) {
		// If nothing, do nothing
		if (other == null) {
			return;
		}

		// By operator precedence this is other.cfMask & ~cfMask, meaning the properties present in
		// other but absent here, so existing values are never overwritten. For example, this 0x1
		// and other 0x10003 give 0x10002: italic and font ref are copied, and bold is kept.
		int actuallyCopyMask = (int)(other.cfMask ^ other.cfMask & cfMask);
		// 0xEF7EB7 is the style bits 0x7EB7 plus the field bits 16-19 and 21-23.
		if ((actuallyCopyMask & 0xef7eb7) != 0) {
			if ((actuallyCopyMask & 0xffff) != 0) {
				// For each of the 7 possible flags in fontStyleMask
				for (int i : flagBits) {
					// Only flags that are unknown here take other's value; if other's value is
					// also unknown, setFlagValue(-1) leaves the flag unknown.
					if (getFlagValue(i) == -1) {
						setFlagValue(i, other.getFlagValue(i));
					}
				}
				// Theme index bits absent here are taken from other.
				fontStyleMask = (fontStyleMask & ~(actuallyCopyMask & 15360)) | (other.fontStyleMask & actuallyCopyMask & 15360);
			}

			if ((actuallyCopyMask & 0x10000) != 0) {
				fontRef = other.fontRef;
			}
			if ((actuallyCopyMask & 0x200000) != 0) {
				oldEaFontRef = other.oldEaFontRef;
			}
			if ((actuallyCopyMask & 0x400000) != 0) {
				ansiFontRef = other.ansiFontRef;
			}
			if ((actuallyCopyMask & 0x800000) != 0) {
				symbolFontRef = other.symbolFontRef;
			}
			if ((actuallyCopyMask & 0x20000) != 0) {
				fontSize = other.fontSize;
			}
			if ((actuallyCopyMask & 0x40000) != 0) {
				// A fresh object from copy() is stored here instead of other's own reference.
				color = other.color.copy();
			}
			if ((actuallyCopyMask & 0x80000) != 0) {
				position = other.position;
			}
		}

		if ((actuallyCopyMask & 0x100000) != 0) {
			runId = other.runId;
		}

		// Finally every presence bit of other is added, which also marks the theme bits and any
		// style bits the loop did not touch.
		cfMask = (int)(cfMask | other.cfMask);
	}

	public void mergeFrom(CfBase other) {
		if (other == null) {
			return;
		}

		// Only properties present in both sets are examined, and any that equal other's are
		// dropped here, so the result keeps just the places where this set differs. Run id
		// presence is not touched.
		int intersection = (int)(other.cfMask & cfMask);
		if ((intersection & 0xef7eb7) != 0) {
			if ((intersection & 0x7eb7) != 0) {
				// If all the font style flags are the same, we don't keep it
				if (fontStyleMask == other.fontStyleMask) {
					// Clears all style presence bits at once, theme bits included; fontStyleMask
					// itself keeps its bits.
					setFlag(32439, false);
				} else {
					// For each of the 7 possible flags
					for (int i = 0; i < (flagBits.length); i++) {
						byte flag = getFlagValue(flagBits[i]);
						byte otherFlag = other.getFlagValue(flagBits[i]);
						// A flag is dropped only when both sides are known and agree; 1 against -1
						// is kept.
						if (flag != -1 && flag == otherFlag) {
							setFlagValue(flagBits[i], ((byte) -1));
						}
					}
				}
			}

			if ((intersection & 0x10000) != 0) {
				if (fontRef == other.fontRef) {
					// For example, font refs 3 and 3 clear presence bit 0x10000, while 3 and 4
					// leave it set.
					setFlag(65536, false);
				}
			}

			if ((intersection & 0x200000) != 0) {
				if (oldEaFontRef == other.oldEaFontRef) {
					setFlag(2097152, false);
				}
			}

			if ((intersection & 0x400000) != 0) {
				if (ansiFontRef == other.ansiFontRef) {
					setFlag(4194304, false);
				}
			}

			if ((intersection & 0x800000) != 0) {
				if (symbolFontRef == other.symbolFontRef) {
					setFlag(8388608, false);
				}
			}

			if ((intersection & 0x20000) != 0) {
				if (fontSize == other.fontSize) {
					setFlag(131072, false);
				}
			}

			if ((intersection & 0x40000) != 0) {
				if (color.getColor() == other.color.getColor()) {
					setFlag(262144, false);
				}
			}

			if ((intersection & 0x80000) != 0) {
				if (position == other.position) {
					setFlag(524288, false);
				}
			}
		}
	}

	/**
	 * Copies fields by assignment, so color and the flagBits array are shared with the source;
	 * runId is left unchanged. A null source throws.
	 */
	public final void assignFrom(CharFormat textCfException) {
		if (textCfException == null) {
			throw new ArgumentNullException("textCfException");
		}

		ansiFontRef = textCfException.ansiFontRef;
		flagBits = textCfException.flagBits;
		color = textCfException.color;
		fontRef = textCfException.fontRef;
		fontSize = textCfException.fontSize;
		fontStyleMask = textCfException.fontStyleMask;
		cfMask = textCfException.cfMask;
		oldEaFontRef = textCfException.oldEaFontRef;
		position = textCfException.position;
		symbolFontRef = textCfException.symbolFontRef;
	}

	@Override
	public String toString() {
		StringAccumulator sb = new StringAccumulator();
		sb.appendLine(StringUtil.format("  CFMask: 0x{0:X}, {1}", cfMask & 4294967295l, Enums.toEnumString(TriangleEdge.class, cfMask)));
		// 15695543 is 0xEF7EB7, the same set of properties that copyFrom tests.
		if (hasFlag(15695543)) {
			if (hasFlag(32439)) {
				sb.appendLine(StringUtil.format("  FontStyleMask   : 0x{0:X}, {1}", fontStyleMask & 4294967295l, Enums.toEnumString(FontStyleFlags.class, fontStyleMask)));
				if (hasFlag(1)) {
					sb.appendLine(StringUtil.format("  Bold     : {0}", getFlagValue(1) == 1));
				}

				if (hasFlag(2)) {
					sb.appendLine(StringUtil.format("  Italic   : {0}", getFlagValue(2) == 1));
				}

				if (hasFlag(4)) {
					sb.appendLine(StringUtil.format("  Underline: {0}", getFlagValue(4) == 1));
				}

				if (hasFlag(16)) {
					sb.appendLine(StringUtil.format("  Shadow   : {0}", getFlagValue(16) == 1));
				}

				if (hasFlag(32)) {
					sb.appendLine(StringUtil.format("  Fehint   : {0}", getFlagValue(32) == 1));
				}

				if (hasFlag(128)) {
					sb.appendLine(StringUtil.format("  Kumi     : {0}", getFlagValue(128) == 1));
				}

				if (hasFlag(512)) {
					sb.appendLine(StringUtil.format("  Emboss   : {0}", getFlagValue(512) == 1));
				}

				if (hasFlag(15360)) {
					// The theme value is bits 10-13 shifted down, so it ranges from 0 to 15.
					sb.appendLine(StringUtil.format("  PP9RT    : 0x{0:X}", (fontStyleMask & 15360 & 4294967295l) >> 10));
				}
			}

			if (hasFlag(65536)) {
				sb.appendLine(StringUtil.format("  FontRef: {0}", fontRef));
			}

			if (hasFlag(2097152)) {
				sb.appendLine(StringUtil.format("  OldEaFontRef: {0}", oldEaFontRef));
			}

			if (hasFlag(4194304)) {
				sb.appendLine(StringUtil.format("  AnsiFontRef: {0}", ansiFontRef));
			}

			if (hasFlag(8388608)) {
				sb.appendLine(StringUtil.format("  SymbolFontRef: {0}", symbolFontRef));
			}

			if (hasFlag(131072)) {
				sb.appendLine(StringUtil.format("  FontSize: {0}", fontSize));
			}

			if (hasFlag(262144)) {
				sb.appendLine(StringUtil.format("  Color: {0}", color));
			}

			if (hasFlag(524288)) {
				// The position and run id lines are appended without a line break.
				sb.append(StringUtil.format("  Position: {0}", position));
			}
		}

		if (hasFlag(1048576)) {
			sb.append(StringUtil.format("  PP10RunID: {0}", runId));
		}

		return sb.toString();
	}

	public final boolean isEmpty() {
		return cfMask == 0;
	}

	/**
	 * The masks must match exactly first, and then only present fields are compared. Font refs are
	 * compared on their low 16 bits and color as an unsigned 32-bit value. The argument must be
	 * non-null.
	 */
	final boolean isEqual(CfBase other) {
		if (cfMask != other.cfMask) {
			return false;
		}

		if (cfMask == 0) {
			return true;
		}

		if (hasFlag(65535)
				&& fontStyleMask != other.fontStyleMask) {
			return false;
		}

		if (hasFlag(65536)
				&& (fontRef & 65535) != (other.fontRef & 65535)) {
			return false;
		}

		if (hasFlag(2097152)
				&& (oldEaFontRef & 65535) != (other.oldEaFontRef & 65535)) {
			return false;
		}

		if (hasFlag(4194304)
				&& (ansiFontRef & 65535) != (other.ansiFontRef & 65535)) {
			return false;
		}

		if (hasFlag(8388608)
				&& (symbolFontRef & 65535) != (other.symbolFontRef & 65535)) {
			return false;
		}

		if (hasFlag(131072)
				&& fontSize != other.fontSize) {
			return false;
		}

		if (hasFlag(262144)
				&& (color.getColor() & 4294967295l) != (other.color
						.getColor() & 4294967295l)) {
			return false;
		}

		if (hasFlag(524288)
				&& position != other.position) {
			return false;
		}

		if (hasFlag(1048576)
				&& (runId & 255) != (other.runId & 255)) {
			return false;
		}

		return true;
	}

}
