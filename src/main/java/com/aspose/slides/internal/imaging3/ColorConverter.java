/*
 * Converts colors between packed 32-bit ARGB integers and ArgbColor objects, one by one for
 * arrays, and widens a packed ARGB value into a 64-bit value with 16 bits per channel. It also
 * exposes the packed forms of the empty color and of white, which serves as the default; both are
 * computed once when the class loads.
 */
package com.aspose.slides.internal.imaging3;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.interop.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;

public class ColorConverter {
    private static final int EMPTY_ARGB = ArgbColor.getEmpty().toArgb();
    private static final int DEFAULT_ARGB = ArgbColor.getWhite().toArgb();

    public static int getEmptyArgb() {
        return EMPTY_ARGB;
    }

    public static int getDefaultArgb() {
        return DEFAULT_ARGB;
    }

    /**
     * Null input gives null output. Each packed value is converted and copied into the element
     * already held at result[i] rather than assigned over it.
     */
    public static ArgbColor[] fromArgbArray(int[] argbArray) {
        if (argbArray == null)
            return null;

        ArgbColor[] result = (ArgbColor[])ArrayHolder.checkArray(ArrayHolder.newArray(TypeChecks.getClassHandle(ArgbColor.class), argbArray.length));

        for (int i = 0; i < result.length; i++) {
            ArgbColor.fromArgb(argbArray[i]).copyTo(result[i]);
        }

        return result;
    }

    /**
     * A null array gives null; a null element fails with NullPointerException at toArgb.
     */
    public static int[] toArgbArray(ArgbColor[] newColors) {
        if (newColors == null)
            return null;

        int[] result = new int[newColors.length];

        for (int i = 0; i < result.length; i++) {
            result[i] = newColors[i].toArgb();
        }

        return result;
    }

    public static long toRgba64(int argb) {
        int a = (argb >> 24) & 0xff;
        int r = (argb >> 16) & 0xff;
        int g = (argb >> 8) & 0xff;
        int b = (argb) & 0xff;

        // Each 8-bit channel is repeated into both bytes of its 16-bit slot, so 0xFF becomes
        // 0xFFFF and 0 stays 0; for example 0x80FF0010 gives 0x8080FFFF00001010, with alpha in the
        // top 16 bits. The cast to long before each shift keeps the upper slots from being lost in
        // int arithmetic.
        long result = ((long)((a << 8) | a) << 48) |
                ((long)((r << 8) | r) << 32) |
                ((long)((g << 8) | g) << 16) |
                ((long)((b << 8) | b));

        return result;
    }
}
