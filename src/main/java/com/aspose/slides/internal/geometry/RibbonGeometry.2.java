/*
 * Builds a ribbon: a centre band across the top, with two lower ends that are notched at the outer
 * edges and curled under where they meet the band. adj1 (0..33333) sets the band thickness against
 * the height, and adj2 (25000..75000) sets the centre band width against the width. buildGeometry
 * adds three segments: the body, the two fold pieces under a different addSegment int, then the
 * outline with its last flag true. Open strokes follow the outline and mark the fold edges. Every
 * curve is a cubicTo call sized by v4y and w/32.
 */
package com.aspose.slides.internal.geometry;

// Ribbon with folded, notched ends.
public class RibbonGeometry extends PresetGeometryBase
{
	public RibbonGeometry(ShapeContext context)
	{
		super(context);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		// Example for an 800 by 100 shape with defaults, reading scaleProduct(a,b,c) as a*b/c and
		// offsetBy(a,b,c) as a+b-c: adj1 is 16667 and adj2 is 50000. h14 of 700 is the right notch
		// point; the left one is at x 100 (w/8).
		double adj1 = clamp(0d, getAdjustValues().getValue("adj1"), 33333d);
		double adj2 = clamp(25000d, getAdjustValues().getValue("adj2"), 75000d);
		double h14 = offsetBy(getContext().getSize().getWidth(), 0d, getContext().getSize().getWidth() / 8d);
		// The centre band half-width v1y is 200, so the band edges are h1x 200 and h2x 600.
		// h3x/h4x (225/575) and h5x/h6x (300/500) step inward by w/32 (25) and w/8 (100); h7x is
		// 275 and h8x is 525.
		double v1y = scaleProduct(getContext().getSize().getWidth(), adj2, 200000d);
		double h1x = offsetBy(getContext().getSize().getWidth() / 2d, 0d, v1y);
		double h2x = offsetBy(getContext().getSize().getWidth() / 2d, v1y, 0d);
		double h3x = offsetBy(h1x, getContext().getSize().getWidth() / 32d, 0d);
		double h4x = offsetBy(h2x, 0d, getContext().getSize().getWidth() / 32d);
		double h5x = offsetBy(h1x, getContext().getSize().getWidth() / 8d, 0d);
		double h6x = offsetBy(h2x, 0d, getContext().getSize().getWidth() / 8d);
		double h7x = offsetBy(h5x, 0d, getContext().getSize().getWidth() / 32d);
		double h8x = offsetBy(h6x, getContext().getSize().getWidth() / 32d, 0d);
		// Vertically, the band thickness v3y is about 16.67, so the ends' tops are at h1y 16.67
		// and the band bottom h2y is about 83.33. hcx is about 91.67, v4y about 4.17, h3y about
		// 95.83 and h4y 87.5.
		double v2y = scaleProduct(getContext().getSize().getHeight(), adj1, 200000d);
		double hcx = offsetBy(getContext().getSize().getHeight(), 0d, v2y);
		double v3y = scaleProduct(getContext().getSize().getHeight(), adj1, 100000d);
		double h2y = offsetBy(getContext().getSize().getHeight(), 0d, v3y);
		double h1y = offsetBy(0d, v3y, 0d);
		// v1x is the y of both notch points, between h1y and the bottom.
		double v1x = midpoint(h1y, getContext().getSize().getHeight(), 2.0d);
		double v4y = scaleProduct(getContext().getSize().getHeight(), adj1, 400000d);
		double h3y = offsetBy(getContext().getSize().getHeight(), 0d, v4y);
		double h4y = offsetBy(hcx, 0d, v4y);
		GeometryPath path = new GeometryPath(getContext());
		path.addSegment(getContext().getSize().getWidth(), getContext().getSize().getHeight(), 0, false, false);
		// The body goes along the bottom through both folds, up the right end to its notch and
		// top, up and across the band, then back down to the left end's top and notch.
		path.moveTo(0d, getContext().getSize().getHeight());
		path.lineTo(h7x, getContext().getSize().getHeight());
		path.cubicTo(v4y, getContext().getSize().getWidth() / 32d, 5400000d, -10800000d);
		path.lineTo(h3x, hcx);
		path.cubicTo(v4y, getContext().getSize().getWidth() / 32d, 5400000d, 10800000d);
		path.lineTo(h4x, h2y);
		path.cubicTo(v4y, getContext().getSize().getWidth() / 32d, 16200000d, 10800000d);
		path.lineTo(h8x, hcx);
		path.cubicTo(v4y, getContext().getSize().getWidth() / 32d, 16200000d, -10800000d);
		path.lineTo(getContext().getSize().getWidth(), getContext().getSize().getHeight());
		path.lineTo(h14, v1x);
		path.lineTo(getContext().getSize().getWidth(), h1y);
		path.lineTo(h2x, h1y);
		path.lineTo(h2x, v4y);
		path.cubicTo(v4y, getContext().getSize().getWidth() / 32d, 0d, -5400000d);
		path.lineTo(h3x, 0d);
		path.cubicTo(v4y, getContext().getSize().getWidth() / 32d, 16200000d, -5400000d);
		path.lineTo(h1x, h1y);
		path.lineTo(0d, h1y);
		path.lineTo(getContext().getSize().getWidth() / 8d, v1x);
		path.close();
		// The fold pieces are two closed subpaths in a segment whose int argument differs from the
		// body's.
		path.addSegment(getContext().getSize().getWidth(), getContext().getSize().getHeight(), 2, false, false);
		path.moveTo(h5x, h3y);
		path.cubicTo(v4y, getContext().getSize().getWidth() / 32d, 0d, -5400000d);
		path.lineTo(h3x, hcx);
		path.cubicTo(v4y, getContext().getSize().getWidth() / 32d, 5400000d, 10800000d);
		path.lineTo(h5x, h2y);
		path.close();
		path.moveTo(h6x, h3y);
		path.cubicTo(v4y, getContext().getSize().getWidth() / 32d, 10800000d, 5400000d);
		path.lineTo(h4x, hcx);
		path.cubicTo(v4y, getContext().getSize().getWidth() / 32d, 5400000d, -10800000d);
		path.lineTo(h6x, h2y);
		path.close();
		// The outline follows the body's border but starts up the left end, so it runs the
		// opposite way around.
		path.addSegment(getContext().getSize().getWidth(), getContext().getSize().getHeight(), 5, false, true);
		path.moveTo(0d, getContext().getSize().getHeight());
		path.lineTo(getContext().getSize().getWidth() / 8d, v1x);
		path.lineTo(0d, h1y);
		path.lineTo(h1x, h1y);
		path.lineTo(h1x, v4y);
		path.cubicTo(v4y, getContext().getSize().getWidth() / 32d, 10800000d, 5400000d);
		path.lineTo(h4x, 0d);
		path.cubicTo(v4y, getContext().getSize().getWidth() / 32d, 16200000d, 5400000d);
		path.lineTo(h2x, h1y);
		path.lineTo(h2x, h1y);
		path.lineTo(getContext().getSize().getWidth(), h1y);
		path.lineTo(h14, v1x);
		path.lineTo(getContext().getSize().getWidth(), getContext().getSize().getHeight());
		path.lineTo(h8x, getContext().getSize().getHeight());
		path.cubicTo(v4y, getContext().getSize().getWidth() / 32d, 5400000d, 10800000d);
		path.lineTo(h4x, hcx);
		path.cubicTo(v4y, getContext().getSize().getWidth() / 32d, 5400000d, -10800000d);
		path.lineTo(h3x, h2y);
		path.cubicTo(v4y, getContext().getSize().getWidth() / 32d, 16200000d, -10800000d);
		path.lineTo(h7x, hcx);
		path.cubicTo(v4y, getContext().getSize().getWidth() / 32d, 16200000d, 10800000d);
		path.close();
		// Four open strokes, each started by its own moveTo: the fold-piece edges at h5x and h6x,
		// and the band sides from h1y down to h4y.
		path.moveTo(h5x, h2y);
		path.lineTo(h5x, h3y);
		path.moveTo(h6x, h3y);
		path.lineTo(h6x, h2y);
		path.moveTo(h1x, h4y);
		path.lineTo(h1x, h1y);
		path.moveTo(h2x, h1y);
		path.lineTo(h2x, h4y);
		// The text box is the centre band: x from h1x to h2x, y from 0 to h2y.
		path.setTextBounds(new GuideValues(h1x, 0d, h2x, h2y));
		return path;
	}

	@Override
	protected void defineAdjustValues(GeometryDefaults.AdjustmentValues adjustValues)
	{
		adjustValues.addValue("adj1", 16667d);
		adjustValues.addValue("adj2", 50000d);
	}
}
