/*
 * Parses parts of a CFF font through a FontDataReader: DICT data, the charset and the encoding,
 * each read after seeking to an offset the caller gives. DICT parsing runs in two passes.
 * readDictEntries collects operands under numeric operator codes. resolveDictEntries then turns
 * them into names from a CffDictOperator table, applies defaults and maps SID operands to strings.
 * getStringByIndex serves both the charset and SID resolution, taking indices below 391 from
 * CffStandardStrings and higher ones from the caller's strs array.
 */
package com.aspose.slides.internal.opentype;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;

public class CffFontParser
{
	/**
	 * Returns one entry per top DICT operator, keyed by operator name, holding the parsed
	 * operands, the wrapped default or null.
	 */
	public static Dictionary<String, Object[]> readTopDictCharStrings(com.aspose.slides.internal.opentype.FontDataReader reader, long offset, long length, Object[] strs)
	{
		return resolveDictEntries(readDictEntries(reader, offset, length), com.aspose.slides.internal.opentype.CffDictOperator.getTopDictOperators(), strs);
	}

	public static Dictionary<String, Object[]> readPrivateDictCharStrings(com.aspose.slides.internal.opentype.FontDataReader reader, long offset, long length, Object[] strs)
	{
		return resolveDictEntries(readDictEntries(reader, offset, length), com.aspose.slides.internal.opentype.CffDictOperator.getPrivateDictOperators(), strs);
	}

	/**
	 * For nGlyphs of one or more, returns at least nGlyphs names, with glyph 0 set to ".notdef",
	 * which the data does not list. Format 0 gives exactly nGlyphs; any format other than 0, 1 or
	 * 2 throws.
	 */
	public static String[] readCharset(com.aspose.slides.internal.opentype.FontDataReader reader, long offset, long nGlyphs, Object[] strs)
	{
		reader.seek(offset);
		List<String> names = new List<String>();
		// Glyph 0 is not stored in the data, so one glyph fewer is read.
		long remainingGlyphs = (nGlyphs & 0xffffffffL) - 1 & 0xffffffffL;
		names.addItem(".notdef");
		byte format = reader.readByte();
		if ((format & ((byte)255)) == 0)
		{
			for (int i = 0; i < (remainingGlyphs & 0xffffffffL); i++)
			{
				int sid = reader.readUInt16();
				int stringIndex = sid & 0xffff;
				names.addItem(getStringByIndex(strs, stringIndex));
			}
		}
		else if ((format & ((byte)255)) == 1)
		{
			// Each range names nLeft + 1 consecutive SIDs, and ranges are read until names holds
			// nGlyphs entries. For example, nGlyphs 5 with one range of SID 391 and nLeft 3 gives
			// ".notdef" plus strs[0] through strs[3].
			while (names.size() <= (remainingGlyphs & 0xffffffffL))
			{
				int sid = reader.readUInt16();
				long nLeft = reader.readByte();
				nLeft &= 0xff;
				for (int i = 0; i <= (nLeft & 0xffffffffL); i++)
				{
					int stringIndex = sid & 0xffff;
					names.addItem(getStringByIndex(strs, stringIndex));
					sid = ((sid & 0xffff) + 1) & 0xffff;
				}
			}
		}
		else if ((format & ((byte)255)) == 2)
		{
			while (names.size() <= (remainingGlyphs & 0xffffffffL))
			{
				int sid = reader.readUInt16();
				// Same as format 1 except that nLeft is two bytes, so one range can cover up to
				// 65536 glyphs.
				long nLeft = reader.readUInt16();
				nLeft &= 0xffff;
				for (int i = 0; i <= (nLeft & 0xffffffffL); i++)
				{
					int stringIndex = sid & 0xffff;
					names.addItem(getStringByIndex(strs, stringIndex));
					sid = ((sid & 0xffff) + 1) & 0xffff;
				}
			}
		}
		else
		{
			throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringUtil.concatAll("Unknown charset format ", com.aspose.slides.ms.System.Numbers.toString(format)));
		}

		return names.toArray(new String[0]);
	}

	/**
	 * Builds a 256-slot table indexed by the bytes read from the data, each slot holding a decimal
	 * code string counted from 1; slots that are not named stay null.
	 */
	public static String[] readEncoding(com.aspose.slides.internal.opentype.FontDataReader reader, long offset)
	{
		reader.seek(offset);
		String[] encoding = new String[256];
		// The high bit of the format byte is cleared before the format is chosen, so 0x80 is
		// handled as format 0.
		byte format = (byte)(reader.readByte() & 0x7f);
		if ((format & ((byte)255)) == 0)
		{
			byte nCodes = reader.readByte();
			for (byte code = 0; (code & 0xff) < (nCodes & 0xff); code = ((byte)((code & 0xff) + 1)))
			{
				byte glyphIndex = reader.readByte();
				// The stored value is the position in the list plus one: if the first byte read is
				// 65, encoding[65] becomes "1".
				encoding[glyphIndex & 0xff] = com.aspose.slides.ms.System.Numbers.toString((byte)((code & 0xff) + 1));
			}
		}
		else if ((format & ((byte)255)) == 1)
		{
			byte nRanges = reader.readByte();
			// Codes keep counting across all ranges rather than restarting for each range.
			byte code = 1;
			for (byte i = 0; (i & 0xff) < (nRanges & 0xff); i = ((byte)((i & 0xff) + 1)))
			{
				byte first = reader.readByte();
				byte nLeft = reader.readByte();
				// A range covers first through first + nLeft inclusive; first 65 with nLeft 2
				// fills slots 65, 66 and 67 with the next three codes.
				for (byte c = first; (c & 0xff) <= (first & 0xff) + (nLeft & 0xff); c = ((byte)((c & 0xff) + 1)))
				{
					encoding[c & 0xff] = com.aspose.slides.ms.System.Numbers.toString(code);
					code = ((byte)((code & 0xff) + 1));
				}
			}
		}
		else
		{
			throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringUtil.concatAll("Unknown encoding format ", com.aspose.slides.ms.System.Numbers.toString(format)));
		}

		return encoding;
	}

	/**
	 * Reads length bytes from offset into a map from operator code, boxed as Long, to the operands
	 * that came before it.
	 */
	private static Dictionary<Object, Object[]> readDictEntries(com.aspose.slides.internal.opentype.FontDataReader reader, long offset, long length)
	{
		reader.seek(offset);
		Dictionary<Object, Object[]> dict = new Dictionary<Object, Object[]>();
		List<Object> operands = new List<Object>();
		// The end is taken after the seek, so it is offset + length.
		long end = ((reader.getPosition() & 0xffffffffL) + (length & 0xffffffffL)) & 0xffffffffL;
		while ((reader.getPosition() & 0xffffffffL) < (end & 0xffffffffL))
		{
			long b0 = reader.readByte();
			b0 &= 0xff;
			// Bytes 0-21 are operators that close the collected operands; 12 escapes to a two-byte operator.
			if ((b0 & 0xffffffffL) <= 21)
			{
				if ((b0 & 0xffffffffL) == 12)
				{
					b0 = (1200 + (reader.readByte() & 0xff)) & 0xffffffffL;
				}

				// A repeated operator is reported through DebugLog.fail and not stored, so the
				// first occurrence's operands are the ones kept.
				if (dict.containsKey(b0))
				{
					com.aspose.slides.internal.fr.DebugLog.fail(com.aspose.slides.ms.System.StringUtil.concatAll("Double encounter / Dict already has key:", com.aspose.slides.ms.System.IntegerUtil.toString(b0)));
				}
				else
				{
					dict.addItem(b0, operands.toArray(new Object[0]));
					operands.clear();
				}
			}
			else
			{
				// Any other byte starts an operand; bytes that readDictOperand does not accept
				// make it throw.
				operands.addItem(readDictOperand(reader, b0));
			}
		}

		return dict;
	}

	private static Dictionary<String, Object[]> resolveDictEntries(Dictionary<Object, Object[]> dict, com.aspose.slides.internal.opentype.CffDictOperator[] operators, Object[] strs)
	{
		Dictionary<String, Object[]> resolved = new Dictionary<String, Object[]>();
		for (com.aspose.slides.internal.opentype.CffDictOperator op : operators)
		{
			Object[][] operands = {null};
			// The code is cast to long so that it boxes to a Long like the keys stored by
			// readDictEntries; an Integer key would not match them.
			boolean containsKey = dict.tryGetValue((long)op.getCode(),operands);
			// An absent operator takes its default wrapped in a one-element array, or null when it
			// has no default, so every operator in the table gets an entry.
			Object[] value = containsKey  ? operands[0] : (op.getDefaultValue() != null) ? new Object[]{op.getDefaultValue()} : null;
			// For SID operators the first operand is replaced by its string, and the result is
			// always a one-element array that holds null when neither the data nor a default
			// supplies a value.
			if ("SID".equals(op.getType()))
			{
				String sidMapped = null;
				if (value != null)
				{
					sidMapped = getStringByIndex(strs, (com.aspose.slides.internal.conversion.TypeChecks.cast(value[0], int.class)).intValue());
				}

				value = new Object[]{sidMapped};
			}

			resolved.addItem(op.getName(), value);
		}

		return resolved;
	}

	private static Object readDictOperand(com.aspose.slides.internal.opentype.FontDataReader reader, long b0)
	{
		if ((b0 & 0xffffffffL) == 28)
		{
			// Byte 28: the next two bytes form a signed 16-bit value, so 0xFF 0x38 gives -200.
			return (int)(short)((((reader.readByte() & 0xff) & 0xffffffffL) << 8) | (reader.readByte() & 0xff));
		}
		else if ((b0 & 0xffffffffL) == 29)
		{
			// Byte 29: the next four bytes form a big-endian 32-bit int.
			return (int)((((reader.readByte() & 0xff) & 0xffffffffL) << 24) | (((reader.readByte() & 0xff) & 0xffffffffL) << 16) | (((reader.readByte() & 0xff) & 0xffffffffL) << 8) | ((reader.readByte() & 0xff)));
		}
		else if ((b0 & 0xffffffffL) == 30)
		{
			return readRealOperand(reader);
		}
		else if ((b0 & 0xffffffffL) >= 32 && (b0 & 0xffffffffL) <= 246)
		{
			// Single-byte form: 32 to 246 map to -107 to 107, so 139 gives 0.
			return (int)(((b0 & 0xffffffffL))-139);
		}
		else if ((b0 & 0xffffffffL) >= 247 && (b0 & 0xffffffffL) <= 250)
		{
			// 247 to 250 plus one more byte give 108 to 1131; 248 followed by 10 gives 256 + 10 +
			// 108 = 374.
			return (int)((((((b0 & 0xffffffffL) - 247) & 0xffffffffL) * 256 & 0xffffffffL) + (reader.readByte() & 0xff & 0xffffffffL) & 0xffffffffL) + 108);
		}
		else if ((b0 & 0xffffffffL) >= 251 && (b0 & 0xffffffffL) <= 254)
		{
			// 251 to 254 mirror that to -108 through -1131; 251 followed by 0 gives -108.
			return (int)(-(((b0 & 0xffffffffL) - 251) & 0xffffffffL) * 256 - (reader.readByte() & 0xff & 0xffffffffL) - 108);
		}
		else
		{
			throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringUtil.concatAll("Invalid b0 ", com.aspose.slides.ms.System.IntegerUtil.toString(b0), ",at:", com.aspose.slides.ms.System.IntegerUtil.toString(reader.getPosition())));
		}
	}

	// Reads a packed real number: two nibbles per byte, nibble 15 ends it.
	private static double readRealOperand(com.aspose.slides.internal.opentype.FontDataReader reader)
	{
		String read = "";
		int end = 15;
		// Each nibble value indexes this table: 0-9 are digits, 10 is the decimal point, 11 and 12
		// are exponent markers and 14 is a minus sign. For example, bytes 0xE2 0xA2 0x5F read as
		// "-2.25".
		String[] endings = new String[]{"0","1","2","3","4","5","6","7","8","9",".","E","E-",null,"-"};
		byte b;
		while (true)
		{
			b = reader.readByte();
			int nib0 = ((b&0xff) >> 4);
			int nib1 = ((b&0xff) & 0xf);
			if ((nib0& 0xff) == end)
			{
				break;
			}

			read = com.aspose.slides.ms.System.StringUtil.append(read, endings[nib0&0xff]);
			if (nib1 == end)
			{
				break;
			}

			read = com.aspose.slides.ms.System.StringUtil.append(read, endings[nib1]);
		}

		// Parsed with the invariant format, so the decimal point is read the same way under any
		// locale.
		return com.aspose.slides.ms.System.DoubleHelper.parse(read, com.aspose.slides.internal.globalization.DefaultFormat.getInvariantFormat());
	}

	/**
	 * Indices 0-390 come from the standard string table and indices from 391 up come from strs, so
	 * 393 returns strs[2]. A negative index, or one past the end of strs, throws.
	 */
	private static String getStringByIndex(Object[] strs, int index)
	{
		String str = "";
		if (index < 0 || (index > 390 && index - 391 >= strs.length))
		{
			throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringUtil.concatAll("Invalid string index ", Integer.toString(index)));
		}

		if (index <= 390)
		{
			str = com.aspose.slides.internal.opentype.CffStandardStrings.getStrings()[index];
		}
		else
		{
			str = (String)strs[index - 391];
		}

		return str;
	}
}
