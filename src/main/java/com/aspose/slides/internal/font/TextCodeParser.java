/*
 * Gives each character of a string a 64-bit flag word based on its class and returns the words in
 * a ParsedText. Classes come from a binary search over the ObjectBase ranges, mapped through
 * ObjectBase.classIndex. computeFlags sets a base word per character. Where a character with class
 * bit 1 follows one with bit 2, it shifts the top four bits of selected words through applyFlag.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;

public class TextCodeParser
{

	// The flags are stored from the end of the list backwards; parse() reverses them.
	private List<Long> computeFlags(String text)
	{
		int textEnd = text.length();
		final List<Long> karr = new List<Long>(ArrayHolder.asEnumerable(ArrayHolder.box(new long[textEnd])));
		int klass, lastFlags = 8, lastClass = 8;
		boolean lastBreak = (lastClass & 2) != 0;
		boolean inWord = false;
		int lastWhiteStart = textEnd;
		int lastWhiteEnd = -1;
		for (int i = 0, j = textEnd - 1; i < textEnd; ++i, --j)
		{
			klass = classOf(text.charAt(i));
			if (klass == 8)
			{
				karr.set_Item(j, 0L);
			}
			else
			{
				// Class 8, the value for unknown classes, gets 0; every other character starts
				// from the same base word.
				karr.set_Item(j, 2415788032L);
			}
			if ((klass & 4) == 0)
			{
				boolean startWhite = (klass & 8) == 0;
				if (lastBreak && (klass & 1) != 0)
				{
					if (inWord)
					{
						applyFlag(lastWhiteStart, 2, karr);
					}
					if (startWhite)
					{
						applyFlag(j, 1, karr);
					}
				}
				inWord = startWhite;
				lastBreak = (klass & 2) != 0;
				lastWhiteStart = j;
			}
		}
		if (inWord && lastBreak && (lastFlags & 1) != 0)
		{
			applyFlag(lastWhiteStart, 2, karr);
		}
		return karr;
	}


	private void applyFlag(int index, int i, List<Long> karr)
	{
		long val = karr.get_Item(index).longValue();
		// The top four bits are cleared and refilled with their old value shifted right by i,
		// passed through TypeChecks.encodeBits; the remaining bits are kept.
		karr.set_Item(index, val & ~0xf0000000L | TypeChecks.encodeBits((val & 0xf0000000L) >> i & 0xFFFFFFFFL, 10));
	}

	private int classOf(char c)
	{
		int klass = lookupClass(c);
		return (klass <= -1 || klass >= 6) ? 8 : ObjectBase.classIndex[klass]; 
	}


	private int lookupClass(char c)
	{
		int r = binarySearch((char) toInt(c), ObjectBase.getRanges());
		return (r < 0) ? (int)0 : swapBytes(0xFFFF & ObjectBase.getRanges()[r].getClassCode()) & 0xFFFF; 
	}

	private static int swapBytes(int classCode)
	{
		// Codes with bit 15 clear are returned unchanged; others have their two bytes swapped,
		// e.g. 0x8001 becomes 0x0180.
		if ((classCode & 0x8000) == 0)
		{
			return classCode;
		}
		else
		{
			return 0xFFFF & (((0xFFFF & (0xFF00 & (classCode & 0xFFFF))) >> 8) | ((0x00FF & (0xFF & (classCode & 0xFFFF))) << 8));
		}
	}

	private int toInt(char c)
	{
		return (0xffffffff & ((0xffff & c) >> 0)); 
	}

	private int binarySearch(char c, ClassRange[] ranges)
	{
		int rlen = ranges.length;
		// m is the largest power of two not above rlen; for rlen 0 it is never used, since the
		// next line returns -1.
		int m = 1 << floorLog2(rlen);
		int i = 0;
		int r = -1;
		if (rlen == 0) return r;
		if ((0xffff & swapBytes(ranges[rlen - m].getStart())) <= c)
		{
			i = rlen - m;
		}
		while (m > 1)
		{
			m >>= 1;
			if ((0xffff & swapBytes(ranges[i + m].getStart())) <= c)
			{
				i += m;
			}
		}
		// The search stops at the last range whose start is at or below c, which relies on ranges
		// sorted by start; c counts as found only if it is also at or below that range's end.
		if ((0xffff & swapBytes(ranges[i].getStart())) <= c && (0xffff & swapBytes(ranges[i].getEnd())) >= c)
		{
			r = i;
		}
		return r;
	}

	private static short floorLog2(int x)
	{
		if (x <= 0)
		{
			return -32;
		}
		byte bits = 0;
		if (x >= 1 << 16)
		{
			x >>= 16;
			bits += 16;
		}
		if (x >= 1 << 8)
		{
			x >>= 8;
			bits += (byte)8;
		}
		if (x >= 1 << 4)
		{
			x >>= 4;
			bits += (byte)4;
		}
		if (x >= 1 << 2)
		{
			x >>= 2;
			bits += (byte)2;
		}
		if (x >= 1 << 1)
		{
			x >>= 1;
			bits += (byte)1;
		}
		// e.g. 1000: the 8-bit step leaves x = 3 with 8 bits, and the 1-bit step leaves x = 1 with
		// 9, so the result is 9.
		return (short)bits;
	}



	public final ParsedText parse(String text)
	{
		List<Long> karr = computeFlags(text);
		karr.reverse();
		return new ParsedText(text, karr, null);
	}
}
