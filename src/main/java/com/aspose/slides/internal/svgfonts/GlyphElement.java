/*
 * Exposes a glyph's unicode, name and path data, and resolves its horizontal advance through the
 * nearest FontElement ancestor. getGlyphPaths turns the d attribute into path segments, handing
 * the caller's transform to PathDataParser.
 */
package com.aspose.slides.internal.svgfonts;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.svgutils.TypeChecks;
import com.aspose.slides.internal.svgrender.Matrix2;
import com.aspose.slides.internal.svgrender.PathDataParser;
import com.aspose.slides.internal.svgrender.PathSegment;
import com.aspose.slides.internal.svgdom.ElementBase;
import com.aspose.slides.internal.svgdom.SvgStyle;
import com.aspose.slides.internal.svgtypes.SvgNumber;

/**
 SVG glyph element implementation.
 */
public class GlyphElement extends SvgStyle
{
	public GlyphElement()
	{
		elementName = "glyph";
	}

	public String getUnicode()
	{
		return attributes.get("unicode");
	}

	public String getGlyphName()
	{
		return attributes.get("glyph-name");
	}

	public final String getPathData()
	{
		return attributes.get("d");
	}

	public final float getHorizAdvX()
	{
		// Without its own advance the glyph takes the enclosing font's default advance, else its
		// units per em; this throws if no FontElement ancestor exists.
		if (attributes.has("horiz-adv-x"))
			return SvgNumber.parse(attributes.get("horiz-adv-x"));
		FontElement font = findFontFace();
		return font.attributes.has("horiz-adv-x")
				? SvgNumber.parse(font.attributes.get("horiz-adv-x"))
				: font.getUnitsPerEm();
	}

	public final boolean hasHorizAdvX()
	{
		// True when getHorizAdvX would return an explicit advance from the glyph or its font.
		// False means it falls back to the font's units per em, such as 1000 when that is also
		// unset. The font lookup runs only when the glyph has no value of its own.
		return attributes.has("horiz-adv-x") || findFontFace().attributes.has("horiz-adv-x");
	}

	public final FontElement findFontFace()
	{
		// Starts at the direct parent and returns the first FontElement found, so with nested
		// fonts the innermost one wins; the result is null when there is none.
		for (ElementBase element = getParent(); element != null; element = element.getParent())
		{
			FontElement fontFace = TypeChecks.tryCast(element, FontElement.class);
			if(fontFace != null)
				return fontFace;
		}

		return null;
	}

	public final List<PathSegment> getGlyphPaths(Matrix2 transform, SizeF2 viewport)
	{
		return PathDataParser.parse(getPathData(), transform);
	}
}
