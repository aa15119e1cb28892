/*
 * Holds package-private int codes 0 to 2 for the dependency, decorrelation and offset modes,
 * registered under MctType-prefixed names when the class initializes, so only code in the mct
 * package can refer to them.
 */
package com.aspose.imaging.internal.jpeg2000.mct;

final class Jpeg2000MctMode extends com.aspose.imaging.system.Enum {
    public static final int MCT_DEPENDENCY = (int) 0;
    public static final int MCT_DECORRELATION = (int) 1;
    public static final int MCT_OFFSET = (int) 2;

    static {
        register(new MctModeConstants());
    }

    private Jpeg2000MctMode() {}

    private static final class MctModeConstants extends com.aspose.imaging.system.Enum.SimpleEnum {
        MctModeConstants() {
            super(Jpeg2000MctMode.class, Integer.class);
            addConstant("MctTypeDependency", 0L);
            addConstant("MctTypeDecorrelation", 1L);
            addConstant("MctTypeOffset", 2L);
        }

    }
}
