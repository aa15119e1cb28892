package com.aspose.imaging.internal.conversion;

import com.aspose.imaging.system.Enum;

/**
 * An enumeration.
 */
public final class UriFormat extends Enum {
    /**
     * Characters in the URI string are escaped as necessary.
     */
    public static final int uriEscaped = 1;

    /**
     * All characters in the URI string are unescaped.
     */
    public static final int unescaped = 2;

    /**
     * Only safe characters are unescaped.
     */
    public static final int safeUnescaped = 3;

    static {
        // Sequential values registered as a SimpleEnum, not as flags. Numbering starts at 1, so 0
        // is not a registered value.
        Enum.register(new SimpleEnum(UriFormat.class, Integer.class) {
            {
                addConstant("UriEscaped", UriFormat.uriEscaped);
                addConstant("Unescaped", UriFormat.unescaped);
                addConstant("SafeUnescaped", UriFormat.safeUnescaped);
            }
        });
    }

    private UriFormat() {
    }
}
