/*
 * Converts page-setup measurements to points and wraps rendered placements in clipped strokes. The
 * constructor derives a width and a height from the setup's any-page gutter and dimension, and
 * adjustElements uses them to build a clip for every element. toPoints goes through an integer
 * count of thousandths of a point and then divides by 1000.
 */
package com.aspose.slides.internal.pagesetup;

import com.aspose.slides.internal.bezier.GlyphPath;
import com.aspose.slides.internal.bezier.Placement;
import com.aspose.slides.internal.bezier.Stroke2;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;

public class PageAdjuster
{
	/**
	 * Pixels are scaled by 72 / dpi, so at 96 dpi one pixel is 0.75 pt.
	 */
	private float dpi = 96;
	private float pageWidth;
	private float pageHeight;

	public PageAdjuster(PageSetup pageSetup)
	{
		// Width is the gutter width minus the dimension offset, and height is the offset itself,
		// both in points; both getters throw when the setup has no any-page definition.
		pageWidth = toPoints(pageSetup.getAnyPageGutter().getWidth()).getValue()
				- toPoints(pageSetup.getAnyPageDimension().getOffset()).getValue();

		pageHeight = toPoints(pageSetup.getAnyPageDimension().getOffset()).getValue();
	}

	public PageAdjuster()
	{
	}

	public final Measurement toPoints(Measurement cs)
	{
		int unitType = cs.getUnit();
		double val = cs.getValue();
		// Example: 2 in becomes 2 * 72000 = 144000, returned as 144 pt with unit code 4; 96 px at
		// 96 dpi becomes 96 * 750 = 72000, which is 72 pt.
		int convertedVal = convertUnit(val, Measurement.getUnitName(unitType), (72.0f / dpi)); // convert to pts
		return new Measurement((float) convertedVal / 1000, 4);
	}

	private static int convertUnit(double value, String unit, float scale)
	{
		// Any unit name not listed below converts to 0.
		if (StringUtil.areEqual("px", unit)) // pixel
			value = value * (scale * 1000);
		else if (StringUtil.areEqual("in", unit)) // inch
			value = value * 72000;
		else if (StringUtil.areEqual("cm", unit)) // centimeter
			value = value * 28346.4567;
		else if (StringUtil.areEqual("mm", unit)) // millimeter
			value = value * 2834.64567;
		else if (StringUtil.areEqual("pt", unit)) // point
			value = value * 1000;
		else if (StringUtil.areEqual("pc", unit)) // pica
			value = value * 12000;
		else if (StringUtil.areEqual("mpt", unit)) // millipoint
			value = value;
		else
			value = 0;

		return TypeChecks.toInt((double)value, 14);
	}

	public final Placement[] adjustElements(Placement[] element)
	{
		for (int i = 0; i < element.length; i++)
		{
			Placement elementGlyph = element[i];
			// Each slot is replaced by a new placement at a copy of the old offset, holding one
			// Stroke2 that takes over all of the old element's children.
			Placement adjustedElement = new Placement(elementGlyph.getOffset().copy(), elementGlyph.getZIndex());
			Stroke2 adjustedPath = new Stroke2();

			// The clip rectangle is built from pageHeight - 1, 0, pageWidth + 2 and the element's
			// Y; the array passed in is modified in place and returned.
			adjustedPath.setClip(GlyphPath.fromRectangle(new FloatRectangle(pageHeight - 1, 0, pageWidth + 2, elementGlyph.getY())));

			for (int j = 0; j < elementGlyph.getChildCount(); j++)
			{
				adjustedPath.addChild(elementGlyph.getChild(j));
			}

			adjustedElement.addChild(adjustedPath);
			element[i] = adjustedElement;
		}

		return element;
	}
}
