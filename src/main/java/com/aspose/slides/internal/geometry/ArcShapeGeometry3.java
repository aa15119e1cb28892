/*
 * Builds one GeometryPath for the current size from two adjust values, adj1 and adj2, and clamps
 * each before use. It first derives x positions from the width and adj2, and y positions from the
 * height and adj1. It then adds three layers through addSegment: a closed outline, two closed
 * inner pieces, and a copy of the outline followed by four open strokes. Only the third addSegment
 * passes true as its last flag. applyDefaults supplies the two keys that buildGeometry reads.
 */
package com.aspose.slides.internal.geometry;

public class ArcShapeGeometry3 extends PresetGeometryBase
{
	public ArcShapeGeometry3 (ShapeContext format)
	{
		super(format);
	}	


	@Override
	public GeometryPath buildGeometry()
	{
		// The clamp bounds are 0..33333 for adj1 and 25000..75000 for adj2, and both defaults in
		// applyDefaults lie inside them.
		double adj1 = clamp(0, getAdjustValues().getValue("adj1"), 33333);
		double adj2 = clamp(25000, getAdjustValues().getValue("adj2"), 75000);

		double x1 = offsetBy(getFormat().getSize().getWidth(), 0, getFormat().getSize().getWidth() / 8.0f);
		double x2 = scaleProduct(getFormat().getSize().getWidth(), adj2, 200000.0);
		// x3 and x4 are a mirror pair built from half the width and x2. They bound the text box
		// horizontally, and two of the final open strokes are drawn at them.
		double x3 = offsetBy(getFormat().getSize().getWidth() / 2, 0, x2);
		double x4 = offsetBy(getFormat().getSize().getWidth() / 2, x2, 0);
		double x5 = offsetBy(x3, getFormat().getSize().getWidth() / 32.0f, 0);
		double x6 = offsetBy(x4, 0, getFormat().getSize().getWidth() / 32.0f);
		double x7 = offsetBy(x3, getFormat().getSize().getWidth() / 8.0f, 0);
		double x8 = offsetBy(x4, 0, getFormat().getSize().getWidth() / 8.0f);
		double x9 = offsetBy(x7, 0, getFormat().getSize().getWidth() / 32.0f);
		double x10 = offsetBy(x8, getFormat().getSize().getWidth() / 32.0f, 0);
		// Every y value here comes from the height and adj1 alone, so adj2 moves only horizontal
		// positions. y4 is taken from y3, so it follows adj1 as well.
		double y1 = scaleProduct(getFormat().getSize().getHeight(), adj1, 200000.0);
		double y2 = scaleProduct(getFormat().getSize().getHeight(), adj1, 100000.0);
		double y3 = offsetBy(getFormat().getSize().getHeight(), 0, y2);
		double y4 = scaleProduct(y3, 1, 2.0);
		double y5 = scaleProduct(getFormat().getSize().getHeight(), adj1, 400000.0);
		double y6 = offsetBy(getFormat().getSize().getHeight(), 0, y5);
		double y7 = offsetBy(y2, 0, y5);


		GeometryPath path = new GeometryPath(getFormat());
		// This outline is repeated call for call after the third addSegment. Any change to a point
		// or arc argument here must be copied there too.
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, false);

		path.moveTo(0, 0);
		path.lineTo(x9, 0);
		// Every cubicTo in this method passes y5 and width/32 as its first two arguments, so those
		// two values size every rounded turn. Only the last two arguments change from call to
		// call.
		path.cubicTo(y5, getFormat().getSize().getWidth() / 32.0f, 16200000, 10800000);
		path.lineTo(x5, y1);
		path.cubicTo(y5, getFormat().getSize().getWidth() / 32.0f, 16200000, -10800000);
		path.lineTo(x6, y2);
		path.cubicTo(y5, getFormat().getSize().getWidth() / 32.0f, 5400000, -10800000);
		path.lineTo(x10, y1);
		path.cubicTo(y5, getFormat().getSize().getWidth() / 32.0f, 5400000, 10800000);
		path.lineTo(getFormat().getSize().getWidth(), 0);

		// From (width, 0) the edge goes in to (x1, y4) and back out to (width, y3). The left side
		// mirrors this through (width/8, y4) before close.
		path.lineTo(x1, y4);
		path.lineTo(getFormat().getSize().getWidth(), y3);
		path.lineTo(x4, y3);
		path.lineTo(x4, y6);
		path.cubicTo(y5, getFormat().getSize().getWidth() / 32.0f, 0, 5400000);
		path.lineTo(x5, getFormat().getSize().getHeight());
		path.cubicTo(y5, getFormat().getSize().getWidth() / 32.0f, 5400000, 5400000);
		path.lineTo(x3, y3);
		path.lineTo(0, y3);
		path.lineTo(getFormat().getSize().getWidth() / 8.0f, y4);
		path.close();

		// This second layer passes 2 as its third argument. It holds two closed pieces that start
		// at (x7, y5) and (x8, y5) and reuse the outline's turn sizes.
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 2, false, false);

		path.moveTo(x7, y5);
		path.cubicTo(y5, getFormat().getSize().getWidth() / 32.0f, 0, 5400000);
		path.lineTo(x5, y1);
		path.cubicTo(y5, getFormat().getSize().getWidth() / 32.0f, 16200000, -10800000);
		path.lineTo(x7, y2);
		path.close();

		path.moveTo(x8, y5);
		path.cubicTo(y5, getFormat().getSize().getWidth() / 32.0f, 10800000, -5400000);
		path.lineTo(x6, y1);
		path.cubicTo(y5, getFormat().getSize().getWidth() / 32.0f, 16200000, 10800000);
		path.lineTo(x8, y2);
		path.close();

		// This third layer is the only one whose last addSegment flag is true. It is also the only
		// one with open moveTo/lineTo pairs after its close.
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);

		path.moveTo(0, 0);
		path.lineTo(x9, 0);
		path.cubicTo(y5, getFormat().getSize().getWidth() / 32.0f, 16200000, 10800000);
		path.lineTo(x5, y1);
		path.cubicTo(y5, getFormat().getSize().getWidth() / 32.0f, 16200000, -10800000);
		path.lineTo(x6, y2);
		path.cubicTo(y5, getFormat().getSize().getWidth() / 32.0f, 5400000, -10800000);
		path.lineTo(x10, y1);
		path.cubicTo(y5, getFormat().getSize().getWidth() / 32.0f, 5400000, 10800000);
		path.lineTo(getFormat().getSize().getWidth(), 0);

		path.lineTo(x1, y4);
		path.lineTo(getFormat().getSize().getWidth(), y3);
		path.lineTo(x4, y3);
		path.lineTo(x4, y6);
		path.cubicTo(y5, getFormat().getSize().getWidth() / 32.0f, 0, 5400000);
		path.lineTo(x5, getFormat().getSize().getHeight());
		path.cubicTo(y5, getFormat().getSize().getWidth() / 32.0f, 5400000, 5400000);
		path.lineTo(x3, y3);
		path.lineTo(0, y3);
		path.lineTo(getFormat().getSize().getWidth() / 8.0f, y4);
		path.close();
		// Four open strokes follow, each a moveTo and one lineTo: at x7 and at x8 between y5 and
		// y2, then at x3 and at x4 between y3 and y7.
		path.moveTo(x7, y5);
		path.lineTo(x7, y2);
		path.moveTo(x8, y2);
		path.lineTo(x8, y5);
		path.moveTo(x3, y3);
		path.lineTo(x3, y7);
		path.moveTo(x4, y7);
		path.lineTo(x4, y3);
		// The text box uses x3 and x4 for its sides, y2 for its top and the full height for its
		// bottom. It therefore moves with adj2 horizontally and with adj1 vertically.
		path.setTextBounds(new ShapeBounds(x3, y2, x4, getFormat().getSize().getHeight()));
		return path;
	}


	@Override
	protected void applyDefaults(Adjustments.AdjustmentValues adjVals)
	{
		adjVals.addValue("adj1", 16667);
		adjVals.addValue("adj2", 50000);
	}
}
