/*
 * Holds a name, a format and a separator, built only through the static factory and never changed
 * afterwards. A null format is replaced by the decimal default, so getFormat never returns null.
 * Name and separator are stored exactly as passed, null included.
 */
package com.aspose.imaging.internal.core;

public class NumberFormat {

    private String name;
    private String format;
    private String separator;
    private static final String DEFAULT_FORMAT = "decimal";

    private NumberFormat(String name, String format, String separator) {
        this.name = name;
        String actualFormat = format;
        if (actualFormat == null) {
            actualFormat = DEFAULT_FORMAT;
        }
        this.format = actualFormat;
        this.separator = separator;
    }

    /**
     * Forwards straight to the private constructor; apart from the format default, nothing is
     * checked.
     */
    public static NumberFormat of(String name, String format, String separator) {
        return new NumberFormat(name, format, separator);
    }

    public String getName() {
        return name;
    }

    public String getFormat() {
        return format;
    }

    public String getSeparator() {
        return separator;
    }
}
