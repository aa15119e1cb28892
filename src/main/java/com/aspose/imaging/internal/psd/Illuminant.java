/*
 * Enum-style constants for two illuminants, D50 as 0 and D65 as 1, registered by name in a static
 * initializer so they can be looked up as named values.
 */
package com.aspose.imaging.internal.psd;

public final class Illuminant extends com.aspose.imaging.system.Enum
{
    public final static int D50 = 0;
    public final static int D65 = 1;

    static {
        register(new IlluminantRegistry());
    }

    private Illuminant() {}

    private static final class IlluminantRegistry extends SimpleEnum {

        IlluminantRegistry() {
            super(Illuminant.class, Integer.class);

            addConstant("D50", D50);
            addConstant("D65", D65);
        }
    }
}
