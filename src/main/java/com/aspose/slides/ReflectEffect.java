/*
 * A drawing effect that draws origin and offset with the default color's ARGB as paint. Both
 * positions start from the matrix size multiplied by the scale and negated. A flipped effect draws
 * origin at 0,0 instead, and offset is always drawn, at the negated scaled size plus the unscaled
 * size.
 */
package com.aspose.slides;

import com.aspose.slides.internal.drawing.Color;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.util.TypeChecks;

class ReflectEffect extends FontModel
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

	private Size2 matrix = new Size2();

	public final Size2 getMatrix()
	{
		return matrix.copy();
	}

	public final void setMatrix(Size2 value)
	{
		matrix = value.copy();
	}

	private boolean flipped;

	public final boolean isFlipped()
	{
		return flipped;
	}

	public final void setFlipped(boolean value)
	{
		flipped = value;
	}

	@Override
	public void apply(GraphicsContext context, float scale)
	{
		context.setPaint3(Color.getDefault().toArgb());

		IntPoint2 point = new IntPoint2(0, 0);
		// Example: scale 2 and a width of 5 give an x of -10.
		point.setX(-TypeChecks.castToInt(scale * getMatrix().getWidth(), 13));
		point.setY(-TypeChecks.castToInt(scale * getMatrix().getHeight(), 13));

		// origin is drawn only when set; offset is drawn either way.
		if (getOrigin() != null)
		{
			if (isFlipped())
				context.drawPoints(getOrigin(), 0, 0);
			else
				context.drawPoints(getOrigin(), point.getX(), point.getY());
		}
		// Continuing the example, offset lands at x = -10 + 5 = -5.
		context.drawPoints(getOffset(), point.getX() + getMatrix().getWidth(), point.getY() + getMatrix().getHeight());
	}
}
