/*
 * Shared constants for special characters as strings, plus two chars whose string forms are
 * derived through CharUtils.fromChar.
 */
package com.aspose.imaging.internal.io;

import com.aspose.imaging.internal.conversion.CharUtils;

/**
 * Special characters and their string forms.
 */
public final class SymbolStrings {
    /**
     * These three private-use values fall inside the 0xF020 to 0xF0FF range that
     * SymbolFontUtils.fromPrivateUse shifts down by 0xF000.
     */
    public static final String privateUseA = "\uF022";
    public static final String privateUseB = "\uF038";
    public static final String privateUseC = "\uF02A"; //Asterisk
    public static final String currencySign = "\u00A4"; // ¤
    public static final String paragraphSign = "\u00B6"; // ¶
    public static final String nonBreakingHyphen = "\u2011"; //Non break hypen
    public static final String unitSeparator = "\u001F"; // Unit separator
    public static final String emDash = "\u2014";
    public static final String enDash = "\u2013";
    public static final String emSpace = "\u2003";
    public static final String enSpace = "\u2002";
    public static final String fourPerEmSpace = "\u2005";
    public static final String nonBreakingSpace = "\u00A0"; // Nbsp
    public static final String zeroWidthJoiner = "\u200D";
    public static final String zeroWidthNonJoiner = "\u200C";
    /**
     * Declared as char rather than String; degreeString below holds the string form.
     */
    public static final char degreeChar = 0xB0; //°
    public static final char bulletChar = 0x2219; //bullet
    /**
     * Initialized from bulletChar, a compile-time constant, so declaration order does not affect
     * the value.
     */
    public static final String bulletString = CharUtils.fromChar(bulletChar);
    public static final String degreeString = CharUtils.fromChar(degreeChar);

    /**
     * Prevents a default instance of the SymbolStrings class from being created.
     */
    private SymbolStrings() {
    }
}
