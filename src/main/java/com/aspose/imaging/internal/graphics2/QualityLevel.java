/*
 * Integer quality levels Invalid, Default, Low and High, registered by name in the Enum registry.
 */
package com.aspose.imaging.internal.graphics2;

/// <summary> Desc: Enumerated type QualityLevel </summary>
public final class QualityLevel extends com.aspose.imaging.system.Enum
{

    public static final int Default = 0;
    public static final int High = 2;
    /**
     * Invalid is registered like the others, so -1 counts as a defined value of this type, and the
     * values do not follow declaration order.
     */
    public static final int Invalid = -1;
    public static final int Low = 1;
    static
    {
        com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(QualityLevel.class, Integer.class)
        {
            {
                addConstant("Default", 0);
                addConstant("High", 2);
                addConstant("Invalid", -1);
                addConstant("Low", 1);
            }
        }
        );
    }
}
