package com.aspose.imaging.internal.dicomenums;

/**
 * Defines two pixel representation constants, 0 and 1. When the class initializes, its static
 * block registers a descriptor that maps "UnsignedInteger" and "ComplementOfTwo" to those
 * integers.
 */
public final class PixelRepresentation extends com.aspose.imaging.system.Enum
{
    public static final int unsignedInteger = 0;
    public static final int complementOfTwo = 1;

    static
    {
        register(new PixelRepresentationDescriptor());
    }

    private PixelRepresentation()
    {
    }

    private static final class PixelRepresentationDescriptor extends SimpleEnum
    {
        PixelRepresentationDescriptor()
        {
            super(PixelRepresentation.class, Integer.class);
            addConstant("UnsignedInteger", PixelRepresentation.unsignedInteger);
            addConstant("ComplementOfTwo", PixelRepresentation.complementOfTwo);
        }
    }
}
