/*
 * A drawing effect that, with the default color's ARGB set as the paint, draws origin at 0,0. When
 * an offset is set, it draws offset again, shifted by the matrix point multiplied by the scale.
 */
package com.aspose.slides;

import com.aspose.slides.internal.drawing.Color;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.util.TypeChecks;

class OffsetEffect extends FontModel
{
	private ImageTypes origin;

	public final ImageTypes getOrigin()
	{
		return origin;
	}

	public final void setOrigin(ImageTypes value)
	{
		origin = value;
	}

	private ImageTypes offset;

	public final ImageTypes getOffset()
	{
		return offset;
	}

	public final void setOffset(ImageTypes value)
	{
		offset = value;
	}

	private IntPoint2 matrix = new IntPoint2();

	public final IntPoint2 getMatrix()
	{
		return matrix.IntPoint3();
	}

	public final void setMatrix(IntPoint2 value)
	{
		matrix = value.IntPoint3();
	}

	@Override
	public void apply(GraphicsContext context, float scale)
	{
		// The paint is set before either draw, so both draws use the default color.
		context.setPaint3(Color.getDefault().toArgb());
		context.drawPoints(getOrigin(), 0, 0);
		if (getOffset() != null)
		{
			// Example: scale 1.5 and a matrix x of 10 give 15.0, which becomes an x shift of 15.
			int x = TypeChecks.castToInt(scale * getMatrix().getX(), 13);
			int y = TypeChecks.castToInt(scale * getMatrix().getY(), 13);
			context.drawPoints(getOffset(), x, y);
		}
	}
}
