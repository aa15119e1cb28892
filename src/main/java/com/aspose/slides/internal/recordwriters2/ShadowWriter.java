/*
 * Renders shadow geometry as a GlyphPath built with true passed to PathFactory.fromGeometry, as
 * the gradient writer does, and emits it through ShapeEmitter into the context's Anchor stream.
 */
package com.aspose.slides.internal.recordwriters2;

import com.aspose.slides.internal.bezier.Anchor;
import com.aspose.slides.internal.bezier.GlyphPath;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.emitting.ShapeEmitter;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.paths.PathFactory;
import com.aspose.slides.internal.rendering.RenderContext;
import com.aspose.slides.internal.shapes.ShadowRenderer;

public class ShadowWriter extends ShadowRenderer
{
	public ShadowWriter(RenderContext context)
	{
		super(context);
	}

	@Override
	protected void emitPath(Geometry geometry, ExecutionContext context)
	{
		GlyphPath path = PathFactory.fromGeometry(geometry, true);
		ShapeEmitter.emit((Anchor)context.getStream(), path, context);
	}
}
