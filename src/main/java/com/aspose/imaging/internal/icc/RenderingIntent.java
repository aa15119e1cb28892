/*
 * Defines the rendering intent numbers plus an undefined marker as int constants and registers
 * their names with the Enum base.
 */
package com.aspose.imaging.internal.icc;

import com.aspose.imaging.system.Enum;

public final class RenderingIntent extends Enum
{

    private static final class RenderingIntentRegistry extends SimpleEnum
    {
        RenderingIntentRegistry()
        {
            super( RenderingIntent.class, Integer.class);

            addConstant("Perceptual", new Long(perceptual));
            addConstant("RelativeColorimetric", new Long(relativeColorimetric));
            addConstant("Saturation", new Long(saturation));
            addConstant("AbsoluteColorimetric", new Long(absoluteColorimetric));
            addConstant("Undefined", new Long(undefined));

        }
    }

    static
    {
        // The int constants are compile-time constants, so they already hold their values when
        // this registration runs.
        register(new RenderingIntentRegistry());
    }

    private RenderingIntent()
    {
    }

    /**
     * readHeader accepts exactly the values 0 to 3; any other header value, including undefined,
     * makes load throw.
     */
    public static final int perceptual = 0;
    public static final int relativeColorimetric = 1;
    public static final int saturation = 2;
    public static final int absoluteColorimetric = 3;
    public static final int undefined = 0x3F3F3F3F;
}
