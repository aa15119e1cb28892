package com.aspose.imaging;

/**
 * Specifies the direction to rotate an image as well as which axis (if any) to
 * flip the image across.
 */
public final class RotateFlipType extends com.aspose.imaging.system.Enum
{

    /**
     * The private constructor stops instances from being created. The type is used only for its
     * int constants.
     */
    private RotateFlipType()
    {
    }

    /**
     * Specifies no clockwise rotation and no flipping.
     */
    public static final int RotateNoneFlipNone = 0;

    /**
     * Specifies a 90-degree clockwise rotation without flipping.
     */
    public static final int Rotate90FlipNone = 1;

    /**
     * Specifies a 180-degree clockwise rotation without flipping.
     */
    public static final int Rotate180FlipNone = 2;

    /**
     * Specifies a 270-degree clockwise rotation without flipping.
     */
    public static final int Rotate270FlipNone = 3;

    /**
     * Specifies no clockwise rotation followed by a horizontal flip.
     */
    public static final int RotateNoneFlipX = 4;

    /**
     * Specifies a 90-degree clockwise rotation followed by a horizontal flip.
     */
    public static final int Rotate90FlipX = 5;

    /**
     * Specifies a 180-degree clockwise rotation followed by a horizontal flip.
     */
    public static final int Rotate180FlipX = 6;

    /**
     * Specifies a 270-degree clockwise rotation followed by a horizontal flip.
     */
    public static final int Rotate270FlipX = 7;

    /**
     * Specifies no clockwise rotation followed by a vertical flip.
     */
    public static final int RotateNoneFlipY = 8;

    /**
     * Specifies a 90-degree clockwise rotation followed by a vertical flip.
     */
    public static final int Rotate90FlipY = 9;

    /**
     * Specifies a 180-degree clockwise rotation followed by a vertical flip.
     */
    public static final int Rotate180FlipY = 10;

    /**
     * Specifies a 270-degree clockwise rotation followed by a vertical flip.
     */
    public static final int Rotate270FlipY = 11;

    /**
     * Specifies no clockwise rotation followed both by a horizontal flip and a
     * vertical flip.
     */
    public static final int RotateNoneFlipXY = 12;

    /**
     * Specifies a 90-degree clockwise rotation followed both by a horizontal
     * flip and a vertical flip.
     */
    public static final int Rotate90FlipXY = 13;

    /**
     * Specifies a 180-degree clockwise rotation followed both by a horizontal
     * flip and a vertical flip.
     */
    public static final int Rotate180FlipXY = 14;

    /**
     * Specifies a 270-degree clockwise rotation followed both by a horizontal
     * flip and a vertical flip.
     */
    public static final int Rotate270FlipXY = 15;

    /**
     * The constants are registered when the class initializes, so name lookups work once
     * RotateFlipType has been loaded.
     */
    static
    {
        com.aspose.imaging.system.Enum.register(new RotateFlipTypeValues());
    }

    private static final class RotateFlipTypeValues extends com.aspose.imaging.system.Enum.SimpleEnum
    {
        RotateFlipTypeValues()
        {
            // Any new constant must be added both as a field and here, with a matching name.
            super(RotateFlipType.class, Integer.class);
            addConstant("RotateNoneFlipNone", com.aspose.imaging.RotateFlipType.RotateNoneFlipNone);
            addConstant("Rotate90FlipNone", com.aspose.imaging.RotateFlipType.Rotate90FlipNone);
            addConstant("Rotate180FlipNone", com.aspose.imaging.RotateFlipType.Rotate180FlipNone);
            addConstant("Rotate270FlipNone", com.aspose.imaging.RotateFlipType.Rotate270FlipNone);
            addConstant("RotateNoneFlipX", com.aspose.imaging.RotateFlipType.RotateNoneFlipX);
            addConstant("Rotate90FlipX", com.aspose.imaging.RotateFlipType.Rotate90FlipX);
            addConstant("Rotate180FlipX", com.aspose.imaging.RotateFlipType.Rotate180FlipX);
            addConstant("Rotate270FlipX", com.aspose.imaging.RotateFlipType.Rotate270FlipX);
            addConstant("RotateNoneFlipY", com.aspose.imaging.RotateFlipType.RotateNoneFlipY);
            addConstant("Rotate90FlipY", com.aspose.imaging.RotateFlipType.Rotate90FlipY);
            addConstant("Rotate180FlipY", com.aspose.imaging.RotateFlipType.Rotate180FlipY);
            addConstant("Rotate270FlipY", com.aspose.imaging.RotateFlipType.Rotate270FlipY);
            addConstant("RotateNoneFlipXY", com.aspose.imaging.RotateFlipType.RotateNoneFlipXY);
            addConstant("Rotate90FlipXY", com.aspose.imaging.RotateFlipType.Rotate90FlipXY);
            addConstant("Rotate180FlipXY", com.aspose.imaging.RotateFlipType.Rotate180FlipXY);
            addConstant("Rotate270FlipXY", com.aspose.imaging.RotateFlipType.Rotate270FlipXY);
        }
    }
}
