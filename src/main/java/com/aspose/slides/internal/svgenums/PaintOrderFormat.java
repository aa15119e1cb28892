/*
 * Converts a numeric paint-order value to its keyword. 0–4 and 6–8 map to fixed names, and any
 * other value, negative ones included, returns "visiblePainted".
 */
package com.aspose.slides.internal.svgenums;

import com.aspose.slides.internal.svgutils.NameIndex;

public class PaintOrderFormat
{
	private static final NameIndex paintOrderNames = new NameIndex("none", "painted", "fill", "stroke", "visible", "visiblefill","visiblestroke", "all", "visiblePainted");

	public static String toPaintOrderName(int paintOrder)
	{
		switch (paintOrder)
		{
			case 0:
				return "none";
			case 1:
				return "painted";
			case 2:
				return "fill";
			case 3:
				return "stroke";
			case 4:
				return "visible";
			case 6:
				return "visibleFill";
			case 7:
				return "visibleStroke";
			case 8:
				return "all";
			default:
				return "visiblePainted";
		}
	}
}
