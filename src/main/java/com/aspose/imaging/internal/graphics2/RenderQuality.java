package com.aspose.imaging.internal.graphics2;

import com.aspose.imaging.system.Enum;

/**
 * Specifies the quality of rendering.
 */
public final class RenderQuality extends Enum
{
    /**
     * The declaration order does not follow the values. AssumeLinear is 4, and Invalid is -1,
     * below Default.
     */
    public static final int AssumeLinear = 4;
    /**
     * Specifies the quality of rendering is default.
     */
    public static final int Default = 0;
    /**
     * Specifies the rendering resulted in gamma correction.
     */
    public static final int GammaCorrected = 3;
    /**
     * Specifies the rendering is HighQuality.
     */
    public static final int HighQuality = 2;
    /**
     * Specifies the rendering is HighSpeed.
     */
    public static final int HighSpeed = 1;
    /**
     * Specifies the Invalid rendering.
     */
    public static final int Invalid = -1;

    static
    {
        // Registration follows declaration order, not value order. A new constant needs its own
        // addConstant line.
        register(new SimpleEnum(RenderQuality.class, Integer.class)
        {
            {
                addConstant("AssumeLinear", AssumeLinear);
                addConstant("Default", Default);
                addConstant("GammaCorrected", GammaCorrected);
                addConstant("HighQuality", HighQuality);
                addConstant("HighSpeed", HighSpeed);
                addConstant("Invalid", Invalid);
            }
        });
    }
}
