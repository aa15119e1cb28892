package com.aspose.imaging.internal.conversion;

import com.aspose.imaging.system.Enum;

/**
 * Specifies whether a Uri is absolute, relative, or either.
 */
public final class UriKind extends Enum {
    /**
     * The Uri can be either absolute or relative.
     */
    public static final int relativeOrAbsolute = 0;

    /**
     * The Uri must be absolute.
     */
    public static final int absolute = 1;

    /**
     * The Uri must be relative.
     */
    public static final int relative = 2;

    static {
        // relativeOrAbsolute is 0, so an int left at its default allows either kind. The other two
        // are sequential values, not flags.
        Enum.register(new SimpleEnum(UriKind.class, Integer.class) {
            {
                addConstant("RelativeOrAbsolute", UriKind.relativeOrAbsolute);
                addConstant("Absolute", UriKind.absolute);
                addConstant("Relative", UriKind.relative);
            }
        });
    }
}
