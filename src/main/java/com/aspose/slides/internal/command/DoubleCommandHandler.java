/*
 * Draws Bezier point arrays by converting them to a path and rendering that path against the
 * context's current state, which must be an Anchor because it is cast without a check.
 */
package com.aspose.slides.internal.command;

import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.handlers.HandlerContext;
import com.aspose.slides.internal.bezier.Anchor;
import com.aspose.slides.internal.bezier.GlyphPath;
import com.aspose.slides.internal.emfplus.shapes.BezierHandler;
import com.aspose.slides.internal.paths.PathUtil;
import com.aspose.slides.internal.rendering.PathRenderer;
import com.aspose.slides.internal.fs.IntPoint2;

public class DoubleCommandHandler extends BezierHandler
{
	public DoubleCommandHandler(HandlerContext context)
	{
		super(context);
	}

	@Override
	protected void drawBezierPath(IntPoint2[] points, ExecutionContext ctx)
	{
		GlyphPath path = PathUtil.toPath(points);
		PathRenderer.render((Anchor)ctx.getState(), path, ctx);
	}
}
