package com.aspose.imaging.internal.solvers;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * Finds a root of a function with Brent's root solving algorithm.
 */
public final class BrentSolver {
	/** Maximum iteration count. */
	private static final int maxIterations = 50;

	/** Default absolute accuracy. */
	private static final double defaultTolerance = 1.0E-6d;

	private BrentSolver() {
	}

	/**
	 * Find a real root in the given interval. Interval must bound exactly one root.
	 *
	 * @param f   - Function to solve.
	 * @param min - Lower bound for the interval
	 * @param max - Upper bound for the interval
	 * @return A value where the function is zero (within {@link #defaultTolerance}) or {@link Double#NaN} if the
	 *         function values at the endpoints do not have different signs.
	 */
	public static double solve(final UnivariateFunction f, final double min, final double max) {
		return solve(f, min, max, 0d);
	}

	/**
	 * Find a real root in the given interval. Interval must bound exactly one root.
	 *
	 * @param f      - Function to solve.
	 * @param min    - Lower bound for the interval
	 * @param max    - Upper bound for the interval
	 * @param offset - value to subtract from the function (to solve f(x) == offset).
	 * @return A value where the function is zero (within {@link #defaultTolerance}) or {@link Double#NaN} if the
	 *         function values at the endpoints do not have different signs.
	 */
	public static double solve(final UnivariateFunction f, final double min, final double max, final double offset)
	{
		return solve(f, min, max, offset, defaultTolerance);
	}

	/**
	 * Find a real root in the given interval. Interval must bound exactly one root.
	 *
	 * @param f              - Function to solve.
	 * @param min            - Lower bound for the interval
	 * @param max            - Upper bound for the interval
	 * @param offset         - value to subtract from the function (to solve f(x) == offset).
	 * @param absoluteAccuracy - Stopping criteria
	 * @return A value where the function is zero (within absoluteAccuracy) or
	 *         {@link Double#NaN} if the function values at the endpoints do not
	 *         have different signs.
	 */
	public static double solve(final UnivariateFunction f, final double min, final double max, final double offset, final double absoluteAccuracy)
	{
		// A tolerance of zero or less could never satisfy the stop test.
		if (absoluteAccuracy <= 0.0d)
			throw new ArgumentOutOfRangeException(StringUtils2.format("Tolerance must be positive. Recieved {0}.", new Object[]{absoluteAccuracy}));

		// With a zero offset, f is used directly, avoiding a wrapper call per evaluation.
		final UnivariateFunction function = (offset == .0d) ? f : new UnivariateFunction()
		{
            @Override
			public double value(final double x)
			{
				return f.value(x) - offset;
			}
		};
		double contra = .0d;
		double step = .0d;
		double prevStep = .0d;
		double fContra = .0d;
		double prev = min;
		double best = max;
		int iterations = 0;
		double fPrev = function.value(prev);
		double fBest = function.value(best);

		// Endpoints with the same sign give NaN. A zero product, meaning a root at an endpoint,
		// goes on and returns at the first check.
		if (fPrev * fBest > .0d) {
			return Double.NaN;
		}

        boolean resetContra = true;
        while(true)
        {
			// the root lies between best and contra
			if (resetContra)
            {
				// This runs when best and contra had matching signs. Contra becomes the previous
				// point, which lies on the other side of the root.
				contra = prev;
				fContra = fPrev;
				prevStep = best - prev;
				step = prevStep;
			}

			// keep the point with the smallest function value in best
			if (MathUtils.abs(fContra) < MathUtils.abs(fBest)) {
				prev = best;
				best = contra;
				contra = prev;
				fPrev = fBest;
				fBest = fContra;
				fContra = fPrev;
			}

			++iterations;
			double halfWidth = 0.5D * (contra - best);
			// The negated comparison also returns when halfWidth is NaN.
			if (!(MathUtils.abs(halfWidth) > absoluteAccuracy) || fBest == 0.0D)
			{
				return best;
			}

			// Falls back to bisection when the last step was below tolerance or did not reduce
			// |f|.
			if (MathUtils.abs(prevStep) < absoluteAccuracy || MathUtils.abs(fPrev) <= MathUtils.abs(fBest))
			{
				// bisection
				prevStep = halfWidth;
				step = halfWidth;
			} else {
				double s = fBest / fPrev;
				double p;
				double q;
				if (prev == contra)
				{
					// secant step
					p = 2.0D * halfWidth * s;
					q = 1.0D - s;
				} else {
					// inverse quadratic interpolation
					double ratioPrev = fPrev / fContra;
					double ratioBest = fBest / fContra;
					p = s * (2.0D * halfWidth * ratioPrev * (ratioPrev - ratioBest) - (best - prev) * (ratioBest - 1.0D));
					q = (ratioPrev - 1.0D) * (ratioBest - 1.0D) * (s - 1.0D);
				}

				if (p > 0.0D)
				{
					q = -q;
				} else {
					p = -p;
				}

				double lastStep = prevStep;
				prevStep = step;
				// Interpolation is accepted only if it stays inside three quarters of the bracket
				// and is under half the step before last. Otherwise bisection is used, which keeps
				// the bracket shrinking.
				if ((2.0D * p < 3.0D * halfWidth * q - MathUtils.abs(absoluteAccuracy * q)) && p < MathUtils.abs(0.5D * lastStep * q))
				{
					step = p / q;
				} else {
					prevStep = halfWidth;
					step = halfWidth;
				}
			}

			prev = best;
			fPrev = fBest;
            // Steps at or below tolerance are replaced by one tolerance step toward contra, so the
            // point always moves.
            if (MathUtils.abs(step) > absoluteAccuracy)
            {
				best = best + step;
			} else if (halfWidth > 0.0D)
            {
				best = best + absoluteAccuracy;
			} else
            {
				best = best - absoluteAccuracy;
			}

			// After 50 iterations the latest estimate is returned without being evaluated, and no
			// error is raised.
			if (iterations == maxIterations)
            {
				return best;
			}

			fBest = function.value(best);
			// When best and contra share a sign, contra is reset on the next pass so the bracket
			// keeps the root.
			resetContra = fBest > 0.0D && fContra > 0.0D || fBest <= 0.0D && fContra <= 0.0D;
		}
	}

	public interface UnivariateFunction {
		double value(double x);
	}
}
