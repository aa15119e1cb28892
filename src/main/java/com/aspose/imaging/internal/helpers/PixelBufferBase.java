package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.graphics.Bitmap;

/**
 * Base abstract class for pixel buffer operations that writes regions of pixels to a raster image.
 */
public abstract class PixelBufferBase implements RegionSaver
{

    /**
     * Holds a copy of the rectangle, so callers that change their own rectangle afterwards do not
     * move these bounds.
     */
    private final Rectangle bounds = new Rectangle();
    protected RasterImage image;
    /**
     * The array is stored by reference; it must be laid out row-major over bounds, with width
     * bounds.getWidth().
     */
    private int[] pixels;

    /**
     * Initializes a new instance of the {@link PixelBufferBase} class.
     *
     * @param image The image to write to.
     */
    public PixelBufferBase(RasterImage image)
    {
        this.image = image;
    }

    /**
     * Gets the bounds of the write region.
     */
    protected Rectangle getBounds()
    {
        return this.bounds;
    }

    /**
     * Sets the bounds of the write region.
     *
     * @param value the bounds to set.
     */
    protected void setBounds(Rectangle value)
    {
        // Copies into the existing instance instead of keeping the caller's reference.
        value.CloneTo(this.bounds);
    }

    /**
     * Gets the pixel data array.
     */
    protected int[] getPixels()
    {
        return this.pixels;
    }

    /**
     * Sets the pixel data array.
     *
     * @param value the pixel data to set.
     */
    protected void setPixels(int[] value)
    {
        this.pixels = value;
    }

    /**
     * Writes a region of pixels to the raster image with the specified bounds and pixel data.
     *
     * @param rectangle the bounds of the region to write.
     * @param bitmap the bitmap containing the pixel data.
     * @param pixels the pixel data array.
     */
    public abstract void writeRegion(Rectangle rectangle, Bitmap bitmap, int[] pixels);

    /**
     * Called when a region is saved to save the pixel data to the raster image.
     *
     * @param rectangle the bounds of the saved region.
     */
    @Override
    public void saveRegion(Rectangle rectangle)
    {
        int bottom = rectangle.getBottom();
        int top = rectangle.getTop();

        // When the requested region is exactly the buffered bounds, the buffer is saved as it is,
        // with no copying.
        boolean wholeRectangle = (rectangle.getLeft() == bounds.getLeft()
                && top == bounds.getTop()
                && rectangle.getRight() == bounds.getRight()
                && bottom == bounds.getBottom());

        if (wholeRectangle)
        {
            this.image.saveArgb32Pixels(rectangle, this.getPixels());
            return;
        }

        int rectWidth = rectangle.getWidth();

        int[] pixel2;
        try
        {
            // The product is computed in long so a large width times height does not wrap silently
            // before the cast.
            long longSize = (long) rectWidth * (long) rectangle.getHeight();
            pixel2 = new int[(int) longSize];
        }
        catch (com.aspose.imaging.internal.Exceptions.ArithmeticException e)
        {
            // Arithmetic failures while sizing the buffer are reported as an out-of-memory
            // condition.
            throw new OutOfMemoryError();
        }
        catch (java.lang.ArithmeticException e)
        {
            throw new OutOfMemoryError();
        }

        int[] inputImagePixels = this.getPixels();
        // The region must lie inside bounds; otherwise the offsets below go negative or past the
        // row and arraycopy throws.
        int indexA = rectangle.getLeft() - bounds.getLeft();
        int widthBoundLeft = bounds.getWidth();

        // Copy the requested sub-rectangle row by row out of the buffered bounds
        for (int i = top; i < bottom; i++)
        {
            // Source offset of row i. For example, with bounds at (10,20) of width 100, a region
            // at x 15 gives row 22 offset 5 + 2*100 = 205.
            int indexB = indexA + ((i - bounds.getTop()) * widthBoundLeft);
            int indexC = (i - top) * rectWidth;
            System.arraycopy(inputImagePixels, indexB, pixel2, indexC, rectWidth);
        }

        this.image.saveArgb32Pixels(rectangle, pixel2);
    }
}
