package com.aspose.imaging.internal.dicomencoding;

/***
 * Codec constants.
 */
public final class CodecConstants
{
    /**
     * The header size.
     */
    public static final int HEADER_SIZE = 64;
    /**
     * The offset count.
     */
    public static final int OFFSET_COUNT = 15;

    /**
     * Declared alongside the header constants.
     */
    public static final int ALIGNMENT = 4;

    private CodecConstants()
    {

    }
}
