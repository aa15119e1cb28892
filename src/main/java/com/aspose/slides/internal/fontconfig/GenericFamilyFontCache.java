/*
 * Fills three slots (0, 1, 2) with installed font families chosen by their Panose data. It scans
 * all fonts once, on the first missing lookup, and caches the result.
 */
package com.aspose.slides.internal.fontconfig;

import com.aspose.slides.internal.fs.FontFamily2;
import com.aspose.slides.internal.fontproviders.DefaultFontProvider;
import com.aspose.slides.internal.panose.Panose;

public class GenericFamilyFontCache {
	private static java.util.HashMap<Integer, FontFamily2> fontsByIndex = new java.util.HashMap<Integer, FontFamily2>(3);
	
	/**
	 * After loadFonts, keys 0 to 2 are always present, possibly as null. Any other index is never
	 * stored, so each such call rescans every font and returns null.
	 */
	public static FontFamily2 getFont(Integer fontIndex)
	{
		if (!fontsByIndex.containsKey(fontIndex))
		{
			loadFonts();
		}
		
		return fontsByIndex.get(fontIndex);
	}

	private static void loadFonts()
	{
		/**
		 * Fonts can be easily identified by panose number
		 */
		int loadedCounter = 0;
		DefaultFontProvider provider = new DefaultFontProvider();
		com.aspose.slides.internal.font2.FontDescriptor descr = null;
		for (FontFamily2 ff2 : provider.getFonts())
		{
			descr = provider.getFontReader().readDescriptor(ff2.getFileName(), 0);
			if (descr != null)
			{
				Panose panose = new Panose(descr.getData());
				// This is checked independently of the serif test, so one font can fill slot 2 and
				// also slot 0 or 1.
				if (panose.getProportion() == 9 && !fontsByIndex.containsKey(2)) //9 - Monospaced font
				{
					fontsByIndex.put(2, ff2);
					++loadedCounter;
				}
				
				// Serif style 11, 12 or 13 goes to slot 1, and any other value except 1 goes to
				// slot 0. Style 1 fills neither slot.
				if ( panose.getSerifStyle() == 11 || panose.getSerifStyle() == 12 || panose.getSerifStyle() == 13 )
				{
					if (!fontsByIndex.containsKey(1))
					{
						fontsByIndex.put(1, ff2);
						++loadedCounter;
					}
				}
				else if  (panose.getSerifStyle() != 1)
				{
					if (!fontsByIndex.containsKey(0))
					{
						fontsByIndex.put(0, ff2);
						++loadedCounter;
					}
				}
			}
			
			// Each increment fills a distinct empty slot, so a count of 3 means all slots are set
			// and the scan can stop.
			if (loadedCounter >= 3)
			{
				break;
			}
		}
		
		if (loadedCounter < 3){

			if (!fontsByIndex.containsKey(2))
			{
				fontsByIndex.put(2, null);
			}
			if (!fontsByIndex.containsKey(1))
			{
				fontsByIndex.put(1, null);
			}
			if (!fontsByIndex.containsKey(0))
			{
				fontsByIndex.put(0, null);
			}
		}
		
	}
		
}
