/*
 * Measures a rectangle spec that is stored as a center, a width, a height and an angle. It builds
 * the four corners around the center, rotates them about that center when the angle is nonzero,
 * and pads each one by half the outline width. No further matrix is applied here, unlike the image
 * and text calculators.
 */
package com.aspose.imaging.internal.cmxbounds;

import com.aspose.imaging.Matrix;
import com.aspose.imaging.PointF;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxRectangleSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxOutline;
import com.aspose.imaging.internal.bounds.BoundsCalculator;
import com.aspose.imaging.internal.io.AngleConverter;

public class RectangleBoundsCalculator extends BoundsCalculator<CmxRectangleSpec> {
	public RectangleBoundsCalculator(CmxRectangleSpec spec)
	{
		super(spec);
	}

	@Override
	public void accumulate(CmxOutline outline, PointF[] min, PointF[] max, boolean[] wasTouched)
	{
		PointF[] cornerPoints = new PointF[4];

		cornerPoints[0] = new PointF();
		// For center (10, 20), width 4 and height 6, the corners are (8, 17), (12, 17), (12, 23)
		// and (8, 23).
		cornerPoints[0].setX(spec.getCenterX() - spec.getWidth() / 2f);
		cornerPoints[0].setY(spec.getCenterY() - spec.getHeight() / 2f);
		cornerPoints[1] = new PointF();
		cornerPoints[1].setX(cornerPoints[0].getX() + spec.getWidth());
		cornerPoints[1].setY(cornerPoints[0].getY());
		cornerPoints[2] = new PointF();
		cornerPoints[2].setX(cornerPoints[1].getX());
		cornerPoints[2].setY(cornerPoints[1].getY() + spec.getHeight());
		cornerPoints[3] = new PointF();
		cornerPoints[3].setX(cornerPoints[0].getX());
		cornerPoints[3].setY(cornerPoints[2].getY());

		// An angle of exactly zero skips the matrix, leaving the corners axis-aligned.
		if (spec.getAngle() != 0f)
		{
			Matrix matrix = new Matrix();
			// Moving the center to the origin, rotating, and moving it back turns the corners
			// about the rectangle's center rather than about the origin. The angle is converted to
			// degrees before being passed to rotate.
			matrix.translate(-spec.getCenterX(), -spec.getCenterY(), 1);
			matrix.rotate((float) AngleConverter.toDegrees(spec.getAngle()), 1);
			matrix.translate(spec.getCenterX(), spec.getCenterY(), 1);
			matrix.transformPoints(cornerPoints);
		}

		float penWidth = outline != null ? outline.getLineWidth() : 0;
		for (PointF p : cornerPoints)
		{
			includeMax(min, p.getX(), p.getY(), penWidth);
			includeMin(max, p.getX(), p.getY(), penWidth);
		}

		// The flag is always set, even for a zero-size rectangle. In that case getBounds still
		// returns empty, unless the pen padding gives it some size.
		wasTouched[0] = true;
	}
}
