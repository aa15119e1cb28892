package com.aspose.slides.internal.clip;

import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.bezier.Stroke2;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.emit.CharHandler;

public class ClipStateLinker extends CharHandler
{
	@Override
	protected void process(RecordContext data, ExecutionContext ctx)
	{
		// The base handler runs first, then a fresh empty state whose successor is the current one
		// becomes current.
		super.process(data, ctx);

		Stroke2 p = (Stroke2)ctx.getState();
		Stroke2 q = new Stroke2();
		q.setNext(p);
		ctx.setState(q);
	}
}
