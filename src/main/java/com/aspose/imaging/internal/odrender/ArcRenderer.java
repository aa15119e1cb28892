/*
 * Draws an arc element: the first and second points, rounded to integers, give the ellipse's
 * frame, the third and fourth points bound the arc, and the clockwise flag sets the pen direction
 * before the arc is added.
 */
package com.aspose.imaging.internal.odrender;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdArc;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.drawcontext.DrawContext;
import com.aspose.imaging.internal.drawcontext.ElementRenderer;
import com.aspose.imaging.internal.drawcontext.RenderContext2;
import com.aspose.imaging.internal.enums.ValueConverter;

public class ArcRenderer extends ElementRenderer {
    @Override
    protected void renderContent(RenderContext2 context, OdObject element) {
        final OdArc arc = (OdArc) ValueConverter.tryCast(element, OdArc.class);
        if (arc == null) {
            return;
        }

        final Rectangle rect = new Rectangle();
        rect.setLocation(Point.round(arc.getPoint1()));
        // Right and bottom are rounded half away from zero, so 2.5 becomes 3 and -2.5 becomes -3,
        // before conversion to int.
        rect.setRight(ValueConverter.toInt(MathUtils.roundHalfAwayFromZero(arc.getPoint2().getX())));
        rect.setBottom(ValueConverter.toInt(MathUtils.roundHalfAwayFromZero(arc.getPoint2().getY())));

        final DrawContext drawContext = context.painter();
        // Direction 2 means clockwise and 1 otherwise; it is set before addArcBetween so the arc
        // uses it.
        drawContext.graphicsState().setPenDirection(arc.getClockWise() ? 2 : 1);
        drawContext.addArcBetween(rect, arc.getPoint3(), arc.getPoint4());
        drawContext.appendStyledFigure(arc.getPoint4());
    }
}
