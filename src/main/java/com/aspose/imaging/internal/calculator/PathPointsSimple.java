/*
 * Runs applyPathPoints without inversion, mapping the coordinate pair through
 * MatrixUtils.transformPoints with the matrix operand on top or the current matrix.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.util.MatrixUtils;
import com.aspose.imaging.internal.drawing4.Matrix2;

class PathPointsSimple implements Runnable
{
	final PathOperators owner;

	PathPointsSimple(PathOperators owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		this.owner.applyPathPoints(new PathOperators.PointsOperation()
		{
			final PathPointsSimple outer;
			
			@Override
			public void apply(Matrix2 matrix, float[] x, float[] y)
			{
				MatrixUtils.transformPoints(matrix, x, y);

			}
			{
				outer = PathPointsSimple.this;
			}
		}, false);

	}
}
