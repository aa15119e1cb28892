/*
 * Runs applyPathPoints without inversion, moving the coordinate pair with
 * MatrixUtils.transformVectors against the matrix operand on top, or else the current matrix.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.util.MatrixUtils;
import com.aspose.imaging.internal.drawing4.Matrix2;

class PathPointsAlt implements Runnable
{
	final PathOperators outerClass;

	PathPointsAlt(PathOperators outerClass)
	{
		this.outerClass = outerClass;
	}

	@Override
	public void run()
	{
		this.outerClass.applyPathPoints(new PathOperators.PointsOperation()
		{
			final PathPointsAlt outer;
			
			@Override
			public void apply(Matrix2 matrix, float[] x, float[] y)
			{
				MatrixUtils.transformVectors(matrix, x, y);

			}
			{
				outer = PathPointsAlt.this;
			}
		}, false);

	}
}
