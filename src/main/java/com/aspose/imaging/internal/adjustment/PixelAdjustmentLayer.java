/*
 * Base for adjustment layers that change pixels instead of holding image data of their own. Each
 * layer owns a PartialPixelLoader that sends chunks to the subclass's applyAdjustment. blendWith
 * renders the adjusted form of a destination image into an ArgbRaster, then blends that raster
 * back into the destination using this layer's blend key and effective opacity. Two helpers
 * convert between packed ARGB and per-mode channel bytes, dispatching on the header's color mode,
 * and throw for bitmap, indexed and multichannel.
 */
package com.aspose.imaging.internal.adjustment;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.helpers.ArgbLoaderAdapter;
import com.aspose.imaging.internal.helpers.PixelWriter;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.raster2.ArgbRaster;
import com.aspose.imaging.internal.raster2.Pair2;
import com.aspose.imaging.internal.psd.BlendingPixelLoader;
import com.aspose.imaging.internal.psd.CmykRgbConverter;
import com.aspose.imaging.internal.psd.ColorConverter;
import com.aspose.imaging.internal.psd.CompositePixelLoader;
import com.aspose.imaging.internal.psd.PartialArgb32Loader;
import com.aspose.imaging.internal.psd.PsdImage;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.psdheader.PsdHeader;

/**
 * Adjustment layer based on bitmap image to perform pixel processing.
 * Pixel processing methods are used to integrate adjustment layers to
 * layers tree to perform correct pixel processing.
 */
public abstract class PixelAdjustmentLayer extends PsdImage {
    /**
     * Created once in the constructor without bounds; returned by validateExportable for use in
     * loader chains.
     */
    private IPartialArgb32PixelLoader pixelLoader;

    PixelAdjustmentLayer(PsdHeader header, IColorPalette palette, ResourceBlock[] resources) {
        this(header, palette);
        // The resources are set after the private constructor has set the header, palette and data
        // loader.
        setResources(resources);
    }

    private PixelAdjustmentLayer(PsdHeader header, IColorPalette palette) {
        setHeader(header);
        setPalette(palette);
        // The data loader receives the palette and header, so both are set before it.
        setDataLoader(new CmykRgbConverter(this, palette, header));
        pixelLoader = new PartialPixelLoader(this);
    }

    private static IRasterImageArgb32PixelLoader createRasterLoader(PixelAdjustmentLayer layer, PsdImage
            psdImage) {
        {
            // Covers the whole destination image from the origin; the raster has the same size.
            Rectangle bounds = new Rectangle(0, 0, psdImage.getWidth(), psdImage.getHeight());
            ArgbRaster rasterImage = new ArgbRaster(psdImage.getWidth(), psdImage.getHeight());
            // Loaders are listed in this order: the layer's adjustment, a loader over this layer's
            // image data within the bounds, and a writer that stores pixels into the raster.
            IPartialArgb32PixelLoader[] loaders = new IPartialArgb32PixelLoader[]
                    {
                            layer.validateExportable(),
                            new PartialArgb32Loader(layer.getImageData(), bounds),
                            new PixelWriter(rasterImage)
                    };

            CompositePixelLoader loader = new CompositePixelLoader(loaders);
            RectangleProcessor.process(bounds, new ArgbLoaderAdapter(psdImage, loader));

            // The filled raster becomes the pixel source that blendWith blends.
            return rasterImage;
        }
    }

    /**
     * Returns adjustment layer to perform pixels exchange.
     *
     * @return the partial pixel loader of this layer.
     */
    public final IPartialArgb32PixelLoader validateExportable() {
        return pixelLoader;
    }

    /**
     * Pixel exchange method. User can access to getting and sending pixels to perform adjustment.
     * It depends on adjustment procedure if thread-safety is necessary or not.
     *
     * @param source Array of pixels to process.
     */
    public final void processPixels(Rectangle rect, final int[] source, Point p0, Point p1) {
        // Delegates to applyAdjustment; the returned pair is not used, so only changes made in
        // source reach the caller.
        applyAdjustment(rect, source, p0, p1);
    }

    /**
     * Blends current layer data with drawn image.
     * It depends on adjustment procedure if thread-safety is necessary or not.
     *
     * @param destinationImage The image to use to blend with.
     */
    @Override
    public void blendWith(PsdImage destinationImage) {
        // Builds the adjusted image first; the blending loaders below read from it.
        IRasterImageArgb32PixelLoader mixer = createRasterLoader(this, destinationImage);

        Rectangle bounds = destinationImage.getBounds();
        // The blender uses this layer's blend key and effective opacity, and the writer stores the
        // result back into the destination over its bounds.
        IPartialArgb32PixelLoader[] loaders = new IPartialArgb32PixelLoader[]
                {
                        new BlendingPixelLoader(mixer, bounds, this.getBlendKey(), this
                                .getEffectiveOpacity()),
                        new PixelWriter(destinationImage)
                };

        CompositePixelLoader loader = new CompositePixelLoader(loaders);
        RectangleProcessor.process(bounds, new ArgbLoaderAdapter(destinationImage, loader));
    }

    /**
     * Calculates new pixels from given pixels.
     *
     * @param displayRect The rectangle to process.
     * @param source      Pixels to process.
     * @return Pixels after processing.
     */
    public abstract Pair2<int[], Rectangle> applyAdjustment(Rectangle displayRect, int[] source, Point p0, Point p1);

    /**
     * Converts pixels from Argb32 to custom color channels
     */
    public final void splitArgbToChannels(int source, byte[][] destinationArray) {

        // Writes into destinationArray[0]; modes not listed below leave it unchanged.
        switch (this.getHeader().getColorMode()) {
            case 0://Bitmap
            case 2://Indexed
            case 7://Multicahnnel
                throw new PsdDecodeException("Bitmap, Indexed and MultiChannel Color Modes are not supported");
            case 1://Grayscale
            case 8://Duotone
            {
                // All three split outputs target the same array, so only its first byte holds a
                // gray value afterwards.
                byte[] gray = destinationArray[0];
                ColorConverter.splitRgb(source, gray, gray, gray);
            }
            break;

            case 3://RGB
            {

                // Red, green and blue come from bits 16, 8 and 0; e.g. 0xFF336699 gives 0x33, 0x66
                // and 0x99, and alpha is dropped.
                destinationArray[0][0] = (byte) ((source >> 16) & 0xff);
                destinationArray[0][1] = (byte) ((source >> 8) & 0xff);
                destinationArray[0][2] = (byte) (source & 0xff);
            }
            break;
            case 4://CMYK
            {
                byte a1 = 0;
                byte a2 = 0;
                byte a3 = 0;
                byte[] mixChannel0 = {a1};
                byte[] mixChannel1 = {a2};
                byte[] mixChannel2 = {a3};
                ColorConverter.splitRgb(source, mixChannel0, mixChannel1, mixChannel2);
                a1 = mixChannel0[0];
                a2 = mixChannel1[0];
                a3 = mixChannel2[0];
                byte[] mixerChannel0 = {0};
                byte[] mixerChannel1 = {0};
                byte[] mixerChannel2 = {0};
                byte[] mixerChannel3 = {0};
                ColorConverter.rgbToCmyk(a1, a2, a3, mixerChannel0, mixerChannel1, mixerChannel2, mixerChannel3);
                // Four bytes are written, so destinationArray[0] needs a length of at least 4 in
                // CMYK mode.
                destinationArray[0][0] = mixerChannel0[0];
                destinationArray[0][1] = mixerChannel1[0];
                destinationArray[0][2] = mixerChannel2[0];
                destinationArray[0][3] = mixerChannel3[0];
            }
            break;

            case 9://Lab
            {
                byte a1 = 0;
                byte a2 = 0;
                byte a3 = 0;
                byte[] mixChannel0 = {a1};
                byte[] mixChannel1 = {a2};
                byte[] mixChannel2 = {a3};
                ColorConverter.splitRgb(source, mixChannel0, mixChannel1, mixChannel2);
                a1 = mixChannel0[0];
                a2 = mixChannel1[0];
                a3 = mixChannel2[0];
                double c0 = 0;
                double c1 = 0;
                double c2 = 0;
                double[] mixerChannel0 = {c0};
                double[] mixerChannel1 = {c1};
                double[] mixerChannel2 = {c2};
                // Components are masked with 255 so bytes above 127 are passed as 128..255, not as
                // negative values.
                ColorConverter.rgbToLab(a1 & 255, a2 & 255, a3 & 255, mixerChannel0, mixerChannel1, mixerChannel2, 0);
                c0 = mixerChannel0[0];
                c1 = mixerChannel1[0];
                c2 = mixerChannel2[0];
                byte a0 = 0;
                a1 = 0;
                a2 = 0;
                byte[] mChannel0 = {a0};
                byte[] mChannel1 = {a1};
                byte[] mChannel2 = {a2};
                // The Lab doubles are packed into three bytes for the output.
                ColorConverter.labToBytes(c0, c1, c2, mChannel0, mChannel1, mChannel2);
                destinationArray[0][0] = mChannel0[0];
                destinationArray[0][1] = mChannel1[0];
                destinationArray[0][2] = mChannel2[0];
            }
            break;
        }

    }

    /**
     * Intentionally empty: the layer ignores new bounds.
     */
    @Override
    public void setPsdBounds(Rectangle newValue) {
    }

    /**
     * Convers custom color channels to Argb32 pixels.
     *
     * @param alpha Alpha layer value.
     * @return Pixels in Argb32 format.
     */
    public final int packChannelsToArgb(byte[] bytes, byte alpha) {
        // Stays 0 for color modes the switch does not list.
        int argbValue = 0;
        switch (this.getHeader().getColorMode()) {
            case 0://Bitmap
            case 2://Indexed
            case 7://Multicahnnel
                throw new PsdDecodeException("Bitmap, Indexed and MultiChannel Color Modes are not supported");
            case 1://Grayscale
            case 8://Duotone
                // Grayscale and duotone use only bytes[0] for all three channels and produce an
                // opaque pixel, ignoring alpha.
                argbValue = ColorConverter.toOpaqueArgb(bytes[0], bytes[0], bytes[0]);
                break;

            case 3://RGB
                // Only RGB and CMYK keep the given alpha.
                argbValue = ColorConverter.toArgb(bytes[0], bytes[1], bytes[2], alpha);
                break;
            case 4://CMYK
            {
                byte a0 = 0;
                byte a1 = 0;
                byte a2 = 0;
                byte[] rgbChannel0 = {a0};
                byte[] rgbChannel1 = {a1};
                byte[] rgbChannel2 = {a2};
                // Four CMYK bytes are read, so bytes needs a length of at least 4 in this mode.
                ColorConverter.cmykToRgb(bytes[0],
                        bytes[1],
                        bytes[2],
                        bytes[3],
                        rgbChannel0,
                        rgbChannel1,
                        rgbChannel2);
                argbValue = ColorConverter.toArgb(rgbChannel0[0], rgbChannel1[0], rgbChannel2[0], alpha);
            }
            break;

            case 9://Lab
            {
                double c0 = 0;
                double c1 = 0;
                double c2 = 0;
                double[] mixerChannel0 = {c0};
                double[] mixerChannel1 = {c1};
                double[] mixerChannel2 = {c2};
                // Bytes are masked with 255 so they are read as 0..255 before converting to Lab.
                ColorConverter.bytesToLab(bytes[0] & 255,
                        bytes[1] & 255,
                        bytes[2] & 255,
                        mixerChannel0,
                        mixerChannel1,
                        mixerChannel2);
                c0 = mixerChannel0[0];
                c1 = mixerChannel1[0];
                c2 = mixerChannel2[0];
                byte a0 = 0;
                byte a1 = 0;
                byte a2 = 0;
                byte[] mChannel0 = {a0};
                byte[] mChannel1 = {a1};
                byte[] mChannel2 = {a2};
                ColorConverter.labToRgb(c0, c1, c2, mChannel0, mChannel1, mChannel2);
                // Lab output is opaque; the alpha argument is not used in this mode.
                argbValue = ColorConverter.toOpaqueArgb(mChannel0[0], mChannel1[0], mChannel2[0]);
            }
            break;
        }

        return argbValue;
    }

}
