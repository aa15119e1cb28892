/*
 * Builds four static 256-entry tables once, when the class loads. They turn a Cb or Cr byte,
 * centred by subtracting 128, into red, green or blue offsets. setup then copies a shared byte
 * table into each instance's buffer.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.jpeg2.CodecTables;
import com.aspose.slides.internal.jpeg2.TableFactory;
import com.aspose.slides.internal.runtime.TypeChecks;

public abstract class YCbCrTableConverter extends ColorConverter {
	protected CodecTables buffer = new CodecTables();
	@Override
	protected void setup()
	{
		TableFactory.createByteTable().copyInto(this.buffer);
	}
	protected static int[] crToRTable;
	protected static int[] cbToBTable;
	protected static int[] crToGTable;
	protected static int[] cbToGTable;
	static
	{
		initTables();
	}
	
	private static void initTables()
	{
		crToRTable = new int[256];
		cbToBTable = new int[256];
		crToGTable = new int[256];
		cbToGTable = new int[256];
		for (int i = 0, x = -128; i < 256; i++, x++)
		{
			// The red and blue entries are already rounded to whole units. For Cr = 255, x is 127
			// and the entry is (about 91881*127 + 32768) >> 16 = 178.
			YCbCrTableConverter.crToRTable[i] = ((int)(toFixed14(1.402) * x + 32768)) >> 16;
			YCbCrTableConverter.cbToBTable[i] = ((int)(toFixed14(1.772) * x + 32768)) >> 16;
			// The green entries stay in 16.16 form, and the Cb table carries the 32768 rounding
			// term, so callers add both and shift by 16 once.
			YCbCrTableConverter.crToGTable[i] = (int)(-toFixed14(0.71414) * x);
			YCbCrTableConverter.cbToGTable[i] = (int)-toFixed14(0.34414) * x + 32768;
		}
	}
	private static int toFixed14(double value)
	{
		return TypeChecks.castToInt(value * (1 << 16) + 0.5, 14);
	}
}
