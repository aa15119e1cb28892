/*
 * Turns color data read from a drawing file into RGB in three ways: whole raster buffers become
 * 4-byte pixels, one packed color value plus a model code becomes an ARGB int, and a
 * comma-separated color string becomes a CdrColor. Most models are converted by closed-form
 * arithmetic in cdrColorToArgb. CMYK and profile-backed Lab instead build a fresh converter
 * instance: initializeConverter is given an input profile and an sRGB destination, and only after
 * that may convertToRgb run the cached transform. The input profile is the "cmyk" or "lab" stream
 * from the caller's dictionary, or a built-in RSWOP profile when no "cmyk" stream exists.
 */
package com.aspose.imaging.internal.pixel;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.cdr.types.CdrColor;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.bytes3.ByteArrayUtils;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.IccProfiles;
import com.aspose.imaging.internal.helpers.StreamUtils;
import com.aspose.imaging.internal.numbers.NumberConverter;
import com.aspose.imaging.internal.palette.ColorTables;
import com.aspose.imaging.internal.pixelconvert.CachedConverter;
import com.aspose.imaging.system.collections.Generic.Dictionary;

/**
 * Converts CDR colors and CDR pixel data to RGB.
 */
public class CdrColorConverter extends CachedConverter {
    /**
     * Maps normalized model names from color strings to the numeric model codes that the switch
     * statements below branch on; a name missing from this table yields code 0 in
     * getColorModelCode.
     */
    private static final Dictionary<String, Integer> colorModelCodes = new Dictionary<>();

    static {
        // "CMYK" and "CMYK100" share code 1, so both parse as percent-range CMYK.
        colorModelCodes.addItem("CMYK", 1);
        colorModelCodes.addItem("CMYK100", 1);
        colorModelCodes.addItem("CMYK255", 3);
        colorModelCodes.addItem("CMY255", 4);
        colorModelCodes.addItem("RGB100", 5);
        colorModelCodes.addItem("HSB", 6);
        colorModelCodes.addItem("HLS", 7);
        colorModelCodes.addItem("BW", 8);
        colorModelCodes.addItem("GRAYSCALE", 9);
        colorModelCodes.addItem("YIQ255", 11);
        colorModelCodes.addItem("Lab", 12);
        colorModelCodes.addItem("RGB255", 255);
    }

    /**
     * Requires that initializeConverter has already run on this instance; the transform writes
     * three channel values, each scaled by 255 and packed into bytes in R, G, B order in
     * pixel[0..2].
     */
    private void convertToRgb(double[] components, byte[] pixel) {
        double[] rgb = new double[3];
        this.getTransform().convertCached(components, rgb);

        byte r, g, b;
        r = NumberConverter.toUnsignedByte(rgb[0] * 255);
        g = NumberConverter.toUnsignedByte(rgb[1] * 255);
        b = NumberConverter.toUnsignedByte(rgb[2] * 255);
        pixel[0] = r;
        pixel[1] = g;
        pixel[2] = b;
    }

    /**
     * Returns width*height*4 bytes with one 4-byte pixel per source pixel; source rows begin every
     * stride bytes, so row padding is skipped. Model codes other than those in the switch leave
     * the buffer as allocated.
     */
    public static byte[] decodePixels(final byte[] data, final int width, final int height, final int bitsPerPixel,
            final int stride, final int colorModel, final StreamContainerDictionary streams) {
        // The size is multiplied in long arithmetic so a large width*height*4 does not overflow
        // int before it reaches the allocator.
        final byte[] decodedColors = (byte[]) AllocatorFactory.createAllocator(1).allocate(byte.class,
                width * (long) height * 4L);

        switch (colorModel) {
            case 1:
                ByteArrayUtils.transform(data, decodedColors, new ByteArrayUtils.ByteArrayTransform() {
                    @Override
                    public void process(final byte[] src, final byte[] dst) {
                        // Example: 24 bits per pixel gives 3 source bytes per pixel while the
                        // destination still advances 4, leaving room for the alpha byte.
                        int pixelLen = bitsPerPixel / 8;
                        for (int y = 0, srcOff = 0, dstOff = 0; y < height; y++, srcOff += stride)
                        {
                            // ofs restarts at each row's stride-based start, while dstOff keeps
                            // running across rows because the output has no padding.
                            for (int x = 0, ofs = srcOff; x < width; x++, ofs += pixelLen, dstOff += 4)
                            {
                                ByteArrayUtils.copyRange(src, ofs, dst, dstOff, pixelLen);
                                // Written after the copy, so with 32-bit input the copied fourth
                                // byte is replaced by full opacity.
                                dst[dstOff + 3] = (byte) 0xFF;
                            }
                        }
                    }
                });
                break;
            case 2:
            case 20:
            case 21:
                // The last argument is the value that means full ink: these codes store components
                // in 0..100.
                decodeCmykPixels(data, decodedColors, width, height, stride, streams, (byte) 100);
                break;
            case 3:
            case 17:
                // Here components span 0..255; the byte 0xFF is read back unsigned as 255 inside
                // decodeCmykPixels.
                decodeCmykPixels(data, decodedColors, width, height, stride, streams, (byte) 0xFF);
                break;
        }

        return decodedColors;
    }

    /**
     * Converts every pixel through the ICC transform, one pixel at a time, and writes it in B, G,
     * R, A order, which differs from the R, G, B order convertToRgb produces.
     */
    private static void decodeCmykPixels(final byte[] data, final byte[] decodedColors, final int width, final int height, final int stride, final StreamContainerDictionary streams, final byte cmykValMax) {
        final CdrColorConverter colorConverter = new CdrColorConverter();
        // One component array and one converter are reused for every pixel, so the transform
        // callback is not safe to run on several threads at once.
        final double[] cmyk = new double[4];
        final boolean isCmykStreamExists = streams.containsKey("cmyk");
        // A caller-supplied "cmyk" profile wins; otherwise the built-in RSWOP profile is loaded.
        final StreamContainer cmykProfile = isCmykStreamExists ? streams.get_Item("cmyk") : IccProfiles.getRswopProfile().getStreamContainer();
        final StreamContainer dst = IccProfiles.getSrgbProfile().getStreamContainer();
        try
        {
            // The sRGB destination stream is released right after initialization and its container
            // in finally, even if initialization throws.
            colorConverter.initializeConverter(cmykProfile, dst, false, false);
            dst.getStream().dispose();
        }
        finally
        {
            dst.dispose();
        }

        // Only the default profile loaded here is released; a profile from the caller's dictionary
        // stays open for later calls.
        if (!isCmykStreamExists)
        {
            cmykProfile.getStream().dispose();
            cmykProfile.dispose();
        }

        final int redOffset = 0;
        final int greenOffset = 1;
        final int blueOffset = 2;
        ByteArrayUtils.transform(data, decodedColors, new ByteArrayUtils.ByteArrayTransform() {
            @Override
            public void process(final byte[] src, final byte[] dst) {
                // Example: with cmykValMax 100 a stored byte 50 becomes 0.5; with 255 the same
                // byte becomes about 0.196.
                float cmykMaxInv = 1.0f / (cmykValMax & 0xFF);
                // A one-element array serves as a counter that the loop body can increment in
                // place.
                int[] dstOff = new int[]{0};
                byte[] rgb = new byte[3];
                for (int i = 0, lineOffset = 0; i < height; ++i, lineOffset += stride) {
                    int pixelOffset = lineOffset;
                    for (int colorIdx = 0; colorIdx < width; ++colorIdx) {
                        for (int j = 0; j < 4; ++j)
                        {
                            // pixelOffset advances by exactly four bytes per pixel, so CMYK source
                            // data is assumed to be 32 bits per pixel.
                            cmyk[j] = ((int) src[pixelOffset++] & 0xff) * cmykMaxInv;
                        }

                        colorConverter.convertToRgb(cmyk, rgb);

                        dst[dstOff[0]++] = rgb[blueOffset];
                        dst[dstOff[0]++] = rgb[greenOffset];
                        dst[dstOff[0]++] = rgb[redOffset];
                        dst[dstOff[0]++] = (byte) 0xFF; // opacity
                    }
                }
            }
        });
    }

    /**
     * Returns 0xAARRGGBB: alpha comes from the color's opacity (or 0xFF for BW), and RGB is
     * produced by the branch chosen by the model code. An unlisted code leaves RGB black.
     */
    public static int cdrColorToArgb(CdrColor color, StreamContainerDictionary streams) {
        byte r = 0;
        byte g = 0;
        byte b = 0;
        int colorModel = color.getColorModel();

        int colorValue = color.getColorValue();
        // The value is split little-endian: v0 is the lowest byte and v3 the highest, so a color
        // value of 0x04030201 gives v0=1, v1=2, v2=3, v3=4.
        byte v0 = (byte) (colorValue & 0xFF);
        byte v1 = (byte) ((colorValue & 0xFF00) >> 8);
        byte v2 = (byte) ((colorValue & 0xFF0000) >> 16);
        byte v3 = (byte) ((colorValue & 0xFF000000L & 0xFFFFFFFFL) >>> 24);

        int opacity = color.getOpacity() & 0xFF;

        switch (colorModel) {
            case 0: // palette entry blended with white by the tint value
                // The palette index takes the low two bytes and the tint the high two; a tint of
                // 100 means intensity 1.0.
                int paletteId = ((v1 & 0xFF) << 8 | v0 & 0xFF);
                double intensity = ((v3 & 0xFF) << 8 | v2 & 0xFF) / 100.0;

                ByteTriple rgb = new ByteTriple();
                rgb.setFirst((byte) 0);
                rgb.setSecond((byte) 0);
                rgb.setThird((byte) 0);

                byte[] redTable = ColorTables.getRedTable();
                byte[] greenTable = ColorTables.getGreenTable();
                byte[] blueTable = ColorTables.getBlueTable();
                // An index beyond any table keeps black, which is then still blended with white by
                // the tint.
                if ((paletteId < redTable.length) && (paletteId < greenTable.length) && (paletteId < blueTable.length)) {
                    rgb.setFirst(redTable[paletteId]);
                    rgb.setSecond(greenTable[paletteId]);
                    rgb.setThird(blueTable[paletteId]);
                }

                // Example: palette red 0 at tint 50 gives 255*0.5 + 0*0.5 = 127.5, which rounds
                // half-even to 128; tint 0 always gives white.
                int redValue = NumberConverter.toInt(MathUtils.roundHalfEven((255.0 * (1.0 - intensity)) + ((rgb.getFirst() & 0xFF) * intensity)));
                int greenValue = NumberConverter.toInt(MathUtils.roundHalfEven((255.0 * (1.0 - intensity)) + ((rgb.getSecond() & 0xFF) * intensity)));
                int blueValue = NumberConverter.toInt(MathUtils.roundHalfEven((255.0 * (1.0 - intensity)) + ((rgb.getThird() & 0xFF) * intensity)));

                // Results at or above 0xFF are stored as 0xFF.
                r = redValue < 0xFF ? (byte) redValue : (byte) (0xFF);
                g = greenValue < 0xFF ? (byte) greenValue : (byte) (0xFF);
                b = blueValue < 0xFF ? (byte) blueValue : (byte) (0xFF);
                break;
            case 1: // CMYK range: 0.0 - 100.0
            case 2:
            case 20:
            case 21:
                // Components are percentages scaled to 0..1 for the ICC transform, for example 100
                // becomes 1.0.
                double[] cmyk = new double[]{(v0 & 0xFF) / 100d, (v1 & 0xFF) / 100d, (v2 & 0xFF) / 100d, (v3 & 0xFF) / 100d};
                StreamContainer cmykProfile;
                final boolean isCmykStreamExists = streams.containsKey("cmyk");
                cmykProfile = isCmykStreamExists ? streams.get_Item("cmyk") : IccProfiles.getRswopProfile().getStreamContainer();
                byte[] bytes = new byte[3];
                // The third argument asks convertColorSpace to release the profile only when it is
                // the default loaded here.
                convertColorSpace(cmykProfile, cmyk, !isCmykStreamExists, bytes);
                r = bytes[0];
                g = bytes[1];
                b = bytes[2];
                break;
            case 3: // CMYK255 range: 0.0 - 255.0
            case 17:
                // Same flow as the percent case, but each byte is divided by 255.
                cmyk = new double[]{(v0 & 0xFF) / 255d, (v1 & 0xFF) / 255d, (v2 & 0xFF) / 255d, (v3 & 0xFF) / 255d};
                StreamContainer cmykProfile1;
                final boolean isCmykStreamExists1 = streams.containsKey("cmyk");
                cmykProfile1 = isCmykStreamExists1 ? streams.get_Item("cmyk") : IccProfiles.getRswopProfile().getStreamContainer();
                byte[] bytes1 = new byte[3];
                convertColorSpace(cmykProfile1, cmyk, !isCmykStreamExists1, bytes1);
                r = bytes1[0];
                g = bytes1[1];
                b = bytes1[2];
                break;
            // Each component is inverted: ink 0 gives channel 255.
            case 4: // CMY
                r = (byte) (0xFF - (v0 & 0xFF));
                g = (byte) (0xFF - (v1 & 0xFF));
                b = (byte) (0xFF - (v2 & 0xFF));
                break;
            // The channel order is reversed compared with RGB255: red comes from the third byte.
            case 5: // RGB100
                r = v2;
                g = v1;
                b = v0;
                break;
            case 6: // HSB
                // Hue is read as a signed 16-bit number from the two low bytes, so values above
                // 32767 become negative.
                int h = (short) ((v1 & 0xFF) << 8 | v0 & 0xFF);
                double s = (v2 & 0xFF) / 255d;
                double val = (v3 & 0xFF) / 255d;

                // Example: a hue of 400 becomes 40; the loop stops at 360, which then falls in the
                // last sector.
                while (h > 360) {
                    h -= 360;
                }

                double tempr, tempg, tempb;
                // Each 120-degree sector ramps two channel weights by 60 degrees per unit; weights
                // above 1 are capped at 1 in the formulas below.
                if (h < 120) {
                    tempr = (120 - h) / 60d;
                    tempg = h / 60d;
                    tempb = 0;
                } else if (h < 240) {
                    tempr = 0;
                    tempg = (240 - h) / 60d;
                    tempb = (h - 120) / 60d;
                } else {
                    tempr = (h - 240) / 60d;
                    tempg = 0;
                    tempb = (360 - h) / 60d;
                }

                // Example: h=60, s=1, val=1 gives weights 1,1,0 and so r=255, g=255, b=0.
                r = NumberConverter.toUnsignedByte(MathUtils.roundHalfEven((255 * (1 - s + (s * (tempr > 1 ? 1 : tempr)))) * val));
                g = NumberConverter.toUnsignedByte(MathUtils.roundHalfEven((255 * (1 - s + (s * (tempg > 1 ? 1 : tempg)))) * val));
                b = NumberConverter.toUnsignedByte(MathUtils.roundHalfEven((255 * (1 - s + (s * (tempb > 1 ? 1 : tempb)))) * val));
                break;
            // Hue comes from the low two bytes, lightness from the third byte and saturation from
            // the fourth, each of the last two scaled to 0..1.
            case 7: // HLS
                h = (short) ((v1 & 0xFF) << 8 | v0 & 0xFF);
                double lum = (v2 & 0xFF) / 255d;
                s = (v3 & 0xFF) / 255d;

                while (h > 360) {
                    h -= 360;
                }

                if (h < 120) {
                    tempr = (120 - h) / 60d;
                    tempg = h / 60d;
                    tempb = 0;
                } else if (h < 240) {
                    tempr = 0;
                    tempg = (240 - h) / 60d;
                    tempb = (h - 120) / 60d;
                } else {
                    tempr = (h - 240) / 60d;
                    tempg = 0;
                    tempb = (360 - h) / 60d;
                }

                // A factor runs from 1-s at weight 0 to 1+s at weight 1, so zero saturation gives
                // a gray set only by lightness.
                double factorR = 2 * s * (tempr > 1 ? 1 : tempr) + 1 - s;
                double factorG = 2 * s * (tempg > 1 ? 1 : tempg) + 1 - s;
                double factorB = 2 * s * (tempb > 1 ? 1 : tempb) + 1 - s;

                // Example: h=0, s=1, lum=0.5 takes the second branch with factors 2,0,0, giving
                // 255*(0.5*2+0)=255 red and 0 for green and blue.
                if (lum < 0.5) {
                    r = NumberConverter.toUnsignedByte(MathUtils.roundHalfEven(255 * lum * factorR));
                    g = NumberConverter.toUnsignedByte(MathUtils.roundHalfEven(255 * lum * factorG));
                    b = NumberConverter.toUnsignedByte(MathUtils.roundHalfEven(255 * lum * factorB));
                } else {
                    r = NumberConverter.toUnsignedByte(MathUtils.roundHalfEven(255 * ((1 - lum) * factorR + 2 * lum - 1)));
                    g = NumberConverter.toUnsignedByte(MathUtils.roundHalfEven(255 * ((1 - lum) * factorG + 2 * lum - 1)));
                    b = NumberConverter.toUnsignedByte(MathUtils.roundHalfEven(255 * ((1 - lum) * factorB + 2 * lum - 1)));
                }
                break;
            case 8: // BW
                r = (byte) (v0 == 0 ? 0 : 0xFF);
                g = (byte) (v0 == 0 ? 0 : 0xFF);
                b = (byte) (v0 == 0 ? 0 : 0xFF);
                // BW ignores the stored opacity and is always opaque.
                opacity = 0xFF;
                break;
            case 9: // GRAYSCALE
                r = v0;
                g = v0;
                b = v0;
                break;
            case 11: // YIQ
                double y = (v0 & 0xFF);
                double i = (v1 & 0xFF);
                double q = (v2 & 0xFF);

                // Each byte is centered on 100, dividing by 100 below it and by 155 above, so 0
                // maps to -1, 100 to 0 and 255 to +1; Y is then moved into 0..1 and I, Q into
                // their signed ranges.
                y = ((y - 100) < 0 ? ((y - 100) / 100d) : ((y - 100) / 155d)) * 0.5 + 0.5;
                i = ((i - 100) <= 0 ? ((i - 100) / 100d) : ((i - 100) / 155d)) * 0.5957;
                q = ((q - 100) <= 0 ? ((q - 100) / 100d) : ((q - 100) / 155d)) * 0.5226;

                // Linear YIQ-to-RGB matrix; example: all three bytes 100 give y=0.5, i=q=0 and so
                // gray 0.5, which rounds half-even to 128.
                double red = 1.0 * y + 0.9563 * i + 0.6210 * q;
                double green = 1.0 * y - 0.2127 * i - 0.6474 * q;
                double blue = 1.0 * y - 1.1070 * i + 1.7046 * q;

                // Each channel is clamped into 0..1 before scaling, since the matrix can leave
                // that range.
                red = red > 1 ? 1 : red;
                red = red < 0 ? 0 : red;
                green = green > 1 ? 1 : green;
                green = green < 0 ? 0 : green;
                blue = blue > 1 ? 1 : blue;
                blue = blue < 0 ? 0 : blue;

                r = NumberConverter.toUnsignedByte(MathUtils.roundHalfEven(255 * red));
                g = NumberConverter.toUnsignedByte(MathUtils.roundHalfEven(255 * green));
                b = NumberConverter.toUnsignedByte(MathUtils.roundHalfEven(255 * blue));
                break;
            case 12: // LAB
                byte[] labBytes = new byte[3];
                if (streams.containsKey("lab")) {
                    // With an embedded Lab profile, L is rescaled from 0..255 to 0..100 while a
                    // and b are passed as unsigned bytes.
                    double[] lab = new double[]{((v0 & 0xFF) * 100) / 255d, ((v1 & 0xFF)), ((v2 & 0xFF))};
                    convertColorSpace(streams.get_Item("lab"), lab, false, labBytes);
                } else {
                    // Without a profile, the bytes go through the fixed D65 formula in
                    // labBytesToRgb.
                    labBytes = labBytesToRgb(new byte[]{v0, v1, v2});
                }
                r = labBytes[0];
                g = labBytes[1];
                b = labBytes[2];
                break;
            case 18:
                labBytes = new byte[3];
                if (streams.containsKey("lab")) {
                    // As in the model 12 branch, but a and b are first shifted by 128 and masked
                    // back into 0..255.
                    double[] lab = new double[]{((v0 & 0xFF) * 100d) / 255d, ((v1 & 0xFF) - 128) & 0xFF, ((v2 & 0xFF) - 128) & 0xFF};
                    convertColorSpace(streams.get_Item("lab"), lab, false, labBytes);
                } else {
                    labBytes = labBytesToRgb(new byte[]{v0, v1, v2});
                }
                r = labBytes[0];
                g = labBytes[1];
                b = labBytes[2];
                break;
            case 255: // RGB255
                r = v0;
                g = v1;
                b = v2;
                break;
        }

        // Alpha is masked to 8 bits before packing, so a BW override or stored opacity always fits
        // the top byte.
        return (opacity & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | (b & 0xFF);
    }

    private static int getColorModelCode(String colorModel) {
        // Names are normalized before lookup so table keys and input strings compare in the same
        // form.
        colorModel = StringUtils2.normalize(colorModel);
        if (colorModelCodes.containsKey(colorModel)) {
            return colorModelCodes.get_Item(colorModel);
        }
        return 0;
    }

    /**
     * Parses "model,field,values...,opacity" text: field 0 names the model, field 1 is skipped,
     * and the values are packed little-endian into the color value. Returns null for fewer than
     * two fields or too few fields for the model.
     */
    public static CdrColor parseCdrColor(String nativeColor) {
        final String SEPARATOR = ",";

        String[] subs = StringUtils2.split(nativeColor, SEPARATOR.charAt(0));
        if (subs.length < 2) {
            return null;
        }

        CdrColor color = new CdrColor();
        color.setColorModel(getColorModelCode(subs[0]));
        int opacity = 0;
        byte r1, r2, r3, r4;
        r1 = r2 = r3 = r4 = 0;

        byte[] rgbk;

        // A model name missing from the table gives code 0, which matches no case, so the result
        // carries value 0 and opacity 0.
        switch (color.getColorModel()) {
            case 1:     // CMYK
            case 3:     // CMYK255
                // Four components plus opacity in fields 2..6 require at least eight fields.
                if (subs.length < 8) {
                    return null;
                }

                rgbk = new byte[5];

                rgbk[0] = (byte) ValueConverter.parseIntOrDefault(subs[2], 0);
                rgbk[1] = (byte) ValueConverter.parseIntOrDefault(subs[3], 0);
                rgbk[2] = (byte) ValueConverter.parseIntOrDefault(subs[4], 0);
                rgbk[3] = (byte) ValueConverter.parseIntOrDefault(subs[5], 0);
                rgbk[4] = (byte) ValueConverter.parseIntOrDefault(subs[6], 0);

                r1 = rgbk[0];
                r2 = rgbk[1];
                r3 = rgbk[2];
                r4 = rgbk[3];
                opacity = rgbk[4];
                break;
            case 4: // CMY
            case 5: // RGB100
            case 6: // HSB
            case 7: // HLS
            case 11: // YIQ
            case 12: // LAB
            case 255: // RGB255
                // Three components sit in fields 2..4 and opacity in field 5; the fourth byte
                // stays 0.
                if (subs.length < 7) {
                    return null;
                }

                rgbk = new byte[5];

                rgbk[0] = (byte) ValueConverter.parseIntOrDefault(subs[2], 0);
                rgbk[1] = (byte) ValueConverter.parseIntOrDefault(subs[3], 0);
                rgbk[2] = (byte) ValueConverter.parseIntOrDefault(subs[4], 0);
                // Opacity goes in slot 4 so all branches read it from the same place.
                rgbk[4] = (byte) ValueConverter.parseIntOrDefault(subs[5], 0);

                r1 = rgbk[0];
                r2 = rgbk[1];
                r3 = rgbk[2];
                opacity = rgbk[4];
                break;
            case 8: // BW
            case 9: // GreyScale
                if (subs.length < 7) {
                    return null;
                }

                rgbk = new byte[5];

                rgbk[0] = (byte) ValueConverter.parseIntOrDefault(subs[2], 0);
                // These models carry a single value in field 2 and the opacity in field 3.
                rgbk[4] = (byte) ValueConverter.parseIntOrDefault(subs[3], 0);

                r1 = rgbk[0];
                opacity = rgbk[4];
                break;
        }

        // Example: "RGB255,x,255,128,0,100,y" gives value 0x000080FF, which the RGB255 branch of
        // cdrColorToArgb reads back as r=255, g=128, b=0.
        color.setColorValue(r1 & 0xFF | (r2 & 0xFF) << 8 | (r3 & 0xFF) << 16 | (r4 & 0xFF) << 24);
        // Opacity is a percentage rescaled to 0..255, so 100 gives 255 and 50 gives about 128.
        color.setOpacity(NumberConverter.toUnsignedByte((opacity & 0xFF) / 100f * 255f));
        return color;
    }

    /**
     * Builds a one-off converter from inputProfile to sRGB and converts one color into
     * pixelDst[0..2]; the conversion runs after the profile streams are released, so it depends
     * only on state set up by initializeConverter.
     */
    private static void convertColorSpace(StreamContainer inputProfile, double[] componentsSrc, boolean closeInputProfileAfterUse, byte[] pixelDst) {
        final CdrColorConverter colorConverter = new CdrColorConverter();

        StreamContainer dst = IccProfiles.getSrgbProfile().getStreamContainer();
        try
        {
            colorConverter.initializeConverter(inputProfile, dst, false, false);
            dst.getStream().dispose();
        }
        finally
        {
            StreamUtils.disposeContainer(dst);
            dst.dispose();
        }

        // The caller decides ownership: true only for profiles this class loaded itself, so
        // dictionary-owned profiles stay open.
        if (closeInputProfileAfterUse)
        {
            inputProfile.getStream().dispose();
            inputProfile.dispose();
        }
        colorConverter.convertToRgb(componentsSrc, pixelDst);
    }

    /**
     * Converts three Lab bytes to RGB bytes with a fixed D65 white point and no ICC profile.
     */
    private static byte[] labBytesToRgb(byte[] bytes) {
        double[] lab = new double[6];
        double[] l = new double[1];
        double[] a = new double[1];
        double[] b = new double[1];
        double[] fl = new double[1];
        double[] fa = new double[1];
        double[] fb = new double[1];
        // The first three outputs receive the white point (Y, X, Z in that order) and the last
        // three the cubed f-values.
        bytesToLab(bytes[0], bytes[1], bytes[2], l, a, b, fl, fa, fb);
        lab[0] = l[0];
        lab[1] = a[0];
        lab[2] = b[0];
        lab[3] = fl[0];
        lab[4] = fa[0];
        lab[5] = fb[0];

        // Each XYZ component is the white-point value times its f-value. Example: bytes
        // 255,128,128 give f-values of 1, so XYZ equals the white point and the result is white.
        double y = lab[0] * lab[3];
        double x = lab[1] * lab[4];
        double z = lab[2] * lab[5];

        int[] g = new int[3];
        int[] b1 = new int[3];
        int[] r = new int[3];
        int[] g1 = new int[1];
        int[] b2 = new int[1];
        int[] r1 = new int[1];
        // Only one slot of each three-element array is filled and read back, producing R, G, B in
        // order.
        xyzToRgb(x, y, z, g1, b2, r1);
        g[1] = g1[0];
        b1[2] = b2[0];
        r[0] = r1[0];
        return new byte[]{(byte) r[0], (byte) g[1], (byte) b1[2]};
    }

    /**
     * Writes each channel through its one-element array, clamped to 0..255.
     */
    private static void xyzToRgb(double x,
                                 double y,
                                 double z,
                                 int[] g,
                                 int[] b,
                                 int[] r) {
        //X,Y,Z input refer to a D65/2° standard illuminant.
        double _x = x / 100;        //X from 0 to  95.047      (Observer = 2°, Illuminant = D65)
        double _y = y / 100;        //Y from 0 to 100.000
        double _z = z / 100;        //Z from 0 to 108.883

        // Linear transform from XYZ, scaled to 0..1, into linear sRGB.
        double _r = _x * 3.2406 + _y * -1.5372 + _z * -0.4986;
        double _g = _x * -0.9689 + _y * 1.8758 + _z * 0.0415;
        double _b = _x * 0.0557 + _y * -0.2040 + _z * 1.0570;

        // Applies the sRGB transfer curve: a linear segment near black and a 1/2.4 power above the
        // 0.0031308 threshold.
        _r = _r > 0.0031308 ? 1.055 * MathUtils.pow(_r, 1.0 / 2.4) - 0.055 : 12.92 * _r;
        _g = _g > 0.0031308 ? 1.055 * MathUtils.pow(_g, 1.0 / 2.4) - 0.055 : 12.92 * _g;
        _b = _b > 0.0031308 ? 1.055 * MathUtils.pow(_b, 1.0 / 2.4) - 0.055 : 12.92 * _b;

        // Values are scaled by 256 rather than 255, so the clamps below decide the top end; an
        // input of 1.0 gives 256, which is stored as 255.
        r[0] = NumberConverter.toInt(_r * 256);
        g[0] = NumberConverter.toInt(_g * 256);
        b[0] = NumberConverter.toInt(_b * 256);

        // Out-of-gamut colors can go negative or past 255, and each channel is clamped on its own.
        if (r[0] < 0) {
            r[0] = 0;
        } else if (r[0] > 255) {
            r[0] = 255;
        }
        if (g[0] < 0) {
            g[0] = 0;
        } else if (g[0] > 255) {
            g[0] = 255;
        }
        if (b[0] < 0) {
            b[0] = 0;
        } else if (b[0] > 255) {
            b[0] = 255;
        }
    }

    /**
     * Decodes (L, a, b) bytes into the reference white components and the
     * corresponding f-values for Y, X and Z.
     *
     * @param bL L component of color
     * @param ba a component of color
     * @param bb b component of color
     * @param Yr receives reference Y
     * @param Xr receives reference X
     * @param Zr receives reference Z
     * @param fl receives the Y factor
     * @param fa receives the X factor
     * @param fb receives the Z factor
     */
    private static void bytesToLab(
            byte bL,
            byte ba,
            byte bb,
            double[] Yr,
            double[] Xr,
            double[] Zr,
            double[] fl,
            double[] fa,
            double[] fb
    ) {
        double _L = 0;
        double _a = 0;
        double _b = 0;

        // The bytes are read as unsigned 0..255.
        _L = bL & 0xFF;
        _a = ba & 0xFF;
        _b = bb & 0xFF;

        // The reference white is fixed at D65 for the 2-degree observer.
        Xr[0] = 95.047;         //Observer= 2°, Illuminant= D65
        Yr[0] = 100.000;
        Zr[0] = 108.883;

        // L is rescaled from 0..255 to 0..100 and a, b are offset by 128 into -128..127.
        int iL = NumberConverter.toInt(_L / 2.55);
        int ia = NumberConverter.toInt(_a / 1d - 128d);
        int ib = NumberConverter.toInt(_b / 1d - 128d);

        // Example: L=100 with a=b=0 gives all three f-values 116/116 = 1.
        fl[0] = (iL + 16.0) / 116.0;
        fa[0] = (ia / 500.0 + fl[0]);
        fb[0] = (fl[0] - ib / 200.0);

        // The cube is used when it exceeds 0.008856; smaller values take the linear branch
        // instead.
        fl[0] = MathUtils.pow(fl[0], 3) > 0.008856 ? MathUtils.pow(fl[0], 3) : (fl[0] - 0.13793103396892548) / 7.787;
        fa[0] = MathUtils.pow(fa[0], 3) > 0.008856 ? MathUtils.pow(fa[0], 3) : (fa[0] - 0.13793103396892548) / 7.787;
        fb[0] = MathUtils.pow(fb[0], 3) > 0.008856 ? MathUtils.pow(fb[0], 3) : (fb[0] - 0.13793103396892548) / 7.787;
    }
}
