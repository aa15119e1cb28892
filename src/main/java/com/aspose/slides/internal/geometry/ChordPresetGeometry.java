/*
 * Builds a single closed outline and a text box from adj1 and adj2, measured against the frame's
 * width, height and shorter side. The bounds ratioA and ratioB come from 100000, the height or
 * width, and the shorter side, and each adjustment is clamped to its bound. The clamped values are
 * then turned into distances ratioC and ratioD along the shorter side. The outline steps in at
 * (ratioC, g5), and x2 and y2, derived from g7, place the text box.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class ChordPresetGeometry extends PresetGeometry {
	public ChordPresetGeometry(TextWarpFormat format)
	{
		super(format);
	}

	@Override
	public com.aspose.slides.internal.geometry.GeometryPath buildGeometry() {
		// ratioA bounds adj1 using the height, and ratioB bounds adj2 using the width; both also
		// use the shorter side.
		double ratioA = clampRange(100000.0, getFormat().getSize().getHeight(), MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()));
		double ratioB = clampRange(100000.0, getFormat().getSize().getWidth(), MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()));

		double adj1 = clamp(0.0, getAdjustments().getValue("adj1"), ratioA);
		double adj2 = clamp(0.0, getAdjustments().getValue("adj2"), ratioB);

		// Each clamped adjustment is combined with the shorter side and 100000: ratioC becomes the
		// x of the step, and ratioD feeds g5, its y.
		double ratioC = clampRange(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj2, 100000.0);
		double ratioD = clampRange(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj1, 100000.0);

		double g5 = guideOffset(getFormat().getSize().getHeight(), 0.0, ratioD);
		clampRange(ratioC, 1.0, 2.0);
		recordGuide(g5, getFormat().getSize().getHeight(), 2.0);

		double g7 = guideOffset(getFormat().getSize().getWidth(), 0.0, getFormat().getSize().getHeight());

		double x2 = sumGuides(g7, g5, 0);
		double y2 = sumGuides(g7, getFormat().getSize().getWidth(), ratioC);

		GeometryPath path = new GeometryPath(getFormat());
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
		// The outline runs (0,0), (ratioC,0), (ratioC,g5), (width,g5), (width,height), (0,height),
		// then closes, forming an L shape when the step lies inside the frame.
		path.moveTo(0, 0);
		path.lineTo(ratioC, 0);
		path.lineTo(ratioC, g5);
		path.lineTo(getFormat().getSize().getWidth(), g5);
		path.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());
		path.lineTo(0, getFormat().getSize().getHeight());
		path.close();


		// The text box uses 0.0, x2, y2 and the frame height.
		path.setTextBounds(new ShapeBounds(0.0, x2, y2, getFormat().getSize().getHeight()));
		return path;
	}

	@Override
	protected void applyDefaults(ShapeGeometry.AdjustmentValues result)
	{
		// Both adjustments default to 50000.
		result.setDefault("adj1", 50000.0);
		result.setDefault("adj2", 50000.0);
	}
}
