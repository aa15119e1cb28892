/*
 * identity hands back the very array it receives; nothing is copied or checked.
 */
package com.aspose.imaging.internal.bytes2;

public class ByteArrayHelper {
    public static byte[] identity(final byte[] value) {
        return value;
    }
}
