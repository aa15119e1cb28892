/*
 * Holds one embedded font's charset, raw data, packed flags and subset marker, plus TrueType and
 * EOT byte arrays per style index, each with a name string derived from a hash of its TrueType
 * bytes. addFontData fills the three index maps together; getFamily and getPitch unpack the flags;
 * copyFontNames copies only the derived names from another instance.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.NumericUtil;

import java.util.Iterator;

class EmbeddedFontData implements IFontData
{
	private final byte charset;
	private final byte[] data;
	private final int flags;
	private final IFontData fontData;
	/**
	 * trueTypeData and eotData gain entries only together in addFontData and share its keys;
	 * fontNames can also be filled by copyFontNames.
	 */
	private final IGenericDictionary<Integer, byte[]> trueTypeData = new Dictionary<Integer, byte[]>();
	private final IGenericDictionary<Integer, byte[]> eotData = new Dictionary<Integer, byte[]>();
	private final IGenericDictionary<Integer, String> fontNames = new Dictionary<Integer, String>();
	private final boolean subset;
	public EmbeddedFontData(String name, byte charset, byte[] data, int flags, boolean subset)
	{
		fontData = new FontData(name);
		this.charset = charset;
		this.data = data;
		this.flags = flags;
		this.subset = subset;
	}

	public final byte getCharset()
	{
		return charset;
	}

	public final int getFamily()
	{
		// The high nibble of flags is the family, and values above 5 fall back to 0: flags 0x72
		// gives 7, reported as 0, while 0x22 gives 2.
		int result = flags >> 4;
		if (result > 5)
		{
			result = 0;
		}

		return result;
	}

	public final int getPitch()
	{
		// The low nibble is the pitch, and 0 to 2 pass through unchanged: 0x18 gives 8, reported
		// as 1, and 0x13 gives 3, reported as 0.
		int result = flags & 0x0F;
		if (result > 2)
		{
			result = (result == 8) ? 1 : 0;
		}

		return result;
	}

	public final String getFontName()
	{
		return fontData.getFontName();
	}

	public final String getFontName(IThemeEffectiveData tcontext)
	{
		return fontData.getFontName(tcontext);
	}

	public final void addFontData(int fontIndex, byte[] ttfData, byte[] eotData)
	{
		// Both arrays are checked before any map changes, so a null argument never leaves the maps
		// out of step.
		if (ttfData == null)
		{
			throw new ArgumentNullException("trueTypeData");
		}
		if (eotData == null)
		{
			throw new ArgumentNullException("eotData");
		}
		// A repeated index is ignored: the first data added for it is kept in all three maps.
		if (!trueTypeData.containsKey(fontIndex))
		{
			trueTypeData.addItem(fontIndex, ttfData);
			this.eotData.addItem(fontIndex, eotData);
			fontNames.addItem(fontIndex, convertToString(ttfData));
		}
	}

	private String convertToString(byte[] data)
	{
		// The name is a string form of a hash of the TrueType bytes, so identical font data yields
		// identical names.
		final com.aspose.slides.internal.crypto.DataHasher nameConverter = new com.aspose.slides.internal.crypto.DataHasher();
		try
		{
			return NumericUtil.bytesToString(nameConverter.computeHash(data));
		}
		finally
		{
			if (nameConverter != null)
			{
				nameConverter.dispose();
			}
		}
	}

	public final byte[] getData()
	{
		return data;
	}

	public final int getFlags()
	{
		return flags;
	}

	public final IGenericDictionary<Integer, byte[]> getTrueTypeDataMap()
	{
		return trueTypeData;
	}

	public final IGenericDictionary<Integer, byte[]> getEotDataMap()
	{
		return eotData;
	}

	public final boolean isSubset()
	{
		return subset;
	}

	public final String getFontNameForIndex(int index)
	{
		// A missing index gives an empty string rather than null.
		return (fontNames.containsKey(index)) ? fontNames.get_Item(index) : "";
	}

	final void copyFontNames(EmbeddedFontData src)
	{
		// Only the derived names are copied; src's TrueType and EOT maps are left out.
		Iterator iterator = src.fontNames.iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair pair = (KeyValuePair) iterator.next();
				((IGenericDictionary) fontNames).addItem(pair.getKey(), pair.getValue());
			}
		}
		finally
		{
			// release the iterator if it holds resources
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
	}
}
