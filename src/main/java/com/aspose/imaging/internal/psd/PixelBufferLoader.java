package com.aspose.imaging.internal.psd;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;

/**
 * Pixel buffer loader to get pixels, rectangle.
 */
public class PixelBufferLoader implements com.aspose.imaging.IPartialArgb32PixelLoader {
    private int[] pixels;
    private final Rectangle rectangle = new Rectangle();
    private final Point startPoint = new Point();
    private final Point endPoint = new Point();

    /**
     * Array of pixels
     */
    public final int[] getPixels() {
        // Null until process has been called.
        return this.pixels;
    }

    /**
     * Rectangle
     */
    public final Rectangle getRectangle() {
        return this.rectangle;
    }

    private void setRectangle(Rectangle value) {
        value.CloneTo(this.rectangle);
    }

    /**
     * Start point
     */
    public final Point getStartPoint() {
        return this.startPoint;
    }

    private void setStartPoint(Point value) {
        value.CloneTo(this.startPoint);
    }

    /**
     * End point
     */
    public final Point getEndPoint() {
        return this.endPoint;
    }

    private void setEndPoint(Point value) {
        value.CloneTo(this.endPoint);
    }

    /**
     * Processes the pixel loader.
     *
     * @param rectangle     The rectangle.
     * @param pixels        The pixels.
     * @param startPoint The start row pixel.
     * @param endPoint   The end row pixel.
     */
    @Override
    public final void process(Rectangle rectangle, int[] pixels, Point startPoint, Point endPoint) {
        // Keeps a reference to the array, not a copy, so later writes to it by the caller are
        // visible here.
        this.pixels = pixels;
        this.setRectangle(rectangle);
        this.setStartPoint(startPoint);
        this.setEndPoint(endPoint);
    }
}
