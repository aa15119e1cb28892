/*
 * Key strings for image dictionary entries: type, width, height, image matrix, data source and
 * multiple sources, bits per component, decode and interpolation.
 */
package com.aspose.imaging.internal.pskeys;

public final class ImageKeys {
    public static final String imageTypeKey = "ImageType";
    public static final String widthKey = "Width";
    public static final String heightKey = "Height";
    public static final String imageMatrixKey = "ImageMatrix";
    public static final String multipleDataSourcesKey = "MultipleDataSources";
    public static final String dataSourceKey = "DataSource";
    public static final String bitsPerComponentKey = "BitsPerComponent";
    public static final String decodeKey = "Decode";
    public static final String interpolateKey = "Interpolate";

    private ImageKeys() {
    }
}
