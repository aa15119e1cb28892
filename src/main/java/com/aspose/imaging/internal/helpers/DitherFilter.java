package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Dithering filter.
 */
public abstract class DitherFilter implements RegionByteCounter {
    protected final int transparentColor;
    protected final RasterImage image;
    private final byte alpha;
    private final byte red;
    private final byte green;
    private final byte blue;
    protected final boolean hasTransparency;
    private final boolean autoAdjustPalette;

    /**
     * Initializes a new instance of the DitherFilter class.
     *
     * @param transparentColor     Color of the transparent.
     * @param image                The image.
     * @param autoAdjustPalette    Whether the image palette is adjusted automatically.
     */
    DitherFilter(int transparentColor, RasterImage image, boolean autoAdjustPalette) {
        this.transparentColor = transparentColor;
        // Splits the packed ARGB value into bytes; only alpha is compared later, red, green and
        // blue are the fixed color written for quantized pixels.
        alpha = (byte)((transparentColor >> 24) & 0xFF);
        red = (byte)((transparentColor >> 16) & 0xFF);
        green = (byte)((transparentColor >> 8) & 0xFF);
        blue = (byte)(transparentColor & 0xFF);
        this.image = image;
        this.autoAdjustPalette = autoAdjustPalette;

        // Transparency is taken from the container when it is a raster image, so a frame inside a
        // multi-frame image follows its parent's settings.
        RasterImage rasterImage = ValueConverter.tryCast(image.getContainer(), RasterImage.class);
        if (rasterImage != null)
            hasTransparency = rasterImage.hasTransparentColor() || rasterImage.hasAlpha();
        else
            hasTransparency = image.hasTransparentColor() || image.hasAlpha();
    }

    /**
     * Gets the buffer factory.
     *
     * @return the buffer factory
     */
    @Override
    public final BufferFactory getContext() {
        return image.getBufferFactory();
    }

    /**
     * Not supported: the buffer factory is injected through the constructor.
     *
     */
    @Override
    public final void setContext(BufferFactory value) {
        throw new NotSupportedException("Memory manager change is not allowed because it is injected through the constructor");
    }

    /**
     * Gets a value indicating whether this instance is palette mode.
     *
     * @return true if this instance is palette mode; otherwise, false.
     */
    protected abstract boolean isPaletteMode();

    /**
     * Returns region bytes count for special bounding rectangle
     *
     * @param rectangle bounding rectangle
     *
     * @return count of the region's bytes
     */
    @Override
    public final long getRegionByteCount(Rectangle rectangle) {
        // Example: a 10x3 rectangle gives 3 * (10 * 4) = 120 bytes.
        return rectangle.getHeight() * getRegionOffset(rectangle);
    }

    /**
     * Returns offset in bytes between rows in the dithering region
     *
     * @param rectangle bounding rectangle
     *
     * @return offset in bytes
     */
    @Override
    public final long getRegionOffset(Rectangle rectangle) {
        return rectangle.getWidth() * getByteCount();
    }

    /**
     * Returns RGBA bytes count in each pixel
     *
     * @return RGBA bytes count
     */
    @Override
    public final long getByteCount() {
        return 4;
    }

    /**
     * Saves pixels to the special region region.
     *
     * @param rectangle bounding rectangle
     */
    @Override
    public void saveRegion(Rectangle rectangle) {
        // Palette adjustment is only switched on here, never off; a false flag leaves the image's
        // current setting.
        if (autoAdjustPalette) {
            image.setAutoAdjustPalette(true);
        }

        if (isPaletteMode()) {
            quantizeRegion(rectangle);
        } else {
            ditherRegion(rectangle);
        }
    }

    /**
     * Dithers the pixels of the region.
     *
     * @param rectangle  the rectangle.
     */
    protected void ditherRegion(Rectangle rectangle) {
        // Pixels are read row by row, so index = row offset + x addresses the region in the loaded
        // array.
        int[] sourceData = image.loadArgb32Pixels(rectangle.Clone());
        int pixelCount = sourceData.length;

        boolean dataChanged = false;
        byte previousValue = 0;
        // copyPrevious: the pixel equals a quantized one and takes its result
        // copyNext: the pixel equals one that could not be quantized and is skipped
        boolean copyPrevious = false;
        boolean copyNext = false;

        int offset = 0;
        final int regionWidth = rectangle.getWidth();
		final int regionHeight = rectangle.getHeight();
		for (int y = 0; y < regionHeight; ++y, offset += regionWidth)
		{
            for (int x = 0; x < regionWidth; ++x)
            {
                int index = offset + x;
                byte currentValue = 0;
                int currentPixel = sourceData[index];
                // Pixels equal to the transparent color are never quantized and are left
                // unchanged.
                if (currentPixel != transparentColor && !copyNext)
                {
                    if (copyPrevious)
                    {
                        // A run of equal neighbours reuses the result already written for the
                        // previous pixel instead of quantizing again.
                        copyPrevious = (index + 1 < pixelCount) && (currentPixel == sourceData[index + 1]);
                        sourceData[index] = sourceData[index - 1];
                    }
                    else
                    {
                        // A one-element array serves as an output parameter; it starts with the
                        // previous value so tryQuantize can see it.
                        byte[] targetValue = {previousValue};
                        if (tryQuantize(sourceData[index], targetValue))
                        {
                            currentValue = targetValue[0];
                            copyPrevious = (index + 1 < pixelCount) && (currentPixel == sourceData[index + 1]);
                            previousValue = currentValue;

                            writePixel(sourceData, index, currentValue);
                            dataChanged = true;
                        }
                        else
                        {
                            // When quantizing fails, following identical pixels are skipped as
                            // well, since they would fail the same way.
                            copyNext = (index + 1 < pixelCount) && (currentPixel == sourceData[index + 1]);
                            previousValue = targetValue[0];
                        }
                    }
                }
                else
                {
                    if (copyNext)
                    {
                        copyNext = (index + 1 < pixelCount) && (currentPixel == sourceData[index + 1]);
                    }
                    // A transparent or skipped pixel breaks any copy run, so the next pixel is
                    // quantized afresh.
                    copyPrevious = false;
                }
            }
        }

		// save pixels only if we have modified them
		if (dataChanged)
			image.saveArgb32Pixels(rectangle, sourceData);
	}

    /**
     * Writes the quantized byte as alpha over the transparent color's RGB; the byte equal to that
     * color's alpha gives the transparent color itself.
     */
    private void writePixel(int[] data, int index, byte value) {
        // a value equal to the transparent color's alpha gives the transparent color
        if ((value & 0xFF) == (alpha & 0xFF)) {
            data[index] = transparentColor;
            return;
        }

        data[index] = (int) (((value & 0xFF) << 24) | ((red & 0xFF) << 16) | ((green & 0xFF) << 8) | (blue & 0xFF));
    }

    protected abstract void quantizeRegion(Rectangle rectangle);

    /**
     * Tries to quantize the pixel passed.
     * @param rgb              The ARGB color packed into 4 byte value
     * @param correctedGray	  Receives the resulting value
     * @return True if the pixel was quantized, false otherwise.
     */
    protected abstract boolean tryQuantize(int rgb, byte[] correctedGray);
}
