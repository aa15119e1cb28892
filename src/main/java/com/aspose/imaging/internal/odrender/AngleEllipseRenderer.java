/*
 * Adds an ellipse-based shape to the painter's path: a full ellipse, a pie, a closed and filled
 * arc, or an open arc, chosen by the element's kind. A relative rectangle is first shifted by the
 * current origin.
 */
package com.aspose.imaging.internal.odrender;

import com.aspose.imaging.PointF;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdAngleEllipse;
import com.aspose.imaging.internal.drawcontext.DrawContext;
import com.aspose.imaging.internal.drawcontext.RenderContext2;
import com.aspose.imaging.internal.enums.ValueConverter;

public class AngleEllipseRenderer extends StyledShapeHandler {
    @Override
    protected void drawContent(RenderContext2 context, OdObject element) {
        final OdAngleEllipse odAngleEllipse = (OdAngleEllipse) ValueConverter.tryCast(element, OdAngleEllipse.class);
        if (odAngleEllipse == null) {
            return;
        }

        final RectangleF rect = odAngleEllipse.getRectangle();

        final DrawContext drawContext = context.painter();
        // Relative coordinates are offset by the graphics-state origin; for example, rect x 10
        // with origin x 5 becomes 15.
        if (!odAngleEllipse.getAbsoluteCoordinates()) {
            final PointF origin = drawContext.graphicsState().getOrigin();
            rect.setX(rect.getX() + origin.getX());
            rect.setY(rect.getY() + origin.getY());
        }

        // Kinds other than 0 to 3 add nothing.
        switch (odAngleEllipse.getKind()) {
            case 0:
                drawContext.addEllipse(rect);
                break;
            case 1:
                // The pie starts at 360 minus the start angle and sweeps to the end angle; for
                // example, start 90 and end 300 give start 270 and sweep 30.
                drawContext.addPie(rect, 360.0f - odAngleEllipse.getStartAngle(), odAngleEllipse.getEndAngle() - (360.0f - odAngleEllipse.getStartAngle()));
                break;
            case 2:
                // The sweep is the negated end angle minus the start angle; for example, start 30
                // and end 60 give sweep -90.
                addArcPath(context, rect, odAngleEllipse.getStartAngle(), -odAngleEllipse.getEndAngle() - odAngleEllipse.getStartAngle());
                break;
            case 3:
                // The open arc sweeps by the negated end angle from the start angle.
                drawContext.addArc(rect, odAngleEllipse.getStartAngle(), -odAngleEllipse.getEndAngle());
                break;
        }
    }

    /**
     * Builds a separate path around the arc, closes it and fills it at once, instead of leaving
     * the arc in the current path.
     */
    private static void addArcPath(RenderContext2 context, RectangleF rect, float startAngle, float sweepAngle) {
        DrawContext drawContext = context.painter();
        drawContext.beginPath();
        drawContext.addArc(rect, startAngle, sweepAngle);
        drawContext.closeFigure();
        drawContext.endPath();
        drawContext.fillPath();
    }
}
