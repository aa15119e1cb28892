/*
 * Converts between border style names and integer codes through one shared name table. parse turns
 * a name into its table index, and format turns an index back into its name.
 */
package com.aspose.slides.internal.odf;

public class BorderStyleMap
{
	private static final com.aspose.slides.internal.markup.NameIndexTable borderStyleNames = new com.aspose.slides.internal.markup.NameIndexTable(1, 
		new String[] { "none", "single", "thick", "double", "hairline", "dot", "dash", "dotDash", "dashDotDot", "triple",
			"thinThickSmall", "thickThinSmall", "thickBetweenThinSmall", "thinThick", "thickThin",
			"thickBetweenThin", "thinThickLarge", "thickThinLarge", "thickBetweenThinLarge", "wave",
			"doubleWave", "dashedSmall", "dashDotStroked", "threeDEmboss", "threeDEngrave", "HTMLOutset", "HTMLInset" });
	
	public static int parse(String str)
	{
		// An unknown name gives 0, which VmlBorder treats as unset and leaves out when writing.
		if (!borderStyleNames.containsName(str))
	    {
	           return 0;
	    }
		return borderStyleNames.indexOf(str);	
	}

	public static String format(int n)
	{
		return borderStyleNames.nameAt(n);
	}
}
