/*
 * Draws a measure (dimension) element. drawContent only clears the dimensioned flag, and
 * drawDecorations does the drawing. It sets an end transform that rotates and places the label,
 * then adds the measure line between points 1 and 2 with its end markers. Next it adds a guide
 * line across each end, sets the dimensioned flag, and calls the inherited decorations.
 */
package com.aspose.imaging.internal.odrender;

import com.aspose.imaging.PointF;
import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdMeasure;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.drawcontext.DrawContext;
import com.aspose.imaging.internal.drawcontext.RenderContext2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.opendocument.OdPaintConverter;

public class MeasureHandler extends StyledShapeHandler
{
    @Override
    protected void drawContent(RenderContext2 context, OdObject element)
    {
        // Cleared here and set again only near the end of drawDecorations, so the flag is true
        // only after the measure lines have been added.
        context.setDimensioned(false);
    }

    @Override
    protected void drawDecorations(RenderContext2 context, OdObject element)
    {
        OdMeasure measure = ValueConverter.tryCast(element, OdMeasure.class);
        if (measure == null)
            return;

        // Angles that would leave the label upside down are flipped by 180 degrees, and the label
        // is anchored at point 2. The anchor is a copy, so point 1 of the measure is kept.
        float rotateAngle = 90 - OdPaintConverter.angleBetween(measure.getPoint3(), measure.getPoint4());
        PointF initialPoint = measure.getPoint1().Clone();
        // Example: an angleBetween of 30 gives 60, which is flipped to 240 and anchored at point
        // 2. An angleBetween of 150 gives -60, which is kept and anchored at point 1.
        if (rotateAngle > 0 && rotateAngle - 90 < 135)
        {
            rotateAngle += 180;
            measure.getPoint2().CloneTo(initialPoint);
        }

        DrawContext dc = context.getDrawContext();
        dc.getEndTransform().setRotateAngle(rotateAngle);
        // Converts degrees to radians. The label is pushed two font heights along the rotated
        // direction, adding the cosine term to X and subtracting the sine term from Y. For
        // example, at 240 degrees with font height 10, X moves by -10 and Y moves by about +17.3.
        float absRadians = rotateAngle * 0.017453292f;
        dc.getEndTransform().setTranslateX(
                initialPoint.getX() + (float) (measure.getStyle().getFont().getHeight() * 2) * (float) MathUtils.cos(absRadians));
        dc.getEndTransform().setTranslateY(
                initialPoint.getY() - (float) (measure.getStyle().getFont().getHeight() * 2) * (float) MathUtils.sin(absRadians));

        // A zero measure line distance falls back to 51.22.
        float offset = measure.getStyle().getMeasureLineDistance() != 0f ? measure.getStyle().getMeasureLineDistance() : 51.22f;
        float length = OdPaintConverter.distanceBetween(measure.getPoint1(), measure.getPoint2());

        float angle = 180 - OdPaintConverter.angleBetween(measure.getPoint1(), measure.getPoint2());
        // If the line is shorter than the context's measure width, the added line reaches
        // offsetLine2 (the width plus 20) beyond point 1 and 25 beyond point 2. In this case the
        // markers are turned 180 degrees compared with the normal case.
        if (length < context.getMeasureSize().getWidth())
        {
            float offsetLine2 = context.getMeasureSize().getWidth() + 20f;
            float lengthLine = 25f;
            float rad = angle * 0.017453292f;
            float cos_a = (float) MathUtils.cos(rad);
            float sin_a = (float) MathUtils.sin(rad);
            float x1 = measure.getPoint1().getX() - offsetLine2 * cos_a;
            float y1 = measure.getPoint1().getY() + offsetLine2 * sin_a;
            float x2 = measure.getPoint2().getX() + lengthLine * cos_a;
            float y2 = measure.getPoint2().getY() - lengthLine * sin_a;

            dc.addLine(new PointF(x1, y1), new PointF(x2, y2));
            OdPaintConverter.drawMarker(context, angle, measure.getPoint1(), measure.getStyle().getStartMarker(), 1f);
            OdPaintConverter.drawMarker(context, angle + 180, measure.getPoint2(), measure.getStyle().getEndMarker(), 1f);
            // The label is moved back along the line by offsetLine2 when the cosine is
            // non-negative, and by the line length otherwise. The Y shift follows the same rule
            // using the sine.
            dc.getEndTransform().setTranslateX(dc.getEndTransform()
                    .getTranslateX() - (cos_a >= 0 ? offsetLine2 : length) * cos_a);
            dc.getEndTransform().setTranslateY(dc.getEndTransform()
                    .getTranslateY() + (sin_a >= 0 ? offsetLine2 : length) * sin_a);
        }
        else
        {
            dc.addLine(measure.getPoint1(), measure.getPoint2());
            OdPaintConverter.drawMarker(context, angle - 180, measure.getPoint1(), measure.getStyle().getStartMarker(),
                    1f);
            OdPaintConverter.drawMarker(context, angle, measure.getPoint2(), measure.getStyle().getEndMarker(), 1f);
        }

        // Each end gets a guide line across the measure line. It runs from lengthStart on one side
        // to the offset plus that end's style guide on the other side. For angle 0, cos_b is 0 and
        // sin_b is 1, so the line runs from (x, y - 11.82) to (x, y + offset + guide).
        float offStart = offset + measure.getStyle().getStartGuide();
        float lengthStart = 11.820001f;
        float offEnd = offset + measure.getStyle().getEndGuide();
        // This direction is perpendicular to (cos angle, -sin angle), the direction used for the
        // short-line extension.
        float rad2 = (90f - angle) * 0.017453292f;
        float cos_b = (float) MathUtils.cos(rad2);
        float sin_b = (float) MathUtils.sin(rad2);
        PointF p1 = new PointF(measure.getPoint1().getX() + offStart * cos_b, measure.getPoint1().getY() + offStart * sin_b);
        PointF p2 = new PointF(measure.getPoint1().getX() - lengthStart * cos_b, measure.getPoint1().getY() - lengthStart * sin_b);
        PointF p3 = new PointF(measure.getPoint2().getX() + offEnd * cos_b, measure.getPoint2().getY() + offEnd * sin_b);
        PointF p4 = new PointF(measure.getPoint2().getX() - lengthStart * cos_b, measure.getPoint2().getY() - lengthStart * sin_b);
        dc.addLine(p2, p1);
        dc.addLine(p4, p3);

        // Set before the inherited decorations run, so they see the flag as true.
        context.setDimensioned(true);
        super.drawDecorations(context, element);
    }
}
