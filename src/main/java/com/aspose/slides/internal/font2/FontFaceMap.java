/*
 * Adapts a FontFamilyIndex, built from font sources, to the GeometryDefaults lookups. findFont and
 * getFontInfo forward to the index, and addEntry feeds it more sources.
 */
package com.aspose.slides.internal.font2;

import com.aspose.slides.Collections.Generic.Dictionary;

import java.util.Iterator;

public class FontFaceMap extends GeometryDefaults
{

	private final FontFamilyIndex entries;


	public FontFaceMap(ByteBuffer2[] sources) 
	{
		entries = new FontFamilyIndex(sources);
	}

	@Override
	public FontDescriptor findFont(String family, int attrs)
	{
		return (entries.findFont(family, attrs));
	}


	@Override
	public FontCollection getFontInfo(String family)
	{
		return (entries.getFontInfo(family));
	}

	public void addEntry(ByteBuffer2 value)
	{
		entries.addFontFamily(value);
	}

	/**
	 * Two maps match when they hold the same keys and each key's entries agree on style and family
	 * names; the scan stops at the first mismatch. result is set only inside the loop, so two
	 * empty maps give false. The key iterator is disposed in finally, even on an early return.
	 */
	public static boolean sameEntries(FontFaceMap first, FontFaceMap other)
	{
		boolean result = false; ;

		Dictionary<String, FontNameInfo> thisEntries = first.entries.getFonts();
		Dictionary<String, FontNameInfo> otherEntries = other.entries.getFonts();

		if (thisEntries.size() != otherEntries.size())
			return false;
		Iterator keysIterator = otherEntries.getKeys().iterator();
		try{


			while (keysIterator.hasNext())
			{

				String key = (String)keysIterator.next();

				if (!thisEntries.containsKey(key))
					return false;

				FontNameInfo thisInfo = thisEntries.get_Item(key);
				FontNameInfo otherInfo = otherEntries.get_Item(key);

				result = thisInfo.getStyleName().equals(otherInfo.getStyleName()) && thisInfo.getFamilyName().equals(otherInfo.getFamilyName());

				if (!result) break;
			}
		}finally{if ( keysIterator != null) ((Dictionary.KeyCollection.Enumerator)keysIterator).dispose();}

		return result;
	}
}
