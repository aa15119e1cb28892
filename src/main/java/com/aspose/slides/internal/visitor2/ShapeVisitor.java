/*
 * A base class for BitBltRecord visitors: visitRecord casts and forwards to visitShape, and
 * normalizeRect lets subclasses turn signed extents into rectangles with non-negative size.
 */
package com.aspose.slides.internal.visitor2;

import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.drawing3.BitBltRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.visitor.RecordVisitor;
import com.aspose.slides.ms.System.MathHelper;

public abstract class ShapeVisitor extends RecordVisitor
{
	protected ShapeVisitor(VisitorHost parent)
	{
		super(parent);
	}

	@Override
	public void visitRecord(RecordContext record, ExecutionContext context)
	{
		visitShape((BitBltRecord)record, context);
	}

	protected abstract void visitShape(BitBltRecord record, ExecutionContext context);

	/**
	 * A negative extent moves the origin by that extent and makes the size positive, so the
	 * rectangle covers the same span; for example, x = 100 with width = -30 becomes x = 70 with
	 * width = 30.
	 */
	protected final IntRectangle normalizeRect(int x, int y, int width, int height)
	{
		if (width < 0)
		{
			x += width;
			width = MathHelper.abs(width);
		}
		if (height < 0)
		{
			y += height;
			height = MathHelper.abs(height);
		}
		return new IntRectangle(x, y, width, height);
	}
}
