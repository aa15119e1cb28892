package com.aspose.imaging.internal.dicomenums;

/**
 * Defines two planar configuration constants, 0 and 1. When the class initializes, its static
 * block registers a descriptor that maps "ColorByPixel" and "ColorByPlane" to those integers.
 */
public final class PlanarConfiguration extends com.aspose.imaging.system.Enum
{
    public static final int colorByPixel = 0;
    public static final int colorByPlane = 1;

    static
    {
        register(new PlanarConfigurationDescriptor());
    }

    private PlanarConfiguration()
    {
    }

    private static final class PlanarConfigurationDescriptor extends SimpleEnum
    {
        PlanarConfigurationDescriptor()
        {
            super(PlanarConfiguration.class, Integer.class);
            addConstant("ColorByPixel", PlanarConfiguration.colorByPixel);
            addConstant("ColorByPlane", PlanarConfiguration.colorByPlane);
        }
    }
}
