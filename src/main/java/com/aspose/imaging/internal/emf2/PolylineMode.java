/*
 * Defines polyline mode codes 0, 1 and 2 as int fields and registers them as long values in a
 * flagged enum definition during class initialization.
 */
package com.aspose.imaging.internal.emf2;

@com.aspose.imaging.internal.conversion.TypeAttribute
final class PolylineMode extends com.aspose.imaging.system.Enum
{
	public static final int Default = 0;
	
	/**
	 * Poly16 and PolyTo use separate bits, so both together give 3, while Default is 0 and carries
	 * no bit.
	 */
	public static final int Poly16 = 1;
	
	public static final int PolyTo = 2;
	
	private static final class PolylineModeDefinition extends com.aspose.imaging.system.Enum.FlaggedEnum
	{
		PolylineModeDefinition()
		{
			super(PolylineMode.class, Integer.class);
			addConstant("Default", 0L);
			addConstant("Poly16", 1L);
			addConstant("PolyTo", 2L);
		}
	}
	
	static
	{
		com.aspose.imaging.system.Enum.register(new PolylineMode.PolylineModeDefinition());
	}
	
	private PolylineMode()
	{
	}
}
