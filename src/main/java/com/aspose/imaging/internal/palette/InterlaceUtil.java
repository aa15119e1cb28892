/*
 * Computes per-pass interlace geometry from a zero-based pass index: row and column shifts,
 * offsets, pass steps and block sizes. The two rounding helpers combine a shift with an offset to
 * give how many samples of a size a pass covers.
 */
package com.aspose.imaging.internal.palette;

public final class InterlaceUtil
{
	public static int getRowShift(int pass)
	{
		return pass > 1 ? 7 - pass >> 1 : 3;
	}

	public static int roundUpToRowPass(int size, int pass)
	{
		// For example, size 10 at pass 1 has shift 3 and offset 4, so (10 + 7 - 4) >> 3 = 1.
		return size + ((1 << getRowShift(pass)) - 1 - getColumnOffset(pass)) >> getRowShift(pass);
	}

	public static int getColumnShift(int pass)
	{
		return pass > 2 ? 8 - pass >> 1 : 3;
	}

	public static int roundUpToColumnPass(int size, int pass)
	{
		return size + ((1 << getColumnShift(pass)) - 1 - getRowOffset(pass)) >> getColumnShift(pass);
	}

	public static int getColumnOffset(int pass)
	{
		return (1 & pass) << 3 - (pass + 1 >> 1) & 7;
	}

	public static int getRowOffset(int pass)
	{
		return (1 & ~pass) << 3 - (pass >> 1) & 7;
	}

	public static int getPassStep(int pass)
	{
		return 1 << (7 - pass >> 1);
	}

	public static int getPassBlockSize(int pass)
	{
		return pass > 2 ? 8 >> (pass - 1 >> 1) : 8;
	}

	private InterlaceUtil()
	{
	}
}
