/*
 * Integer codes for the brush fill kinds: solid color, hatch, texture, path gradient and linear
 * gradient. The static block registers each name with its value in the Enum registry when the
 * class is first initialized.
 */
package com.aspose.imaging.internal.graphics2;

public final class BrushType extends com.aspose.imaging.system.Enum
{
    public static final int SolidColor = 0;
    public static final int HatchFill = 1;
    public static final int TextureFill = 2;
    public static final int PathGradient = 3;
    public static final int LinearGradient = 4;
    static
    {
        // Each addConstant pair mirrors a field above, so an edit to one side must be made on the
        // other as well.
        com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(BrushType.class, Integer.class)
        {
            {
                addConstant("SolidColor", 0);
                addConstant("HatchFill", 1);
                addConstant("TextureFill", 2);
                addConstant("PathGradient", 3);
                addConstant("LinearGradient", 4);
            }
        }
        );
    }
}
