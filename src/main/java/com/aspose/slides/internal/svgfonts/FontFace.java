/*
 * Wraps a font-face element's attributes with defaults. An absent font-style or font-weight reads
 * "all", font-variant reads "normal", and units-per-em reads 1000. The italic and small-caps tests
 * trim and lower-case the stored value before comparing.
 */
package com.aspose.slides.internal.svgfonts;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.svgtypes.SvgNumber;
import com.aspose.slides.internal.svgdom.SvgStyle;
import com.aspose.slides.ms.System.StringUtil;

/**
 SVG font face definition.
 */
public class FontFace extends SvgStyle
{
	private List<String> boldWeights = new List<String>();

	public FontFace()
	{
		boldWeights.addItem("bold");
		boldWeights.addItem("bolder");
		boldWeights.addItem("600");
		boldWeights.addItem("700");
		boldWeights.addItem("800");
		boldWeights.addItem("900");

		elementName = "font-face";
	}

	public final String getFontFamily()
	{
		return attributes.get("font-family");
	}

	public final String getFontStyle()
	{
		String result = attributes.get("font-style");
		if (result == null)
			result = "all";
		return result;
	}

	public final boolean isItalic()
	{
		String fontStyle = StringUtil.toLowerCase(StringUtil.trim(getFontStyle()));
		// Oblique also counts as italic, so "  Oblique " gives true, while the default "all" gives
		// false.
		return "italic".equals(fontStyle) || "oblique".equals(fontStyle);
	}

	public final String getFontVariant()
	{
		String result = attributes.get("font-variant");
		if (result == null)
			result = "normal";
		return result;
	}

	public final boolean isSmallCaps()
	{
		return "small-caps".equals(StringUtil.toLowerCase(StringUtil.trim(getFontVariant())));
	}

	public final String getFontWeight()
	{
		String result = attributes.get("font-weight");
		if (result == null)
			result = "all";
		return result;
	}

	public final float getUnitsPerEm()
	{
		// Only a missing attribute yields 1000; a present value such as "2048" is parsed and
		// returned as is.
		return !attributes.has("units-per-em")
				? 1000.0f
				: SvgNumber.parse(attributes.get("units-per-em"));
	}
}
