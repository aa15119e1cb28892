/*
 * Narrows each int to a byte by keeping its low eight bits, writing into dst when one is given or
 * into a new array otherwise.
 */
package com.aspose.slides.internal.color;

public final class IntArrayConverter {

    public static byte[] toBytes(int[] intArray, byte[] dst) {
        if (intArray == null) return null;
        if (intArray.length == 0) return new byte[0];

        byte[] result = (dst == null) ? new byte[intArray.length] : dst;
        for (int i = 0; i < intArray.length; i++) {
            result[i] = (byte)intArray[i];
        }
        return result;
    }

}
