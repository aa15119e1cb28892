/*
 * Renders an element as a rectangle geometry. The element's first byte sets the context mode. The
 * geometry is transformed by the context matrix, which may first be scaled for image resolution
 * and is then combined with the base transform. A second byte selects how the target draws the
 * result.
 */
package com.aspose.slides.internal.render;

import com.aspose.slides.internal.rendering.PointConverter;
import com.aspose.slides.internal.rendering.RenderingContext;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.graphics.ByteValue;

public class ImageRenderer extends PointConverter {
	@Override
	protected void renderRecord(com.aspose.slides.internal.graphics.ElementBase element, RenderingContext context) {
		// Masked to 0–255, so a byte of -1 becomes mode 255 instead of a negative value.
		int renderFlags = ((ByteValue) element).readByte() & 0xff;
		context.setMode(renderFlags);
		com.aspose.slides.internal.geometry.RectangleGeometry layout = context.getGeometrySource().createGeometry();
		Matrix2 matrix2 = context.getMatrix();
		// scale relative to a resolution of 96
		int resolution = element.getSource().getImageInfo().getResolution() / 96;
		// Scaling happens only in layout mode 1 and is multiplied in before the base transform.
		if (context.getLayoutMode() == 1 && resolution > 1)
			matrix2.multiply(new Matrix2(resolution, 0.0F, 0.0F, resolution, 0.0F, 0.0F), 1);
		matrix2.multiply(context.getBaseTransform(), 1);
		layout.applyTransform(matrix2);
		// Values 0 to 5 choose draw, fill, stroke, clip, path or outline; any other value draws
		// nothing.
		switch (((ByteValue) element).getByteValue() & 0xff) {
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
