/*
 * Enumerates the five page boundary boxes as int codes 0 to 4. A static block registers each code
 * with its name in the Enum base class when the class loads.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.system.Enum;

/**
 * Defines the page boundary box.
 */
public final class PageBox extends Enum {
    /**
     * Media Box
     */
    public static final int MEDIA_BOX = 0x0000;
    /**
     * Crop Box
     */
    public static final int CROP_BOX = 0x0001;
    /**
     * Bleed Box
     */
    public static final int BLEED_BOX = 0x0002;
    /**
     * Trim Box
     */
    public static final int TRIM_BOX = 0x0003;
    /**
     * Art Box
     */
    public static final int ART_BOX = 0x0004;

    static {
        register(new Constants());
    }

    /**
     * The private constructor keeps the class from being instantiated outside itself; it serves
     * only as a holder of constants.
     */
    private PageBox() {
    }

    private static final class Constants extends Enum.SimpleEnum {
        Constants() {
            super(PageBox.class, Integer.class);
            addConstant("MediaBox", MEDIA_BOX);
            addConstant("CropBox", CROP_BOX);
            addConstant("BleedBox", BLEED_BOX);
            addConstant("TrimBox", TRIM_BOX);
            addConstant("ArtBox", ART_BOX);
        }
    }
}
