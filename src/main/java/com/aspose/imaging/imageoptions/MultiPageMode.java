package com.aspose.imaging.imageoptions;

/**
 * The multipage modes.
 */
public final class MultiPageMode extends com.aspose.imaging.system.Enum
{

    private MultiPageMode() {}

    static
    {
        // The constants are registered when the class loads, so name lookup works once the class
        // has been touched.
        register(new MultiPageModeConstants());
    }

    private final static class MultiPageModeConstants extends SimpleEnum
    {

        MultiPageModeConstants()
        {
            super(MultiPageMode.class, Integer.class);
            // The registered numbers must match the int constants below; a reorder here without
            // updating them would break name-to-value mapping.
            addConstant("Pages", 0L);
            addConstant("Titles", 1L);
            addConstant("Range", 2L);
            addConstant("TimeInterval", 3L);
            addConstant("AllPages", 4L);
        }
    }
	
    /**
     * Exports n pages starting from index m.
     */
    public static final int Pages = 0;
    /**
     * Exports pages between titles.
     */
    public static final int Titles = 1;
    /**
     * Exports pages in specific range.
     */
    public static final int Range = 2;
    /**
     * Exports pages in specific time interval.
     */
    public static final int TimeInterval = 3;
    /**
     * Exports all pages.
     */
    public static final int AllPages = 4;
}
