package com.aspose.imaging;

/**
 * Specifies whether and how an ampersand (&amp;) in a string is interpreted as a
 * prefix character.
 */
public final class HotkeyPrefix extends com.aspose.imaging.system.Enum {
    /**
     * The ampersand (&amp;) is not interpreted as a prefix character.
     */
    public static final int None = 0;
    /**
     * The ampersand (&amp;) is interpreted as a prefix character and is displayed in
     * the string.
     */
    public static final int Show = 1;
    /**
     * The ampersand (&amp;) is interpreted as a prefix character, but is not displayed
     * in the string.
     */
    public static final int Hide = 2;

    /**
     * The values 0 to 2 must match the None, Show and Hide fields.
     */
    private static final class HotkeyPrefixEnumInfo extends com.aspose.imaging.system.Enum.SimpleEnum {
        HotkeyPrefixEnumInfo() {
            super(HotkeyPrefix.class, Integer.class);
            addConstant("None", 0L);
            addConstant("Show", 1L);
            addConstant("Hide", 2L);
        }
    }

    static {
        register(new HotkeyPrefixEnumInfo());
    }

    /**
     * Never instantiated; the type only carries int constants.
     */
    private HotkeyPrefix() {
    }
}
