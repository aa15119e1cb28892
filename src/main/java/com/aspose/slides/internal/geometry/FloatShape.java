/*
 * Builds a path from adj1 and adj2, both pinned between 0 and 21599999. The first segment is
 * closed: a cubicTo curve runs from (x3, y3) and a line returns to the centre (width/2, height/2).
 * A second, open segment repeats the same curve. The start point comes from offsetX and offsetY
 * around the centre. The text bounds come from ratio and interpolate calls on adj1, a, and the
 * constants from 5400000 to 37800000.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class FloatShape extends PresetGeometry
{
	public FloatShape(TextWarpFormat format)
	{
		super(format);
	}

	@Override
	public GeometryPath buildGeometry()
	{
		double adj1 = pin(0, getAdjustments().getAdjustment("adj1"), 21599999);
		double adj2 = pin(0, getAdjustments().getAdjustment("adj2"), 21599999);
		double ay = interpolate(adj2, 0, adj1);
		// a is derived from ay, which interpolates adj2 and adj1. It is passed to both cubicTo
		// calls and to all four text-bound terms.
		double a = ratio(ay, ay, interpolate(ay, 21600000, 0));
		// The start point combines min on the half width with max on the half height against adj1.
		// x2 and y2 repeat these steps with adj2, and reach the path only through x4 and y4 in the
		// bounds.
		double maxAdj1 = min(getFormat().getSize().getWidth() / 2, adj1);
		double maxAdj2 = max(getFormat().getSize().getHeight() / 2, adj1);
		double x1 = offsetX(getFormat().getSize().getWidth() / 2, maxAdj2, maxAdj1);
		double y1 = offsetY(getFormat().getSize().getHeight() / 2, maxAdj2, maxAdj1);
		double maxAdj3 = min(getFormat().getSize().getWidth() / 2, adj2);
		double maxAdj4 = max(getFormat().getSize().getHeight() / 2, adj2);
		double x2 = offsetX(getFormat().getSize().getWidth() / 2, maxAdj4, maxAdj3);
		double y2 = offsetY(getFormat().getSize().getHeight() / 2, maxAdj4, maxAdj3);
		double x3 = interpolate(getFormat().getSize().getWidth() / 2, x1, 0);
		double y3 = interpolate(getFormat().getSize().getHeight() / 2, y1, 0);
		double x4 = interpolate(getFormat().getSize().getWidth() / 2, x2, 0);
		double y4 = interpolate(getFormat().getSize().getHeight() / 2, y2, 0);
		double width = interpolate(a, 0, interpolate(21600000, 0, adj1));
		// right and bottom take the larger value of each pair and right2 and bottom2 the smaller,
		// so the bounds cover the points derived from both adjustments.
		double right = MathHelper.max(x3, x4);
		double left = ratio(width, getFormat().getSize().getWidth(), right);
		double height = interpolate(5400000, 0, adj1);
		double height2 = interpolate(a, 0, ratio(height, height, interpolate(27000000, 0, adj1)));
		double bottom = MathHelper.max(y3, y4);
		double top = ratio(height2, getFormat().getSize().getHeight(), bottom);
		double width2 = interpolate(10800000, 0, adj1);
		double right2 = ratio(interpolate(a, 0, ratio(width2, width2, interpolate(32400000, 0, adj1))), 0,
				MathHelper.min(x3, x4));
		double height3 = interpolate(16200000, 0, adj1);
		double bottom2 = ratio(interpolate(a, 0, ratio(height3, height3, interpolate(37800000, 0, adj1))), 0,
				MathHelper.min(y3, y4));
		double gd11fla = interpolate(adj1, 0, 5400000);
		double gd12fla = interpolate(adj2, 5400000, 0);
		double ah = ((double)2 * 1);
		constrain(gd11fla, gd12fla, ah);

		GeometryPath path = new GeometryPath(getFormat());
		// This segment passes false as its last argument and closes through the centre. The second
		// segment passes true and stays open, so the curve appears in both.
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, false);
		path.moveTo(x3, y3);
		// cubicTo receives the half height first and the half width second, followed by adj1 and
		// a.
		path.cubicTo(getFormat().getSize().getHeight() / 2, getFormat().getSize().getWidth() / 2, adj1, a);
		path.lineTo(getFormat().getSize().getWidth() / 2, getFormat().getSize().getHeight() / 2);
		path.close();
		path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);
		path.moveTo(x3, y3);
		path.cubicTo(getFormat().getSize().getHeight() / 2, getFormat().getSize().getWidth() / 2, adj1, a);
		path.setTextBounds(new ShapeBounds(right2, bottom2, left, top));
		return path;
	}

	@Override
	protected void addDefaults(GeometryDefaults.AdjustmentValues adjustments)
	{
		adjustments.put("adj1", 16200000);
		adjustments.put("adj2", 0);
	}
}
