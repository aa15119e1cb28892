/*
 * Renders a group record's geometry by building a GlyphPath from it, with false passed to
 * PathFactory.fromGeometry, and emitting that path through ShapeEmitter into the context's stream
 * cast to Anchor.
 */
package com.aspose.slides.internal.recordwriters2;

import com.aspose.slides.internal.bezier.Anchor;
import com.aspose.slides.internal.bezier.GlyphPath;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.emitting.ShapeEmitter;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.paths.PathFactory;
import com.aspose.slides.internal.rendering.RenderContext;
import com.aspose.slides.internal.emfplus.shapes.GroupRendererB;

public class ColorWriter extends GroupRendererB
{
	public ColorWriter(RenderContext context)
	{
		super(context);
	}

	@Override
	protected void emitGroup(Geometry geometry, ExecutionContext context)
	{
		GlyphPath path = PathFactory.fromGeometry(geometry, false);
		ShapeEmitter.emit((Anchor)context.getStream(), path, context);
	}
}
