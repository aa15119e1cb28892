/*
 * Renders image geometry as a GlyphPath built with false passed to PathFactory.fromGeometry, and
 * emits it through ShapeEmitter into the context's stream cast to Anchor.
 */
package com.aspose.slides.internal.recordwriters2;

import com.aspose.slides.internal.bezier.Anchor;
import com.aspose.slides.internal.bezier.GlyphPath;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.emitting.ShapeEmitter;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.paths.PathFactory;
import com.aspose.slides.internal.rendering.RenderContext;
import com.aspose.slides.internal.shapes.ImageRenderer;

public class ImageWriter2 extends ImageRenderer
{
	public ImageWriter2(RenderContext context)
	{
		super(context);
	}

	@Override
	protected void emitPath(Geometry geometry, ExecutionContext context)
	{
		GlyphPath path = PathFactory.fromGeometry(geometry, false);
		ShapeEmitter.emit((Anchor)context.getStream(), path, context);
	}
}
