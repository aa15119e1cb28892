/*
 * Holds the fixed type name strings that TypeDetector returns, one for each kind of object it
 * recognizes.
 */
package com.aspose.imaging.internal.typedetect;

public final class TypeNames
{
    // These types mirror PsLanguage types.

    public static final String NULL_TYPE = "nulltype";

    /**
     * The names from here to SAVE_TYPE are the values of TypeDetector's lookup table, each paired
     * with one class.
     */
    public static final String STRING_TYPE = "stringtype";
    public static final String ARRAY_TYPE = "arraytype";
    public static final String BOOLEAN_TYPE = "booleantype";
    public static final String DICT_TYPE = "dicttype";
    public static final String FILE_TYPE = "filetype";
    public static final String FONT_TYPE = "fonttype";
    public static final String MARK_TYPE = "marktype";
    public static final String NAME_TYPE = "nametype";
    public static final String OPERATOR_TYPE = "operatortype";
    public static final String SAVE_TYPE = "savetype";

    // These types express arithmetic types.

    public static final String INTEGER_TYPE = "integertype";
    /**
     * Returned for floating classes, as INTEGER_TYPE is for integer ones, without any table
     * lookup.
     */
    public static final String REAL_TYPE = "realtype";

    private TypeNames()
    {
    }
}
