/*
 * Shifts a row-major ARGB buffer in place by a fixed pixel offset.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;

public class OffsetPixelLoader implements com.aspose.imaging.IPartialArgb32PixelLoader {
    private final Point offset = new Point();

    public OffsetPixelLoader(Point offset) {
        offset.CloneTo(this.offset);
    }

    @Override
    public final void process(Rectangle rectangle, int[] pixels, Point startRowPixelArrayId, Point endRowPixelArrayId) {
        int[] outPixels = new int[pixels.length];
        // The offset flattens to x + y * width, so offset (2,1) with width 10 moves each pixel 12
        // slots forward. Pixels near a row end continue on the next row, pixels pushed past either
        // end are dropped, and vacated slots stay 0.
        int offset = this.offset.getX() + (this.offset.getY() * rectangle.getWidth());
        int pixelsCount = pixels.length;

        for (int i = 0; i < pixelsCount; i++) {
            int ii = i + offset;

            if ((ii >= 0) && (ii < pixelsCount)) {
                outPixels[ii] = pixels[i];
            }
        }
        System.arraycopy(outPixels, 0, pixels, 0, pixels.length);
    }
}
