/*
 * Static drawing utilities: element-wise equality for arrays of objects and primitives,
 * point-to-millimeter conversion, text placement and a per-channel color blend. computeTextBounds
 * combines computeTextX, which shifts the origin left by the measured text width, and
 * computeBaselineY, which shifts it up by font metrics, both chosen by alignment bits.
 * measureTextWidth measures through the graphics context and falls back to a second measurement
 * when the first gives an empty size.
 */
package com.aspose.slides.internal.thumbnails;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.drawing4.PointD;
import com.aspose.slides.internal.fonts2.FontRecord;
import com.aspose.slides.internal.fonts2.FontRegistry;
import com.aspose.slides.internal.fonts2.SystemFontRegistry;
import com.aspose.slides.internal.graphics.Brush;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.FontFamily2;
import com.aspose.slides.internal.fs.FontInfo;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.IntPoint;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.graphics.PointF;
import com.aspose.slides.internal.graphics.SizeF;
import com.aspose.slides.internal.fs.StringFormat2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

public class DrawingHelper {
    /**
     * Arrays are equal when they are the same reference or have equal length and pairwise equal
     * elements by equals; two null arrays match through the reference check, and a null element in
     * a throws NullPointerException.
     */
    public static <T> boolean equalsObjects(T[] a, T[] b) {
        if (a == b) {
            return true;
        }

        if ((a == null) || (b == null)) {
            return false;
        }

        if (a.length != b.length) {
            return false;
        }

        for (int i = 0; i < a.length; i++) {
            if (!a[i].equals(b[i])) {
                return false;
            }
        }

        return true;
    }

    public static boolean equalsBytes(byte[] a, byte[] b) {
        if (a == b) {
            return true;
        }

        if ((a == null) || (b == null)) {
            return false;
        }

        if (a.length != b.length) {
            return false;
        }

        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }

        return true;
    }

    public static boolean equalsInts(int[] a, int[] b) {
        if (a == b) {
            return true;
        }

        if ((a == null) || (b == null)) {
            return false;
        }

        if (a.length != b.length) {
            return false;
        }

        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }

        return true;
    }

    public static boolean equalsShorts(short[] a, short[] b) {
        if (a == b) {
            return true;
        }

        if ((a == null) || (b == null)) {
            return false;
        }

        if (a.length != b.length) {
            return false;
        }

        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }

        return true;
    }

    public static boolean equalsLongs(long[] a, long[] b) {
        if (a == b) {
            return true;
        }

        if ((a == null) || (b == null)) {
            return false;
        }

        if (a.length != b.length) {
            return false;
        }

        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }

        return true;
    }

    /**
     * Uses primitive !=, so a NaN element never matches and makes an array unequal to a distinct
     * copy of itself, while 0.0f and -0.0f match.
     */
    public static boolean equalsFloats(float[] a, float[] b) {
        if (a == b) {
            return true;
        }

        if ((a == null) || (b == null)) {
            return false;
        }

        if (a.length != b.length) {
            return false;
        }

        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }

        return true;
    }

    /**
     * Scales each coordinate by 25.4 / 72 to go from points to millimeters, then rounds with
     * roundToEven and passes the result through formatNumber with 14.
     */
    public static PointD pointsToMillimeters(PointD value) {
        return new PointD(
                TypeChecks.formatNumber(MathHelper.roundToEven((float) (value.getX() & 0xffffffffL) / 72f * 25.4f), 14),
                TypeChecks.formatNumber(MathHelper.roundToEven((float) (value.getY() & 0xffffffffL) / 72f * 25.4f), 14));
    }

    /**
     * Starts from the location's y and moves it by font metrics in design units, scaled to pixels
     * by ceiling height over em height. Example: ceiling height 16 and em height 2048 give a ratio
     * of 0.0078125, so an ascent of 1900 units moves y up by about 14.84.
     */
    public static float computeBaselineY(PointF location, String text, FontInfo font, int alignment, float scale) {
        float y = location.getY();

        FontFamily2 family = font.getFamily();
        int style = font.getStyle();
        int emHeight = family.getEmHeight(style);
        float pixelHeightToEmHeightRatio = (float) font.getCeilingHeight() / emHeight;

        int ascent = family.getCellAscent(style);
        int descent = family.getCellDescent(style);

        // A system font record is preferred, then the general font registry; with neither, the
        // family's cell ascent and descent are used.
        FontRecord fontRecord = SystemFontRegistry.getInstance().findSystemFont(font.getName(), font.getStyle());
        if (fontRecord == null) {
            fontRecord = FontRegistry.getInstance().findFont(font.getName(), font.getStyle());
        }

        // Metrics from a registered font record take precedence over the family's own metrics
        if (fontRecord != null) {
            // Shifts y by the difference between the record's ascent and the family's, so the
            // alignment step below measures from the record's metrics.
            y += (float) (fontRecord.getAscent() - ascent) * font.getCeilingHeight() / emHeight;

            ascent = fontRecord.getAscent();
            descent = fontRecord.getDescent();
        }

        int unitsHeight = ascent + descent;

        // With both bits of 0x18 set, y moves up by the ascent; with only bit 8 set, it moves up
        // by ascent plus descent; otherwise y is unchanged.
        if (((alignment & 0xFFFF) & 0x18) == 0x18) {
            y -= ascent * pixelHeightToEmHeightRatio;
        } else if (((alignment & 0xFFFF) & 8) == 8) {
            y -= (unitsHeight * pixelHeightToEmHeightRatio);
        }

        return y;
    }

    /**
     * Moves x left by the scaled text width: half of it when both bits of 6 are set, all of it
     * when only bit 2 is set. Example: a width of 40 at scale 0.5 is 20, so centered text starts
     * 10 left of the location.
     */
    public static float computeTextX(PointF location, String text, FontInfo font, GraphicsContext context, int alignment,
                                     float scale) {
        float x = location.getX();
        float textWidth = measureTextWidth(text, context, font) * scale;

        if (((alignment & 0xFFFF) & 6) == 6) {
            x -= (textWidth / 2f);
        } else if (((alignment & 0xFFFF) & 2) == 2) {
            x -= textWidth;
        }

        return x;
    }

    public static PointF computeTextBounds(PointF location, String text, FontInfo font, GraphicsContext context,
                                           int alignment, float scale) {
        {
            float textX = computeTextX(location.getLocation(), text, font, context, alignment, scale);
            float baselineY = computeBaselineY(location.getLocation(), text, font, alignment, scale);

            return new PointF(textX, baselineY);
        }
    }

    /**
     * Null, empty or zero-width-space-only text measures 0 without touching the context.
     */
    private static float measureTextWidth(String text, GraphicsContext context, FontInfo font) {
        if (StringUtil.isNullOrEmpty(text)) {
            return 0f;
        }

        boolean isZeroWidthSpace = true;

        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) != '\u200b') {
                isZeroWidthSpace = false;
                break;
            }
        }

        if (isZeroWidthSpace) {
            return 0f;
        }

        StringFormat2 stringFormat = new StringFormat2(StringFormat2.createGenericTypographic());
        stringFormat.setFormatFlags(stringFormat.getFormatFlags() | 0x800);

        // One measurable range from index 0 over the full length is registered, and only
        // regions[0] is read below.
        IntPoint[] measurableRanges = new IntPoint[1];
        measurableRanges[0] = new IntPoint(0, (int) text.length());
        stringFormat.setMeasurableCharacterRanges(measurableRanges);

        Brush[] regions = context.loadBrushes(text, font, FloatRectangle.fromIntRectangle(IntRectangle.EMPTY).copy(),
                stringFormat);

        if (regions.length > 0) {
            FloatRectangle bounds = regions[0].measure(context).copy();
            // An empty measured size falls back to the size from loadFonts; if that is empty too,
            // NotImplementedException is thrown and no width is returned.
            if (bounds.getSize().isEmpty()) {
                SizeF size = context.loadFonts(text, font, new PointF(), stringFormat).copy();
                if (size.isEmpty()) {
                    throw new NotImplementedException();
                }
                bounds.setWidth(size.getWidth());
            }

            return bounds.getWidth();
        } else {
            return 0;
        }
    }

    /**
     * Blends the blue, green and red bytes of colorA over colorB as B + (A - B) * alphaA / 255
     * with integer division, always setting the top byte to 0xff. Example: blue 200 over 100 at
     * alpha 128 gives 100 + 12800 / 255 = 150.
     */
    public static long blendColors(long colorA, long colorB, byte alphaA) {
        int blue = (int) (((colorA & 0xffffffffL)) & 0xffL);
        int outerB = (int) (((colorB & 0xffffffffL)) & 0xffL);

        long resultBgr = 0xff000000L;
        resultBgr = (resultBgr | (((long) (outerB + (((blue - outerB) * (alphaA & 0xff)) / 255))) & 0xffffffffL)) & 0xffffffffL;

        int green = (int) (((colorA & 0xffffffffL)) & 0xff00L);
        int outerG = (int) (((colorB & 0xffffffffL)) & 0xff00L);
        resultBgr = (resultBgr | (((long) (outerG + (((green - outerG) * (alphaA & 0xff)) / 255))) & 0xff00L) & 0xffffffffL) & 0xffffffffL;

        int red = (int) ((((colorA & 0xffffffffL) >> 16) & 0xffffffffL) & 0xffL);
        int outerR = (int) ((((colorB & 0xffffffffL) >> 16) & 0xffffffffL) & 0xffL);
        resultBgr = (resultBgr | (((long) (outerR + (((red - outerR) * (alphaA & 0xff)) / 255))) << 16) & 0xffffffffL) & 0xffffffffL;

        return resultBgr;
    }
}
