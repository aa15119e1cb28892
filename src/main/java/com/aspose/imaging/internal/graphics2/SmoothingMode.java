/*
 * Integer smoothing mode codes registered by name with the Enum registry when the class is
 * initialized.
 */
package com.aspose.imaging.internal.graphics2;

public final class SmoothingMode extends com.aspose.imaging.system.Enum
{

    /**
     * AntiAlias has the largest value, 4, and Invalid is a registered value of -1, so the codes do
     * not order smoothing strength.
     */
    public static final int AntiAlias = 4;
    public static final int Default = 0;
    public static final int HighQuality = 2;
    public static final int HighSpeed = 1;
    public static final int Invalid = -1;
    public static final int None = 3;
    static
    {
        com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(SmoothingMode.class, Integer.class)
        {
            {
                addConstant("AntiAlias", 4);
                addConstant("Default", 0);
                addConstant("HighQuality", 2);
                addConstant("HighSpeed", 1);
                addConstant("Invalid", -1);
                addConstant("None", 3);


            }
        }
        );
    }
}
