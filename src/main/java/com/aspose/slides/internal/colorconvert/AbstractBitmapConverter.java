/*
 * Gives subclasses one template for recoloring a bitmap in place, with pixels held as ARGB ints.
 * The subclass packs the pixels into bytes in its source pixel format and decides which streams it
 * accepts. The method then converts those bytes to packed RGB24 using the supplied stream,
 * converts the result to RGB32 in a second pass, and writes each pixel back into the caller's
 * array as an ARGB int. The three abstract hooks are the only subclass-specific behavior.
 */
package com.aspose.slides.internal.colorconvert;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.imaging3.ByteBuffer2;
import com.aspose.slides.internal.imaging3.LoadOptions2;
import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.imaging3.SharedStreamCache;
import com.aspose.slides.internal.imaging3.StreamWrapper;
import com.aspose.slides.internal.pixelconvert2.CachedColorConverter;
import com.aspose.slides.internal.pixelconvert2.ColorConverter;
import com.aspose.slides.internal.pixelconvert2.ConverterRegistry;
import com.aspose.slides.internal.stream3.ImageStreamConverter;

/**
 * Subclasses must keep packPixels and getPixelFormat consistent, because the first pass reads
 * packPixels output at a stride of width times getPixelFormat's channel count.
 */
abstract class AbstractBitmapConverter implements ImageStreamConverter {
    @Override
    public final void convertBitmap(int[] argbBytes, IntRectangle area, Stream2 paletteStream, LoadOptions2 options) {
        // The stream check comes before the bitmap null check, so a null bitmap together with a
        // null or unsupported stream returns quietly instead of throwing.
        if (paletteStream == null || !supportsColorSpace(paletteStream)) {
            return;
        }

        if (argbBytes == null) {
            throw new ArgumentNullException("imageBitmap");
        }

        Stream2 memStream = ByteBuffer2.getInstance().getStream();
        byte[] inBuffer = packPixels(argbBytes);
        // Holds the first pass's RGB24 output, one RGB24-sized group of bytes per array element,
        // and serves as the second pass's input.
        byte[] buffer = new byte[argbBytes.length * PixelFormat2.getRgb24Packed().getChannelCount()];

        // first pass: source pixel format -> packed RGB24
        CachedColorConverter cachedColorConverter = new CachedColorConverter();
        // When options is null the settings stay null, and the same settings object goes to both
        // passes.
        Object settings2 = null;
        if (options != null) {
            settings2 = options.getSettings();
        }

        // The source stride is width times the subclass format's channel count, and the
        // destination stride is width times the RGB24 channel count.
        cachedColorConverter.initialize(area.getWidth(), area.getHeight(), area.getWidth()
                * getPixelFormat().getChannelCount(), null, getPixelFormat(), area.copy(), null,
                PixelFormat2.getRgb24Packed(), area.getWidth() * PixelFormat2.getRgb24Packed().getChannelCount(), 0,
                null, null, 0, settings2);

        StreamWrapper streamWrapper = null;
        StreamWrapper streamWrapper2 = null;
        try {
            streamWrapper = new StreamWrapper(paletteStream);
            streamWrapper2 = new StreamWrapper(memStream);

            // The third argument is true only when the subclass reports the CMYK pixel format.
            cachedColorConverter.initConverter(streamWrapper, streamWrapper2,
                    PixelFormat2.areEqual(getPixelFormat(), PixelFormat2.getCmyk()), true);
            cachedColorConverter.convert(area.copy(), inBuffer, 0, buffer, 0);

        } finally {
            // This runs even when conversion throws, so both wrappers are removed from the shared
            // cache on every path out of the try.
            SharedStreamCache instance = (SharedStreamCache) SharedStreamCache.getInstance();
            instance.removeFromCache(streamWrapper);
            instance.removeFromCache(streamWrapper2);
        }

        // second pass: packed RGB24 -> RGB32
        ColorConverter converter = ConverterRegistry.createConverter(area.getWidth(), area.getHeight(),
                area.getWidth() * PixelFormat2.getRgb24Packed().getChannelCount(), null,
                PixelFormat2.getRgb24Packed(), area.copy(), null, PixelFormat2.getRgb32(),
                PixelFormat2.getRgb32().getChannelCount() * area.getWidth(), 0, null, null, 0, settings2);

        int channelCount = PixelFormat2.getRgb32().getChannelCount();
        byte[] byteArray = new byte[argbBytes.length * channelCount];
        converter.convert(area.copy(), buffer, 0, byteArray, 0);

        // The loop takes bytes 0, 1 and 2 of each pixel as red, green and blue, and byte 3 as
        // alpha. For example, bytes 10, 20, 30, 255 become 0xFF0A141E.
        for (int i = 0; i < argbBytes.length; ++i) {
            int ago = byteArray[channelCount * i + 3] & 0xff;
            int srgbRed = byteArray[channelCount * i + 0] & 0xff;
            int srgbGreen = byteArray[channelCount * i + 1] & 0xff;
            int srgbBlue = byteArray[channelCount * i + 2] & 0xff;

            int col = ago << 24 | (srgbRed << 16) | (srgbGreen << 8) | (srgbBlue);
            argbBytes[i] = col;
        }
    }

    protected abstract byte[] packPixels(int[] imageBitmap);

    protected abstract boolean supportsColorSpace(Stream2 paletteStream);

    protected abstract PixelFormat2 getPixelFormat();

}
