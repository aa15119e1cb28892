/*
 * Holds a frame's position, pixel size and horizontal and vertical resolution, and is built only
 * through its static factories. The getters derive the right and bottom edges and convert the
 * pixel size through UnitConverter using the stored resolution. The private constructor replaces
 * both resolutions with 96 whenever either one is zero, and isDefaultResolution records that this
 * happened.
 */
package com.aspose.imaging.internal.tiff;

import com.aspose.imaging.internal.io.UnitConverter;

public class TiffFrameInfo {
    private final int left;
    private final int top;
    private final int width;
    private final int height;
    private double xResolution;
    private double yResolution;
    private boolean usesDefaultResolution;

    public static TiffFrameInfo empty() {
        return new TiffFrameInfo(0, 0, 0, 0, 0, 0);
    }

    public static TiffFrameInfo fromSize(int width, int height, double xResolution, double yResolution) {
        return new TiffFrameInfo(0, 0, width, height, xResolution, yResolution);
    }

    /**
     * Bounds become a size: left 10, top 20, right 110, bottom 70 give width 100 and height 50,
     * and getRight then returns 110 again.
     */
    public static TiffFrameInfo fromBounds(int left, int top, int right, int bottom, double xResolution, double yResolution) {
        return new TiffFrameInfo(left, top, right - left, bottom - top, xResolution, yResolution);
    }

    /**
     * Each resolution is the pixel extent divided by emuToInches of the matching dpi argument; a
     * zero argument yields 0, which the constructor then replaces with 96.
     */
    public static TiffFrameInfo fromBoundsAndDpi(int left, int top, int right, int bottom, int dpiWidth, int dpiHeight) {
        int width = right - left;
        int height = bottom - top;

        double xResolution = dpiWidth != 0 ? width / UnitConverter.emuToInches(dpiWidth) : 0;
        double yResolution = dpiHeight != 0 ? height / UnitConverter.emuToInches(dpiHeight) : 0;

        return new TiffFrameInfo(left, top, width, height, xResolution, yResolution);
    }

    private TiffFrameInfo(int left, int top, int width, int height, double xResolution, double yResolution) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.xResolution = xResolution;
        this.yResolution = yResolution;

        // A zero in either resolution resets both, so fromSize(200, 100, 300, 0) ends at 96 by 96
        // with the default flag set, not at 300 by 96.
        if (xResolution == 0 || yResolution == 0) {
            this.usesDefaultResolution = true;
            this.xResolution = 96;
            this.yResolution = 96;
        }
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return left + width;
    }

    public int getBottom() {
        return top + height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public double getXResolution() {
        return xResolution;
    }

    public double getYResolution() {
        return yResolution;
    }

    public boolean isDefaultResolution() {
        return usesDefaultResolution;
    }

    public double getWidthInches() {
        return UnitConverter.pixelsToPoints(this.width, this.xResolution);
    }

    public double getHeightInches() {
        return UnitConverter.pixelsToPoints(this.height, this.yResolution);
    }

    /**
     * Feeds the result of getWidthInches, which is pixelsToPoints of width and xResolution, into
     * pointsToEmu; getRoundedHeight does the same for the height.
     */
    public int getRoundedWidth() {
        return UnitConverter.pointsToEmu(getWidthInches());
    }

    public int getRoundedHeight() {
        return UnitConverter.pointsToEmu(getHeightInches());
    }

    public int getScaledWidth() {
        return UnitConverter.pixelsToTwips(this.width, this.xResolution);
    }

    public int getScaledHeight() {
        return UnitConverter.pixelsToTwips(this.height, this.yResolution);
    }
}
