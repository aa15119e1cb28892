/*
 * Casts an int to short, keeping the low 16 bits: 65537 gives 1.
 */
package com.aspose.imaging.internal.numeric;

public class ShortConverter {

    public static short toShort(int value)
    {
		return (short)value;
    }
}
