package com.aspose.imaging.internal.graphics2;

import com.aspose.imaging.system.Enum;

/**
 * Specifies the coordinate to use.
 */
public final class CoordinateSpace extends Enum
{
    /**
     * Specifies the world coordinate space.
     */
    public static final int World = 0;
    /**
     * Specifies the page coordinate space.
     */
    public static final int Page = 1;
    /**
     * Specifies the device coordinate space.
     */
    public static final int Device = 2;

    static
    {
        // Registers each coordinate space name with its value. A new constant needs a matching
        // addConstant line here.
        register(new SimpleEnum(CoordinateSpace.class, Integer.class)
        {
            {
                addConstant("World", World);
                addConstant("Page", Page);
                addConstant("Device", Device);
            }
        });
    }
}
