/*
 * Fixed markers, the whitespace set and the group sizes shared by the Ascii85 decoding classes.
 */
package com.aspose.imaging.internal.ascii85;

public final class Ascii85Constants
{
    public static final String WHITESPACE_CHARS = "\r\n\t\0\f\b";
    public static final String START_MARKER = "<~";
    public static final String END_MARKER = "~>";

    /**
     * Code of '!', the lowest Ascii85 digit; each digit's value is its character code minus this.
     */
    public static final int FIRST_CHAR = 33;
    public static final int GROUP_SIZE = 5;
    public static final int ZERO_GROUP_LENGTH = 4;

    private Ascii85Constants()
    {
    }
}
