/*
 * Turns a stored gradient into a brush fitted to the box being rendered. Type 0 gives a linear
 * brush: the edge offset may pull its stops toward the middle, and a rotation-and-scale matrix
 * sets its direction. Type 1 with two or more colours gives a path brush along an ellipse around
 * the box. Colours go through the supplied converter on every createBrush call. Anything else
 * falls back to a red hatch.
 */
package com.aspose.imaging.internal.brushes;

import com.aspose.imaging.RectangleF;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxColor;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxGradient;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.GradientStop;
import com.aspose.imaging.internal.drawing4.LinearBrushInfo;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.PathBrushInfo;
import com.aspose.imaging.internal.fillconverters.Converter;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.io.AngleConverter;
import com.aspose.imaging.internal.paths.ArcSegment;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.PathElement;

public class GradientBrushFactory implements BrushFactory
{
    private final CmxGradient gradient;
    private final Converter<CmxColor, Color2> colorConverter;

    public GradientBrushFactory(CmxGradient gradient, Converter<CmxColor, Color2> colorConverter)
    {
        this.gradient = gradient;
        this.colorConverter = colorConverter;
    }

    @Override
    public final Brush2 createBrush(RectangleF boundingBoxToRender)
    {
        CmxColor[] colors = gradient.getColors();
        float[] offsets = gradient.getOffsets();


        // Linear gradient
        if (gradient.getType() == 0)
        {
            GradientStop[] stops;
            // Only the low 16 bits of the edge offset count; when they are zero the stored offsets
            // are used unchanged, paired with the colours by index.
            if ((gradient.getEdgeOffset() & 0xFFFF) == 0)
            {
                stops = new GradientStop[colors.length];
                for (int i = 0; i < colors.length; i++)
                {
                    stops[i] = new GradientStop(colorConverter.convert(colors[i]), offsets[i]);
                }
            }
            else
            {
                // Adjusted stops no longer reach the ends, so two extra stops at 0 and 1 repeat
                // the first and last colour; this path reads colors[0], so it expects at least one
                // colour.
                stops = new GradientStop[colors.length + 2];
                stops[0] = new GradientStop(colorConverter.convert(colors[0]), 0);
                stops[stops.length - 1] = new GradientStop(colorConverter.convert(colors[colors.length - 1]), 1);
                for (int i = 0; i < colors.length; i++)
                {
                    stops[i + 1] = new GradientStop(colorConverter.convert(colors[i]), adjustOffset(offsets[i], gradient.getEdgeOffset()));
                }
            }

            LinearBrushInfo linearBrush = new LinearBrushInfo(new RectangleD(boundingBoxToRender.getX(), boundingBoxToRender.getY(), boundingBoxToRender.getWidth(), boundingBoxToRender.getHeight()), Color2.BLACK, Color2.BLACK);
            linearBrush.setStops(stops);
            linearBrush.setTransform(createRotationTransform(boundingBoxToRender, gradient.getAngle()));
            return linearBrush;
        }

        // Radial gradient
        if (gradient.getType() == 1 && (colors.length > 1))
        {
            PathElement pathElement = new PathElement();
            CurveSegment segment = new CurveSegment();
            // Scaling the box by sqrt(2) about its centre makes the ellipse pass through the box
            // corners, so it encloses the box; a 100 by 100 box at the origin gives bounds of
            // about (-20.7, -20.7, 141.4, 141.4).
            float scale = (float) MathUtils.sqrt(2);
            float offset = (scale - 1) / 2f;
            RectangleD arcBounds = new RectangleD(boundingBoxToRender.getX() - boundingBoxToRender.getWidth() * offset, boundingBoxToRender.getY() - boundingBoxToRender.getHeight() * offset, boundingBoxToRender.getWidth() * scale, boundingBoxToRender.getHeight() * scale);

            segment.addSegment(new ArcSegment(arcBounds));
            pathElement.addFigure(segment);
            PathBrushInfo pathBrush = new PathBrushInfo(pathElement, new PathPoint(boundingBoxToRender.getX() + boundingBoxToRender.getWidth() / 2.0f, boundingBoxToRender.getY() + boundingBoxToRender.getHeight() / 2.0f));
            GradientStop[] stops = new GradientStop[colors.length];
            // The brush keeps the array, which is filled afterwards
            pathBrush.setColorStops(stops);

            for (int i = 0; i < stops.length; i++)
            {
                stops[i] = new GradientStop(colorConverter.convert(colors[i]), offsets[i]);
            }
            pathBrush.setCenterColor(stops[stops.length - 1].getColor());
            return pathBrush;
        }
        return new FallbackBrushFactory(Color2.RED).createBrush(boundingBoxToRender);
    }

    /**
     * A box without positive width and height, or a zero angle, gets an identity matrix.
     */
    private static Matrix2 createRotationTransform(RectangleF box, float angle)
    {
        if ((box.getWidth() > 0) && (box.getHeight() > 0) && angle != 0)
        {
            // The box diagonal is projected onto the gradient direction and divided by width and
            // height to get the stretch factors: for a 100 by 100 box at angle pi/4 the length
            // stays 141.4 and both factors are about 1.414; at pi/2 the cosine is about 0.707, the
            // length 100 and both factors 1.
            double directionalLength = MathUtils.sqrt(box.getWidth() * box.getWidth() + box.getHeight() * box.getHeight());
            double originalAngle = MathUtils.atan2(box.getHeight(), box.getWidth());
            double cosTheta = MathUtils.abs(MathUtils.cos(angle - originalAngle));
            directionalLength = directionalLength * cosTheta;
            float dx = (float) directionalLength / box.getWidth();
            float dy = (float) directionalLength / box.getHeight();
            Matrix2 mtx = new Matrix2();
            float cx = box.getWidth() / 2;
            float cy = box.getHeight() / 2;
            // The calls move the box centre to the origin, scale and rotate there, then move it
            // back, so the centre stays fixed; the angle is in radians and converted to degrees
            // for rotate.
            mtx.translate(-box.getX() - cx, -box.getY() - cy, 1);
            mtx.scale(dx, dy, 1);
            mtx.rotate((float) AngleConverter.toDegrees(angle), 1);
            mtx.translate(box.getX() + cx, box.getY() + cy, 1);
            return mtx;
        }
        else
        {
            return new Matrix2();
        }
    }

    /**
     * Scales an offset's distance from 0.5 by 1 - edge/50, using the low 16 bits of the edge
     * offset: edge 25 gives a factor of 0.5, so 0 maps to 0.25, 1 to 0.75 and 0.2 to 0.35, and
     * edge 50 puts every stop at 0.5.
     */
    private static float adjustOffset(float offset, int edgeOffset)
    {
        float cmxCoeff = 1 - (edgeOffset & 0xFFFF) / 50f;
        if (offset < 0.5f)
        {
            return 0.5f - (0.5f - offset) * cmxCoeff;
        }
        return 0.5f + (offset - 0.5f) * cmxCoeff;
    }
}
