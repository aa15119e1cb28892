/*
 * Defines three thin-style integer constants, 0 to 2, and registers them with the Enum framework
 * under the names NotThin, Thin and ThinAntiAlias.
 */
package com.aspose.imaging.internal.graphics;

public final class ThinStyle extends com.aspose.imaging.system.Enum {

    public static final int notThin = 0;
    public static final int thin = 1;
    public static final int thinAntiAlias = 2;

    static {
        register(new SimpleEnum(ThinStyle.class, Integer.class) {
            {
                addConstant("NotThin", 0L);
                addConstant("Thin", 1L);
                addConstant("ThinAntiAlias", 2L);
            }
        });
    }
}
