/*
 * Single-bit int masks, each a power of two from 0x02 to 0x2000. flagMask4096 holds the same
 * 0x1000 as flag4096.
 */
package com.aspose.imaging.internal.constants;

public class BitFlags
{
	public static int flag2 = 0x02;
	public static int flag4 = 0x04;
	public static int flag16 = 0x10;
	public static int flag128 = 0x80;
	public static int flag256 = 0x100;
	public static int flag512 = 0x200;
	public static int flag1024 = 0x400;
	public static int flag2048 = 0x800;
	public static int flag4096 = 0x1000;
	public static int flag8192 = 0x2000;
	public static int flagMask4096 = 0x1000;
}
