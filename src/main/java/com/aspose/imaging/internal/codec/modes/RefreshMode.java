/*
 * Defines int refresh-mode constants and registers them by name with a SimpleEnum registry when
 * the class loads.
 */
package com.aspose.imaging.internal.codec.modes;

public final class RefreshMode extends com.aspose.imaging.system.Enum
{
    public static final int NONE = -16;
    public static final int DEFAULT = 0;
    public static final int NON_REF = 8;
    public static final int BIDIR = 16;
    public static final int NON_KEY = 32;
    /**
     * ALL holds the bits of BIDIR and NON_KEY (16 | 32 = 48) but not NON_REF's 8, while NONE is
     * the negative value -16.
     */
    public static final int ALL = 48;

    static
    {
        register(new RefreshModeRegistry());
    }

    private RefreshMode()
    {
        // disable constructor
    }

    private final static class RefreshModeRegistry extends SimpleEnum
    {
        RefreshModeRegistry()
        {
            super(RefreshMode.class, Integer.class);
            addConstant("None", NONE);
            addConstant("Default", DEFAULT);
            addConstant("NonRef", NON_REF);
            addConstant("Bidir", BIDIR);
            addConstant("NonKey", NON_KEY);
            addConstant("All", ALL);
        }
    }
}
