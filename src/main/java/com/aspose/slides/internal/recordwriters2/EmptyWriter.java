/*
 * Text-block renderer whose emitBlock override is empty, so each block it receives is dropped and
 * nothing reaches the output stream.
 */
package com.aspose.slides.internal.recordwriters2;

import com.aspose.slides.internal.drawing3.IconReader;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.rendering.RenderContext;
import com.aspose.slides.internal.emfplus.shapes.TextBlockRenderer;

public class EmptyWriter extends TextBlockRenderer
{
	public EmptyWriter(RenderContext context)
	{
		super(context);
	}

	@Override
	protected void emitBlock(IconReader block, ExecutionContext context)
	{
	}
}
