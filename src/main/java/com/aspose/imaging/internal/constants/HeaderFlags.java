/*
 * Int constants whose names end in their values. minValue is -2147483647, which is one above
 * Integer.MIN_VALUE.
 */
package com.aspose.imaging.internal.constants;

public class HeaderFlags
{
	public static final int minValue = -2147483647;
	public static final int code2 = 2;
	public static final int code3 = 3;
	public static final int code1073741828 = 1073741828;
	public static final int code64 = 64;
	public static final int code128 = 128;
}
