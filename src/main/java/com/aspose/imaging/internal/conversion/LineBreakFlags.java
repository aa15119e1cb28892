package com.aspose.imaging.internal.conversion;

import com.aspose.imaging.system.Enum;

/**
 * Line break options. Registered as a flags enumeration, so its member values
 * can be combined bitwise.
 */
@TypeAttribute
public final class LineBreakFlags extends Enum {
    static {
        // Registered as a FlaggedEnum so the constants below can be combined bitwise; names added
        // here must match the int fields.
        Enum.register(new FlaggedEnum(LineBreakFlags.class, Integer.class) {;
            {
                // Values mirror NONE and INSERT_LINE_BREAKS below; a change in one place must be
                // made in the other.
                addConstant("None", 0l);
                addConstant("InsertLineBreaks", 1l);
            }
        });
    }

    /**
     * No options.
     */
    public static final int NONE = 0;

    /**
     * Line breaks are inserted.
     */
    public static final int INSERT_LINE_BREAKS = 1;
}
