/*
 * Produces a preset warp outline from adj1, adj2 and adj3, following the same chain of
 * computations as the block-arc geometry but with the roles of width and height exchanged. Each
 * adjustment is bounded before use. The first two segments are closed, and the third retraces them
 * as an open run with extrusionOk set.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class DonutGeometry extends PresetGeometry
{
	public DonutGeometry(TextWarpFormat format)
	{
		super(format);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		// i bounds adj2 and is built from the height over the shorter side, where the block-arc
		// version uses the width.
		double i = multiplyDivide(50000.0, getFormat().getSize().getHeight(), MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()));
		double cap = pin(0.0, getAdjustments().getValue("adj2"), i);
		// adj1 is pinned to 0 up to the already bounded adj2, so adj1 never exceeds adj2. For this
		// reason cap must be computed first.
		double cap2 = pin(0.0, getAdjustments().getValue("adj1"), cap);
		double cap4 = multiplyDivide(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), cap2, 100000.0);
		double dy2 = multiplyDivide(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), cap, 100000.0);
		double num9 = addDivide(cap4, dy2, 4.0);
		double vc = addSubtract(getFormat().getSize().getHeight() / 2.0, 0.0, num9);
		double dy3 = multiplyDivide(vc, 2.0, 1.0);
		// The square-root term is scaled by the width over dy3, the counterpart of the height used
		// in the block-arc shape.
		double f2 = multiplyDivide(MathHelper.sqrt(addSubtract(multiplyDivide(dy3, dy3, 1.0), 0.0, multiplyDivide(cap4, cap4, 1.0))), getFormat().getSize().getWidth(), dy3);
		double i2 = multiplyDivide(100000.0, f2, MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()));
		// i2, derived from f2, caps adj3 so that cap5 is no larger than the length built from f2.
		double adj3 = pin(0.0, getAdjustments().getValue("adj3"), i2);
		double cap5 = multiplyDivide(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adj3, 100000.0);
		double y1 = addSubtract(vc, cap4, 0.0);
		double dx = multiplyDivide(MathHelper.sqrt(addSubtract(multiplyDivide(getFormat().getSize().getWidth(), getFormat().getSize().getWidth(), 1.0), 0.0, multiplyDivide(cap5, cap5, 1.0))), vc, getFormat().getSize().getWidth());
		double y2 = addSubtract(vc, dx, 0.0);
		double top = addSubtract(y1, dx, 0.0);
		double iy = multiplyDivide(addSubtract(dy2, 0.0, cap4), 1.0, 2.0);
		double cap6 = addSubtract(y2, 0.0, iy);
		double bottom = addSubtract(top, iy, 0.0);
		double x1 = multiplyDivide(dy2, 1.0, 2.0);
		double l = addSubtract(getFormat().getSize().getHeight(), 0.0, x1);
		// yr sets the x position of the inner points at the right side: it is the width less cap5.
		double yr = addSubtract(getFormat().getSize().getWidth(), 0.0, cap5);
		double r6 = add(cap5, dx);
		// cap7 and cap8 are the angle arguments for the cubicTo calls in the first and third
		// segments. Both are built from r6, which combines cap5 and dx.
		double cap7 = addSubtract(10800000.0, 0.0, r6);
		double cap8 = addSubtract(0.0, 0.0, r6);
		addSubtract(getFormat().getSize().getWidth(), 0.0, f2);
		addDivide(vc, y1, 2.0);
		double f3 = add(f2, multiplyDivide(cap4, 1.0, 2.0));
		double y16 = addSubtract(f3, 0.0, 5400000.0);
		double y21 = addSubtract(5400000.0, f3, 0.0);
		double y3 = addSubtract(10800000.0, 0.0, f3);
		// This makes three segments: fill mode 0 closed, fill mode 2 closed, then fill mode 5 with
		// extrusionOk true and left open.
		GeometryPath path = new GeometryPath(getFormat());
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, false);
		path.moveTo(0.0, vc);
		path.cubicTo(vc, getFormat().getSize().getWidth(), 10800000.0, cap8);
		path.lineTo(yr, cap6);
		path.lineTo(getFormat().getSize().getWidth(), l);
		path.lineTo(yr, bottom);
		path.lineTo(yr, top);
		path.cubicTo(vc, getFormat().getSize().getWidth(), cap7, r6);
		path.close();
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 2, false, false);
		path.moveTo(getFormat().getSize().getWidth(), cap4);
		path.cubicTo(vc, getFormat().getSize().getWidth(), 16200000.0, y16);
		path.cubicTo(vc, getFormat().getSize().getWidth(), y3, y21);
		path.close();
		// The third segment repeats the first segment's points and then continues through the
		// second segment's start, (width, cap4), as one continuous run.
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);
		path.moveTo(0.0, vc);
		path.cubicTo(vc, getFormat().getSize().getWidth(), 10800000.0, cap8);
		path.lineTo(yr, cap6);
		path.lineTo(getFormat().getSize().getWidth(), l);
		path.lineTo(yr, bottom);
		path.lineTo(yr, top);
		path.cubicTo(vc, getFormat().getSize().getWidth(), cap7, r6);
		path.lineTo(0.0, vc);
		path.cubicTo(vc, getFormat().getSize().getWidth(), 10800000.0, 5400000.0);
		path.lineTo(getFormat().getSize().getWidth(), cap4);
		path.cubicTo(vc, getFormat().getSize().getWidth(), 16200000.0, y16);
		// As in the block-arc shape, the text bounds span the full box rather than the drawn
		// outline.
		path.setTextBounds(new ShapeBounds(0.0, 0.0, getFormat().getSize().getWidth(), getFormat().getSize().getHeight()));
		return path;
	}

	@Override
	protected void applyDefaults(Adjustments.AdjustmentList adj)
	{
		// These defaults are the same as the block-arc defaults, but here adj1 is additionally
		// limited by adj2.
		adj.put("adj1", 25000.0);
		adj.put("adj2", 50000.0);
		adj.put("adj3", 25000.0);
	}
}
