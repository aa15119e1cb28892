/*
 * Bitmap visitor that takes bitmap records and produces nothing for them, because its one override
 * has an empty body.
 */
package com.aspose.slides.internal.bitmapwriters;

import com.aspose.slides.internal.drawing3.MetafileState;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.visitor2.BitmapVisitor;
import com.aspose.slides.internal.visitor2.VisitorContext;

public class NoOpRecordWriter extends BitmapVisitor
{
	public NoOpRecordWriter(VisitorContext context)
	{
		super(context);
	}

	/**
	 * Empty on purpose: the record and context are ignored, so no shape is added to any stream.
	 */
	@Override
	protected void visitBitmap(MetafileState record, ExecutionContext context)
	{

	}
}
