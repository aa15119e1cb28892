/*
 * Defines the four gradient kinds as byte constants and, during class initialization, registers
 * their names with the shared Enum registry through the nested registration class. The private
 * constructor prevents instances, so the class serves only as a holder of constants and names.
 */
package com.aspose.imaging.internal.gradients;

/**
 * Gradient type.
 */
public final class GradientType extends com.aspose.imaging.system.Enum
{
    /**
     * Linear gradient.
     */
    public static final byte LINEAR = 0x01;

    /**
     * Radial gradient.
     */
    public static final byte RADIAL = 0x02;

    /**
     * Repeating linear gradient.
     */
    public static final byte REPEATING_LINEAR = 0x03;

    /**
     * Repeating radial gradient.
     */
    public static final byte REPEATING_RADIAL = 0x04;

    private GradientType()
    {
    }

    static
    {
        com.aspose.imaging.system.Enum.register(new GradientTypeRegistration());
    }

    private static final class GradientTypeRegistration extends com.aspose.imaging.system.Enum.SimpleEnum
    {
        GradientTypeRegistration()
        {
            // Byte.class matches the byte type of the constants paired with each registered name
            // below.
            super(GradientType.class, Byte.class);
            super.addConstant("LINEAR", LINEAR);
            super.addConstant("RADIAL", RADIAL);
            super.addConstant("Repeating_LINEAR", REPEATING_LINEAR);
            super.addConstant("Repeating_RADIAL", REPEATING_RADIAL);
        }
    }
}
