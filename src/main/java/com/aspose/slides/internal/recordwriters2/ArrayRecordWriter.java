/*
 * Renders a point-array record by converting its integer points into a GlyphPath, passing false to
 * PathFactory.fromPoints, and giving that path to ShapeEmitter along with the context's stream
 * cast to Anchor.
 */
package com.aspose.slides.internal.recordwriters2;

import com.aspose.slides.internal.bezier.Anchor;
import com.aspose.slides.internal.bezier.GlyphPath;
import com.aspose.slides.internal.conversion.Converter;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.emitting.ShapeEmitter;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.paths.PathFactory;
import com.aspose.slides.internal.rendering.RenderContext;
import com.aspose.slides.internal.shapes.ArrayRenderer;

public class ArrayRecordWriter extends ArrayRenderer
{
	public ArrayRecordWriter(RenderContext context)
	{
		super(context);
	}

	@Override
	protected void emitArray(IntPoint2[] points, ExecutionContext context)
	{
		GlyphPath path = PathFactory.fromPoints(Converter.toPoints(points), false);
		ShapeEmitter.emit((Anchor)context.getStream(), path, context);
	}
}
