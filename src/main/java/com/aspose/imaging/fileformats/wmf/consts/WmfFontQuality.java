package com.aspose.imaging.fileformats.wmf.consts;

import com.aspose.imaging.system.Enum;

/**
 * Specifies the effect of the font mapper on text quality.
 */
public final class WmfFontQuality extends Enum {
    /**
     * The font quality should be the default quality specified for the appearance of the font.
     */
    public static final byte Default = 0x00;
    /**
     * Appearance of the font does not matter.
     */
    public static final byte Draft = 0x01;
    /**
     * Character quality of the font is more important than exact matching of the logical-font attributes.
     */
    public static final byte Proof = 0x02;
    /**
     * Font is never antialiased.
     */
    public static final byte Nonantialiased = 0x03;
    /**
     * Font is antialiased (smoothed) if the font supports it and the size of the font is not too small or too large.
     */
    public static final byte Antialiased = 0x04;
    /**
     * If set, text is rendered (antialiased, if possible) using the smoothing method that provides the highest quality.
     */
    public static final byte Cleartype = 0x05;


    private WmfFontQuality() {
    }

    static {
        register(new FontQualityConstants());
    }

    /**
     * Values 0 to 5; Default 0 leaves quality to the font.
     */
    private static final class FontQualityConstants extends SimpleEnum {

        FontQualityConstants() {
            super(WmfFontQuality.class, Byte.class);
            addConstant("Default", Default);
            addConstant("Draft", Draft);
            addConstant("Proof", Proof);
            addConstant("Nonantialiased", Nonantialiased);
            addConstant("Antialiased", Antialiased);
            addConstant("Cleartype", Cleartype);
        }
    }
}
