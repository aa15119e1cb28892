/*
 * Copies a byte range between arrays by delegating to System.arraycopy.
 */
package com.aspose.imaging.internal.jpeg4;

public class ArrayCopy {

    public static void copy(byte[] source, int sourceIndex, byte[] dest, int destIndex, int length) {
        System.arraycopy(source, sourceIndex, dest, destIndex, length);
    }

}
