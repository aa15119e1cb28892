package com.aspose.slides.internal.swf;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.fonts2.CmapTable2;
import com.aspose.slides.internal.fonts2.FontRecord;
import com.aspose.slides.internal.fonts2.RenderContext2;
import com.aspose.slides.internal.util.UnitConverter;
import com.aspose.slides.ms.System.CharUtil;

/**
 Performs character and width mappings for font records.
 
*/
public class GlyphMapper
{
	/**
	 The contexts of the font glyphs.
	*/
	private Dictionary<Integer, RenderContext2> glyphContexts;
	/**
	 The code points of the characters in the font.
	*/
	private int[] codes;
	/**
	 The character map.
	*/
	private CmapTable2 charMap;
	/**
	 The font to map.
	*/
	private FontRecord font;

	/**
	 Initializes a new instance of the
	 <see cref="GlyphMapper" />
	 class with the specified font record.
	 
	 @param font The font.
	*/
	public GlyphMapper(FontRecord font)
	{
		this.font = font;
		charMap = new CmapTable2(font, false);
	}

	/**
	 Add all of the glyphs represented by the
	 <see cref="System.String" />
	 to
	 the map.
	 
	 @param text The text to register.
	*/
	public final void addText(String text)
	{
		for (int i = 0; i < text.length(); i++)
		{
			int ch = (int) text.charAt(i);
			// A high surrogate is combined with the next char; one ending the string is taken on
			// its own.
			if (CharUtil.isHighSurrogate(text.charAt(i)) && i + 1 < text.length())
			{
				ch = CharUtil.combineSurrogates(text.charAt(i), text.charAt(i + 1));
				i++;
			}
			// This lookup is called only for its effect on the character map; the return value is
			// discarded.
			charMap.getGlyphIndex(ch);
		}
	}

	/**
	 Finds the position of a code in the sorted code list.
	 
	 @param code The code.
	 @return The index of the code, or the last index if the code is absent.
	*/
	public final int indexOf(int code)
	{
		// A missing code falls back to the last index rather than -1, and an empty code list gives
		// -1.
		int index = getCodes().length - 1;
		for (int j = 0; j < getCodes().length; j++)
		{
			if (getCodes()[j] == code)
			{
				index = j;
				break;
			}
		}
		return index;
	}

	/**
	 Gets the glyph context of a particular character.
	 
	 @param ch The character.
	 @return The glyph context mapped to the
	 <paramref name="ch" />
	 .
	*/
	public final RenderContext2 getGlyph(int ch)
	{
		// getCodes must have run before this call, because glyphContexts is filled only there.
		return glyphContexts.get_Item(charMap.getGlyphIndex(ch));
	}

	/**
	 Return the standard width of a character.
	 
	 @param ch The character.
	 @return The width of the character.
	*/
	public final short getCharWidth(int ch)
	{
		return scaleWidth(font.getTableReader().getHmtxEntry(ch).getAdvanceWidth(), 1024);
	}

	/**
	 Return the size of the target character.
	 
	 @param ch The code to use.
	 @param size The size factor.
	 @return Return the size of the character.
	*/
	public final short measureChar(int ch, float size)
	{
		return scaleWidth(font.getTableReader().getHmtxEntry(ch).getAdvanceWidth(), size);
	}

	/**
	 Adjust a width.
	 
	 @param value The value.
	 @param size The text size.
	 @return Return the scaled width.
	*/
	private short scaleWidth(int value, float size)
	{
		// The value is scaled by size, divided by the font's style flags, then converted to twips
		// and truncated to short. For example, 512 * 12 / 1024 = 6 points, which is 120 twips.
		return (short) UnitConverter.pointsToTwips(value * size / font.getStyleFlags());
	}

	/**
	 Sort array in ascending order.
	 
	 @param values The array of values to sort.
	*/
	private static void sortAscending(int[] values)
	{
		// This is a simple O(n²) exchange sort that works in place.
		for (int i = 0; i < values.length; i++)
		{
			for (int j = i; j < values.length; j++)
			{
				if (values[j] < values[i])
				{
					int tmp = values[i];
					values[i] = values[j];
					values[j] = tmp;
				}
			}
		}
	}

	/**
	 Gets the code points of the characters in the font.
	 
	 <returns>The sorted code points.</returns>
	*/
	public final int[] getCodes()
	{
		// The codes are built lazily on first use and then cached, which also fills glyphContexts.
		if (codes == null)
		{
			glyphContexts = charMap.buildCharMap();
			codes = new int[glyphContexts.size()];
			for (int i = 0; i < glyphContexts.size(); i++)
			{
				codes[i] = charMap.getCodeCache().lookup(charMap.getCodeCache().keyAt(i));
			}
			sortAscending(codes);
		}
		return codes;
	}

	/**
	 Return the ascent of the font in unit values.
	 
	 @return The ascent.
	*/
	public final short getAscent()
	{
		return scaleWidth(font.getAscent(), 1024);
	}

	/**
	 Return the descent of the font in unit values.
	 
	 @return The descent.
	*/
	public final short getDescent()
	{
		return scaleWidth(font.getDescent(), 1024);
	}

	/**
	 Gets the standard descent.
	 
	 <returns>The descent.</returns>
	*/
	public final short getDefaultDescent()
	{
		return getDescent();
	}
}
