/*
 * Holds a format code, an arbitrary payload object and a checksum; its fields are package-visible,
 * and the decoders in this package read them.
 */
package com.aspose.imaging.internal.encoding;

public class EncodedPayload
{
    int format;
    Object payload;
    int checksum;
}
