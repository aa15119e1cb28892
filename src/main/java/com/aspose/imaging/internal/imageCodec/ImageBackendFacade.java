package com.aspose.imaging.internal.imageCodec;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.Size2;
import com.aspose.imaging.internal.graphics.TransformMatrix;
import com.aspose.imaging.internal.graphics.ViewSettings;

import java.io.IOException;
import java.io.InputStream;

/**
 * Singleton facade for {@link com.aspose.imaging.internal.imageCodec.ImageBackend} implementation.
 */
public final class ImageBackendFacade
{
    /**
     * One AWT backend, created when the class loads. Every static method below delegates to it.
     */
    private static final ImageBackend backend = new AwtImageBackend();

    /**
     * Prevents new instance creation.
     */
    private ImageBackendFacade()
    {
    }

    /**
     * Reads image from stream.
     *
     * @param stream Image as stream.
     * @return Result image.
     * @throws IOException I/O problems.
     */
    public static RasterImage readImage(InputStream stream) throws IOException
    {
        // Delegates to the backend, so any null result from the reader is passed through
        // unchanged.
        return backend.readImage(stream);
    }

    /**
     * Returns width and height of image specified by stream.
     *
     * @param stream The stream.
     * @param width  The width.
     * @param height The height.
     * @throws IOException I/O problems
     */
    public static void readDimensions(InputStream stream, float[] width, float[] height) throws IOException
    {
        // width and height are out-parameters; only index 0 of each is written, so each needs
        // length of at least 1.
        backend.readDimensions(stream, width, height);
    }

    /**
     * Returns display horizontal resolution or "0" if error occurs.
     *
     * @return The display horizontal resolution
     */
    public static int getDpiX()
    {
        // Returns 0 when headless.
        return backend.getDpiX();
    }

    /**
     * Returns display vertical resolution or "0" if error occurs.
     *
     * @return The display vertical resolution
     */
    public static int getDpiY()
    {
        return backend.getDpiY();
    }

    /**
     * Returns screen width.
     *
     * @return The screen width.
     */
    public static float getScreenWidth()
    {
        return backend.getScreenWidth();
    }

    /**
     * Returns screen height.
     *
     * @return The screen height.
     */
    public static float getScreenHeight()
    {
        return backend.getScreenHeight();
    }

    /**
     * Returns screen size.
     *
     * @return The screen size.
     */
    public static Size2 getScreenSize()
    {
        // Falls back to 1024x768 when no screen is available.
        return backend.getScreenSize2();
    }

    /**
     * Sets rendering hints on the view settings' graphics.
     *
     * @param viewSettings The view settings.
     */
    public static void setRenderHints(ViewSettings viewSettings)
    {
        backend.setRenderHints(viewSettings);
    }

    /**
     * Returns rectangles collection that contains all selection area as set of rectangles.
     *
     * @param selectionArea The selection area.
     * @return Array of all covered region.
     */
    public static RectangleD[] getRegions(TransformMatrix selectionArea)
    {
        return backend.getRegions(selectionArea);
    }
}
