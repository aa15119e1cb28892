package com.aspose.imaging.fileformats.svg.graphics;

import com.aspose.imaging.Brush;
import com.aspose.imaging.Color;
import com.aspose.imaging.Font;
import com.aspose.imaging.GraphicsPath;
import com.aspose.imaging.Pen;
import com.aspose.imaging.Point;
import com.aspose.imaging.PointF;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.Size;
import com.aspose.imaging.fileformats.svg.SvgImage;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.svgdrawing.SvgCanvas;

/**
* <p>Provides methods for drawing vector and raster graphics to SVG image.</p>
*/
public class SvgGraphics2D
{
    private final SvgCanvas renderer;

    /**
     * Initializes new instance of the SvgGraphic2D class.
     * @param width Image width in pixels
     * @param height Image height in pixels
     * @param dpi Desired image DPI
     */
    public SvgGraphics2D(int width, int height, int dpi)
    {
        // Page size is kept in points (72 per inch), so pixels are scaled by 72/dpi and rounded
        // half away from zero. For example, 800 px at 96 dpi gives 600 points, and 1 px at 96 dpi
        // gives 0.75, which rounds to 1.
        int widthPoints = ValueConverter.toInt(MathUtils.roundHalfAwayFromZero(((float)width * 72) / dpi));
        int heightPoints = ValueConverter.toInt(MathUtils.roundHalfAwayFromZero(((float)height * 72) / dpi));
        PageSegment pageSize = new PageSegment(widthPoints, heightPoints);
        renderer = new SvgCanvas(pageSize, dpi);
    }

    /**
     * Initializes new instance of the SvgGraphic2D class.
     * @param image Image to modify.
     */
    public SvgGraphics2D(SvgImage image)
    {
        // The document size is filled in from the loaded document on first use, so the canvas
        // never gets a null page size.
        if (image.getDocumentSize() == null)
        {
            image.getDataLoader().initDocumentSize(image.getDataLoader().getDocument());
        }

        // Images opened from SVG always use 96 dpi here, whatever the width and height constructor
        // would have been given.
        renderer = new SvgCanvas(image.getDocumentSize(), 96);
    }

    /**
     * Draws a raster image to the specified point.
     * @param image The raster image to draw.
     * @param point The point to draw raster image.
     */
    public final void drawImage(RasterImage image, Point point)
    {
        // The source rectangle is the whole image and the destination has the image's own size, so
        // the image is drawn 1:1 at the point.
        renderer.drawImage(RectangleF.to_RectangleF(image.getBounds()), RectangleF.to_RectangleF(new Rectangle(point, image.getSize())), image);
    }

    /**
     * Draws a raster image to the rectangle.
     * @param image Image to draw.
     * @param point Point to draw the image.
     * @param size Size of the image.
     */
    public final void drawImage(RasterImage image, Point point, Size size)
    {
        // The whole image is drawn scaled to the given size at the given point.
        renderer.drawImage(RectangleF.to_RectangleF(image.getBounds()), RectangleF.to_RectangleF(new Rectangle(point, size)), image);
    }

    /**
     * Draws a raster image into the specified rectangle of the destination canvas.
     * @param destObjRect Image rectangle to draw.
     * @param srcObjRect Desctination rectangle of canvas.
     * @param image The image to draw.
     */
    public final void drawImage(Rectangle destObjRect, Rectangle srcObjRect, RasterImage image)
    {
        renderer.drawImage(RectangleF.to_RectangleF(destObjRect).Clone(), RectangleF.to_RectangleF(srcObjRect).Clone(), image);
    }

    /**
     * Draws an arc.
     * @param pen Pen to draw the arc.
     * @param arcRect Rectangle to draw the arc within.
     * @param startAngle Start angle of the arc.
     * @param sweepAngle Sweep angle of the arc.
     */
    public final void drawArc(Pen pen, Rectangle arcRect, float startAngle, float sweepAngle)
    {
        // The canvas draws with its current pen, so the pen is set first. It stays set for later
        // calls.
        renderer.setPen(pen);
        // false draws only the outline; fillArc passes true to fill it as well.
        renderer.drawArc(arcRect.Clone(), startAngle, sweepAngle, false);
    }

    /**
     * Fills an arc.
     * @param pen Pen to draw arc border.
     * @param brush Brush to fill the arc.
     * @param arcRect Rectangle to draw the arc within.
     * @param startAngle Start angle of the arc.
     * @param sweepAngle Sweep angle of the arc.
     */
    public final void fillArc(Pen pen, Brush brush, Rectangle arcRect, float startAngle, float sweepAngle)
    {
        // Both pen and brush are set before the call, because the filled arc uses the brush and
        // its border uses the pen.
        renderer.setPen(pen);
        renderer.setBrush(brush);
        renderer.drawArc(arcRect.Clone(), startAngle, sweepAngle, true);
    }

    /**
     * Draws a cubic Bezier curve.
     * @param pen Pen to draw the curve.
     * @param p1 Start point of the curve.
     * @param p2 First anchor point of the curve.
     * @param p3 Second anchor point of the curve.
     * @param p4 End point of the curve.
     */
    public final void drawCubicBezier(Pen pen, PointF p1, PointF p2, PointF p3, PointF p4)
    {
        renderer.setPen(pen);
        renderer.drawBezier(new PointF[] { p1, p2, p3, p4 });
    }

    /**
     * Draws a string.
     * @param font Font of the string.
     * @param text String contents.
     * @param origin Origin of the string.
     * @param color Color of the string.
     */
    public final void drawString(Font font, String text, Point origin, Color color)
    {
        // Text uses the current font and color, not the pen or brush.
        renderer.setFont(font);
        renderer.setColor(color.Clone());
        renderer.drawString(text, origin.Clone());
    }

    /**
     * Draws a line.
     * @param pen Pen to draw the line.
     * @param x1 Start point X coordinate.
     * @param y1 Start point Y coordinate.
     * @param x2 End point X coordinate.
     * @param y2 End point Y coordinate.
     */
    public final void drawLine(Pen pen, int x1, int y1, int x2, int y2)
    {
        // A line is drawn as a two-point polygon with the current pen.
        PointF[] points = { new PointF(x1,y1), new PointF(x2, y2) };

        renderer.setPen(pen);
        renderer.drawPolygon(points);
    }

    /**
     * Draws a GraphicsPath.
     * @param pen Pen to draw the path.
     * @param path Path to draw.
     */
    public final void drawPath(Pen pen, GraphicsPath path)
    {
        renderer.setPen(pen);
        renderer.drawPath(path, false);
    }

    /**
     * Fills a GraphicsPath.
     * @param pen Pen to draw path border.
     * @param brush Brush to fill the path.
     * @param path Path to draw and fill.
     */
    public final void fillPath(Pen pen, Brush brush, GraphicsPath path)
    {
        renderer.setPen(pen);
        renderer.setBrush(brush);
        renderer.drawPath(path, true);
    }

    /**
     * Draws a rectangle.
     * @param pen Pen to draw the rectangle.
     * @param x X coordinate of the rectangle.
     * @param y Y coordinate of the rectangle.
     * @param width Width of the rectangle.
     * @param height Height of the rectangle.
     */
    public final void drawRectangle(Pen pen, int x, int y, int width, int height)
    {
        renderer.setPen(pen);
        // false means outline only, using the pen; fillRectangle passes true to fill with the
        // brush.
        renderer.fillRectangle(new RectangleF(x, y, width, height), false);
    }

    /**
     * Fills a rectangle.
     * @param pen Pen to draw the rectangle border.
     * @param brush Brush to fill the rectangle.
     * @param x X coordinate of the rectangle.
     * @param y Y coordinate of the rectangle.
     * @param width Width of the rectangle.
     * @param height Height of the rectangle.
     */
    public final void fillRectangle(Pen pen, Brush brush, int x, int y, int width, int height)
    {
        renderer.setPen(pen);
        renderer.setBrush(brush);
        renderer.fillRectangle(new RectangleF(x, y, width, height), true);
    }

    /**
     * Build and return SVG image once all drawings have finished.
     * @return A vector SVG image with all shapes
     */
    public final SvgImage endRecording()
    {
        // Call this once drawing is finished; the result holds every shape drawn through this
        // object so far.
        return renderer.toSvgImage();
    }
}
