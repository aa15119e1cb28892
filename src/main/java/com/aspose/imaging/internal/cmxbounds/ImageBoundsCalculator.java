/*
 * Measures a placed raster image as the four corners of its box after the spec's matrix is
 * applied. The width comes from the bound box, and the height is derived from the pixel aspect
 * ratio of the first raster image. The corners are included with zero pen width, so the outline
 * argument has no effect.
 */
package com.aspose.imaging.internal.cmxbounds;

import com.aspose.imaging.PointF;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxImageSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxRasterImage;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxOutline;
import com.aspose.imaging.internal.bounds.BoundsCalculator;

public class ImageBoundsCalculator extends BoundsCalculator<CmxImageSpec> {

	public ImageBoundsCalculator(CmxImageSpec spec)
	{
		super(spec);
	}

	@Override
	public void accumulate(CmxOutline outline, PointF[] min, PointF[] max, boolean[] wasTouched)
	{
		float width = spec.getBoundBox().getWidth();
		CmxRasterImage image = spec.getImages()[0];
		// Image dimensions are treated as unsigned
		float height = width * (image.getHeight() & 0xffffffffL) / (image.getWidth() & 0xffffffffL);
		PointF[] cornerPoints = new PointF[4];
		// The box spans from y − height to y, with the box position as one of its corners.
		cornerPoints[0] = new PointF(
			spec.getBoundBox().getX(),
			spec.getBoundBox().getY() - height);
		cornerPoints[1] = new PointF(
			cornerPoints[0].getX() + width,
			cornerPoints[0].getY());
		cornerPoints[2] = new PointF(
			cornerPoints[1].getX(),
			cornerPoints[1].getY() + height);
		cornerPoints[3] = new PointF(
			cornerPoints[0].getX(),
			cornerPoints[2].getY());
		// The matrix is applied before the corners are included, so a rotation or skew is
		// reflected in the resulting axis-aligned bounds.
		spec.getMatrix().transformPoints(cornerPoints);

		for (PointF p : cornerPoints)
		{
			includeMax(min, p.getX(), p.getY(), 0);
			includeMin(max, p.getX(), p.getY(), 0);
		}

		wasTouched[0] = true;
	}
}
