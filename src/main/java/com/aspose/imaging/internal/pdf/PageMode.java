package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.system.Enum;

/**
 * Determines how the document is displayed after it is loaded.
 */
public final class PageMode extends Enum {
    /**
     * Use no preference.
     */
    public static final int USE_NONE = 0x0000;

    /**
     * Show outlines.
     */
    public static final int USE_OUTLINES = 0x0001;

    /**
     * Show thumbnails.
     */
    public static final int USE_THUMBS = 0x0002;

    /**
     * Show full screen mode.
     */
    public static final int FULL_SCREEN = 0x0003;

    /**
     * Show the optional content panel.
     */
    public static final int USE_OC = 0x0004;

    static {
        // Registers the names so these values can be looked up by name and back.
        register(new Constants());
    }

    private PageMode() {
    }

    private static final class Constants extends Enum.SimpleEnum {
        Constants() {
            super(PageMode.class, Integer.class);
            addConstant("UseNone", USE_NONE);
            addConstant("UseOutlines", USE_OUTLINES);
            addConstant("UseThumbs", USE_THUMBS);
            addConstant("FullScreen", FULL_SCREEN);
            addConstant("UseOC", USE_OC);
        }
    }
}
