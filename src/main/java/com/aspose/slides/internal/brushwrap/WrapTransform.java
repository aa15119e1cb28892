/*
 * Applies a gradient brush's wrap mode in the brush's own space. A point is taken through the
 * inverse of the given matrix, wrapped into the bounds of the brush path, and then taken back
 * through the matrix. The wrapper is chosen once, from the wrap mode, and clamp mode chooses none,
 * so points then pass through unchanged.
 */
package com.aspose.slides.internal.brushwrap;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.drawing6.GradientBrush;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.lz.Geometry2D;

import java.awt.geom.Rectangle2D;

public class WrapTransform
{
	private FloatRectangle	tileBounds;
	private Matrix2			transform;
	private Matrix2			inverseTransform;
	private Wrapper	wrapper;

	public WrapTransform(GradientBrush brush, Matrix2 transform)
	{
		Rectangle2D bounds = brush.getPath().getBounds2D();
		this.tileBounds = new FloatRectangle
		(
			(float)bounds.getX(),
			(float)bounds.getY(),
			(float)bounds.getWidth(),
			(float)bounds.getHeight()
		);
		this.transform = transform;
		this.inverseTransform = transform.copy();
		this.inverseTransform.invert();
		// createWrapper reads tileBounds, so the bounds must be assigned before this call.
		this.wrapper = createWrapper(brush);
	}

	public PointF2 applyWrap(PointF2 point)
	{
		if (wrapper == null)
			return point;
			
		PointF2 transformed = Geometry2D.transformPoint(point, this.inverseTransform);
		// A fresh output point is made on each call for the wrapper to fill.
		PointF2 wrapped = new PointF2();
		wrapper.wrap(transformed, wrapped);
		return Geometry2D.transformPoint(wrapped, this.transform);
	}

	private Wrapper createWrapper(GradientBrush brush)
	{
		// Modes 0 to 4 map to tile, flip X, flip Y, flip XY and clamp, and any other value throws
		// ArgumentOutOfRangeException.
		switch(brush.getWrapMode())
		{
			case 0: 			/* Tile */
				return new TileWrap(this.tileBounds);
			case 1:			/* TileFlipX */
				return new MirrorTiling
				(
					this.tileBounds,
					true,
					false
				);
			case 2:			/* TileFlipY */
				return new MirrorTiling
				(
					this.tileBounds,
					false,
					true
				);
			case 3:			/* TileFlipXY */
				return new MirrorTiling
				(
					this.tileBounds,
					true,
					true
				);
			case 4:				/* Clamp */
				return null;
			default:
				throw new ArgumentOutOfRangeException("brush.WrapMode");
		}
	}
}
