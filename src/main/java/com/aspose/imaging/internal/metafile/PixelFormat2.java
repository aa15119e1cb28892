/*
 * Integer pixel-format codes and flag masks registered as a simple enum, with static helpers that
 * test a flag and map a format code to its bits per pixel and its component count. Both helpers
 * match exact codes in a switch, so a code with extra flag bits OR-ed in, or a bare flag mask,
 * falls through to 0. Each of the 14 FORMAT_ constants has a case in both switches, so neither
 * helper returns 0 for them. DONT_CARE and UNDEFINED share the value 0, and both are registered
 * under their own names.
 */
package com.aspose.imaging.internal.metafile;

import com.aspose.imaging.system.Enum;

public final class PixelFormat2 extends Enum {
    /**
     * INDEXED, GDI, ALPHA, P_ALPHA, EXTENDED and CANONICAL are each a single bit, from 0x10000 up
     * to 0x200000, for use with hasFlag; MAX is 0xF.
     */
    public static final int ALPHA = 0x00040000;
    public static final int CANONICAL = 0x00200000;
    public static final int DONT_CARE = 0x00000000;
    public static final int EXTENDED = 0x00100000;
    public static final int FORMAT_16BPP_ARGB1555 = 397319;
    public static final int FORMAT_16BPP_GRAY_SCALE = 1052676;
    public static final int FORMAT_16BPP_RGB555 = 135173;
    public static final int FORMAT_16BPP_RGB565 = 135174;
    public static final int FORMAT_1BPP_INDEXED = 196865;
    public static final int FORMAT_24BPP_RGB = 137224;
    public static final int FORMAT_32BPP_ARGB = 2498570;
    public static final int FORMAT_32BPP_PARGB = 925707;
    public static final int FORMAT_32BPP_RGB = 139273;
    public static final int FORMAT_48BPP_RGB = 1060876;
    public static final int FORMAT_4BPP_INDEXED = 197634;
    public static final int FORMAT_64BPP_ARGB = 3424269;
    public static final int FORMAT_64BPP_PARGB = 1851406;
    public static final int FORMAT_8BPP_INDEXED = 198659;
    public static final int GDI = 0x00020000;
    public static final int INDEXED = 0x00010000;
    public static final int MAX = 0x0000000f;
    public static final int P_ALPHA = 0x00080000;
    public static final int UNDEFINED = 0x00000000;

    static {
        register(new SimpleEnum(PixelFormat2.class, Integer.class) {
            {
                addConstant("Alpha", ALPHA);
                addConstant("Canonical", CANONICAL);
                addConstant("DontCare", DONT_CARE);
                addConstant("Extended", EXTENDED);
                addConstant("Format16bppArgb1555", FORMAT_16BPP_ARGB1555);
                addConstant("Format16bppGrayScale", FORMAT_16BPP_GRAY_SCALE);
                addConstant("Format16bppRgb555", FORMAT_16BPP_RGB555);
                addConstant("Format16bppRgb565", FORMAT_16BPP_RGB565);
                addConstant("Format1bppIndexed", FORMAT_1BPP_INDEXED);
                addConstant("Format24bppRgb", FORMAT_24BPP_RGB);
                addConstant("Format32bppArgb", FORMAT_32BPP_ARGB);
                addConstant("Format32bppPArgb", FORMAT_32BPP_PARGB);
                addConstant("Format32bppRgb", FORMAT_32BPP_RGB);
                addConstant("Format48bppRgb", FORMAT_48BPP_RGB);
                addConstant("Format4bppIndexed", FORMAT_4BPP_INDEXED);
                addConstant("Format64bppArgb", FORMAT_64BPP_ARGB);
                addConstant("Format64bppPArgb", FORMAT_64BPP_PARGB);
                addConstant("Format8bppIndexed", FORMAT_8BPP_INDEXED);
                addConstant("Gdi", GDI);
                addConstant("Indexed", INDEXED);
                addConstant("Max", MAX);
                addConstant("PAlpha", P_ALPHA);
                addConstant("Undefined", UNDEFINED);
            }
        });
    }

    /**
     * Returns true when value and flag share any set bit; a zero flag such as DONT_CARE always
     * gives false, and a multi-bit flag like ALPHA | P_ALPHA gives true when either bit is
     * present.
     */
    public static boolean hasFlag(int value, int flag) {
        return (value & flag) != 0;
    }

    /**
     * Exact-value lookup, e.g. FORMAT_24BPP_RGB gives 24 and FORMAT_16BPP_ARGB1555 gives 16, while
     * GDI, INDEXED or UNDEFINED give 0.
     */
    public static int getBitsPerPixel(int pixelFormat) {
        switch (pixelFormat) {
            case FORMAT_1BPP_INDEXED:
                return 1;

            case FORMAT_4BPP_INDEXED:
                return 4;

            case FORMAT_8BPP_INDEXED:
                return 8;

            case FORMAT_24BPP_RGB:
                return 24;

            case FORMAT_32BPP_ARGB:
            case FORMAT_32BPP_PARGB:
            case FORMAT_32BPP_RGB:
                return 32;

            case FORMAT_16BPP_RGB555:
            case FORMAT_16BPP_RGB565:
            case FORMAT_16BPP_GRAY_SCALE:
            case FORMAT_16BPP_ARGB1555:
                return 16;

            case FORMAT_48BPP_RGB:
                return  48;

            case FORMAT_64BPP_ARGB:
            case FORMAT_64BPP_PARGB:
                return 64;

            default:
                return 0;
        }
    }

    /**
     * Exact-value lookup as in getBitsPerPixel, e.g. FORMAT_16BPP_RGB565 gives 3 and
     * FORMAT_8BPP_INDEXED gives 1; any code without a case, including a flag mask, gives 0.
     */
    public static int GetComponentCount(int pixelFormat) {
        switch (pixelFormat) {
            case FORMAT_1BPP_INDEXED:
            case FORMAT_4BPP_INDEXED:
            case FORMAT_8BPP_INDEXED:
            case FORMAT_16BPP_GRAY_SCALE:
                return 1;

            case FORMAT_16BPP_RGB555:
            case FORMAT_16BPP_RGB565:
            case FORMAT_48BPP_RGB:
                return 3;

            case FORMAT_24BPP_RGB:
            case FORMAT_32BPP_ARGB:
            case FORMAT_32BPP_PARGB:
            case FORMAT_32BPP_RGB:
            case FORMAT_64BPP_ARGB:
            case FORMAT_64BPP_PARGB:
            case FORMAT_16BPP_ARGB1555:
                return 4;

            default:
                return 0;
        }
    }
}
