package com.aspose.imaging.fileformats.wmf.consts;

import com.aspose.imaging.system.Enum;

/**
 * Specifies the character set of a font. These values represent index entries in the font table of the Windows operating system.
 */
public final class WmfCharacterSet extends Enum {
    /**
     * Specifies the English character set.
     */
    public static final byte Ansi = 0;
    /**
     * Specifies a system default character set. The default system locale defines the system default character set.
     */
    public static final byte Default = 1;
    /**
     * Specifies a character set of the symbol type.
     */
    public static final byte Symbol = 2;
    /**
     * Specifies the Apple Macintosh character set.
     */
    public static final byte Mac = 77;
    /**
     * Specifies the ANSI Japanese Industry Standard (JIS) character set. 128 (x80).
     */
    public static final byte Shiftjis = -128;
    /**
     * Specifies the ANSI Korean (Hangeul) character set. 129 (x81).
     */
    public static final byte Hangul = -127;
    /**
     * Specifies the ANSI Korean (Johab) character set. 130 (x82).
     */
    public static final byte Johab = -126;
    /**
     * Specifies the ANSI Chinese (Simplified) character set. 134 (x86).
     */
    public static final byte Gb2312 = -122;
    /**
     * Specifies the ANSI Chinese (Traditional) character set. 136 (x88).
     */
    public static final byte Chinesebig5 = -120;
    /**
     * Specifies the ANSI Greek character set. 161 (xA1).
     */
    public static final byte Greek = -95;
    /**
     * Specifies the ANSI Turkish character set. 162 (xA2).
     */
    public static final byte Turkish = -94;
    /**
     * Specifies the ANSI Vietnamese character set. 163 (xA3).
     */
    public static final byte Vietnamese = -93;
    /**
     * Specifies the ANSI Hebrew character set. 177 (xB1).
     */
    public static final byte Hebrew = -79;
    /**
     * Specifies the ANSI Arabic character set. 178 (xB2).
     */
    public static final byte Arabic = -78;
    /**
     * Specifies the ANSI Baltic character set. 186 (xBA).
     */
    public static final byte Baltic = -70;
    /**
     * Specifies the ANSI Cyrillic character set. 204 (xCC).
     */
    public static final byte Russian = -52;
    /**
     * Specifies the ANSI Thai character set. 222 (xDE).
     */
    public static final byte Thai = -34;
    /**
     * Specifies the ANSI Eastern European character set. 238 (xEE).
     */
    public static final byte Easteurope = -18;
    /**
     * Specifies the OEM character set not defined by ANSI.
     */
    public static final byte Oem = -1;



    private WmfCharacterSet() {
    }

    static {
        register(new CharacterSetConstants());
    }

    /**
     * Java bytes are signed, so codes from 128 up are stored as negatives; Shiftjis 128 is -128
     * and Oem 255 is -1. Compare with the byte field, not an int literal.
     */
    private static final class CharacterSetConstants extends SimpleEnum {
        CharacterSetConstants() {
            super(WmfCharacterSet.class, Byte.class);
            addConstant("Ansi", Ansi);
            addConstant("Default", Default);
            addConstant("Symbol", Symbol);
            addConstant("Mac", Mac);
            addConstant("Shiftjis", Shiftjis);
            addConstant("Hangul", Hangul);
            addConstant("Johab", Johab);
            addConstant("Gb2312", Gb2312);
            addConstant("Chinesebig5", Chinesebig5);
            addConstant("Greek", Greek);
            addConstant("Turkish", Turkish);
            addConstant("Vietnamese", Vietnamese);
            addConstant("Hebrew", Hebrew);
            addConstant("Arabic", Arabic);
            addConstant("Baltic", Baltic);
            addConstant("Russian", Russian);
            addConstant("Thai", Thai);
            addConstant("Easteurope", Easteurope);
            addConstant("Oem", Oem);
        }
    }
}
