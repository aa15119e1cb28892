package com.aspose.slides.internal.bitmapcodec;

import com.aspose.slides.internal.util.UnitConverter;

/**
 * Position and size are fixed at construction; the scales can only change inside the constructor.
 */
public class ScaledRect {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private double scaleX;
    private double scaleY;
    private boolean usesDefaultScale;

    /**
     * Creates a new scaled rectangle at the origin.
     *
     * @param width   The scaled width
     * @param height  the scaled height
     * @param scaleX  The horizontal scale; 0 selects the default of 96
     * @param scaleY  The vertical scale; 0 selects the default of 96
     */
    public static ScaledRect create(int width, int height, double scaleX, double scaleY) {
        return new ScaledRect(0, 0, width, height, scaleX, scaleY);
    }

    /**
     * Sizes are right - left and bottom - top with no ordering check, so reversed bounds give
     * negative sizes.
     */
    public static ScaledRect fromBounds(int left, int top, int right, int bottom, double scaleX, double scaleY) {
        return new ScaledRect(left, top, right - left, bottom - top, scaleX, scaleY);
    }

    /**
     * Returns a scaled rect for the provided scaling information.
     */
    public static ScaledRect createScaled(int left, int top, int right, int bottom
            , int scaleWidthPixels, int scaleHeightPixels) {
        int width = right - left;
        int height = bottom - top;
        // Each scale is the size divided by the point equivalent of the pixel count; a zero pixel
        // count leaves 0, which the constructor turns into the default for both axes.
        double scaleX = scaleWidthPixels != 0
                ? width / (UnitConverter.pixelsToPoints(scaleWidthPixels))
                : 0.0d;
        double scaleY = scaleHeightPixels != 0
                ? height / (UnitConverter.pixelsToPoints(scaleHeightPixels))
                : 0.0d;
        return new ScaledRect(left, top, width, height, scaleX, scaleY);
    }

    /**
     * Creates a new scaled rectangle
     *
     * @param x       The left bounding position
     * @param y       The top bounding position
     * @param width   The scaled width
     * @param height  the scaled height
     * @param scaleX  The horizontal scale
     * @param scaleY  The vertical scale
     * If either scale is 0, both are set to the default of 96.
     */
    private ScaledRect(int x, int y, int width, int height, double scaleX, double scaleY) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        // A zero in either scale resets both to 96, discarding the nonzero one, and isDefaultScale
        // then reports true.
        if (scaleX == 0.0 || scaleY == 0.0) {
            usesDefaultScale = true;
            this.scaleX = 96.0;
            this.scaleY = 96.0;
        }
    }

    /**
     * Gets The left bounding position
     */
    public final int getX() {
        return x;
    }

    /**
     * Gets The top bounding position
     */
    public final int getY() {
        return y;
    }

    /**
     * Gets The scaled width
     */
    public final int getWidth() {
        return width;
    }

    /**
     * Gets The scaled height
     */
    public final int getHeight() {
        return height;
    }

    /**
     * Gets The vertical normalization scale of
     * the scaled values
     */
    public final double getScaleY() {
        return scaleY;
    }

    /**
     * Gets True if the values are based on the default normalized scale
     * because no scale was given.
     */
    public final boolean isDefaultScale() {
        return usesDefaultScale;
    }

    /**
     * Gets The width scaled by the horizontal scale
     */
    public final double getScaledWidth() {
        // Uses scaleX, which is 96 whenever either input scale was 0.
        return UnitConverter.scaleValue(width, scaleX);
    }

    /**
     * Gets The height scaled by the vertical scale
     */
    public final double getScaledHeight() {
        return UnitConverter.scaleValue(height, scaleY);
    }
}
