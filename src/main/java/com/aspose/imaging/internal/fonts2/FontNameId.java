/*
 * Defines the numeric ids 0 to 10 for font name records as int constants, and registers them with
 * display names in the shared Enum registry when the class is initialized. The class cannot be
 * instantiated, so callers use the constants directly, as ViewSettings does when reading name
 * records.
 */
package com.aspose.imaging.internal.fonts2;

public final class FontNameId extends com.aspose.imaging.system.Enum
{
    public final static int copyrightNotice = 0;
    public final static int familyName = 1;
    public final static int subFamilyName = 2;
    public final static int fontId = 3;
    public final static int fullFontName = 4;
    public final static int version = 5;
    public final static int postScriptName = 6;
    public final static int trademark = 7;
    public final static int manufacturer = 8;
    public final static int designer = 9;
    public final static int description = 10;

    static
    {
        com.aspose.imaging.system.Enum.register(new FontNameIdRegistry());
    }

    private FontNameId()
    {
    }

    private static final class FontNameIdRegistry extends com.aspose.imaging.system.Enum.SimpleEnum
    {
        FontNameIdRegistry()
        {
            // The string given to addConstant is the name registered for each value, and it does
            // not depend on the Java field names above.
            super(FontNameId.class, Integer.class);

            addConstant("CopyrightNotice", 0L);
            addConstant("FamilyName", 1L);
            addConstant("SubFamilyName", 2L);
            addConstant("FontId", 3L);
            addConstant("FullFontName", 4L);
            addConstant("Version", 5L);
            addConstant("PostSciptName", 6L);
            addConstant("Trademark", 7L);
            addConstant("Manufacturer", 8L);
            addConstant("Designed", 9L);
            addConstant("Description", 10L);
        }
    }
}
