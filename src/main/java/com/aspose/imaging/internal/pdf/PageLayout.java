/*
 * Lists the six page layout codes, 0 to 5, that describe how a viewer arranges pages. A static
 * block registers each code with its name in the Enum base class when the class loads.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.system.Enum;

/**
 * Determines the page layout of a document.
 */
public final class PageLayout extends Enum {
    /**
     * Display one page only.
     */
    public static final int SINGLE_PAGE = 0x0000;

    /**
     * Display one column.
     */
    public static final int ONE_COLUMN = 0x0001;

    public static final int TWO_COLUMN_LEFT = 0x0002;

    public static final int TWO_COLUMN_RIGHT = 0x0003;

    public static final int TWO_PAGE_LEFT = 0x0004;

    public static final int TWO_PAGE_RIGHT = 0x0005;

    static {
        register(new Constants());
    }

    private PageLayout() {
    }

    /**
     * Pairs each code with its registered name; the names match the PDF PageLayout values such as
     * SinglePage and TwoColumnLeft.
     */
    private static final class Constants extends Enum.SimpleEnum {
        Constants() {
            super(PageLayout.class, Integer.class);
            addConstant("SinglePage", SINGLE_PAGE);
            addConstant("OneColumn", ONE_COLUMN);
            addConstant("TwoColumnLeft", TWO_COLUMN_LEFT);
            addConstant("TwoColumnRight", TWO_COLUMN_RIGHT);
            addConstant("TwoPageLeft", TWO_PAGE_LEFT);
            addConstant("TwoPageRight", TWO_PAGE_RIGHT);
        }
    }
}
