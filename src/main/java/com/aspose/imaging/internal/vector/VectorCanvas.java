/*
 * Records drawing commands into a CanvasRecorder rather than rasterising them, and keeps a fixed
 * integer width and height alongside. Each drawing, state and path method forwards its arguments
 * unchanged to the recorder, except drawImage, which first encodes the image as BMP bytes. The
 * recorded result is read back through getRaster, which CachedVectorImage places in a PageSegment.
 * The segment constructor works the other way, loading a segment's elements into a fresh recorder.
 */
package com.aspose.imaging.internal.vector;

import com.aspose.imaging.Image;
import com.aspose.imaging.Point;
import com.aspose.imaging.PointF;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.imageoptions.BmpOptions;
import com.aspose.imaging.internal.drawing.PointGroups;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.vectorgraphics.CanvasRecorder;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * The 'canvas' like vector path builder.
 */
public class VectorCanvas {
    /**
     * The internal canvas.
     */
    private final CanvasRecorder canvas;

    /**
     * Set once by the constructors and never passed to the recorder; they are only reported
     * through getWidth and getHeight.
     */
    private final int width;
    private final int height;

    /**
     * Initializes a new instance of the {@link VectorCanvas} class.
     *
     * @param width  The width.
     * @param height The height.
     */
    public VectorCanvas(int width, int height) {
        this.width = width;
        this.height = height;
        this.canvas = new CanvasRecorder();
    }

    /**
     * Initializes a new instance of the {@link VectorCanvas} class.
     *
     * @param segment The page segment.
     */
    public VectorCanvas(PageSegment segment) {
        // Each element of the segment is added, in order, to one CanvasElement, which then becomes
        // the recorder's graphics.
        this.canvas = new CanvasRecorder();

        CanvasElement vectorGraphics = new CanvasElement();
        int elementCount = segment.getElementCount();
        for (int idx = 0; idx < elementCount; idx++) {
            vectorGraphics.add(segment.getElement(idx));
        }

        // The segment's float dimensions become the integer width and height, so any fractional
        // part is lost in the conversion.
        this.width = ValueConverter.toInt(segment.getWidth());
        this.height = ValueConverter.toInt(segment.getHeight());

        this.canvas.setGraphics(vectorGraphics);
    }

    /**
     * Gets the width.
     *
     * @return The width.
     */
    final int getWidth() {
        // Package-private; CachedVectorImage reports this value as the image width, and getHeight
        // likewise as its height.
        return this.width;
    }

    /**
     * Gets the height.
     *
     * @return The height.
     */
    final int getHeight() {
        return this.height;
    }

    public void drawPoint(PointF point) {
        this.canvas.drawPoint(point);
    }

    public void drawLine(PointF point1, PointF point2) {
        this.canvas.drawLine(point1, point2);
    }

    public void drawRectangle(RectangleF rectangle) {
        this.canvas.drawRectangle(rectangle);
    }

    public void fillRectangle(RectangleF rectangle) {
        this.canvas.fillRectangle(rectangle);
    }

    public void drawRectangleWithSize(RectangleF rectangle, SizeF corners) {
        this.canvas.drawRectangleWithSize(rectangle, corners);
    }

    public void drawRectangleBetween(Rectangle rectangle, Point point1,
                                     Point point2) {
        this.canvas.drawRectangleBetween(rectangle, point1, point2);
    }

    public void drawArc(RectangleF rectangle, float startAngle, float sweepAngle) {
        this.canvas.drawArc(rectangle, startAngle, sweepAngle);
    }

    public void drawEllipse(RectangleF rectangle) {
        this.canvas.drawEllipse(rectangle);
    }

    public void fillRectangleBetween(Rectangle rectangle, Point point1,
                                     Point point2) {
        this.canvas.fillRectangleBetween(rectangle, point1, point2);
    }

    public void drawCurveBetween(Rectangle rectangle, Point point1,
                                 Point point2) {
        this.canvas.drawCurveBetween(rectangle, point1, point2);
    }

    public void fillArc(RectangleF rectangle, float startAngle, float sweepAngle) {
        this.canvas.fillArc(rectangle, startAngle, sweepAngle);
    }

    public void drawPolygon(PointF[] points) {
        this.canvas.drawPolygon(points);
    }

    public void fillPolygon(PointF[] points) {
        this.canvas.fillPolygon(points);
    }

    public final void drawPath(PointGroups path) {
        this.canvas.drawPath(path);
    }

    public final void fillPath(PointGroups path) {
        this.canvas.fillPath(path);
    }

    public void drawCurve(PointF[] points) {
        this.canvas.drawCurve(points);
    }

    /**
     * Encodes the image as BMP into a memory stream and records those bytes with a destination
     * rectangle built from location and size; the stream is disposed even if saving or recording
     * fails.
     */
    public final void drawImage(Image img, PointF location, SizeF size) {
        MemoryStream ms = new MemoryStream();
        try {
            img.saveToStream(ms, new BmpOptions(), Rectangle.getEmpty());
            this.canvas.drawImage(new RectangleF(location, size), ms.toArray());
        } finally {
            ms.dispose();
        }
    }

    public final void drawString(String s, PointF location) {
        this.canvas.drawString(s, location, null);
    }

    /**
     * Hands the pen to the recorder through setPen; this call records no shape.
     */
    public void drawGlyphs(Pen2 pen) {
        this.canvas.setPen(pen);
    }

    /**
     * Sets the recorder's current brush; this call records no shape.
     */
    public void drawBrush(Brush2 brush) {
        this.canvas.setBrush(brush);
    }

    /**
     * Sets the recorder's font metrics from the argument; this call records no shape.
     */
    public void drawPen(FontMetrics2 pen) {
        this.canvas.setFontMetrics(pen);
    }

    /**
     * The opacity is forwarded as given, with no range check at this level.
     */
    public final void setOpacity(int opacity) {
        this.canvas.setOpacity(opacity);
    }

    public void save() {
        this.canvas.save();
    }

    public void restore() {
        this.canvas.restore();
    }

    public void beginPath() {
        this.canvas.beginPath();
    }

    public void endPath() {
        this.canvas.endPath();
    }

    public void closeFigure() {
        this.canvas.closeFigure();
    }

    public void flush() {
        this.canvas.flush();
    }

    public void clear() {
        this.canvas.clear();
    }

    public void setTransform(Matrix2 matrix) {
        this.canvas.setTransform(matrix);
    }

    public void clipToBounds() {
        this.canvas.clipToBounds();
    }

    /**
     * Returns vector graphics storing this canvas
     *
     * @return vector graphics
     */
    public CanvasElement getRaster() {
        // Returns the recorder's graphics element, the form in which CachedVectorImage exports
        // this canvas.
        return this.canvas.getGraphics();
    }
}
