/*
 * Adjusts the brightness and contrast of ARGB pixels for an adjustment layer built from PSD
 * resource blocks. Construction binds the levels and brightness resources and fails if no
 * BrightnessResource is present. When the levels resource is missing or legacy, the values are
 * read from and written to the BrightnessResource, and pixels are processed by the inherited
 * adjustBrightness and adjustContrast on stored pixels. Otherwise each pixel is transformed here,
 * channel by channel: brightness first, then contrast.
 */
package com.aspose.imaging.internal.adjustment;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.raster2.Pair2;
import com.aspose.imaging.internal.psd.ColorConverter;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.psdheader.PsdHeader;
import com.aspose.imaging.internal.psdresources.BrightnessResource;
import com.aspose.imaging.internal.psdresources.LevelsResource;

public class BrightnessContrastLayer extends PixelAdjustmentLayer {
    /**
     * Centre of the 0..255 range; (component - MIDPOINT) / MIDPOINT maps 0 to -1, 128 to 0 and 255
     * to about 0.992.
     */
    private static final double MIDPOINT = 128;
    private LevelsResource levelsResource;
    private BrightnessResource brightnessResource;

    BrightnessContrastLayer(PsdHeader header, ResourceBlock[] resources) {
        super(header, null, resources);
        // Resources are set before bindResources scans them; bindResources may dispose this layer
        // and throw.
        setResources(resources);
        bindResources(resources);
    }

    public static BrightnessContrastLayer create(PsdHeader header, ResourceBlock[] resources) {
        return new BrightnessContrastLayer(header, resources);
    }

    /**
     * Returns the brightness, read from brightnessResource when findGroupTypeResource is true and
     * from levelsResource otherwise.
     */
    public final int flushRasterCache() {
        if (findGroupTypeResource()) {
            return brightnessResource.getBrightness();
        }

        return levelsResource.getBrightness();
    }

    /**
     * On the BrightnessResource path the int is passed through Base64Encoder.toInt16 before
     * storing; the levels resource takes it unchanged.
     */
    public final void setBrightness(int value) {
        if (findGroupTypeResource()) {
            brightnessResource.setBrightness(Base64Encoder.toInt16(value));
            return;
        }

        levelsResource.setBrightness(value);
    }

    /**
     * Returns the contrast, read from the same resource that findGroupTypeResource selects for
     * brightness.
     */
    public final int syncLayerOffset() {
        if (findGroupTypeResource()) {
            return brightnessResource.getContrast();
        }

        return levelsResource.getContrast();
    }

    public final void setContrast(int value) {
        if (findGroupTypeResource()) {
            brightnessResource.setContrast(Base64Encoder.toInt16(value));
            return;
        }

        levelsResource.setContrast(value);
    }

    /**
     * True when there is no levels resource or it reports legacy, which selects the
     * BrightnessResource and the inherited-adjustment path.
     */
    private boolean findGroupTypeResource() {
        return (levelsResource == null) || levelsResource.isLegacy();
    }

    @Override
    public Pair2<int[], Rectangle> applyAdjustment(Rectangle displayRect, int[] source, Point p0, Point p1) {
        // Layer bounds are taken from the chunk corners p0 (left, top) and p1 (right, bottom).
        setRight(p1.getX());
        setLeft(p0.getX());
        setTop(p0.getY());
        setBottom(p1.getY());
        // Pixels are stored first so the legacy branch can adjust them in the layer and read them
        // back with loadArgb32Pixels.
        this.saveArgb32Pixels(displayRect.Clone(), source);
        if (!findGroupTypeResource()) {
            for (int i = 0; i < source.length; i++) {
                source[i] = this.adjustPixel(source[i], this.flushRasterCache(), this.syncLayerOffset());
            }
        } else {
            int brightnessValue = this.flushRasterCache();
            int contrastValue = this.syncLayerOffset();
            this.adjustBrightness(brightnessValue);
            this.adjustContrast(contrastValue);
            source = this.loadArgb32Pixels(displayRect.Clone());
        }

        return new Pair2<int[], Rectangle>(source, displayRect.Clone());
    }

    /**
     * Blends the original component with a curve value by contrast / 100. With contrast 0, t is 1
     * and the component comes back as is; with contrast 100, only the curve value, clamped to 0..1
     * and scaled by 255, remains.
     */
    private static byte applyContrast(byte component, int contrast) {
        double rc = (((component & 255) - MIDPOINT) / MIDPOINT);
        double sc = 1.014;
        double or = 1.1;
        double factor = sc / (sc + MathUtils.pow(2.45, -((3.74 + or * MathUtils.pow((MIDPOINT - (component & 255)) / MIDPOINT, 2)) * rc)));
        double t = (100 - contrast) / 100.0;
        double newComponent = t * (component & 255) + (1 - t) * (255 * (MathUtils.min(1.0, MathUtils.max(0.0, factor))));

        return Base64Encoder.toByte(MathUtils.min(255, MathUtils.max(0, newComponent)));
    }

    /**
     * Non-negative values brighten and negative values darken; the double is narrowed with
     * Base64Encoder.toByte.
     */
    private static byte adjustChannel(byte color, int val) {
        double s = 0;
        if (val >= 0) {
            s = brightenChannel(color, val);
        } else {
            s = darkenChannel(color, val);
        }

        return Base64Encoder.toByte(s);
    }

    /**
     * Components up to 60 scale linearly toward 1.88 times their value; e.g. 40 at value 100 gives
     * 75.2. Above 60 a quadratic in rc is used; e.g. 128 at value 100 gives rc 0, sc 0.6089,
     * result 0.6089*128+128 = 205.9392. Value 0 returns the component in both branches.
     */
    private static double brightenChannel(byte component, int value) {
        double newComponent;
        if ((component & 255) <= 60) {
            double t = value / 100.0;
            double rc = 1.88;
            newComponent = MathUtils.min(255.0, MathUtils.max(0, t * (rc * (component & 255)) + (1.0 - t) * (component & 255)));
        } else {
            double u = 1.0298;
            double m = 0.6089;
            double q = -0.6387;
            double rc = (((component & 255) - MIDPOINT) / MIDPOINT);
            double sc = q * rc * rc + u * rc + m;
            double t = value / 100.0;
            newComponent = MathUtils.min(255, MathUtils.max(0, t * (sc * MIDPOINT + MIDPOINT) + (1 - t) * (component & 255)));
        }
        return newComponent;
    }

    /**
     * Uses the absolute value of the negative brightness. For components up to 180 the result
     * heads toward 0.53495 times the component; e.g. 100 at -100 gives t 1 and 53.495. The weight
     * of the original component never drops below -0.4, and results are clamped to 0..255.
     */
    private static double darkenChannel(byte color, int value) {
        double t = value / 100.0;
        t = MathUtils.abs(t);
        double newComponent;
        if ((color & 255) <= 180) {
            double ro = 0.53495;
            newComponent = MathUtils.min(255.0, MathUtils.max(0.0, t * ((color & 255) * ro) + MathUtils.max(-0.4, 1.0 - t) * (color & 255)));
        } else {
            double q = 2.3441;
            double u = -1.6232;
            double m = 0.0895;
            double rc = (((color & 255) - MIDPOINT) / MIDPOINT);
            newComponent = MathUtils.min(255.0, MathUtils.max(0, t * ((q * rc * rc + u * rc + m) * MIDPOINT + MIDPOINT) + MathUtils.max(-0.4, 1.0 - t) * (color & 255)));
        }

        return newComponent;
    }

    /**
     * Splits RGB through one-element out arrays, adjusts each of the three channels, and rebuilds
     * an opaque pixel, so the source alpha is not kept.
     */
    private int adjustPixel(int pixel, int brightenValue, int contrastValue) {
        byte[] channel = new byte[3];
        byte[] rgbChannel0 = {channel[0]};
        byte[] rgbChannel1 = {channel[1]};
        byte[] rgbChannel2 = {channel[2]};
        ColorConverter.splitRgb(pixel, rgbChannel0, rgbChannel1, rgbChannel2);
        channel[0] = rgbChannel0[0];
        channel[1] = rgbChannel1[0];
        channel[2] = rgbChannel2[0];

        for (int channelNumber = 0; channelNumber < 3; ++channelNumber) {
            channel[channelNumber] = adjustChannel(channel[channelNumber], brightenValue);
            channel[channelNumber] = applyContrast(channel[channelNumber], contrastValue);
        }
        return ColorConverter.toOpaqueArgb(channel[0], channel[1], channel[2]);
    }

    private void bindResources(ResourceBlock[] resources) {
        // No break: if several blocks match a type, the last one is bound.
        for (ResourceBlock resource : resources) {
            if (ValueConverter.isInstance2(resource, LevelsResource.class)) {
                levelsResource = (LevelsResource) resource;
            }
            if (ValueConverter.isInstance2(resource, BrightnessResource.class)) {
                brightnessResource = (BrightnessResource) resource;
            }
        }

        // A BrightnessResource is required even when a levels resource was found.
        if (brightnessResource == null) {
            dispose();
            throw new PsdDecodeException("Can not create Brightness/Contrast Adjustment Layer without BritResource");
        }
    }
}
