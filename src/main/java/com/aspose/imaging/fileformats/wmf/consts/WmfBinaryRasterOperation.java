package com.aspose.imaging.fileformats.wmf.consts;

import com.aspose.imaging.system.Enum;

/**
 * Specifies the raster operation codes.
 * These define how the color data for the source rectangle is to be combined with the color data for the destination rectangle to achieve the final color.
 */
public final class WmfBinaryRasterOperation extends Enum {
    /**
     * Pixel is always 0.
     */
    public static final int Black = 0x0001;
    /**
     * Pixel is the inverse of the Mergepen color.
     */
    public static final int Notmergepen = 0x0002;
    /**
     * Pixel is a combination of the colors common to both the screen and the inverse of the drawing color.
     */
    public static final int Masknotpen = 0x0003;
    /**
     * Pixel is the inverse of the drawing color.
     */
    public static final int Notcopypen = 0x0004;
    /**
     * Pixel is a combination of the colors common to both the drawing color and the inverse of the screen.
     */
    public static final int Maskpennot = 0x0005;
    /**
     * Pixel is the inverse of the screen color.
     */
    public static final int Not = 0x0006;
    /**
     * Pixel is a combination of the colors in the drawing color and in the screen color, but not in both.
     */
    public static final int Xorpen = 0x0007;
    /**
     * Pixel is the inverse of the Maskpen color.
     */
    public static final int Notmaskpen = 0x0008;
    /**
     * Pixel is a combination of the colors common to both the drawing color and the screen.
     */
    public static final int Maskpen = 0x0009;
    /**
     * Pixel is the inverse of the Xorpen color.
     */
    public static final int Notxorpen = 0x000A;
    /**
     * Pixel remains unchanged.
     */
    public static final int Nop = 0x000B;
    /**
     * Pixel is a combination of the screen color and the inverse of the drawing color.
     */
    public static final int Mergenotpen = 0x000C;
    /**
     * Pixel is the drawing color.
     */
    public static final int Copypen = 0x000D;
    /**
     * Pixel is a combination of the drawing color and the inverse of the screen color.
     */
    public static final int Mergepennot = 0x000E;
    /**
     * Pixel is a combination of the drawing color or the screen color.
     */
    public static final int Mergepen = 0x000F;
    /**
     * Pixel is always 1.
     */
    public static final int White = 0x0010;



    private WmfBinaryRasterOperation() {
    }

    static {
        register(new BinaryRasterOperationConstants());
    }

    /**
     * Values 1 to 16 are the binary raster operation codes; 0 is not a valid operation.
     */
    private static final class BinaryRasterOperationConstants extends SimpleEnum {
        BinaryRasterOperationConstants() {
            super(WmfBinaryRasterOperation.class, Integer.class);
            addConstant("Black", Black);
            addConstant("Notmergepen", Notmergepen);
            addConstant("Masknotpen", Masknotpen);
            addConstant("Notcopypen", Notcopypen);
            addConstant("Maskpennot", Maskpennot);
            addConstant("Not", Not);
            addConstant("Xorpen", Xorpen);
            addConstant("Notmaskpen", Notmaskpen);
            addConstant("Maskpen", Maskpen);
            addConstant("Notxorpen", Notxorpen);
            addConstant("Nop", Nop);
            addConstant("Mergenotpen", Mergenotpen);
            addConstant("Copypen", Copypen);
            addConstant("Mergepennot", Mergepennot);
            addConstant("Mergepen", Mergepen);
            addConstant("White", White);
        }
    }
}
