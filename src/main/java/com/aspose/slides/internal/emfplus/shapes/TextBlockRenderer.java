/*
 * Passes each record it receives straight to the subclass's emitBlock with the execution context.
 * It does no path or current-position handling of its own.
 */
package com.aspose.slides.internal.emfplus.shapes;

import com.aspose.slides.internal.drawing3.IconReader;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.handlers.RecordDispatcher;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.playback.ExecutionContext;

abstract public class TextBlockRenderer extends RecordHandler
{
	protected TextBlockRenderer(RecordDispatcher renderer)
	{
		super(renderer);
	}

	@Override
	public void apply(RecordContext record, ExecutionContext context)
	{
		IconReader iconRecord = (IconReader)record;
		iconRecord.getBounds().toIntRectangle().copy();
		emitBlock(iconRecord, context);
	}

	@Override
	public boolean canSkip(RecordContext record, ExecutionContext context)
	{
		// Every record is reported as skippable, whatever the context.
		return true;
	}

	abstract protected void emitBlock(IconReader iconRecord, ExecutionContext context);
}
