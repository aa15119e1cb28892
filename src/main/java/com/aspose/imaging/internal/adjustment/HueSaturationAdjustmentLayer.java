/*
 * Applies a hue/saturation adjustment taken from a HueResource chunk to ARGB pixels. Four getters
 * read hue, saturation, lightness and the colorize flag back from the resource, and the setters
 * range-check before writing. In normal mode each pixel first gets the master HSL shift and then
 * the per-range shifts chosen by the pixel's original hue; in colorize mode the hue is replaced
 * outright and only saturation and lightness are shifted. All color math goes through
 * ColorConverter's HSL conversions.
 */
package com.aspose.imaging.internal.adjustment;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.psd.ColorConverter;
import com.aspose.imaging.internal.psd.IPlChunk;
import com.aspose.imaging.internal.psdresources.HueRange;
import com.aspose.imaging.internal.psdresources.HueResource;
import com.aspose.imaging.internal.util.Pair;

public class HueSaturationAdjustmentLayer extends PixelAdjustmentLayer {
    private HueResource hueResource;

    HueSaturationAdjustmentLayer(com.aspose.imaging.internal.psdheader.PsdHeader psdHeader, IPlChunk[] chunks) {
        super(psdHeader, null, chunks);
        processChunks(chunks);
        findResource(chunks);
    }

    public static HueSaturationAdjustmentLayer create(com.aspose.imaging.internal.psdheader.PsdHeader psdHeader, IPlChunk[] chunks) {
        return new HueSaturationAdjustmentLayer(psdHeader, chunks);
    }

    public final short flushRasterCache() {
        return this.hueResource.getStart();
    }

    public final void setHue(short value) {
        if (value < -180 || value > 180) {
            throw new ArgumentOutOfRangeException("Hue must be in range from -180 to +180");
        }

        this.hueResource.setStart(value);
    }

    public final short syncLayerOffset() {
        return this.hueResource.getEnd();
    }

    public final void setSaturation(short value) {
        if (value < -100 || value > 100) {
            throw new ArgumentOutOfRangeException("Saturation must be in range from -100 to +100");
        }

        this.hueResource.setEnd(value);
    }

    public final short findGroupTypeResource() {
        return this.hueResource.getFalloff();
    }

    public final void setLightness(short value) {
        if (value < -100 || value > 100) {
            throw new ArgumentOutOfRangeException("Lightness must be in range from -100 to +100");
        }

        this.hueResource.setFalloff(value);
    }

    public final boolean findDateResource() {
        return this.hueResource.isCustomRange();
    }

    public final void setColorize(boolean value) {
        this.hueResource.setCustomRange(value);
    }

    /**
     * Indexes the resource's range array directly, so a channel outside it throws
     * ArrayIndexOutOfBoundsException.
     */
    public final HueRange getChannel(int channel) {
        return this.hueResource.getHueRanges()[channel];
    }

    @Override
    public Pair<int[], Rectangle> applyAdjustment(Rectangle layerBounds, int[] argbPixels, Point offset, Point origin) {
        // Records origin and requested offset on the base layer before the pixels are saved.
        setLayerLeft(origin.getX());
        setRequestedLeft(offset.getX());
        setRequestedTop(offset.getY());
        setLayerTop(origin.getY());

        // Saves the incoming pixels through the base class, using a rectangle at 0,0 with the
        // layer's size, before they are overwritten in place.
        saveArgb32Pixels(new Rectangle(0, 0, layerBounds.getWidth(), layerBounds.getHeight()), argbPixels);

        short saturation = syncLayerOffset();
        short lightness = findGroupTypeResource();
        short hue = flushRasterCache();

        if (!findDateResource()) {
            for (int pixelIndex = 0; pixelIndex < argbPixels.length; pixelIndex++) {
                // Kept because applyChannelSettings picks ranges by the hue of the unshifted
                // pixel.
                int originalArgb = argbPixels[pixelIndex];
                argbPixels[pixelIndex] = applyHslShift(originalArgb, hue, saturation, lightness);
                argbPixels[pixelIndex] = applyChannelSettings(argbPixels[pixelIndex], originalArgb);
            }
        } else {
            // Maps saturation onto the colorize scale: 25 becomes -50 and 100 becomes 100.
            int colorizeSaturation = (saturation - 50) * 2;
            for (int pixelIndex = 0; pixelIndex < argbPixels.length; pixelIndex++) {
                // Adding 360 keeps the replacement hue non-negative for a hue setting as low as
                // -180.
                argbPixels[pixelIndex] = applyHueShift(argbPixels[pixelIndex], hue + 360, colorizeSaturation, lightness);
            }
        }

        // Returns the bounds object itself, not a clone.
        return new Pair<int[], Rectangle>(argbPixels, layerBounds);
    }

    private static void rgbToHsl(int color, double[] hue, double[] saturation, double[] lightness) {
        // Takes R, G and B from bits 16-23, 8-15 and 0-7; alpha is ignored.
        ColorConverter.rgbToHsl((byte) ((color >> 16) & 0xFF), (byte) ((color >> 8) & 0xFF), (byte) (color & 0xFF), hue, saturation, lightness);
    }

    private static byte adjustSaturationChannel(byte value, double saturation, byte max, byte min) {
        // A positive adjustment moves the channel toward max by that fraction of its headroom, a
        // negative one toward min; value 100, max 200, adjust 0.5 gives 150.
        double adjust = saturation / 100;
        byte maxLinear = 0;
        if (adjust > 0) {
            maxLinear = (byte) ((max & 0xff) - (value & 0xff));
        } else {
            maxLinear = (byte) ((value & 0xff) - (min & 0xff));
        }

        return ValueConverter.toUnsignedByte(MathUtils.max(min & 0xff, MathUtils.min(max & 0xff, (value & 0xff) + (maxLinear & 0xff) * adjust)));
    }

    private static byte adjustLightnessValue(double startLightness, double lightnessOffset) {
        double maxLinear = 0;
        // Lightness on a 0..100 scale moves by offset percent of the gap to 100 or to 0: start 40
        // with +50 gives 70, with -50 gives 20.
        if (lightnessOffset > 0) {
            maxLinear = 100.0 - startLightness;
        } else {
            maxLinear = startLightness;
        }

        return ValueConverter.toUnsignedByte(MathUtils.min(100, MathUtils.max(0, (startLightness + ((maxLinear) * (lightnessOffset / 100))))));
    }

    private static double adjustSaturationValue(double startSaturation, double saturationOffset) {
        double adjustment = MathUtils.abs(saturationOffset);
        // Adds a share of the start value that grows as |offset| nears 100: start 50 with +50
        // gives about 99.0, +100 overshoots to 5050 before the clamp to 100, and zero saturation
        // stays zero.
        return MathUtils.min(100, MathUtils.max(0, (startSaturation + (startSaturation / (101 - adjustment)) * saturationOffset)));
    }

    private int applyChannelSettings(int color, int originalColor) {
        double hue = 0.0;
        double saturation = 0.0;
        double lightness = 0.0;

        double[] tempHue = new double[]{hue};
        double[] tempSaturation = new double[]{saturation};
        double[] tempLightness = new double[]{lightness};

        rgbToHsl(originalColor, tempHue, tempSaturation, tempLightness);

        // Only the hue from this conversion is used below.
        hue = tempHue[0];
        saturation = tempSaturation[0];
        lightness = tempLightness[0];

        HueRange[] ranges = this.hueResource.getHueRanges();
        for (int range = 0; range < ranges.length; range++) {
            HueRange rangeValue = ranges[range];
            // Ranges with all three adjustments zero are skipped; the remaining matching ranges
            // shift the color one after another, so overlapping ranges add up.
            if (rangeValue.getHue() == 0 && rangeValue.getSaturation() == 0 && rangeValue.getLightness() == 0) {
                continue;
            }

            if (!rangeValue.containsHue(hue)) {
                continue;
            }

            // The weight is clamped to 0..1 and scales all three offsets for hues the range
            // contains but not fully; hues fully inside get the full offsets.
            double pixelRange = MathUtils.max(0, MathUtils.min(1.0, rangeValue.getWeight(hue)));
            if (rangeValue.isFullyInRange(hue)) {
                color = applyColorShift(color, rangeValue.getHue(), rangeValue.getSaturation(), rangeValue.getLightness());
            } else {
                color = applyColorShift(color, rangeValue.getHue() * pixelRange, rangeValue.getSaturation() * pixelRange, rangeValue.getLightness() * pixelRange);
            }
        }

        return color;
    }

    private static int applyHueShift(int color, double hueOffset, double saturationOffset, double lightnessOffset) {
        double hue = 0.0;
        double saturation = 0.0;
        double lightness = 0.0;
        double[] tempHue = new double[]{hue};
        double[] tempSaturation = new double[]{saturation};
        double[] tempLightness = new double[]{lightness};

        rgbToHsl(color, tempHue, tempSaturation, tempLightness);

        saturation = tempSaturation[0];
        lightness = tempLightness[0];
        byte[] r = new byte[]{(byte) 0};
        byte[] g = new byte[]{(byte) 0};
        byte[] b = new byte[]{(byte) 0};

        // the pixel's own hue is replaced by the requested one
        ColorConverter.hslToRgb(hueOffset, saturation, lightness, r, g, b);

        color = ColorConverter.packRgb(r[0], g[0], b[0]);
        // The hue is already final, so the follow-up shift passes 0 for hue and only adjusts
        // saturation and lightness.
        return applyHslShift(color, 0, saturationOffset, lightnessOffset);
    }

    private static int applyHslShift(int color, double hueOffset, double saturationOffset, double lightnessOffset) {
        double hue = 0.0;
        double saturation = 0;
        double lightness = 0;
        double[] tempHue = new double[]{hue};
        double[] tempSaturation = new double[]{saturation};
        double[] tempLightness = new double[]{lightness};

        rgbToHsl(color, tempHue, tempSaturation, tempLightness);

        hue = tempHue[0];
        saturation = tempSaturation[0];
        lightness = tempLightness[0];
        // Java's % keeps the sign, so hue 10 with offset -30 stays at -20 until the wrap below
        // turns it into 340.
        hue = (hue + hueOffset) % 360.0;
        saturation = adjustSaturationValue(saturation, saturationOffset);
        // Lightness is shifted as a byte on the 0..100 scale and widened back with & 0xff for
        // hslToRgb.
        byte adjustedLightness = adjustLightnessValue(lightness, lightnessOffset);
        if (hue < 0) {
            hue = 360.0 + hue;
        }

        byte[] r = new byte[]{(byte) 0};
        byte[] g = new byte[]{(byte) 0};
        byte[] b = new byte[]{(byte) 0};

        ColorConverter.hslToRgb(hue, saturation, adjustedLightness & 0xff, r, g, b);

        // Alpha comes from bits 24-31 of the input color.
        return ColorConverter.packArgb(r[0], g[0], b[0], (byte) ((color >> 24) & 0xff));
    }

    private static int applyColorShift(int color, double hueOffset, double saturationOffset, double lightnessOffset) {
        byte r = 0;
        byte g = 0;
        byte b = 0;
        byte a = 0;

        byte[] tr = new byte[]{r};
        byte[] tg = new byte[]{g};
        byte[] tb = new byte[]{b};
        byte[] ta = new byte[]{a};

        ColorConverter.unpackArgb(color, tr, tg, tb, ta);

        r = tr[0];
        g = tg[0];
        b = tb[0];
        a = ta[0];

        // Extremes are taken before any channel moves, so all three channels are bounded by the
        // original min and max.
        byte min = MathUtils.min(b, MathUtils.min(r, g));
        byte max = MathUtils.max(b, MathUtils.max(r, g));

        // The lightness offset is passed as the saturation argument, and max and min are passed in
        // the order the parameters declare.
        r = adjustSaturationChannel(r, lightnessOffset, max, min);
        g = adjustSaturationChannel(g, lightnessOffset, max, min);
        b = adjustSaturationChannel(b, lightnessOffset, max, min);

        double hue = 0;
        double saturation = 0;
        double lightness = 0;

        double[] thue = new double[]{hue};
        double[] tsaturation = new double[]{saturation};
        double[] tlightness = new double[]{lightness};

        // HSL is recomputed from the adjusted channels; its lightness passes through unchanged
        // while hue and saturation are shifted.
        ColorConverter.rgbToHsl(r, g, b, thue, tsaturation, tlightness);

        hue = thue[0];
        saturation = tsaturation[0];
        lightness = tlightness[0];

        // Same wrap as applyHslShift: a negative sum is brought into 0..360 by adding 360.
        hue = (hue + hueOffset) % 360.0;
        saturation = adjustSaturationValue(saturation, saturationOffset);
        if (hue < 0) {
            hue = 360.0 + hue;
        }

        tr = new byte[]{r};
        tg = new byte[]{g};
        tb = new byte[]{b};

        ColorConverter.hslToRgb(hue, saturation, lightness, tr, tg, tb);

        return ColorConverter.packArgb(tr[0], tg[0], tb[0], a);
    }

    private void findResource(IPlChunk[] chunks) {
        for (IPlChunk chk : chunks) {
            if (ValueConverter.isInstance2(chk, HueResource.class)) {
                // The last HueResource wins when several chunks match.
                this.hueResource = (HueResource) chk;
            }
        }

        if (this.hueResource == null) {
            // Disposes the partly built layer before throwing, since the constructor does no
            // cleanup.
            dispose();
            throw new PsdDecodeException("Can not create HueSaturation Adjustment Layer without Hue2Resource");
        }
    }
}
