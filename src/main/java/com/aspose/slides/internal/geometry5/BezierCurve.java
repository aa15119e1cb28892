/*
 * Holds one quadratic or cubic Bézier segment in power form, x(t) = cx·t³ + bx·t² + ax·t + x0, and
 * likewise for y, along with derivative coefficients. The solve methods find where the x or y
 * derivative vanishes, where the curve inflects, or where the squared curvature radius crosses a
 * level. iterate splits a cubic stored in a point array at a list of parameters, reusing one
 * iterator object.
 */
package com.aspose.slides.internal.geometry5;

public final class BezierCurve
{
	float cx, cy; // Cubic coefficients
	float bx, by; // Quadratic coefficients
	float ax, ay; // Linear coefficients
	float x0, y0; // Start point

	float dx3, dy3; // Squared-term coefficients of the derivative
	float dx2, dy2; // Linear-term coefficients of the derivative

	private final CurveIterator iterator = new CurveIterator();

	/**
	 * type is the number of coordinates in c: 6 for three quadratic points, 8 for four cubic
	 * points.
	 */
	public void setCurve(float[] c, int type)
	{
		switch (type)
		{
		case 6:
			setQuadratic(c[0], c[1], c[2], c[3], c[4], c[5]);
			return;
		case 8:
			setCubic(c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7]);
			return;
		default:
			throw new InternalError("Curves can only be cubic or quadratic");
		}
	}

	/**
	 * Converts control points to power form. For example, x0..x3 = 0, 1, 2, 3 gives cx = bx = 0
	 * and ax = 3, so x(t) = 3t. The derivative is then x'(t) = dx3·t² + dx2·t + ax.
	 */
	public void setCubic(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3)
	{
		this.cx = 3 * (x1 - x2) + x3 - x0;
		this.cy = 3 * (y1 - y2) + y3 - y0;

		this.bx = 3 * (x0 - 2 * x1 + x2);
		this.by = 3 * (y0 - 2 * y1 + y2);

		this.ax = 3 * (x1 - x0);
		this.ay = 3 * (y1 - y0);

		this.x0 = x0;
		this.y0 = y0;

		this.dx3 = 3 * cx;
		this.dy3 = 3 * cy;

		this.dx2 = 2 * bx;
		this.dy2 = 2 * by;
	}

	/**
	 * The cubic terms are zeroed so the derivative and curvature code shared with cubics still
	 * holds.
	 */
	public void setQuadratic(float x0, float y0, float x1, float y1, float x2, float y2)
	{
		this.cx = 0;
		this.cy = 0;

		this.bx = x0 - 2 * x1 + x2;
		this.by = y0 - 2 * y1 + y2;

		this.ax = 2 * (x1 - x0);
		this.ay = 2 * (y1 - y0);

		this.x0 = x0;
		this.y0 = y0;

		this.dx3 = 0;
		this.dy3 = 0;

		this.dx2 = 2 * bx;
		this.dy2 = 2 * by;
	}

	public int solveDerivativeX(float[] point, int offset)
	{
		return Polynomial.solveQuadratic(dx3, dx2, ax, point, offset);
	}

	public int solveDerivativeY(float[] point, int offset)
	{
		return Polynomial.solveQuadratic(dy3, dy2, ay, point, offset);
	}

	public int solveInflections(float[] point, int offset)
	{
		// These are the coefficients of the cross product of the first and second derivatives,
		// negated term by term, which leaves the roots unchanged. A zero marks an inflection.
		return Polynomial.solveQuadratic(dx3 * dy2 - dx2 * dy3, 2 * (ay * dx3 - dy3 * ax), ay * dx2 - ax * dy2, point, offset);
	}

	private int solveCurvatureRoots(float[] point, int offset)
	{
		assert point.length >= offset + 4;
		// The cubic is B'(t)·B''(t), whose roots are where the speed is stationary.
		return Polynomial.solveCubic(2 * (dx3 * dx3 + dy3 * dy3), 3 * (dx3 * dx2 + dy3 * dy2), 2 * (dx3 * ax + dy3 * ay) + dx2 * dx2 + dy2 * dy2, dx2 * ax + dy2 * ay, point, offset, 0, 1);
	}

	public int chopAtLevel(float[] point, int offset, float c, float tol)
	{
		assert offset <= 6 && point.length >= 10;

		// Splits [0,1] at the stationary points and 1. For each piece, it records t0 when the
		// level function is exactly zero there, or a bracketed root when the sign changes. out
		// never passes i, so each result overwrites a slot already read. With no stationary points
		// there is one interval, [0,1]. The assert leaves room for three roots plus the end
		// marker.
		int out = offset;
		int cnt = solveCurvatureRoots(point, offset);
		float t0;
		float t1 = 0;
		float flx0 = curvature(t1) - c * c;
		// The end of the curve closes the list of candidate parameters
		point[offset + cnt] = 1;
		cnt++;
		for (int i = offset; i < offset + cnt; i++)
		{
			t0 = t1;
			t1 = point[i];
			float flx1 = curvature(t1) - c * c;
			if (flx0 == 0.0f)
			{
				point[out++] = t0;
			}
			else if (flx1 * flx0 < 0.0f)
			{
				point[out++] = solveRoot(t0, t1, c * c, tol);
			}
			flx0 = flx1;
		}

		return out - offset;
	}

	private static float clampInfinity(float val)
	{
		return (val == Float.POSITIVE_INFINITY ? Float.MAX_VALUE : val == Float.NEGATIVE_INFINITY ? Float.MIN_VALUE : val);
	}

	/**
	 * False-position search with side counter iterfromT. When the same end is replaced again in a
	 * row, the other end's value is divided by 1, then 2, then 4, and so on, and switching sides
	 * resets the counter to ±1. It stops after 100 steps, once the interval is within tol relative
	 * to its midpoint, or when flx is zero or NaN. It returns fromT if no step runs.
	 */
	private float solveRoot(float fromT, float toT, float iLvlSquared, float tol)
	{
		final int maxIterations = 100;
		int iterfromT;

		iterfromT = 0;
		float iterToT = toT;
		float iterLvl = clampInfinity(curvature(iterToT) - iLvlSquared);
		float iterFromT = fromT;
		float iterFLx = clampInfinity(curvature(iterFromT) - iLvlSquared);
		float t;

		t = iterFromT;

		for (int i = 0; i < maxIterations && Math.abs(iterToT - iterFromT) > tol * Math.abs(iterToT + iterFromT); i++)
		{
			float flx;
			// False-position step between the two bracketing parameters
			t = (iterFLx * iterToT - iterLvl * iterFromT) / (iterFLx - iterLvl);
			flx = curvature(t) - iLvlSquared;
			if (sameSign(flx, iterLvl))
			{
				iterLvl = flx;
				iterToT = t;
				if (iterfromT < 0)
				{
					iterFLx /= (float)(1 << -iterfromT);
					--iterfromT;
				}
				else
				{
					iterfromT = -1;
				}
			}
			else if (flx * iterFLx > 0)
			{
				iterFLx = flx;
				iterFromT = t;
				if (iterfromT > 0)
				{
					iterLvl /= (float)(1 << iterfromT);
					++iterfromT;
				}
				else
				{
					iterfromT = 1;
				}
			}
			else
			{
				break;
			}

		}
		return t;
	}

	private static boolean sameSign(float a, float b)
	{
		return (a < 0 && b < 0) || (a > 0 && b > 0);
	}

	// Squared radius of curvature at t
	private float curvature(float t)
	{
		float dx = t * (t * dx3 + dx2) + ax;
		float dy = t * (t * dy3 + dy2) + ay;
		float ddx = 2 * dx3 * t + dx2;
		float ddy = 2 * dy3 * t + dy2;
		float speedSq = dx * dx + dy * dy;
		float accelSq = ddx * ddx + ddy * ddy;
		float dot = ddx * dx + ddy * dy;
		// The denominator is |B'|²|B''|² − (B'·B'')², the squared cross product. It is zero on a
		// straight segment, for example x = 3t, y = 0, making the result infinite; clampInfinity
		// bounds that in solveRoot.
		return speedSq * (speedSq * speedSq / (speedSq * accelSq - dot * dot));
	}

	/**
	 * Returns the shared iterator, so a new call resets any iteration already in progress.
	 */
	public CurveIterator iterate(float[] pts, int cnt, float[] ts, int nts)
	{
		assert pts.length >= 2 * cnt && nts <= ts.length;
		iterator.reset(pts, cnt, ts, nts);
		return iterator;
	}

	public static final class CurveIterator
	{

		private int reset;
		private float[] buffer;
		private int pointCount;
		private float[] tValues;
		private int tCount;
		private int lastResult;
		private float prevT;

		void reset(float[] cv, int pointCount, float[] tValues, int nTValues)
		{
			this.buffer = cv;
			this.pointCount = pointCount;
			this.tValues = tValues;
			this.tCount = nTValues;
			this.reset = 0;
			this.lastResult = 0;
			this.prevT = 0;
		}

		public boolean hasNext()
		{
			// This is true nts + 1 times: once per split parameter, plus once for the final
			// remainder.
			return reset <= tCount;
		}

		public int next()
		{
			int result;
			// Rescales t to the remaining curve's range. For example, ts {0.25, 0.5} chop at 0.25
			// and then at 1/3. Each chop returns 0 and reads the next chop's source from
			// pointCount. The last call returns lastResult, which is 0 when nts is 0.
			if (reset < tCount)
			{
				float t = tValues[reset];
				Polynomial.chopCubicAt((t - prevT) / (1 - prevT), buffer, lastResult, buffer, 0, buffer, pointCount, pointCount);
				prevT = t;
				result = 0;
				lastResult = pointCount;
			}
			else
			{
				result = lastResult;
			}
			reset++;
			return result;
		}

	}
}
