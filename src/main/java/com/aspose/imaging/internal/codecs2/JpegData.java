package com.aspose.imaging.internal.codecs2;

import com.aspose.imaging.internal.jpeg4.JpegFrameHeader;
import com.aspose.imaging.internal.jpeg4.NoPredictor;
import com.aspose.imaging.internal.jpeg4.RenderTask;
import com.aspose.imaging.internal.streams4.StreamSource2;
import com.aspose.imaging.internal.tiffmetadata.ExifData;

/**
 * Holds the data read from a JPEG stream.
 */
public class JpegData {
    private int height;
    private int width;
    /**
     * Color mode chosen by readJpegData: 0 grayscale, 1 RGB, 3 YCbCr, 4 CMYK, 5 YCCK. A frame
     * detected as 2 is stored as 1.
     */
    private int colorType;
    /**
     * Render task over the scan decoder; it is set only when a SOF marker is read.
     */
    private RenderTask dataSource;
    /**
     * Set only when the decoder stream is non-empty, and that stream is rewound to byte 0 before
     * wrapping.
     */
    private StreamSource2 imageStream;
    /**
     * Holds the sRGB profile and is set together with imageStream.
     */
    private StreamSource2 auxStream;
    /**
     * Only the first APP0 segment is parsed into this.
     */
    private NoPredictor jfif;
    /**
     * Null when no APP1 segment yielded EXIF data.
     */
    private ExifData exif;
    /**
     * The last COM segment, decoded as UTF-8; null when the file has none.
     */
    private String comment;
    private JpegFrameHeader frameHeader;

    /**
     * Gets the height.
     *
     * @return The height.
     */
    public int getHeight() {
        return this.height;
    }

    /**
     * Sets the height.
     *
     * @param aValue The height.
     */
    public void setHeight(int aValue) {
        this.height = aValue;
    }

    /**
     * Gets the width.
     *
     * @return The width.
     */
    public int getWidth() {
        return this.width;
    }

    /**
     * Sets the width.
     *
     * @param aValue The width.
     */
    public void setWidth(int aValue) {
        this.width = aValue;
    }

    /**
     * Gets the color type.
     *
     * @return The color type.
     */
    public int getColorType() {
        return this.colorType;
    }

    /**
     * Sets the color type.
     *
     * @param aValue The color type.
     */
    public void setColorType(int aValue) {
        this.colorType = aValue;
    }

    /**
     * Gets the data source.
     *
     * @return The data source.
     */
    public RenderTask getDataSource() {
        return this.dataSource;
    }

    /**
     * Sets the data source.
     *
     * @param aValue The data source.
     */
    public void setDataSource(RenderTask aValue) {
        this.dataSource = aValue;
    }

    /**
     * Gets the image stream.
     *
     * @return The image stream.
     */
    public StreamSource2 getImageStream() {
        return this.imageStream;
    }

    /**
     * Sets the image stream.
     *
     * @param aValue The image stream.
     */
    public void setImageStream(StreamSource2 aValue) {
        this.imageStream = aValue;
    }

    /**
     * Gets the aux stream.
     *
     * @return The aux stream.
     */
    public StreamSource2 getAuxStream() {
        return this.auxStream;
    }

    /**
     * Sets the aux stream.
     *
     * @param aValue The aux stream.
     */
    public void setAuxStream(StreamSource2 aValue) {
        this.auxStream = aValue;
    }

    /**
     * Gets the JFIF header.
     *
     * @return The JFIF header.
     */
    public NoPredictor getJfif() {
        return this.jfif;
    }

    /**
     * Sets the JFIF header.
     *
     * @param aValue The JFIF header.
     */
    public void setJfif(NoPredictor aValue) {
        this.jfif = aValue;
    }

    /**
     * Gets the EXIF data.
     *
     * @return The EXIF data.
     */
    public ExifData getExif() {
        return this.exif;
    }

    /**
     * Sets the EXIF data.
     *
     * @param aValue The EXIF data.
     */
    public void setExif(ExifData aValue) {
        this.exif = aValue;
    }

    /**
     * Gets the comment.
     *
     * @return The comment.
     */
    public String getComment() {
        return this.comment;
    }

    /**
     * Sets the comment.
     *
     * @param aValue The comment.
     */

    public void setComment(String aValue) {
        this.comment = aValue;
    }

    /**
     * Gets the header of frame.
     *
     * @return The header of frame.
     */
    public JpegFrameHeader getFrameHeader() {
        return this.frameHeader;
    }

    /**
     * Sets the header of frame.
     *
     * @param aValue The header of frame.
     */
    public void setFrameHeader(JpegFrameHeader aValue) {
        this.frameHeader = aValue;
    }
}
