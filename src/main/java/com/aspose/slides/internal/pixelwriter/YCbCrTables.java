/*
 * Builds four 256-entry chroma lookup tables once, when the class loads. Each table is indexed by
 * a byte value whose centred value runs from -128 to 127.
 */
package com.aspose.slides.internal.pixelwriter;

public class YCbCrTables
{
	public static int[] crToR;
	public static int[] cbToB;
	public static int[] crToG;
	public static int[] cbToG;

	static
	{
		initTables();
	}

	// Converts to 13-bit fixed point, rounded.
	private static int toFixed(double value)
	{
		int num = 13;
		// For 1.402 this gives 11485.18 + 0.5, truncated to 11485. Truncation rounds correctly
		// here because every caller passes a positive value.
		int i = (int)(value * (double)(1 << num) + 0.5);
		return i;
	}

	private static void initTables()
	{
		YCbCrTables.crToR = new int[256];
		YCbCrTables.cbToB = new int[256];
		YCbCrTables.crToG = new int[256];
		YCbCrTables.cbToG = new int[256];
		int num = 0;
		int num2 = -128;
		while (num <= 255)
		{
			// Adding 1 << 12 before >> 13 rounds the result. At index 255 (centred value 127),
			// crToR is (11485 * 127 + 4096) >> 13 = 178.
			YCbCrTables.crToR[num] = (YCbCrTables.toFixed(1.402) * num2 + (1 << 12)) >> 13;
			YCbCrTables.cbToB[num] = (YCbCrTables.toFixed(1.772) * num2 + (1 << 12)) >> 13;
			// The green terms stay unshifted so the writer can add them together and shift once.
			YCbCrTables.crToG[num] = -YCbCrTables.toFixed(0.71414) * num2;
			YCbCrTables.cbToG[num] = -YCbCrTables.toFixed(0.34414) * num2 + (1 << 12);
			num++;
			num2++;
		}
	}
}
