package com.aspose.imaging.fileformats.wmf.consts;

import com.aspose.imaging.system.Enum;

/**
 * Specifies the font family for the logical font object.
 */
public final class WmfFamilyFont extends Enum {
    /**
     * No preference.
     */
    public static final byte Dontcare = 0x00;
    /**
     * Proportionally spaced fonts with serifs; for example, Roman.
     */
    public static final byte Roman = 0x01;
    /**
     * Proportionally spaced fonts without serifs; for example, Arial.
     */
    public static final byte Swiss = 0x02;
    /**
     * Fixed-pitch fonts; for example, Courier New.
     */
    public static final byte Modern = 0x03;
    /**
     * Script fonts; for example, Cursive.
     */
    public static final byte Script = 0x04;
    /**
     * Novelty fonts; for example, Old English.
     */
    public static final byte Decorative = 0x05;



    private WmfFamilyFont() {
    }

    static {
        register(new FamilyFontConstants());
    }

    /**
     * Family is stored in a byte; only values 0 to 5 are registered.
     */
    private static final class FamilyFontConstants extends SimpleEnum {
        FamilyFontConstants() {
            super(WmfFamilyFont.class, Byte.class);
            addConstant("Dontcare", Dontcare);
            addConstant("Roman", Roman);
            addConstant("Swiss", Swiss);
            addConstant("Modern", Modern);
            addConstant("Script", Script);
            addConstant("Decorative", Decorative);
        }
    }
}
