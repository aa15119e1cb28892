/*
 * Converts OpenDocument drawing objects into the internal painting model: fill brushes, gradient
 * brushes, pens, fonts and markers, plus small geometry helpers for angles, distances and
 * transforms. convertPen sends the pen's brush through convertBrush, which hands gradient styles
 * to convertGradientBrush, which uses createPath for the elliptical cases. Brush, gradient and pen
 * styles arrive as integer codes set by OdStyleReader, and an unknown code makes the converters
 * throw ArgumentOutOfRangeException. All members are static and share no state.
 */
package com.aspose.imaging.internal.opendocument;

import com.aspose.imaging.Color;
import com.aspose.imaging.PointF;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.fileformats.opendocument.objects.OdTransformInfo;
import com.aspose.imaging.fileformats.opendocument.objects.brush.OdBrush;
import com.aspose.imaging.fileformats.opendocument.objects.brush.OdGradientBrush;
import com.aspose.imaging.fileformats.opendocument.objects.brush.OdHatchedBrush;
import com.aspose.imaging.fileformats.opendocument.objects.brush.OdPatternBrush;
import com.aspose.imaging.fileformats.opendocument.objects.brush.OdSolidBrush;
import com.aspose.imaging.fileformats.opendocument.objects.font.OdFont;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdMarker;
import com.aspose.imaging.fileformats.opendocument.objects.pen.OdPen;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.drawing.GeometryConverter;
import com.aspose.imaging.internal.drawcontext.RenderContext;
import com.aspose.imaging.internal.odregistry.OdImporterRegistry;
import com.aspose.imaging.internal.fonts2.FontFactory;
import com.aspose.imaging.internal.paths.ArcSegment;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paint.Brush;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.paint.FontMetrics;
import com.aspose.imaging.internal.drawing4.GradientBrush;
import com.aspose.imaging.internal.drawing4.GradientStop;
import com.aspose.imaging.internal.drawing4.HatchBrushInfo;
import com.aspose.imaging.internal.drawing4.LinearBrushInfo;
import com.aspose.imaging.internal.paint.Matrix;
import com.aspose.imaging.internal.drawing4.PathBrushInfo;
import com.aspose.imaging.internal.paint.Pen;
import com.aspose.imaging.internal.paint.SolidBrush;
import com.aspose.imaging.internal.paint.TextureBrush;
import com.aspose.imaging.internal.conversion.MathUtils;

/**
 * <p>OpenDocument painting converter.</p>
 */
public final class OdPaintConverter {
    /**
     * Renders the marker into a separate RenderContext whose canvas is first set from the caller's
     * via copyFrom, then attaches that context's root element to the caller's canvas at the given
     * point and angle; a null marker draws nothing.
     */
    public static void drawMarker(RenderContext context, float angle, PointF point, OdMarker marker, float width) {
        if (marker == null) {
            return;
        }

        RenderContext markerRenderContext = new RenderContext();
        markerRenderContext.getCanvas().copyFrom(context.getCanvas());

        OdImporterRegistry.getImporter(marker).convert(markerRenderContext, marker);

        CanvasElement markerElement = markerRenderContext.getCanvas().getRoot();

        // The render transform is reset to identity so that only the translate and rotate below
        // place the marker.
        markerElement.setRenderTransform(new Matrix());

        // Translation is applied first and the rotation is then taken about the point itself, so
        // the marker turns around the spot where it is attached; the x offset shifts it left by
        // half of the constant 11.820001.
        markerElement.getTransform().translateWithMode(point.getX() - 11.820001f / 2.0f, point.getY(), GeometryConverter.toMatrixOrder(1));
        markerElement.getTransform().rotateAt(angle, GeometryConverter.toInternalPoint(point), 1);

        context.getCanvas().addElement(markerElement);
    }

    /**
     * Converts the atan2 result from radians to degrees by multiplying by 180/PI, passing the x
     * difference as the first atan2 argument and the y difference as the second.
     */
    public static float angleBetween(PointF pt1, PointF pt2) {
        return (float)(MathUtils.atan2(pt2.getX() - pt1.getX(), pt2.getY() - pt1.getY()) * 180 / Math.PI);
    }

    /**
     * Plain Euclidean distance; for (0,0) and (3,4) it returns 5.
     */
    public static float distanceBetween(PointF pt1, PointF pt2) {
        float dx = pt2.getX() - pt1.getX();
        float dy = pt2.getY() - pt1.getY();
        return (float) MathUtils.sqrt(dx * dx + dy * dy);
    }

    /**
     * Applies translate, then rotate, then skew to the matrix in that order; the skew angles are
     * converted from degrees to radians, while the rotate angle is passed unchanged.
     */
    public static void applyTransform(OdTransformInfo transform, Matrix matrix) {
        matrix.translate(transform.getTranslateX(), transform.getTranslateY());
        matrix.rotate(transform.getRotateAngle());
        matrix.skew((float) MathUtils.toRadians(transform.getSkewX()), (float) MathUtils.toRadians(transform.getSkewY()));
    }

    /**
     * Maps the brush style code to an internal brush: 4 is a pattern texture, 3 a gradient, 2 a
     * hatch with the brush color over white, 1 solid and 0 no brush (null). A null brush also
     * gives null, which convertPen reads as no pen at all.
     */
    public static Brush convertBrush(OdBrush brush, RectangleF baseRect) {
        if (brush == null) {
            return null;
        }

        Brush internalBrush;
        switch (brush.getBrushStyle()) {
            case 4: {
                OdPatternBrush patternBrush = (OdPatternBrush) brush;
                internalBrush = new TextureBrush(patternBrush.getPattern());
                break;
            }

            case 3: {
                internalBrush = convertGradientBrush((OdGradientBrush) brush, baseRect);
                break;
            }

            case 2: {
                OdHatchedBrush hatchBrush = (OdHatchedBrush) brush;
                internalBrush = new HatchBrushInfo(29, new Color2(hatchBrush.getArgb32Color()), Color2.WHITE);
                break;
            }

            case 1:
                OdSolidBrush solidBrush = (OdSolidBrush) brush;
                // A zero alpha byte means the color cannot be seen, so its RGB is dropped in favor
                // of the library's transparent color; 0x00FF0000, for example, becomes transparent
                // rather than an invisible red.
                if ((solidBrush.getArgb32Color() & ~0xFFFFFF) == 0) {
                    internalBrush = new SolidBrush(new Color2(Color.getTransparent().toArgb()));
                }
                else {
                    internalBrush = new SolidBrush(new Color2(solidBrush.getArgb32Color()));
                }

                break;

            case 0:
                internalBrush = null;
                break;

            default:
                throw new ArgumentOutOfRangeException();
        }

        return internalBrush;
    }

    /**
     * Inflates baseRect by 5 on every side and builds a two-stop brush running from the start
     * color at 0 to the end color at 1. Styles 0 and 6 give null, 1 and 3 use an ellipse path, 4
     * and 5 use the rectangle path, both centred on the rect, and 2 is a linear brush at the
     * brush's angle.
     */
    public static GradientBrush convertGradientBrush(OdGradientBrush brush, RectangleF baseRect) {
        if (brush == null) {
            return null;
        }

        GradientBrush internalBrush = null;

        // Working on a clone leaves the caller's rectangle unchanged. For the empty rectangle
        // passed by convertPen, the inflated rect is (-5,-5,10,10), so the height divided by below
        // is not zero there.
        RectangleF brushRect = baseRect.Clone();
        brushRect.setX(brushRect.getX() - 5);
        brushRect.setY(brushRect.getY() - 5);
        brushRect.setWidth(brushRect.getWidth() + 10);
        brushRect.setHeight(brushRect.getHeight() + 10);
        PointF centerPt = new PointF((float) (brushRect.getX() + brushRect.getWidth() * 0.5), (float) (brushRect.getY() + brushRect.getHeight() * 0.5));
        GradientStop[] stops = new GradientStop[] {
                new GradientStop(new Color2(brush.getStartColor()), 0.0f),
                new GradientStop(new Color2(brush.getEndColor()), 1.0f)
        };

        switch (brush.getGradientStyle()) {
            case 0:
                return null;

            case 1:
            case 3: {
                // The ellipse's width is the diagonal of the rect plus 5%, and its height keeps
                // the rect's aspect ratio, both centred on the rect. Example: an inflated rect
                // (-5,-5,100,40) has ratio 2.5 and diagonal about 107.7, giving width 113.1,
                // height 45.2 and origin about (-11.5,-7.6).
                float ratio = brushRect.getWidth() / brushRect.getHeight();
                float radius = (float) MathUtils.sqrt(brushRect.getWidth() * brushRect.getWidth() + brushRect.getHeight() * brushRect.getHeight());
                radius = radius + radius * 0.05f;
                float height = radius / ratio;
                float x = brushRect.getX() - (radius - brushRect.getWidth()) / 2;
                float y = brushRect.getY() - (height - brushRect.getHeight()) / 2;
                brushRect = new RectangleF(x, y, radius, height);
                centerPt = new PointF((float) (brushRect.getX() + brushRect.getWidth() * 0.5), (float) (brushRect.getY() + brushRect.getHeight() * 0.5));
                PathElement path = createPath(brushRect);
                internalBrush = new PathBrushInfo(path, GeometryConverter.toInternalPoint(centerPt));
                internalBrush.setBlendFactors(GeometryConverter.toWrapMode(4));
                break;
            }

            case 4:
            case 5:
                PathElement path = PathElement.fromRectWithPen(GeometryConverter.toInternalRectF(brushRect), null);
                internalBrush = new PathBrushInfo(path, GeometryConverter.toInternalPoint(centerPt));
                internalBrush.setBlendFactors(GeometryConverter.toWrapMode(4));
                break;

            case 2:
                internalBrush = new LinearBrushInfo(GeometryConverter.toInternalRectF(brushRect), brush.getAngle(), false);
                break;

            case 6: {
                return null;
            }

            default:
                throw new ArgumentOutOfRangeException();
        }

        // Only the styles that built a brush reach this point; the null-returning styles leave the
        // switch early, so setColors is never called on null.
        internalBrush.setColors(stops);
        return internalBrush;
    }

    /**
     * Builds a path holding one arc segment bounded by the rectangle, wrapped in a curve segment;
     * this is the elliptical outline used by the ellipse-style gradients.
     */
    public static PathElement createPath(RectangleF brushRect) {
        ArcSegment arc = new ArcSegment(GeometryConverter.toInternalRectF(brushRect));
        CurveSegment curveSegment = new CurveSegment();
        curveSegment.addPath(arc);
        PathElement path = new PathElement(null);
        path.setSegment(curveSegment);
        return path;
    }

    /**
     * Returns null when the pen or its converted brush is null. Pen style 0 forces width 0, 1 is a
     * solid line and 2 is dashed; a solid brush whose alpha byte is zero also forces width 0, so
     * an invisible stroke is given no width.
     */
    public static Pen convertPen(OdPen pen) {
        if (pen == null) {
            return null;
        }

        // An empty rectangle is enough here because only gradient brushes read it, and they
        // inflate it by 5 on every side first.
        Brush brush = convertBrush(pen.getBrush(), RectangleF.getEmpty());
        if (brush == null) {
            return null;
        }

        Pen internalPen = new Pen(brush);

        int dashStyle = 0;
        int width = pen.getWidth();

        switch (pen.getPenStyle()) {
            case 0:
                width = 0;
                break;

            case 1:
                dashStyle = 0;
                break;

            case 2:
                dashStyle = 1;
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }

        internalPen.setDashStyle(GeometryConverter.toDashStyle(dashStyle));

        if (brush instanceof SolidBrush && (((SolidBrush)brush).getColor().toArgb() & ~0xFFFFFF) == 0) {
            width = 0;
        }
        internalPen.setWidth(width);

        return internalPen;
    }

    /**
     * Builds font metrics from the face name and height, with the bold, italic and strikeout flags
     * ORed together; bold italic, for example, passes 3.
     */
    public static FontMetrics convertFont(OdFont font) {
        // style flags: 1 = bold, 2 = italic, 8 = strikeout
        int flags = 0;

        if (font.getBold()) {
            flags |= 1;
        }

        if (font.getItalic()) {
            flags |= 2;
        }

        if (font.getStrikeout()) {
            flags |= 8;
        }

        return FontFactory.getInstance().createFontMetrics(font.getFacename(), font.getHeight(), GeometryConverter.intValue(flags));
    }

    private OdPaintConverter() {
    }
}
