/*
 * Draws a connector as one path built from its path commands, each rendered by its registered
 * importer, then fills or strokes that path. Around each command it reads the graphics-state
 * origin before and after, and uses that pair, or the Bezier points the curve renderer leaves in
 * the context, to orient the start and end markers. A command renderer that sets the context fill
 * flag, as the path-begin renderer does, switches the final step from stroke to fill.
 */
package com.aspose.imaging.internal.odrender;

import com.aspose.imaging.PointF;
import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdConnector;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdCurveTo;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdGraphicObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdLineTo;
import com.aspose.imaging.internal.drawcontext.ElementRenderer;
import com.aspose.imaging.internal.drawcontext.RenderContext2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.odregistry.OdImporterRegistry;
import com.aspose.imaging.internal.opendocument.OdPaintConverter;

public class ConnectorRenderer extends StyledShapeHandler {
    @Override
    protected void drawContent(RenderContext2 context, OdObject element) {
        final OdConnector odConnector = (OdConnector) ValueConverter.tryCast(element, OdConnector.class);
        if (odConnector == null) {
            return;
        }

        // A null or empty command list draws nothing, not even markers.
        if (odConnector.getPathCommands() == null || odConnector.getPathCommands().length == 0) {
            return;
        }

        context.painter().beginPath();
        // Reset here so that only a command inside this connector can ask for a fill.
        context.fillPath(false);

        boolean isBeginMarkerProcessed = false;
        int i = 0;
        int lastIndex = odConnector.getPathCommands().length - 1;
        OdGraphicObject path = null;
        for (final OdGraphicObject odGraphicObject : odConnector.getPathCommands()) {
            // This is the origin before the command; point2 below is the origin after it, so the
            // pair spans the segment just added.
            final PointF lastPoint = context.painter().graphicsState().getOrigin();

            final ElementRenderer odGraphicObjectImporter = OdImporterRegistry.getImporter(odGraphicObject);
            odGraphicObjectImporter.renderObject(context, odGraphicObject);

            final PointF point2 = context.painter().graphicsState().getOrigin();
            // Keeps the most recent line or curve command, so the end marker can use its kind even
            // when later commands are of other kinds.
            if (ValueConverter.isInstance2(odGraphicObject, OdLineTo.class) || ValueConverter.isInstance2(odGraphicObject, OdCurveTo.class)) {
                path = odGraphicObject;
            }

            // A line gets the start marker at its start point, angled from the segment; the flag
            // allows one start marker per connector.
            if (!isBeginMarkerProcessed && ValueConverter.isInstance2(odGraphicObject, OdLineTo.class) && odConnector.getStyle().getStartMarker() != null) {
                final float startAngle = 180.0f - OdPaintConverter.angleBetween(point2, lastPoint);
                OdPaintConverter.drawMarker(context, startAngle, lastPoint, odConnector.getStyle().getStartMarker(), odConnector.getStyle().getStartMarkerWidth());
                isBeginMarkerProcessed = true;
            }

            // For a curve, the first two Bezier points the curve renderer stored in the context
            // give the start direction.
            if ((!isBeginMarkerProcessed) && ValueConverter.isInstance2(odGraphicObject, OdCurveTo.class) && odConnector.getStyle().getStartMarker() != null) {
                final PointF[] points = context.points();
                if (points.length > 1) {
                    // Copies those two points into lastPoint and point2 before the angle is taken.
                    points[0].CloneTo(lastPoint);
                    points[1].CloneTo(point2);
                    final float startAngle = 180.0f - OdPaintConverter.angleBetween(point2, lastPoint);
                    OdPaintConverter.drawMarker(context, startAngle, lastPoint, odConnector.getStyle().getStartMarker(), odConnector.getStyle().getStartMarkerWidth());
                }

                // Set even when fewer than two points exist, so no later command adds a start
                // marker.
                isBeginMarkerProcessed = true;
            }

            // The end marker is drawn only while the last command is handled, using the kind of
            // the last line or curve seen.
            if (i == lastIndex && odConnector.getStyle().getEndMarker() != null) {
                if (ValueConverter.isInstance2(path, OdLineTo.class)) {
                    // For a line the angle is taken from end to start, and the marker sits at the
                    // segment end.
                    final float endAngle = 180.0f - OdPaintConverter.angleBetween(lastPoint, point2);
                    OdPaintConverter.drawMarker(context, endAngle, point2, odConnector.getStyle().getEndMarker(), odConnector.getStyle().getEndMarkerWidth());
                }

                if (ValueConverter.isInstance2(path, OdCurveTo.class)) {
                    final PointF[] points = context.points();
                    // A curve needs more than two points; its last two give the angle, and the
                    // marker is placed at the final point.
                    if (points.length > 2) {
                        points[points.length - 1].CloneTo(lastPoint);
                        points[points.length - 2].CloneTo(point2);
                        final float endAngle = 180.0f - OdPaintConverter.angleBetween(point2, lastPoint);
                        OdPaintConverter.drawMarker(context, endAngle, lastPoint, odConnector.getStyle().getEndMarker(), odConnector.getStyle().getEndMarkerWidth());
                    }
                }
            }

            i++;
        }

        context.painter().endPath();

        // Fills when a command set the flag, otherwise strokes.
        if (context.fillPath()) {
            context.painter().fillPath();
        } else {
            context.painter().strokePath();
        }
    }
}
