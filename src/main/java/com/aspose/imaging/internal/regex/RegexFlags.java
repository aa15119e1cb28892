/*
 * Declares integer option and flag constants as static finals; the three NONE_ values are all
 * zero.
 */
package com.aspose.imaging.internal.regex;

public final class RegexFlags
{
    public static final int OPTIONS_DEFAULT = 66;

    public static final int FLAG_BYTE = 0x8;
    public static final int FLAG_CHAR = 0x4;

    public static final int NONE_D = 0;
    public static final int NONE_E = 0;
    public static final int NONE_F = 0;
}
