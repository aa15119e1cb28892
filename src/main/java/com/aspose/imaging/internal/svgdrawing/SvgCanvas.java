package com.aspose.imaging.internal.svgdrawing;

import com.aspose.imaging.Brush;
import com.aspose.imaging.Color;
import com.aspose.imaging.Figure;
import com.aspose.imaging.Font;
import com.aspose.imaging.GraphicsPath;
import com.aspose.imaging.Pen;
import com.aspose.imaging.Point;
import com.aspose.imaging.PointF;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.Shape;
import com.aspose.imaging.Size;
import com.aspose.imaging.brushes.SolidBrush;
import com.aspose.imaging.fileformats.svg.SvgImage;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.drawing.GeometryConverter;
import com.aspose.imaging.internal.drawing.RasterImageExporter;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.RasterPage;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.TextItem;
import com.aspose.imaging.internal.fonts2.FontFactory;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.graphics.PointDefaults;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.io.UnitConverter;
import com.aspose.imaging.internal.tiff.TiffMargins;
import com.aspose.imaging.internal.parsing.SvgImageWriter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.shapes.ArcShape;
import com.aspose.imaging.shapes.BezierShape;
import com.aspose.imaging.shapes.PolygonShape;
import com.aspose.imaging.shapes.RectangleShape;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

/**
 * Provides a way to draw into SVG graphics.
 */
public class SvgCanvas
{

    private final int dpi;
    private final PageSegment document;
    private final CanvasElement root;

    private Pen2 pen;
    private Brush2 brush;
    private Color2 fillColor;
    private FontMetrics2 font;

    /**
     * Creates an instance of {@link SvgCanvas} class with specified size and DPI.
     *
     * @param width  the width of the result image.
     * @param height the height of the result image.
     * @param dpi    the dots per inch of the result image.
     */
    public SvgCanvas(int width, int height, int dpi)
    {
        // The page is sized in points as pixels * 72 / dpi, rounded half-even. For example, 800 x
        // 600 px at 96 dpi gives a 600 x 450 pt page.
        int pageWidth = ValueConverter.toInt(MathUtils.roundHalfEven(width * 72.0f / dpi));
        int pageHeight = ValueConverter.toInt(MathUtils.roundHalfEven(height * 72.0f / dpi));
        document = new PageSegment(pageWidth, pageHeight);

        root = new CanvasElement();
        document.setRoot(root);

        this.dpi = dpi;
    }

    /**
     * Creates a new instance of the SvgCanvas class from existing page.
     */
    public SvgCanvas(PageSegment page, int dpi)
    {
        // Only the page's size and its top-level elements are carried over; they are moved under a
        // new root.
        CanvasElement canvasRoot = new CanvasElement();

        for (int i = 0; i < page.getElementCount(); i++)
        {
            canvasRoot.addChild(page.getElement(i));
        }

        this.document = new PageSegment(page.getWidth(), page.getHeight());
        this.root = canvasRoot;
        this.document.setRoot(canvasRoot);

        this.dpi = dpi;
    }

    private static Pen2 toPen(Pen pen)
    {
        // A pen with no brush is stored as a null pen.
        if (pen.getBrush() == null)
            return null;

        if (ValueConverter.isInstance2(pen.getBrush(), SolidBrush.class))
        {
            SolidBrush brush = (SolidBrush)pen.getBrush();
            Color clr = brush.getColor();
            Color2 drawClr = new Color2(clr.toArgb());
            return new Pen2(drawClr, pen.getWidth());
        }

        // Any other brush type on a pen throws, and the current pen is left unchanged.
        throw new NotSupportedException("Only SolidBrush can be used as a pen brush at the moment.");
    }


    private static Brush2 toBrush(Brush brushArg)
    {
        if (ValueConverter.isInstance2(brushArg, SolidBrush.class))
        {
            SolidBrush brush = (SolidBrush)brushArg;
            Color clr = brush.getColor();
            Color2 drawClr = new Color2(clr.toArgb());
            return new SolidBrush2(drawClr);
        }

        // Any non-SolidBrush throws, and the current brush is left unchanged.
        throw new NotSupportedException("Only SolidBrush can be used at the moment.");
    }

    private static FontMetrics2 createFont(Font font, int dpi)
    {
        // Font sizes are kept in points, whatever unit the Font uses.
        float size = convertUnit(font.getSize(), font.getUnit(), dpi);
        int style = convertFontStyle(font.getStyle());

        return FontFactory.getInstance().loadFont(font.getName(), size, style);
    }

    private static float convertUnit(float value, int unit, int dpi)
    {
        switch (unit)
        {
            // World and Point values pass through unchanged. Display uses the canvas dpi, and
            // Pixel uses the converter's default. Document is treated as pixels at 300 per inch.
            case 0:// GraphicsUnit.World:
            case 3:// GraphicsUnit.Point:
                return value;
            case 1:// GraphicsUnit.Display:
                return (float)UnitConverter.pixelsToPoints(value, dpi);
            case 2:// GraphicsUnit.Pixel:
                return (float)UnitConverter.pixelsToPoints(value);
            case 4:// GraphicsUnit.Inch:
                return (float)UnitConverter.inchesToPoints(value);
            case 5:// GraphicsUnit.Document:
                return (float)UnitConverter.pixelsToPoints(value, 300.0);
            case 6:// GraphicsUnit.Millimeter:
                return (float)UnitConverter.millimetersToPoints(value);
            default:
                throw new InvalidOperationException("Unknown graphics unit.");
        }
    }

    // Copies each style flag to the same flag of the internal font style.
    private static int convertFontStyle(int style)
    {
        // Only flags 1, 2, 4 and 8 are copied; any other bits are dropped.
        int result = 0;

        if ((style & 2) == 2)
            result |= 2;

        if ((style & 1) == 1)
            result |= 1;

        if ((style & 8) == 8)
            result |= 8;

        if ((style & 4) == 4)
            result |= 4;

        return result;
    }

    private static Color2 toColor(Color color)
    {
        // Masking keeps each component within 0..255 even if a getter returns a signed value.
        return Color2.fromArgb(color.getA() & 0xFF, color.getR() & 0xFF, color.getG() & 0xFF,
                color.getB() & 0xFF);
    }

    /**
     * Sets the pen to use for rendering.
     *
     * @param pen The {@see Pen} object to use for rendering.
     */
    public final void setPen(Pen pen)
    {
        this.pen = toPen(pen);
    }

    /**
     * Sets the brush to use for rendering.
     *
     * @param brush The {@see Brush} object to use for rendering.
     */
    public final void setBrush(Brush brush)
    {
        this.brush = toBrush(brush);
    }

    /**
     * Sets the color to use for rendering text.
     *
     * @param color The {@see Color} object to use for rendering.
     */
    public final void setColor(Color color)
    {
        this.fillColor = toColor(color.Clone());
    }

    /**
     * Sets the font to use for rendering text.
     */
    public final void setFont(Font font)
    {
        this.font = createFont(font, dpi);
    }

    /**
     * Draws the image.
     *
     * @param sourceRect part of the source image that should be drawn.
     * @param destRect   part of the result image.
     * @param image      the source image.
     */
    public final void drawImage(RectangleF sourceRect, RectangleF destRect, RasterImage image)
    {
        Stream imageStream = RasterImageExporter.exportImage(image);

        try
        {
            // The exported stream is rewound because drawImageStream reads from the current
            // position. It is disposed even if drawing throws.
            imageStream.setPosition(0);
            drawImageStream(sourceRect, destRect, image.getSize(), imageStream);
        }
        finally
        {
            imageStream.dispose();
        }
    }

    private void drawImageStream(RectangleF sourceRect, RectangleF destRect, Size imageSize, Stream imageStream)
    {
        // The whole encoded image is buffered, with its length narrowed to int.
        byte[] data = new byte[(int)imageStream.getLength()];
        imageStream.read(data, 0, data.length);
        drawImageBytes(sourceRect, destRect, imageSize, data);
    }

    private void drawImageBytes(RectangleF sourceRect, RectangleF destRect, Size imageSize, byte[] data)
    {
        RasterPage image = new RasterPage(GeometryConverter.toInternalPoint(destRect.getLocation()), GeometryConverter.toInternalSizeF(destRect.getSize()), data);

        // Margins are set only when the source rectangle differs from the full image. Each margin
        // is the fraction of the image cut from that side, clamped at zero. For example, a 100 x
        // 50 image with source (10, 5, 60, 40) gives left 0.1, right 0.3, top 0.1 and bottom 0.1.
        if (sourceRect.getX() != 0 || sourceRect.getY() != 0 ||
                sourceRect.getWidth() != imageSize.getWidth() || sourceRect.getHeight() != imageSize.getHeight())
        {
            float left = sourceRect.getX() / imageSize.getWidth();
            if (left < 0)
                left = 0;
            float right = (imageSize.getWidth() - (sourceRect.getX() + sourceRect.getWidth())) / imageSize.getWidth();
            if (right < 0)
                right = 0;
            float top = sourceRect.getY() / imageSize.getHeight();
            if (top < 0)
                top = 0;
            float bottom = (imageSize.getHeight() - (sourceRect.getY() + sourceRect.getHeight())) / imageSize.getHeight();
            if (bottom < 0)
                bottom = 0;

            image.setMargins(new TiffMargins(left, right, top, bottom));
        }

        addElement(image);
    }

    /**
     * Draws an arc defined by the specified bounding rectangle and angles.
     *
     * @param rectangle  The rectangle structure that bounds the ellipse the arc belongs to.
     * @param startAngle the angle, in degrees, measured clockwise from the x-axis to the starting point of the open curve.
     * @param sweepAngle the angle in degrees measured clockwise from the startAngle parameter to ending point of the open curve.
     * @param filled     indicates whether the {@see Brush} should be used to fill an arc.
     */
    public final void drawArc(Rectangle rectangle, float startAngle, float sweepAngle, boolean filled)
    {
        com.aspose.imaging.internal.paths.ArcSegment arcSegment =
                new com.aspose.imaging.internal.paths.ArcSegment(RectangleD.copyOf(GeometryConverter.toInternalRect(rectangle)), startAngle, sweepAngle);

        CurveSegment curve = new CurveSegment();
        curve.addPath(arcSegment);
        addPath(curve, filled);
    }

    /**
     * Draws a Bezier spline defined by four ordered pairs that represent the points.
     *
     * @param points An array of {@see PointF} structures that represent the
     *               points of the Bezier spline. The array of points must contain 4n + 1 points,
     *               where n is equal to or greater than 1. n specifies the curves, each represented
     *               by four points plus one extra point that specifies the position of the last curve.
     */
    public final void drawBezier(PointF[] points)
    {
        CurveSegment curve = new CurveSegment();
        // Béziers are always drawn without fill.
        curve.addCubicCurves(GeometryConverter.toInternalPoints(points));
        addPath(curve, false);
    }

    /**
     * Draws a polygon defined by a group of {@see PointF} structures without filling it.
     *
     * @param points An array of {@see PointF} structures that represent the
     *               points of the polygon.
     */
    public final void drawPolygon(PointF[] points)
    {
        CurveSegment curve = new CurveSegment();
        curve.setClosed(points.length > 2);
        curve.addPoints(GeometryConverter.toInternalPoints(points));
        // Polygons are always drawn without fill. The segment is marked closed only from three
        // points on, so the two-point polygon of SvgGraphics2D.drawLine stays an open line.
        addPath(curve, false);
    }

    /**
     * Draws a rectangle defined by a {@see RectangleF} structure and optionally fills it.
     *
     * @param rect   The {@see RectangleF} structure that represents the rectangle to draw.
     * @param filled indicates whether the {@see Brush} should be used to fill in the rectangle.
     */
    public final void fillRectangle(RectangleF rect, boolean filled)
    {
        CurveSegment curve = new CurveSegment();
        // Closed so that the outline returns from the bottom-left corner to the top-left one.
        curve.setClosed(true);

        curve.addPoints(new PathPoint[] {
                new PathPoint(rect.getLeft(), rect.getTop()),
                new PathPoint(rect.getRight(), rect.getTop()),
                new PathPoint(rect.getRight(), rect.getBottom()),
                new PathPoint(rect.getLeft(), rect.getBottom())});

        addPath(curve, filled);
    }

    /**
     * Draws a path and optionally fills it.
     *
     * @param path   {@see GraphicsPath} object.
     * @param filled indicates whether the brush should be used to fill in the path.
     */
    public final void drawPath(GraphicsPath path, boolean filled)
    {
        PathElement pathElement = convertPath(path);

        // The current pen and brush are captured now. setPen and setBrush create new objects, so
        // elements added earlier keep their old styling.
        pathElement.setPen(pen);

        if (filled)
            pathElement.setBrush(brush);

        addElement(pathElement);
    }

    /**
     * Draws the specified text string at the specified location with the current font and color.
     *
     * @param s     The string to draw.
     * @param point The location where to draw the string.
     */
    public final void drawString(String s, Point point)
    {
        // setFont must be called before drawing text. The current color is passed as both color
        // arguments, even if setColor was never called.
        SizeF2 size = font.measureStringSize(s);
        addElement(
                new TextItem(
                        font,
                        fillColor,
                        fillColor,
                        PointDefaults.withDefaults(GeometryConverter.toInternalIntPoint(point)),
                        s,
                        size,
                        0.0f,
                        (byte)3));
    }

    private void addPath(CurveSegment curve, boolean filled)
    {
        PathElement pathElement = new PathElement();
        pathElement.setPen(pen);

        if (filled)
            pathElement.setBrush(brush);

        pathElement.addSegment(curve);

        addElement(pathElement);
    }

    private void addElement(PageNode node)
    {
        // Each element gets its own group, scaled by 72 / dpi so that pixel coordinates match the
        // point-sized page. At 144 dpi the scale is 0.5, so a shape 200 px wide spans 100 pt.
        float scale = 72.0f / dpi;

        CanvasElement item = new CanvasElement();
        item.setTransform(new Matrix2(
                scale, 0, 0,
                scale, 0, 0));

        item.addChild(node);

        root.addChild(item);
    }

    private static PathElement convertPath(GraphicsPath path)
    {
        PathElement pathElement = new PathElement();

        for (Figure figure : path.getFigures())
        {
            // Each figure becomes its own segment, with its own closed state.
            CurveSegment curve = new CurveSegment();
            pathElement.addSegment(curve);
            curve.setClosed(figure.isClosed());

            for (Shape shape : figure.getShapes())
            {
                if (ValueConverter.isInstance2(shape, ArcShape.class))
                {
                    ArcShape arcShape = (ArcShape)shape;

                    com.aspose.imaging.internal.paths.ArcSegment arcSegment =
                            new com.aspose.imaging.internal.paths.ArcSegment(
                                    GeometryConverter.toInternalRect(arcShape.getBounds()), arcShape.getStartAngle(), arcShape.getSweepAngle());
                    curve.addPath(arcSegment);
                }
                else if (ValueConverter.isInstance2(shape, BezierShape.class))
                {
                    BezierShape bezierShape = (BezierShape)shape;
                    curve.addCubicCurves(GeometryConverter.toInternalPoints(bezierShape.getPoints()));
                }
                else if (ValueConverter.isInstance2(shape, PolygonShape.class))
                {
                    PolygonShape polygon = (PolygonShape)shape;
                    curve.addPoints(GeometryConverter.toInternalPoints(polygon.getPoints()));
                }
                else if (ValueConverter.isInstance2(shape, RectangleShape.class))
                {
                    RectangleShape rectShape = (RectangleShape)shape;
                    curve.addRect(GeometryConverter.toInternalRect(rectShape.getBounds()));
                }
                else
                {
                    // An unsupported shape type throws before addElement, so no part of the path
                    // is added.
                    throw new NotImplementedException();
                }
            }
        }

        return pathElement;
    }

    public final SvgImage toSvgImage()
    {
        // The serialized SVG text is encoded as ASCII and parsed back into an SvgImage. The stream
        // is disposed once parsing finishes or fails.
        String result = SvgImageWriter.exportSvg(document, false, null, false);

        byte[] svgContent = AsciiEncoding2.getInstance().getBytes(result);

        MemoryStream memoryStream = new MemoryStream();
        try
        {
            memoryStream.write(svgContent, 0, svgContent.length);
            // rewind to the beginning of the stream
            memoryStream.seek(0, 0);
            SvgImage svgImage = SvgImage.fromStream(memoryStream);
            svgImage.setFileName(svgImage.getFileName());
            return svgImage;
        }
        finally
        {
            memoryStream.dispose();
        }
    }

}
