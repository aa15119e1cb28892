/*
 * Builds a fixed figure with no adjustments, so addDefaults is empty. The first segment is a
 * rectangle over the whole size with fill mode 0 and both flags false. The next three segments
 * repeat one closed outline of curves and lines plus a small closed piece at half the width, with
 * fill modes 1, 5 and 5. A final rectangle has fill mode 5 and its last flag true. Guides start
 * from the shorter side, and the text bounds cover the full size.
 */
package com.aspose.slides.internal.geometry;

public class GridPreset extends PresetGeometry
{
	public GridPreset(TextWarpFormat format)
	{
		super(format);
	}

	@Override
	protected void addDefaults(AdjustmentValues adjustments)
	{


	}

	@Override
	public GeometryPath buildGeometry()
	{
		// x is first taken from the shorter side with 3 and 8; v1 and u1 combine half the height
		// and half the width with this first x.
		double x = scaleAdjust((com.aspose.slides.ms.System.MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth())), 3.0, 8.0);
		double v1 = clamp(getFormat().getSize().getHeight() / 2.0, 0.0, x);
		double u1 = clamp(getFormat().getSize().getWidth() / 2.0, 0.0, x);

		// x is reassigned from the shorter side with 3 and 4. Every guide from v2 to v8 is built
		// from this second x with a pair ending in 7, 14 or 28, not from the first.
		x = scaleAdjust((com.aspose.slides.ms.System.MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth())), 3.0, 4.0);
		double v2 = scaleAdjust(x, 1.0, 7.0);
		double u2 = scaleAdjust(x, 3.0, 14.0);
		double v3 = scaleAdjust(x, 2.0, 7.0);
		double u3 = scaleAdjust(x, 3.0, 7.0);
		double u4 = scaleAdjust(x, 4.0, 7.0);
		double v4 = scaleAdjust(x, 17.0, 28.0);
		double v5 = scaleAdjust(x, 21.0, 28.0);
		double v6 = scaleAdjust(x, 11.0, 14.0);

		// The y-guides mix v1, which comes from half the height, and the x-guides mix u1, which
		// comes from half the width, so the points also follow each dimension separately.
		double y3 = clamp(v1, v3, 0.0);
		double y4 = clamp(v1, v4, 0.0);
		double y5 = clamp(v1, v5, 0.0);
		double y6 = clamp(v1, v6, 0.0);
		double x2 = clamp(u1, u2, 0.0);
		double x3 = clamp(u1, u3, 0.0);
		double x4 = clamp(u1, u4, 0.0);

		double v8 = scaleAdjust(x, 1.0, 14.0);
		double v7 = scaleAdjust(x, 3.0, 28.0);

		GeometryPath p = new GeometryPath(getFormat());
		// The first two arguments are always the full width and height; only the fill mode and the
		// two flags differ between the four segments.
		p.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, false);
		p.moveTo(0, 0);
		p.lineTo(getFormat().getSize().getWidth(), 0);
		p.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());
		p.lineTo(0, getFormat().getSize().getHeight());
		p.close();

		// Each cubicTo takes two guide values followed by two literal numbers; the outline ends
		// with close so the next segment starts fresh.
		p.moveTo(x2, y3);
		p.cubicTo(v3, v3, 10800000, 10800000);
		p.cubicTo(u2, v2, 0, 5400000);
		p.cubicTo(v7, v8, 16200000, -5400000);
		p.lineTo(x4, y5);
		p.lineTo(x3, y5);
		p.lineTo(x3, y4);
		p.cubicTo(u2, v2, 10800000, 5400000);
		p.cubicTo(v7, v8, 5400000, -5400000);
		p.cubicTo(v2, v2, 0, -10800000);
		p.close();
		p.moveTo(getFormat().getSize().getWidth() / 2, y6);
		p.cubicTo(v7, v7, 16200000, 21600000);
		p.close();

		// Same outline as the block above, with fill mode 1; a change to the outline has to be
		// repeated in all three copies to keep them aligned.
		p.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 1, false, false);
		p.moveTo(x2, y3);
		p.cubicTo(v3, v3, 10800000, 10800000);
		p.cubicTo(u2, v2, 0, 5400000);
		p.cubicTo(v7, v8, 16200000, -5400000);
		p.lineTo(x4, y5);
		p.lineTo(x3, y5);
		p.lineTo(x3, y4);
		p.cubicTo(u2, v2, 10800000, 5400000);
		p.cubicTo(v7, v8, 5400000, -5400000);
		p.cubicTo(v2, v2, 0, -10800000);
		p.close();
		p.moveTo(getFormat().getSize().getWidth() / 2, y6);
		p.cubicTo(v7, v7, 16200000, 21600000);
		p.close();

		// Third copy of the outline, with fill mode 5 and the last flag true.
		p.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);
		p.moveTo(x2, y3);
		p.cubicTo(v3, v3, 10800000, 10800000);
		p.cubicTo(u2, v2, 0, 5400000);
		p.cubicTo(v7, v8, 16200000, -5400000);
		p.lineTo(x4, y5);
		p.lineTo(x3, y5);
		p.lineTo(x3, y4);
		p.cubicTo(u2, v2, 10800000, 5400000);
		p.cubicTo(v7, v8, 5400000, -5400000);
		p.cubicTo(v2, v2, 0, -10800000);
		p.close();
		p.moveTo(getFormat().getSize().getWidth() / 2, y6);
		p.cubicTo(v7, v7, 16200000, 21600000);
		p.close();

		// Repeats the first rectangle, with fill mode 5 and the last flag true.
		p.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);
		p.moveTo(0, 0);
		p.lineTo(getFormat().getSize().getWidth(), 0);
		p.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());
		p.lineTo(0, getFormat().getSize().getHeight());
		p.close();

		p.setTextBounds(new ShapeBounds(0, 0, getFormat().getSize().getWidth(), getFormat().getSize().getHeight()));
		return p;
	}
}
