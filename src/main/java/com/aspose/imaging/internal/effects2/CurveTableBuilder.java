package com.aspose.imaging.internal.effects2;

import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.imageresources.StringCodec;

/**
 * Contains methods to draw curve of color transfer.
 */
public final class CurveTableBuilder
{
	/** Fills the transfer table from the curve control points.
	 * @param table Table of colors.
	 * @param nc Number of control points.
	 * @param xx Cordinates X of points.
	 * @param yy Cordinates Y of points.
	 * @param cc Corner flags of points. */
	public static void buildCurveTable(byte[][] table, int nc, byte[] xx, byte[] yy, byte[] cc)
	{
		int i, j, ptsa, ptsb, ptsc, ptsd;

		// Returns without touching the table when there are no points or nc exceeds any coordinate
		// array, so every index below 0..nc-1 stays in bounds.
		if (nc < 1 || nc > xx.length || nc > yy.length || nc > cc.length)
		{
			return;
		}

		// Always paint in the areas before the first and following the final control point.
		for (i = 0; i < (xx[0] & 0xff); i++)
		{
			table[0][i] = yy[0];
		}
		// Points past the last control point take its y; with only one point the whole table
		// becomes that y.
		for (i = (xx[nc - 1] & 0xff); i < 256; i++)
		{
			table[0][i] = yy[nc - 1];
		}

		// Interpolate each piecewise segment
		for (j = 0; j < (nc - 1); j++)
		{
			ptsb = j;
			ptsc = j + 1;
			// The first and last segments reuse their own end point as the outer neighbour, so no
			// index goes below 0 or past nc-1.
			ptsa = (j == 0) ? j : j - 1;
			ptsd = (j == nc - 2) ? nc - 1 : j + 2;
			interpolateCurveSegment(table, xx, yy, cc, new int[] { ptsa }, new int[] { ptsb },
					new int[] { ptsc }, new int[] { ptsd });
		}

		// Note values of the curve control points
		for (i = 0; i < nc; i++)
		{
			// Control points are written last so they override any rounded value the segments left
			// at their x.
			int x = xx[i] & 0xff;
			int y = yy[i] & 0xff;
			table[0][x] = (byte) y;
		}
	}

	/** Writes one curve segment between ptsb and ptsc into the table.
	 * @param table Table of colors.
	 * @param xx Cordinates X of points.
	 * @param yy Cordinates Y of points.
	 * @param cc Corner flags of points.
	 * @param ptsaArgRef Referenced argument ptsa.
	 * @param ptsbArgRef Referenced argument ptsb.
	 * @param ptscArgRef Referenced argument ptsc.
	 * @param ptsdArgRef Referenced argument ptsd. */
	public static void interpolateCurveSegment(byte[][] table, byte[] xx, byte[] yy, byte[] cc,
			int[] ptsaArgRef, int[] ptsbArgRef, int[] ptscArgRef, int[] ptsdArgRef)
	{
		double[][] G = new double[4][4]; // Geometry matrix
		double[][] C = new double[4][4]; // Coefficient matrix
		double[][] F = new double[4][4]; // Forward differencing matrix
		double[][] M = new double[4][4]; // Product matrix = FC
		int i, index, value;
		double xbase, xinc, xinc2, xinc3;
		double ybase, yinc, yinc2, yinc3;

		// At a corner point the segment end itself replaces the outer neighbour
		if ((cc[ptsbArgRef[0]] & 0xff) == 1)
		{
			// The indices are passed in one-element arrays, so this substitution is visible only
			// inside this call; the caller builds fresh arrays per segment.
			ptsaArgRef[0] = ptsbArgRef[0];
		}
		if ((cc[ptscArgRef[0]] & 0xff) == 1)
		{
			ptsdArgRef[0] = ptscArgRef[0];
		}

		for (i = 0; i < 4; i++)
		{
			G[i][2] = 0.0; // don't care
			G[i][3] = 0.0; // zero, not used
		}

		G[0][0] = xx[ptsaArgRef[0]] & 0xff;
		G[1][0] = xx[ptsbArgRef[0]] & 0xff;
		G[2][0] = xx[ptscArgRef[0]] & 0xff;
		G[3][0] = xx[ptsdArgRef[0]] & 0xff;

		G[0][1] = yy[ptsaArgRef[0]] & 0xff;
		G[1][1] = yy[ptsbArgRef[0]] & 0xff;
		G[2][1] = yy[ptscArgRef[0]] & 0xff;
		G[3][1] = yy[ptsdArgRef[0]] & 0xff;

		// The segment is stepped in 512 equal parameter steps; with x limited to 0..255 this is
		// dense enough that adjacent table entries are rarely skipped.
		double DELTA = 1.0 / 512;
		double DELTA2 = DELTA * DELTA;
		double DELTA3 = DELTA * DELTA * DELTA;

		// Row 0 picks the constant term, rows 1 to 3 the first, second and third forward
		// differences for step DELTA.
		F[0][0] = 0.0;
		F[0][1] = 0.0;
		F[0][2] = 0.0;
		F[0][3] = 1.0;

		F[1][0] = DELTA3;
		F[1][1] = DELTA2;
		F[1][2] = DELTA;
		F[1][3] = 0.0;

		F[2][0] = 6 * DELTA3;
		F[2][1] = 2 * DELTA2;
		F[2][2] = 0.0;
		F[2][3] = 0.0;

		F[3][0] = 6 * DELTA3;
		F[3][1] = 0.0;
		F[3][2] = 0.0;
		F[3][3] = 0.0;

		double[][][] cWrapper = new double[][][] { C };
		// C holds the cubic coefficients for x (column 0) and y (column 1) of the segment between
		// ptsb and ptsc.
		multiplyMatrix(DropShadowEffect.hermiteMatrix, G, cWrapper);
		C = cWrapper[0];

		double[][][] mWrapper = new double[][][] { M };
		multiplyMatrix(F, C, mWrapper);
		M = mWrapper[0];

		// Start values and forward differences of x and y
		xbase = M[0][0];
		xinc = M[1][0];
		xinc2 = M[2][0];
		xinc3 = M[3][0];
		ybase = M[0][1];
		yinc = M[1][1];
		yinc2 = M[2][1];
		yinc3 = M[3][1];

		// Generate all the intermediate points with inner loop recurrences
		index = ValueConverter.toInt(StringCodec.clamp(xbase, 0.0, 255.0));
		value = ValueConverter.toInt(StringCodec.clamp(ybase, 0.0, 255.0));
		table[0][index] = (byte) value;

		for (i = 0; i < 512; i++)
		{
			xbase += xinc;
			xinc += xinc2;
			xinc2 += xinc3;

			ybase += yinc;
			yinc += yinc2;
			yinc2 += yinc3;

			// Rounding then clamping keeps every index and value inside 0..255, even when
			// overshoot pushes the curve outside the range.
			int newIndex = ValueConverter
					.toInt(StringCodec.clamp(ValueConverter.toInt(xbase + 0.5), 0.0, 255.0));
			int newValue = ValueConverter
					.toInt(StringCodec.clamp(ValueConverter.toInt(ybase + 0.5), 0.0, 255.0));

			// Write only points that differ from the previous one
			if ((newIndex != index) || (newValue != value))
			{
				table[0][newIndex] = (byte) newValue;
			}
			index = newIndex;
			value = newValue;
		}
	}

	/** Multiplies two 4x4 matrices.
	 * @param a Left matrix.
	 * @param b Right matrix.
	 * @param cArgRef Referenced argument c. */
	public static void multiplyMatrix(double[][] a, double[][] b, double[][][] cArgRef)
	{
		int k;

		for (int j = 0; j < 4; j++)
		{
			for (k = 0; k < 4; k++)
			{
				// The result goes into cArgRef[0], which must be a distinct 4x4 array; writing
				// into a or b would corrupt later sums.
				cArgRef[0][j][k] =
						a[j][0] * b[0][k] + a[j][1] * b[1][k] + a[j][2] * b[2][k] + a[j][3] * b[3][k];
			}
		}
	}

	private CurveTableBuilder()
	{
	}
}
