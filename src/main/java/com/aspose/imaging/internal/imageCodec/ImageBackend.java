package com.aspose.imaging.internal.imageCodec;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.Size2;
import com.aspose.imaging.internal.graphics.TransformMatrix;
import com.aspose.imaging.internal.graphics.ViewSettings;

import java.io.IOException;
import java.io.InputStream;

/**
 * Backend for low-level, platform-specific image operations.
 */
interface ImageBackend
{
    /**
     * Reads entire image.
     *
     * @param stream The stream.
     * @return The entire image.
     * @throws IOException I/O problems
     */
    RasterImage readImage(InputStream stream) throws IOException;

    /**
     * Returns width and height of image specified by stream.
     *
     * @param stream The stream.
     * @param width  The width.
     * @param height The height.
     * @throws IOException I/O problems
     */
    void readDimensions(InputStream stream, float[] width, float[] height) throws IOException;

    /**
     * Returns display horizontal resolution or "0" if error occurs.
     *
     * @return The display horizontal resolution
     */
    int getDpiX();

    /**
     * Returns display vertical resolution or "0" if error occurs.
     *
     * @return The display vertical resolution
     */
    int getDpiY();

    /**
     * Returns screen width.
     *
     * @return The screen width.
     */
    float getScreenWidth();

    /**
     * Returns screen height.
     *
     * @return The screen height.
     */
    float getScreenHeight();

    /**
     * Returns screen size.
     *
     * @return The screen size.
     */
    Size2 getScreenSize2();

    /**
     * Sets rendering hints on the view settings' graphics.
     *
     * @param viewSettings The view settings.
     */
    void setRenderHints(ViewSettings viewSettings);

    /**
     * Returns rectangles collection that contains all selection area as set of rectangles.
     *
     * @param selectionArea The selection area.
     * @return Array of all covered region.
     */
    RectangleD[] getRegions(TransformMatrix selectionArea);
}
