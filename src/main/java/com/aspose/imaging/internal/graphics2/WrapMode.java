/*
 * Integer wrap mode codes 0 to 4, registered with the Enum registry; PathGradientBrush checks
 * values against this registry and uses Clamp, 4, as its default.
 */
package com.aspose.imaging.internal.graphics2;

public final class WrapMode extends com.aspose.imaging.system.Enum
{

    public static final int Clamp = 4;
    public static final int Tile = 0;
    public static final int TileFlipX = 1;
    public static final int TileFlipXY = 3;
    public static final int TileFlipY = 2;
    static
    {
        com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(WrapMode.class, Integer.class)
        {
            {
                addConstant("Tile", 0);
                addConstant("TileFlipX", 1);
                addConstant("TileFlipY", 2);
                addConstant("TileFlipXY", 3);
                addConstant("Clamp", 4);
            }
        }
        );
    }
}
