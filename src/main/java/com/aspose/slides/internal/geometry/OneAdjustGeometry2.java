/*
 * Builds an outline of straight edges and corner arcs, all sized from one adjustment, split into
 * three path segments. buildGeometry clamps adj and derives a size a with its half a1 and quarter
 * a2. It emits a first segment of closed contours and a second holding two small closed shapes. A
 * third segment retraces the contour and adds open strokes. Text sits inside the main body.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class OneAdjustGeometry2 extends PresetGeometry
{
	public OneAdjustGeometry2(TextWarpFormat f)
	{
		super(f);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		// adj is capped at 25000, so a is at most a quarter of the smaller side. Example with
		// width 1000, height 500 and adj 12500: a = 62.5, a1 = 31.25, a2 = 15.625, x0 = 968.75, x1
		// = 937.5, x2 = 125, x3 = 93.75, y1 = 437.5, y2 = 468.75.
		double adj = clamp(0, getAdjustments().getValue("adj"), 25000);
		double a = mulDiv(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj, 100000);
		double a1 = mulDiv(a, 1, 2);
		double a2 = mulDiv(a, 1, 4);
		double x3 = addSub(a, a1, 0);
		double x2 = addSub(a, a, 0);
		double x1 = addSub(getFormat().getSize().getWidth(), 0, a);
		double x0 = addSub(getFormat().getSize().getWidth(), 0, a1);
		double x4 = addSub(x1, 0, a1);
		double y1 = addSub(getFormat().getSize().getHeight(), 0, a);
		double y2 = addSub(getFormat().getSize().getHeight(), 0, a1);

		GeometryPath gdPathLst = new GeometryPath(getFormat());
		// The first segment holds the outer contour from (a1, height) round to the right edge,
		// closed, then a small closed shape starting at (x2, a1).
		gdPathLst.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, false);

		gdPathLst.moveTo(a1, getFormat().getSize().getHeight());
		gdPathLst.cubicTo(a1, a1, 5400000, -5400000);
		gdPathLst.lineTo(a1, y2);
		gdPathLst.cubicTo(a2, a2, 5400000, -10800000);
		gdPathLst.lineTo(a, y1);
		gdPathLst.lineTo(a, a1);
		gdPathLst.cubicTo(a1, a1, 10800000, 5400000);
		gdPathLst.lineTo(x0, 0);
		gdPathLst.cubicTo(a1, a1, 16200000, 10800000);
		gdPathLst.lineTo(x1, a);
		gdPathLst.lineTo(x1, y2);
		gdPathLst.cubicTo(a1, a1, 0, 5400000);
		gdPathLst.close();
		gdPathLst.moveTo(x2, a1);
		gdPathLst.cubicTo(a1, a1, 0, 5400000);
		gdPathLst.cubicTo(a2, a2, 5400000, 10800000);
		gdPathLst.close();

		// The second segment repeats the shape at (x2, a1) and adds a matching shape from (a, y2),
		// with no outer contour.
		gdPathLst.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 2, false, false);

		gdPathLst.moveTo(x2, a1);
		gdPathLst.cubicTo(a1, a1, 0, 5400000);
		gdPathLst.cubicTo(a2, a2, 5400000, 10800000);
		gdPathLst.close();
		gdPathLst.moveTo(a, y2);
		gdPathLst.cubicTo(a1, a1, 0, 16200000);
		gdPathLst.cubicTo(a2, a2, 16200000, 10800000);
		gdPathLst.close();
		// The third segment, the only one whose last flag is true, retraces the contour from (a,
		// y1) and closes it. It then adds open strokes begun by moveTo and never closed: curves
		// near the top left and bottom left, and the line from (x1, a) to (x3, a).
		gdPathLst.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);

		gdPathLst.moveTo(a, y1);
		gdPathLst.lineTo(a, a1);
		gdPathLst.cubicTo(a1, a1, 10800000, 5400000);
		gdPathLst.lineTo(x0, 0);
		gdPathLst.cubicTo(a1, a1, 16200000, 10800000);
		gdPathLst.lineTo(x1, a);
		gdPathLst.lineTo(x1, y2);
		gdPathLst.cubicTo(a1, a1, 0, 5400000);
		gdPathLst.lineTo(a1, getFormat().getSize().getHeight());
		gdPathLst.cubicTo(a1, a1, 5400000, 10800000);
		gdPathLst.close();
		gdPathLst.moveTo(x3, 0);
		gdPathLst.cubicTo(a1, a1, 16200000, 10800000);
		gdPathLst.cubicTo(a2, a2, 5400000, 10800000);
		gdPathLst.lineTo(x2, a1);
		gdPathLst.moveTo(x1, a);
		gdPathLst.lineTo(x3, a);
		gdPathLst.moveTo(a1, y1);
		gdPathLst.cubicTo(a2, a2, 16200000, 10800000);
		gdPathLst.lineTo(a, y2);
		gdPathLst.moveTo(a1, getFormat().getSize().getHeight());
		gdPathLst.cubicTo(a1, a1, 5400000, -5400000);
		gdPathLst.lineTo(a, y1);

		// Text is inset by a on the left, top and right and by a1 at the bottom; in the example it
		// spans x 62.5 to 937.5 and y 62.5 to 468.75.
		gdPathLst.setTextBounds(new ShapeBounds(a, a, x1, y2));

		return gdPathLst;
	}

	@Override
	protected void adjustDefaults(AdjustmentHost.AdjustmentValues defaults)
	{
		defaults.setDefault("adj", 12500);
	}
}
