/*
 * Integer rendering quality codes, each registered by name with the Enum registry when the class
 * is initialized.
 */
package com.aspose.imaging.internal.graphics2;

/// <summary> Desc: Enumerated type RenderingQuality </summary>
public final class RenderingQuality extends com.aspose.imaging.system.Enum
{

    public static final int Default = 0;
    /**
     * Half takes 4, the largest value, and Invalid is -1, so the numbers do not rank quality and
     * should only be compared for equality.
     */
    public static final int Half = 4;
    public static final int HighQuality = 2;
    public static final int HighSpeed = 1;
    public static final int Invalid = -1;
    public static final int None = 3;
    static
    {
        com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(RenderingQuality.class, Integer.class)
        {
            {
                addConstant("Default", 0);
                addConstant("Half", 4);
                addConstant("HighQuality", 2);
                addConstant("HighSpeed", 1);
                addConstant("Invalid", -1);
                addConstant("None", 3);
            }
        }
        );
    }
}
