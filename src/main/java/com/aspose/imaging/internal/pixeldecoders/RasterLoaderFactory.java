/*
 * Picks a Converter for the pixel format code carried by LockOptions. Every branch builds a new
 * loader from the same bitmap, options and raw data. Two groups need more than the format code: 32
 * bpp CMYK chooses between YCCK and CMYK loaders from the bitmap's color space, and the 32 bpp
 * RGB/ARGB group chooses by the data type of the raster's buffer. Any format without a case is
 * rejected with an ArgumentException.
 */
package com.aspose.imaging.internal.pixeldecoders;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.colorspaces.YcckColorSpace;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.pixelconvert2.Argb1555Loader;
import com.aspose.imaging.internal.pixelconvert2.Gray16Loader;
import com.aspose.imaging.internal.pixelconvert2.Rgb15Loader;
import com.aspose.imaging.internal.pixelconvert2.Rgb16Loader;
import com.aspose.imaging.internal.pixelconvert2.BitPackedLoader;
import com.aspose.imaging.internal.pixelconvert2.Rgb24Loader;
import com.aspose.imaging.internal.pixelconvert2.CmykColorSpaceLoader;
import com.aspose.imaging.internal.pixelconvert2.Rgba32Loader;
import com.aspose.imaging.internal.pixelconvert2.ReorderedRgba32Loader;
import com.aspose.imaging.internal.pixelconvert2.YcckImageLoader;
import com.aspose.imaging.internal.pixelconvert2.Rgb48Loader;
import com.aspose.imaging.internal.pixelconvert2.NibbleLoader;
import com.aspose.imaging.internal.pixelconvert2.Argb64Loader;
import com.aspose.imaging.internal.pixelconvert2.Pargb64Loader;
import com.aspose.imaging.internal.pixelconvert2.IndexedLoader;
import com.aspose.imaging.internal.pixelconvert2.Converter;
import com.aspose.imaging.internal.metafile.RasterData;

import java.awt.color.ColorSpace;
import java.awt.image.DataBuffer;

public class RasterLoaderFactory
{
    /**
     * Options must be non-null, because getPixelFormat is called before anything else. The
     * bitmap's BufferedImage is consulted only in the CMYK and 32 bpp branches.
     */
    public Converter createLoader(Bitmap bitmap, LockOptions options, RasterData data) {
        switch (options.getPixelFormat()) {
            case 135173: // 16 bpp RGB 555
                return new Rgb15Loader(bitmap, options, data);
            case 135174: // 16 bpp RGB 565
                return new Rgb16Loader(bitmap, options, data);
            case 137224: // 24 bpp RGB
                return new Rgb24Loader(bitmap, options, data);
            case 8207: // 32 bpp CMYK
            {
                // The same pixel format can be backed by a YCCK color space. That case needs its
                // own loader, so the color model's color space decides between the two.
                ColorSpace colorSpace = bitmap.getBufferedImage().getColorModel().getColorSpace();
                if (colorSpace instanceof YcckColorSpace) {
                    return new YcckImageLoader(bitmap, options, data);
                }
                return new CmykColorSpaceLoader(bitmap, options, data);
            }
            case 397319: // 16 bpp ARGB 1555
                return new Argb1555Loader(bitmap, options, data);
            case 1052676: // 16 bpp grayscale
                return new Gray16Loader(bitmap, options, data);
            case 1060876: // 48 bpp RGB
                return new Rgb48Loader(bitmap, options, data);
            case 197634: // 4 bpp indexed
                return new NibbleLoader(bitmap, options, data);
            case 196865: // 1 bpp indexed
                return new BitPackedLoader(bitmap, options, data);
            case 198659: // 8 bpp indexed
                return new IndexedLoader(bitmap, options, data);
            case 1851406: // 64 bpp premultiplied ARGB
                return new Pargb64Loader(bitmap, options, data);
            case 3424269: // 64 bpp ARGB
                return new Argb64Loader(bitmap, options, data);
            // These three formats fall through to one shared branch, so RGB, premultiplied ARGB
            // and ARGB at 32 bpp are all handled by the same pair of loaders.
            case 139273: // 32 bpp RGB
            case 925707: // 32 bpp premultiplied ARGB
            case 2498570: // 32 bpp ARGB
            {
                // byte-backed rasters use the loader that reorders the components
                if (bitmap.getBufferedImage().getRaster().getDataBuffer().getDataType() == DataBuffer.TYPE_BYTE) {
                    return new ReorderedRgba32Loader(bitmap, options, data);
                }
                // Any other buffer data type, such as int-packed pixels, gets the loader that
                // keeps the component order.
                return new Rgba32Loader(bitmap, options, data);
            }
            default:
                // Reached for every format code not listed above.
                throw new ArgumentException("Parameter is not valid");
        }    
    }
}
