/*
 * Renders a clip-region record's bounding rectangle. It builds a geometry from copies of the
 * bounds, then applies the context matrix combined with the base transform. The record's mode byte
 * then chooses the drawing operation.
 */
package com.aspose.slides.internal.render;

import com.aspose.slides.internal.rendering.PointConverter;
import com.aspose.slides.internal.rendering.RenderingContext;
import com.aspose.slides.internal.graphics.ClipRegionRecord;

public class ShapeRenderer extends PointConverter {
	@Override
	protected void renderRecord(com.aspose.slides.internal.graphics.ElementBase record, RenderingContext context) {
		com.aspose.slides.internal.fs.FloatRectangle bounds = ((ClipRegionRecord) record).getClipRect()
				.getBounds().copy();
		com.aspose.slides.internal.geometry.RectangleGeometry layout = new com.aspose.slides.internal.geometry.RectangleGeometry(
				bounds.copy());
		com.aspose.slides.internal.drawing6.Matrix2 matrix2 = context.getMatrix();
		// The base transform is multiplied in before the matrix is applied to the geometry.
		matrix2.multiply(context.getBaseTransform(), 1);
		layout.applyTransform(matrix2);
		// The mode is masked to 0–255. Value 0 goes through context.drawGeometry, and 1 to 5 go to
		// the target's fill, stroke, clip, path and outline. Any other value does nothing.
		switch (((ClipRegionRecord) record).getCm() & 0xff) {
		case 0:
			context.drawGeometry(layout);
			break;
		case 1:
			context.getTarget().fillPath(layout);
			break;
		case 2:
			context.getTarget().strokePath(layout);
			break;
		case 3:
			context.getTarget().clipPath(layout);
			break;
		case 4:
			context.getTarget().drawPath(layout);
			break;
		case 5:
			context.getTarget().drawOutline(layout);
			break;
		default:
			break;
		}
	}
}
