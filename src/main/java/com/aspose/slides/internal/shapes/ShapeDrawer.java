/*
 * Draws one SVG marker on the canvas of a PathContext at a given point and angle. prepareLayer
 * first deep-clones the marker and adjusts the clone, and every later step uses that clone.
 * drawShape then builds a transform from the current canvas transform in a fixed order: position,
 * orientation, optional stroke-width scaling, the reference-point offset, and then the viewBox
 * scale. It sets that transform, plus an optional clip, on the canvas and renders the marker. The
 * original transform and clip are saved before any change and are put back in a finally block.
 */
package com.aspose.slides.internal.shapes;

public class ShapeDrawer
{
    public static void drawShape(com.aspose.slides.internal.path.PathContext context, com.aspose.slides.internal.fs.SizeF2 size, com.aspose.slides.internal.svgdom.SvgStyle style, com.aspose.slides.internal.svgelements.Marker marker, com.aspose.slides.internal.fs.PointF2 position, double angle)
    {
        marker = prepareLayer(style, marker);

        // Both the transform and the clip are captured before anything changes, because the
        // finally block restores them.
        com.aspose.slides.internal.drawing6.Matrix2 rootTransform = context.getCanvas().getTransform();
        com.aspose.slides.internal.drawingbase.ClipRegion rootClip = context.getCanvas().getClip();
        try
        {
            com.aspose.slides.internal.drawing6.Matrix2 transform = rootTransform.copy();
            transform.translate6(position.getX(), position.getY());
            // When the trimmed orient value matches "auto", the caller's angle is used, so the
            // marker follows the path direction. Otherwise orient is parsed as an angle, with a
            // new SvgAngle as the fallback value.
            if (com.aspose.slides.ms.System.StringUtil.regionMatches(com.aspose.slides.ms.System.StringUtil.trim(marker.getOrient()), "auto", (short)3))
                transform.rotate6((float)angle);
            else
                transform.rotate6(com.aspose.slides.internal.svgtypes.SvgAngle.parseOrDefault(marker.getOrient(), new com.aspose.slides.internal.svgtypes.SvgAngle()).toDegrees());

            com.aspose.slides.internal.units.Matrix2 matrix = context.getMatrix();

            if (marker.isStrokeWidthUnits())
            {
                float strokeWidth = matrix.resolveLength(style.getStrokeWidth(), "xy", style, size.copy());
                // A stroke width within 0.001 of zero would scale the marker to nothing, so it is
                // replaced by 1. For example, a width of 0 gives scale(1, 1).
                if (com.aspose.slides.ms.System.MathHelper.abs(strokeWidth) < 0.001)
                    strokeWidth = 1;
                transform.scale(strokeWidth, strokeWidth);
            }

            float width = matrix.resolveLength(marker.getMarkerWidth(), "x", style, size.copy());
            float height = matrix.resolveLength(marker.getMarkerHeight(), "y", style, size.copy());
            com.aspose.slides.internal.fs.FloatRectangle destRect = new com.aspose.slides.internal.fs.FloatRectangle(com.aspose.slides.internal.fs.PointF2.EMPTY.toPoint(), new com.aspose.slides.internal.fs.SizeF2(width, height));
            // viewRect starts as a copy of destRect. Without a viewBox it keeps the marker's own
            // size, which the clip below relies on.
            com.aspose.slides.internal.fs.FloatRectangle viewRect = destRect.copy();

            float scaleX = 1;
            float scaleY = 1;
            if (marker.getViewBox() != null)
            {
                // viewRect is passed to fitInto, and its size is read afterwards as the viewBox
                // size that the content is fitted from.
                marker.getViewBox().transform(matrix).fitInto(viewRect);
                com.aspose.slides.internal.fs.SizeF2 viewSize = viewRect.getSize().copy();
                com.aspose.slides.internal.fs.FloatRectangle transformed = com.aspose.slides.internal.units.FloatUtil.fitRect(marker.getPreserveAspectRatio(),
                    new com.aspose.slides.internal.fs.FloatRectangle(com.aspose.slides.internal.fs.PointF2.EMPTY.toPoint(), viewSize.copy()), destRect.copy()).copy();
                // The scale is the fitted size divided by the viewBox size. If fitRect yields a
                // 3x3 rectangle for a 10x10 viewBox, scaleX and scaleY are both 0.3.
                scaleX = transformed.getWidth() / viewSize.getWidth();
                scaleY = transformed.getHeight() / viewSize.getHeight();
            }

            // The reference point is multiplied by the scale because the scale is applied after
            // this translation. For example, refX=5 with scaleX=0.3 shifts the marker by -1.5.
            transform.translate6(-matrix.resolveLength(marker.getRefX(), "x", style, size.copy()) * scaleX, -matrix.resolveLength(marker.getRefY(), "y", style, size.copy()) * scaleY);
            transform.scale(scaleX, scaleY);

            context.getCanvas().setTransform(transform);
            if (marker.isClipped())
                context.getCanvas().setClipRegion(new com.aspose.slides.internal.drawingbase.ClipRegion(new com.aspose.slides.internal.fs.FloatRectangle(
                    viewRect.getX(), viewRect.getY(), width / scaleX, height / scaleY)));

            context.renderElement(marker, size.copy(), null);
        }
        finally
        {
            // Restoring in finally means an exception from renderElement still leaves the canvas
            // transform and clip as they were on entry.
            context.getCanvas().setTransform(rootTransform);
            context.getCanvas().setClipRegion(rootClip);
        }
    }

    /**
     * Works on the result of deepClone rather than on the passed marker. It sets the clone's
     * display property and hands it to ShapePainter.resetMarker before it is rendered.
     */
    private static com.aspose.slides.internal.svgelements.Marker prepareLayer(com.aspose.slides.internal.svgdom.SvgStyle style, com.aspose.slides.internal.svgelements.Marker marker)
    {
        marker = (com.aspose.slides.internal.svgelements.Marker)marker.deepClone();
        marker.styleAttributes.setProperty("display");
        com.aspose.slides.internal.shapes.ShapePainter.resetMarker(marker);
        return marker;
    }
}
