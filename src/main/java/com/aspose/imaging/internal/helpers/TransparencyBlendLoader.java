package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.callbacks.LongTransform;

import static com.aspose.imaging.internal.enums.ValueConverter.tryCast;

/**
 * Translates all pixels with value zero or equal to the transparent color into specified one.
 */
public class TransparencyBlendLoader
        implements IPartialArgb32PixelLoader, LongTransform {
    private final int transparentColor;
    private final int fillColor;
    private final IPartialArgb32PixelLoader loader;

    /**
     * Initializes a new instance of the <see cref="TransparencyBlendLoader"/> class.
     * All pixels with (Argb32Color == 0) or (Argb32Color == transparentColor) will be replaced by
     * fillColor value.
     *
     * @param transparentColor The transparent color.
     * @param fillColor        Color of the fill.
     * @param loader           The loader.
     */
    public TransparencyBlendLoader(int transparentColor, int fillColor, IPartialArgb32PixelLoader loader) {
        this.transparentColor = transparentColor;
        this.fillColor = fillColor;
        this.loader = loader;
    }

    /**
     * Replaces the matching pixels and pushes the data chunk into the wrapped pixel loader.
     *
     * @param newPixelsRectangle The size of the new data chunk in pixels.
     * @param argb32PixelsData   The new data chunk.
     * @param allPixelsRectangle The first point passed to the wrapped loader.
     * @param rowsSizeInBytes    The second point passed to the wrapped loader.
     */
    @Override
	public void process(Rectangle newPixelsRectangle, int[] argb32PixelsData, Point allPixelsRectangle, Point rowsSizeInBytes) {
        // Changes the caller's array in place. A pixel of 0 is replaced even when transparentColor
        // is some other value.
        for (int i = 0; i < argb32PixelsData.length; i++) {
            if (argb32PixelsData[i] == transparentColor || argb32PixelsData[i] == 0) {
                argb32PixelsData[i] = fillColor;
            }
        }

        loader.process(newPixelsRectangle.Clone(), argb32PixelsData, allPixelsRectangle, rowsSizeInBytes);
    }

    /**
     * Delegates the transformation to the wrapped loader when it supports it.
     *
     * @param value The original value for transformation
     * @return Transformed value.
     */
    @Override
	public long transform(long value) {
        long r = 0;

        // Returns 0 when the wrapped loader does not implement LongTransform.
        LongTransform ts = tryCast(loader, LongTransform.class);
        if (ts != null) {
            r += ts.transform(value);
        }

        return r;
    }
}
