/*
 * Integer codes 0 to 4 for where a stroke sits relative to its path, from centered to left and
 * right, each registered by name in the Enum registry.
 */
package com.aspose.imaging.internal.graphics2;

public final class StrokeAlignment extends com.aspose.imaging.system.Enum
{
    public static final int Center = 0;
    public static final int Inset = 1;
    public static final int Outset = 2;
    public static final int Left = 3;
    public static final int Right = 4;
    static
    {
        com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(StrokeAlignment.class, Integer.class)
        {
            {
                addConstant("Center", 0);
                addConstant("Inset", 1);
                addConstant("Outset", 2);
                addConstant("Left", 3);
                addConstant("Right", 4);
            }
        }
        );
    }
}
