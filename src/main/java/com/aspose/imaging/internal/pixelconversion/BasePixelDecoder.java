/*
 * Converts rows of packed int pixels from a pixel format chosen by a subclass into opaque 24-bit
 * RGB through a color-management converter, and exposes the result as a row buffer. The
 * constructor decides validity once: a null stream, or one the subclass's canDecode rejects,
 * leaves the converter and containers null and hasData false. For an accepted stream it sizes a
 * CachedConverter from the bounds and pairs the source stream with the stream from
 * IccProfiles.getSrgbProfile(). Each fillRow call runs packPixels, the converter and unpackPixels
 * in that order, and dispose releases both stream containers.
 */
package com.aspose.imaging.internal.pixelconversion;

import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.fv.IRowBuffer;
import com.aspose.imaging.internal.helpers.IccProfiles;
import com.aspose.imaging.internal.helpers.StreamUtils;
import com.aspose.imaging.internal.pixelconvert.CachedConverter;
import com.aspose.imaging.system.io.Stream;

/**
 * Base pixel decoder
 */
public abstract class BasePixelDecoder implements IRowBuffer {
    private final CachedConverter converter;

    private final StreamContainer sourceContainer;
    private final StreamContainer tempContainer;
    /**
     * Set by the constructor and cleared by fillRow after a failed conversion; hasData reports it.
     */
    private boolean valid;

    protected BasePixelDecoder(Stream source, LoadOptions options, Rectangle bounds, boolean disableCache) {
        // canDecode is a subclass method called from the base constructor, so it runs before any
        // subclass constructor body.
        valid = source != null && canDecode(source);
        if (!valid) {
            converter = null;
            sourceContainer = null;
            tempContainer = null;
            return;
        }

        Stream destProfile = IccProfiles.getSrgbProfile().getStream();

        converter = new CachedConverter();
        Object userData = null;
        if (options != null)
            userData = options.getUserData();
        // Source stride is width times the subclass format's channel count, and destination stride
        // is width times the RGB channel count; a 100-pixel-wide CMYK bounds gives 400 and 300
        // bytes.
        converter.initialize(bounds.getWidth(), bounds.getHeight(), bounds.getWidth() * getPixelFormat().getChannelsCount(), null,
                getPixelFormat(), bounds.Clone(), null, PixelDataFormat.getRgb24Bpp(),
                bounds.getWidth() * PixelDataFormat.getRgb24Bpp().getChannelsCount(), 0, null, null, 0, userData);

        sourceContainer = new StreamContainer(source);
        tempContainer = new StreamContainer(destProfile);

        // The boolean flag is true only when the subclass format equals CMYK.
        converter.initializeConverter(sourceContainer, tempContainer, PixelDataFormat.op_Equality(getPixelFormat(), PixelDataFormat.getCmyk()), true);
        converter.setCacheDisabled(disableCache);
    }

    @Override
    public final boolean hasData() {
        return valid;
    }

    protected abstract PixelDataFormat getPixelFormat();

    @Override
    public final void fillRow(int[] row, Rectangle bounds) {
        try {
            byte[] inputBuffer = packPixels(row);
            // Output is sized at three bytes per row element, matching the stride that
            // unpackPixels reads.
            byte[] outputBuffer = new byte[row.length * PixelDataFormat.getRgb24Bpp().getChannelsCount()];
            converter.convert(bounds.Clone(), inputBuffer, 0, outputBuffer, 0);
            unpackPixels(row, outputBuffer, PixelDataFormat.getRgb24Bpp().getChannelsCount());
        } catch (RuntimeException ex) {
            // A failed conversion marks the decoder invalid, so hasData turns false for later
            // callers, and the same exception is rethrown.
            valid = false;
            throw ex;
        }
    }

    @Override
    public final void fillRowLong(long[] row, Rectangle bounds) {
        throw new NotImplementedException();
    }

    @Override
    public final void dispose() {
        // The containers are null when construction rejected the stream, and then nothing is
        // released.
        if (sourceContainer != null) {
            StreamUtils.dispose(sourceContainer);
            StreamUtils.dispose(tempContainer);
        }
    }

    protected abstract byte[] packPixels(int[] row);

    protected abstract boolean canDecode(Stream source);

    /**
     * Default unpacking forces alpha to 0xff; bytes 0x10, 0x20, 0x30 give 0xFF102030.
     */
    protected void unpackPixels(int[] row, byte[] source, int stride) {
        for (int i = 0; i < row.length; i++)
            row[i] = 0xff << 24 | (source[i * stride] & 0xff) << 16 | (source[i * stride + 1] & 0xff) << 8 | (source[i * stride + 2] & 0xff);
    }
}
