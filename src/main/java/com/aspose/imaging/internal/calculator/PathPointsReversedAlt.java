/*
 * Runs applyPathPoints with inversion, so the matrix operand or current matrix is inverted when
 * that is possible before MatrixUtils.transformVectors moves the coordinate pair.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.util.MatrixUtils;
import com.aspose.imaging.internal.drawing4.Matrix2;

class PathPointsReversedAlt implements Runnable
{
	final PathOperators outerClass;

	PathPointsReversedAlt(PathOperators outerClass)
	{
		this.outerClass = outerClass;
	}

	@Override
	public void run()
	{
		this.outerClass.applyPathPoints(new PathOperators.PointsOperation()
		{
			final PathPointsReversedAlt outer;
			
			@Override
			public void apply(Matrix2 matrix, float[] x, float[] y)
			{
				MatrixUtils.transformVectors(matrix, x, y);

			}
			{
				outer = PathPointsReversedAlt.this;
			}
		}, true);

	}
}
