/*
 * Holds one shared ValueRepresentation instance for each supported two-letter DICOM code. Each
 * instance pairs its name with a value type from ValueConverter.getTypeInfo and a short-length
 * flag. Each instance is built when the class is initialized, so a bad name or a null type from
 * getTypeInfo would fail class loading. Only OB, OW, SQ and UT set the short-length flag to false.
 */
package com.aspose.imaging.internal.dicom2;

import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.enums.ValueConverter;

public final class ValueRepresentations {
    /**
     * Text representations such as AE, AS, CS, DS and IS all map to String, so numeric strings
     * like DS and IS stay unparsed text here.
     */
    public static final ValueRepresentation applicationEntity = new ValueRepresentation("AE", ValueConverter.getTypeInfo(String.class), true);

    public static final ValueRepresentation ageString = new ValueRepresentation("AS", ValueConverter.getTypeInfo(String.class), true);

    /**
     * AT values map to int, which is wide enough for a 16-bit group and a 16-bit element packed
     * together.
     */
    public static final ValueRepresentation attributeTag = new ValueRepresentation("AT", ValueConverter.getTypeInfo(int.class), true);

    public static final ValueRepresentation codeString = new ValueRepresentation("CS", ValueConverter.getTypeInfo(String.class), true);

    /**
     * DA, DT and TM all share the DateTimeValue type and are told apart only by their name and
     * code.
     */
    public static final ValueRepresentation date = new ValueRepresentation("DA", ValueConverter.getTypeInfo(DateTimeValue.class), true);

    public static final ValueRepresentation decimalString = new ValueRepresentation("DS", ValueConverter.getTypeInfo(String.class), true);

    /**
     * The name is "DT", so its Code matches a code built from "DT".
     */
    public static final ValueRepresentation dateTime = new ValueRepresentation("DT", ValueConverter.getTypeInfo(DateTimeValue.class), true);

    public static final ValueRepresentation floatDouble = new ValueRepresentation("FD", ValueConverter.getTypeInfo(double.class), true);

    public static final ValueRepresentation integerString = new ValueRepresentation("IS", ValueConverter.getTypeInfo(String.class), true);

    public static final ValueRepresentation longString = new ValueRepresentation("LO", ValueConverter.getTypeInfo(String.class), true);

    public static final ValueRepresentation longText = new ValueRepresentation("LT", ValueConverter.getTypeInfo(String.class), true);

    /**
     * OB and OW both hold raw bytes and pass false for the short-length flag.
     */
    public static final ValueRepresentation otherByte = new ValueRepresentation("OB", ValueConverter.getTypeInfo(byte[].class), false);

    public static final ValueRepresentation otherWord = new ValueRepresentation("OW", ValueConverter.getTypeInfo(byte[].class), false);

    public static final ValueRepresentation personName = new ValueRepresentation("PN", ValueConverter.getTypeInfo(String.class), true);

    public static final ValueRepresentation shortString = new ValueRepresentation("SH", ValueConverter.getTypeInfo(String.class), true);

    public static final ValueRepresentation signedLong = new ValueRepresentation("SL", ValueConverter.getTypeInfo(int.class), true);

    /**
     * SQ maps to String as its value type and, like OB, OW and UT, passes false for the
     * short-length flag.
     */
    public static final ValueRepresentation sequence = new ValueRepresentation("SQ", ValueConverter.getTypeInfo(String.class), false);

    /**
     * SS and US both map to short, and SL maps to int.
     */
    public static final ValueRepresentation signedShort = new ValueRepresentation("SS", ValueConverter.getTypeInfo(short.class), true);

    public static final ValueRepresentation shortText = new ValueRepresentation("ST", ValueConverter.getTypeInfo(String.class), true);

    public static final ValueRepresentation time = new ValueRepresentation("TM", ValueConverter.getTypeInfo(DateTimeValue.class), true);

    public static final ValueRepresentation uniqueId = new ValueRepresentation("UI", ValueConverter.getTypeInfo(String.class), true);

    /**
     * UL maps to long, so every 32-bit unsigned value fits as a positive number.
     */
    public static final ValueRepresentation unsignedLong = new ValueRepresentation("UL", ValueConverter.getTypeInfo(long.class), true);

    public static final ValueRepresentation unsignedShort = new ValueRepresentation("US", ValueConverter.getTypeInfo(short.class), true);

    public static final ValueRepresentation unlimitedText = new ValueRepresentation("UT", ValueConverter.getTypeInfo(String.class), false);

    /**
     * A private constructor keeps the class as a holder of static instances only.
     */
    private ValueRepresentations() {

    }
}
