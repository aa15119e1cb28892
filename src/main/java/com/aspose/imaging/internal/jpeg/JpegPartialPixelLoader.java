/*
 * Chooses and runs a color converter for partial JPEG pixel loading. The static factory maps the
 * options' color type to one concrete subclass and supplies ICC profile streams to the two
 * converters that take them; each subclass implements convert and toBytes. At run time ARGB int
 * data is turned into bytes by toBytes and forwarded, like raw byte data, to the wrapped raw
 * loader, while transform scales a count by the pixel format's channel count.
 */
package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imageoptions.JpegOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.jpeg.colorconversion.CmykColorConverter;
import com.aspose.imaging.internal.jpeg.colorconversion.GrayscaleColorConverter;
import com.aspose.imaging.internal.jpeg.colorconversion.Rgb24ColorConverter;
import com.aspose.imaging.internal.jpeg.colorconversion.YCbCrColorConverter;
import com.aspose.imaging.internal.jpeg.colorconversion.YcckToCmykConverter;
import com.aspose.imaging.internal.helpers.IccProfiles;
import com.aspose.imaging.internal.helpers.StreamHelper;
import com.aspose.imaging.internal.callbacks.LongTransform;
import com.aspose.imaging.system.io.Stream;

public abstract class JpegPartialPixelLoader implements IPartialArgb32PixelLoader, IPartialRawDataLoader, LongTransform{
    protected IPartialRawDataLoader rawLoader;

    protected PixelDataFormat pixelFormat;

    protected abstract void convert(byte[] input, byte[] output);

    protected abstract byte[] toBytes(int[] data);

    /**
     * Returns a new converter wrapping loader. Colour type 4 is handled as 1 when the options
     * carry a JFIF segment, and any type outside 0 to 4 raises ArgumentOutOfRangeException.
     */
    public static JpegPartialPixelLoader create(IPartialRawDataLoader loader, JpegOptions options) {
        JpegPartialPixelLoader converter = null;
        int colorType = options.getColorType();
        if (options.getColorType() == 4 && options.getJfif() != null) {
            colorType = 1;
        }

        switch (colorType) {
            case 3:
                // Fills in missing profiles on the options object itself, so the caller's
                // JpegOptions keeps the sRGB and RSWOP defaults after this call.
                applyDefaultProfiles(options);
                // Either stream stays null when the matching profile is absent from the options.
                Stream srgb = null;
                Stream rswop = null;
                if (options.getRgbColorProfile() != null){
                    srgb = StreamHelper.toMemoryStreamCopy(options.getRgbColorProfile().getStream(), true);
                }

                if (options.getCmykColorProfile() != null){
                    rswop = StreamHelper.toMemoryStreamCopy(options.getCmykColorProfile().getStream(), true);
                }
                converter = new YcckToCmykConverter(loader, srgb, rswop);
                break;
            case 2:
                applyDefaultProfiles(options);
                Stream srgb2 = null;
                Stream rswop2 = null;
                if (options.getRgbColorProfile() != null){
                    srgb2 = StreamHelper.toMemoryStreamCopy(options.getRgbColorProfile().getStream(), true);
                }

                if (options.getCmykColorProfile() != null){
                    rswop2 = StreamHelper.toMemoryStreamCopy(options.getCmykColorProfile().getStream(), true);
                }
                converter = new CmykColorConverter(loader, srgb2, rswop2);
                break;
            case 1:
                converter = new YCbCrColorConverter(loader);
                break;
            case 0:
                converter = new GrayscaleColorConverter(loader);
                break;
            case 4:
                converter = new Rgb24ColorConverter(loader);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }
        return converter;
    }

    @Override
    public void process(Rectangle fragment, int[] data, Point srcOrigin, Point dstOrigin) {
        // Packs the int pixels into bytes through the subclass before forwarding, so the raw
        // loader receives byte data on both paths.
        byte[] bytes = toBytes(data);
        rawLoader.process(fragment, bytes, srcOrigin, dstOrigin);
    }

    @Override
    public void process(Rectangle fragment, byte[] data, Point srcOrigin, Point dstOrigin) {
        rawLoader.process(fragment, data, srcOrigin, dstOrigin);
    }

    @Override
    public void process(Rectangle fragment, byte[] data, Point srcOrigin, Point dstOrigin, LoadOptions options) {
        // Always throws; pixel data reaches the raw loader only through the two four-argument
        // overloads.
        throw new NotImplementedException();
    }

    @Override
    public long transform(long value) {
        // Example: with a 4-channel pixel format, a value of 10 becomes 10 * (3 + 4) = 70.
        return value * (3 + pixelFormat.getChannelsCount());
    }

    private static void applyDefaultProfiles(JpegOptions options)
    {
        // Each profile is filled only when absent, so one already set by the caller is left as is.
        if (options.getRgbColorProfile() == null)
        {
            options.setRgbColorProfile(IccProfiles.getSrgbProfile());
        }

        if (options.getCmykColorProfile() == null)
        {
            options.setCmykColorProfile(IccProfiles.getRswopProfile());
        }
    }
}
