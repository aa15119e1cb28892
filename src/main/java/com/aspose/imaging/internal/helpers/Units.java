package com.aspose.imaging.internal.helpers;

/**
 * Provides common units and unit convertion methods.
 */
public final class Units {

    /**
     * The default DPI (dots per inch) = 96
     */
    public static final double DEFAULT_DPI = 96;

    private Units() {
    }

    /**
     * Converts the inches to the meters.
     *
     * @param inches Length in inches.
     * @return Length in meters.
     */
    public static double inchesToMeters(double inches) {
        // An inch is exactly 0.0254 meters by definition, so 10 inches give 0.254 meters.
        return inches * 0.0254;
    }

    /**
     * Converts the meters to the inches.
     *
     * @param meters Length in meters.
     * @return Length in inches.
     */
    public static double metersToInches(double meters) {
        // The inverse of inchesToMeters: 1 meter gives about 39.37 inches.
        return meters / 0.0254;
    }

    /**
     * Meters per inch.
     */
    public static final double METERS_PER_INCH = 0.0254;

    /**
     * Pixels-per-meter resolution for square inch (= 3779.527559055118)
     */
    public static final double PIXELS_PER_METER = 3779.527559055118;
}
