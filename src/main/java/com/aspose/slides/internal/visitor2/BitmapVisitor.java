/*
 * An adapter base class: visitRecord casts each incoming record to MetafileState and passes it to
 * the abstract visitBitmap, so subclasses handle only that type; a record of another type fails
 * the cast with ClassCastException.
 */
package com.aspose.slides.internal.visitor2;

import com.aspose.slides.internal.drawing3.MetafileState;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.visitor.RecordVisitor;

public abstract class BitmapVisitor extends RecordVisitor
{
	protected BitmapVisitor(VisitorHost parent)
	{
		super(parent);
	}

	@Override
	public void visitRecord(RecordContext record, ExecutionContext context)
	{
		visitBitmap((MetafileState)record, context);
	}

	protected abstract void visitBitmap(MetafileState record, ExecutionContext context);
}
