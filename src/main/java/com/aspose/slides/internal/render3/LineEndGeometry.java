/*
 * Builds a four-segment contour inside a rectangle from one of four static coefficient tables: a
 * move, a cubic curve, a line and a second curve. buildPath turns each table row into points and
 * adds them to the contour while tracking the current pen point. The four public methods differ
 * only in which table they pass.
 */
package com.aspose.slides.internal.render3;

import com.aspose.slides.internal.bezier.Contour;
import com.aspose.slides.internal.bezier.CubicCurve;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.ms.System.MathHelper;

public class LineEndGeometry
{
	/**
	 * Works out to about 0.2239, that is 0.5 minus two thirds of (√2 − 1) ≈ 0.2761; the tables use
	 * it as the offset of curve control points.
	 */
	private static double ratio = (0.5 - ((2.0 / 3.0) * (MathHelper.sqrt(2) - 1.0)));

	/**
	 * Segment kind per table row, by index; a table can have at most four rows, since row i picks
	 * segmentKinds[i].
	 */
	private int[] segmentKinds = new int[] { 0/*MoveTo*/, 3/*CurveTo*/, 1/*LineTo*/, 3/*CurveTo*/ };
	/**
	 * Shared by all instances and refilled by each constructor call.
	 */
	private static double[][] arcTable;
	private static double[][] startTable;
	private static double[][] endTable;
	private static double[][] lineTable;

	public LineEndGeometry()
	{
		LineEndGeometry.startTable = (new double[][] { (new double[] { 0, 0, 0, 0.5 }
				), (new double[] { 0, 0, 0, LineEndGeometry.ratio, 0, LineEndGeometry.ratio, 0, 0, 0, 0.5, 0, 0 }
				), (new double[] { 1, -0.5, 0, 0 }
				), (new double[] { 1, -LineEndGeometry.ratio, 0, 0, 1, 0, 0, LineEndGeometry.ratio, 1, 0, 0, 0.5 }
				) });
		LineEndGeometry.arcTable = (new double[][] { (new double[] { 1, -0.5, 0, 0 }
				), (new double[] { 1, -LineEndGeometry.ratio, 0, 0, 1, 0, 0, LineEndGeometry.ratio, 1, 0, 0, 0.5 }
				), (new double[] { 1, 0, 1, -0.5 }
				), (new double[] { 1, 0, 1, -LineEndGeometry.ratio, 1, -LineEndGeometry.ratio, 1, 0, 1, -0.5, 1, 0 }
				) });
		LineEndGeometry.endTable = (new double[][] { (new double[] { 1, 0, 1, -0.5 }
				), (new double[] { 1, 0, 1, -LineEndGeometry.ratio, 1, -LineEndGeometry.ratio, 1, 0, 1, -0.5, 1, 0 }
				), (new double[] { 0, 0.5, 1, 0 }
				), (new double[] { 0, LineEndGeometry.ratio, 1, 0, 0, 0, 1, -LineEndGeometry.ratio, 0, 0, 1, -0.5 }
				) });
		LineEndGeometry.lineTable = (new double[][] { (new double[] { 0, 0.5, 1, 0 }
				), (new double[] { 0, LineEndGeometry.ratio, 1, 0, 0, 0, 1, -LineEndGeometry.ratio, 0, 0, 1, -0.5 }
				), (new double[] { 0, 0, 0, 0.5 }
				), (new double[] { 0, 0, 0, LineEndGeometry.ratio, 0, LineEndGeometry.ratio, 0, 0, 0, 0.5, 0, 0 }
				) });
	}

	public final Contour buildStart(FloatRectangle rect, PointF2 range, PointF2 proportions)
	{
		return buildPath(LineEndGeometry.startTable, rect.copy(), range.copy(), proportions.copy());
	}

	public final Contour buildEnd(FloatRectangle rect, PointF2 range, PointF2 proportions)
	{
		return buildPath(LineEndGeometry.arcTable, rect.copy(), range.copy(), proportions.copy());
	}

	public final Contour buildMiddle(FloatRectangle rect, PointF2 range, PointF2 proportions)
	{
		return buildPath(LineEndGeometry.endTable, rect.copy(), range.copy(), proportions.copy());
	}

	public final Contour buildCorner(FloatRectangle rect, PointF2 range, PointF2 proportions)
	{
		return buildPath(LineEndGeometry.lineTable, rect.copy(), range.copy(), proportions.copy());
	}

	private Contour buildPath(double[][] table, FloatRectangle rect, PointF2 range, PointF2 proportions)
	{
		PointF2 pt3 = PointF2.EMPTY.copy();
		Contour contour = new Contour();
		int curves = 0;

		for (int i = 0; i <= table.length; i++)
		{
			float[] ls = new float[6];

			if (i == table.length)
			{
				break;
			}

			int n = 0;
			double[] ab = table[i];
			// Rows 0 and 1 offset by range and rows 2 and 3 by proportions, each axis clamped to
			// the rectangle's size.
			float x = MathHelper.min(rect.getWidth(), i <= 1 ? range.getX() : proportions.getX());
			float y = MathHelper.min(rect.getHeight(), i <= 1 ? range.getY() : proportions.getY());

			// Each four numbers (a, b, c, d) make one point: x = left + a·width + b·ox, y = top +
			// c·height + d·oy. E.g. start row 0 in rect (10, 20, 100, 50) with range (8, 6) gives
			// (10, 23); row 2 with proportions (4, 4) gives (108, 20).
			for (int j = 0; j < ab.length; j += 4)
			{
				ls[n++] = (float)(rect.getX() + ab[j + 0] * rect.getWidth() + ab[j + 1] * x);
				ls[n++] = (float)(rect.getY() + ab[j + 2] * rect.getHeight() + ab[j + 3] * y);
			}

			switch (this.segmentKinds[i])
			{
				case 0/* MoveTo */:
                    pt3 = new PointF2(ls[0], ls[1]);
					break;
				case 1/* LineTo */:
				{
					PointF2 pt1 = new PointF2(ls[0], ls[1]);
					contour.addLine(pt3.copy(), pt1.copy());
					pt1.copyTo(pt3);
					break;
				}
				case 3/* CurveTo */:
				{
					// A curve row holds three points, two control points and then the end point,
					// which becomes the new current point.
					PointF2 pt4 = new PointF2(ls[4], ls[5]);
					CubicCurve curve = new CubicCurve(pt3.copy(), new PointF2(ls[0], ls[1]), new PointF2(ls[2], ls[3]), pt4.copy());
					pt4.copyTo(pt3);
					contour.add(curve);
					curves++;
					break;
				}
			}
		}

		return contour;
	}
}
