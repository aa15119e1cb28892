/*
 * Creates one fallback font family per generic index on first request and returns the cached one
 * after that.
 */
package com.aspose.slides.internal.fontconfig;

import com.aspose.slides.internal.fs.FontFamily2;
import com.aspose.slides.internal.fontfallback.FontFallback;

public class FallbackFontCache {
	private static java.util.HashMap<Integer, FontFamily2> fontsByIndex = new java.util.HashMap<Integer,FontFamily2>(3);
	
	/**
	 * Synchronized so the check and the insert happen as one step. A null result is cached as
	 * well, because the test uses containsKey.
	 */
	public static synchronized FontFamily2 getFallbackFont(int genericIndex)
	{
		if (!fontsByIndex.containsKey(genericIndex))
		{
			fontsByIndex.put(genericIndex, createFallbackFont(genericIndex));
		}
		
		return fontsByIndex.get(genericIndex);
	}
	
	private static FontFamily2 createFallbackFont(int genericIndex)
	{
		switch (genericIndex)
		{
			case 0:
				return FontFallback.tryCreateFont("Times New Roman");
			case 1:
				return FontFallback.tryCreateFont("Microsoft Sans Serif");
			// Any index other than 0 or 1, negatives included, gets this third family.
			default:		
				return FontFallback.tryCreateFont("Courier New");
		}
	}
	

}
