package com.aspose.imaging.internal.graphics2;

import com.aspose.imaging.system.Enum;

/**
 * DashStyle.
 */
public final class DashStyle extends Enum
{
    /**
     * A solid dash style.
     */
    public static final int Solid = 0;
    /**
     * Specifies a dashed dash style.
     */
    public static final int Dash = 1;
    /**
     * A dotted dash style.
     */
    public static final int Dot = 2;
    /**
     * Specifies a dash-dot dash style.
     */
    public static final int DashDot = 3;
    /**
     * Specifies a dash-dot-dot dash style.
     */
    public static final int DashDotDot = 4;
    /**
     * Specifies a user-defined custom dash style.
     */
    public static final int Custom = 5;

    static
    {
        // Values 0 through 5 are registered in order. Custom is the last, at 5.
        register(new SimpleEnum(DashStyle.class, Integer.class)
        {
            {
                addConstant("Solid", Solid);
                addConstant("Dash", Dash);
                addConstant("Dot", Dot);
                addConstant("DashDot", DashDot);
                addConstant("DashDotDot", DashDotDot);
                addConstant("Custom", Custom);
            }
        });
    }
}
