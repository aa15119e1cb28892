/*
 * Works on polynomials stored as coefficient arrays that start at the constant term, so {c0, c1,
 * c2} means c0 + c1·x + c2·x². Division and derivatives build Sturm sequences, whose sign changes
 * count the distinct real roots in an interval. findRoots uses that count to decide whether roots
 * remain, finds each one with Newton steps, then divides it out and counts again.
 */
package com.aspose.slides.internal.markup;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.MathHelper;

public class PolynomialMath
{
	/**
	 * Terms are added lowest first while xp carries the running power of x, and an empty array
	 * evaluates to 0.
	 */
	public static double evaluate(double[] poly, double x)
	{
		double y = 0;
		double xp = 1;
		for (int i = 0; i < poly.length; i++)
		{
			y += xp * poly[i];
			xp *= x;
		}
		return y;
	}

	// Number of coefficients up to the highest non-zero one
	public static int degree(double[] poly)
	{
		int deg;
		for (deg = poly.length - 1; deg >= 0; deg--)
		{
			if (MathHelper.abs(poly[deg]) > 0)
				break;
		}
		// An all-zero or empty array gives 0.
		return deg + 1;
	}

	public static double[] trim(double[] poly)
	{
		int deg = degree(poly);
		// When nothing needs trimming, the same array comes back rather than a copy; copy differs
		// from trim only here.
		if (deg == poly.length)
			return poly;
		double[] p = new double[deg];
		for (int i = 0; i < deg; i++)
			p[i] = poly[i];
		return p;
	}

	public static double[] copy(double[] poly)
	{
		int deg = degree(poly);
		if (deg == poly.length)
			return poly.clone();
		double[] p = new double[deg];
		for (int i = 0; i < deg; i++)
			p[i] = poly[i];
		return p;
	}

	public static double[] derivative(double[] poly)
	{
		int deg = degree(poly);
		// At least one coefficient must be non-zero, because for an all-zero polynomial the size
		// is -1 and the allocation throws NegativeArraySizeException.
		double[] der = new double[deg - 1];
		for (int i = 1; i < deg; i++)
			der[i - 1] = poly[i] * i;
		return der;
	}

	public static double[] divide(double[] p1, double[] d, double[][] r)
	{
		double[] rem = copy(p1);
		double[] den = trim(d);
		
		// q is the length of the quotient. Dividing x² - 1 by x - 1 gives q = 2, the quotient {1,
		// 1} and a remainder that trims to empty. The incoming value of r[0] is always
		// overwritten.
		double q = rem.length - den.length + 1;
		if (q <= 0)
		{
			r[0] = rem;
			return new double[0];
		}
		double[] div = new double[(int)q];
		
		for (int i = (int)q - 1; i >= 0; i--)
		{
			div[i] = rem[i + den.length - 1] / den[den.length - 1];
			for (int j = 0; j < den.length; j++)
				rem[i + j] -= den[j] * div[i];
			rem[i + den.length - 1] = 0;
		}
		r[0] = trim(rem);
		return div;
	}

	public static double[][] sturmSequence(double[] poly)
	{
		int n = degree(poly);
		
		if (n < poly.length)
		{
			double[] p = poly;
			poly = new double[n];
			for (int i = 0; i < n; i++)
				poly[i] = p[i];
		}
		// A polynomial with n coefficients has at most n Sturm terms, so the array is sized n and
		// shortened at the end.
		double[][] seq = new double[n][];
		seq[0] = poly;
		
		if (n > 1)
			seq[1] = derivative(poly);
		
		int i = 1;
		// Each new term is the negated remainder of the two terms before it, and the chain stops
		// once a term is constant or empty.
		for (i = 1; i < seq.length - 1; i++)
		{
			if (seq[i].length <= 1)
				break;
			double[][] remainder = new double[1][];
			remainder[0] = seq[i + 1];
			divide(seq[i - 1], seq[i], remainder);
			seq[i + 1] = remainder[0];
			
			for (int j = 0; j < seq[i + 1].length; j++)
				seq[i + 1][j] = -seq[i + 1][j];
		}
		// The last computed term is kept only if it is non-empty, and then the used prefix is
		// copied into a shorter array.
		if (i < seq.length)
		{
			if (seq[i].length > 0)
				i++;
		}
		if (i < seq.length)
		{
			double[][] r = seq;
			seq = new double[i][];
			for (int j = 0; j < i; j++)
				seq[j] = r[j];
		}
		return seq;
	}

	public static int countSignChanges(double[][] p, double a, double b)
	{
		int acount = 0;
		double prevA = 0;
		for (double[] s : p)
		{
			double aVal = evaluate(s, a);
			// A sign change counts only when the product is below -1e-5. Zeros are skipped because
			// prevA stays 0 until a non-zero value arrives, so the values 2, -3, 1 give two
			// changes.
			if (aVal * prevA < -1e-5)
			{
				acount++;
				prevA = aVal;
			}
			if (prevA == 0)
				prevA = aVal;
		}
		
		int bcount = 0;
		double prevB = 0;
		for (double[] s : p)
		{
			double bval = evaluate(s, b);
			if (bval * prevB < -1e-5)
			{
				bcount++;
				prevB = bval;
			}
			if (prevB == 0)
				prevB = bval;
		}
		// By Sturm's theorem, this difference is the number of distinct real roots in (a, b].
		return acount - bcount;
	}

	public static double[] findRoots(double[] p, double a, double b)
	{
		double eps = 1e-8;
		double eps2 = 1e-3;
		double[] rem = null;
		ArrayList roots = new ArrayList();
		if (degree(p) == 0)
			return new double[0];
		// Roots lying exactly on the interval ends are divided out first
		while (evaluate(p, a) == 0)
		{
			double[][] remainder = new double[1][];
			remainder[0] = rem;
			p = divide(p, new double[] { -a, 1 }, remainder);
			rem = remainder[0];
			roots.addItem(a);
		}
		while (evaluate(p, b) == 0)
		{
			double[][] remainder = new double[1][];
			remainder[0] = rem;
			p = divide(p, new double[] { -b, 1 }, remainder);
			rem = remainder[0];
			roots.addItem(b);
		}
		double[][] seq = sturmSequence(p);
		double aval = a;
		double bval = b;
		int count = countSignChanges(seq, aval, bval);
		
		while (count > 0)
		{
			// A count above zero implies at least two terms, so seq[1] exists; it is the
			// derivative of p, and Newton steps start from the midpoint.
			double[] deriv = seq[1];
			double c = (aval + bval) / 2;
			// The huge starting value lets the first comparison pass; after that, d holds the
			// previous correction.
			double corr = 1e300;
			double d;
			// Newton iterations while the correction keeps shrinking
			do
			{
				d = corr;
				corr = -evaluate(p, c) / evaluate(deriv, c);
				c += corr;
			}
			while (MathHelper.abs(d) >= MathHelper.abs(corr) && MathHelper.abs(corr) >= eps);
			// If Newton did not settle, or p is not near zero at c, the search stops and any
			// remaining roots go unreported.
			if (!(MathHelper.abs(corr) < eps && MathHelper.abs(evaluate(p, c)) < eps2))
				break;
			// The root is divided out again while it still nearly zeroes the quotient, so a double
			// root is recorded twice. A root outside [a, b] is divided out but not recorded.
			do
			{
				double[][] remainder = new double[1][];
				remainder[0] = rem;
				p = divide(p, new double[] { -c, 1 }, remainder);
				rem = remainder[0];
				if (a <= c && c <= b)
					roots.addItem(c);
			}
			while (MathHelper.abs(evaluate(p, c)) < eps2);
			seq = sturmSequence(p);
			count = countSignChanges(seq, aval, bval);
		}
		roots.sort();
		return (double[])ArrayHolder.toPrimitive(roots.toArray(TypeChecks.typeOf(double.class)));
	}
}
