/*
 * Declares named short constants and registers them, as a short-based set of names and values,
 * with the library's Enum registry so each value can be looked up by name.
 */
package com.aspose.imaging.apsbuilder.dib;

public final class DibBitCount extends com.aspose.imaging.system.Enum
{
	public static final short BIT_COUNT_0 = (short)0;
	public static final short BIT_COUNT_1 = (short)1;
	/**
	 * The name suffix is an ordinal, not the value: BIT_COUNT_2 is 4 and BIT_COUNT_6 is 32.
	 */
	public static final short BIT_COUNT_2 = (short)4;
	public static final short BIT_COUNT_3 = (short)8;
	public static final short BIT_COUNT_4 = (short)16;
	public static final short BIT_COUNT_5 = (short)24;
	public static final short BIT_COUNT_6 = (short)32;
	
	static { com.aspose.imaging.system.Enum.<DibBitCount>register(new EnumDefinition()); }
	
	private DibBitCount() 
	{
	}
	
	private final static class EnumDefinition extends SimpleEnum
	{
		EnumDefinition()
		{
			super(DibBitCount.class, Short.class);
			
			// The registry is built from these calls, not from the fields, so each name and value
			// here must match the field of the same name.
			addConstant("BIT_COUNT_0", 0);
			addConstant("BIT_COUNT_1", 1);
			addConstant("BIT_COUNT_2", 4);
			addConstant("BIT_COUNT_3", 8);
			addConstant("BIT_COUNT_4", 16);
			addConstant("BIT_COUNT_5", 24);
			addConstant("BIT_COUNT_6", 32);
		}
	}
}
