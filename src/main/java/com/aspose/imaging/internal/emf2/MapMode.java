/*
 * Defines mapping mode codes 1 through 9 as int fields and registers a simple enum definition
 * carrying the same names and values with the Enum registry during static initialization.
 */
package com.aspose.imaging.internal.emf2;

final class MapMode extends com.aspose.imaging.system.Enum
{
	/**
	 * No constant has the value 0, so a zero read from data matches none of these names.
	 */
	public static final int Text = 1;
	
	public static final int LoMetric = 2;
	
	public static final int HiMetric = 3;
	
	public static final int LoEnglish = 4;
	
	public static final int HiEnglish = 5;
	
	public static final int Twips = 6;
	
	public static final int Isotropic = 7;
	
	public static final int Anisotropic = 8;
	
	public static final int Dpi = 9;
	
	private static final class MapModeDefinition extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		MapModeDefinition()
		{
			// Each addConstant call repeats a field above, and the two lists must stay in step.
			super(MapMode.class, Integer.class);
			addConstant("Text", 1);
			addConstant("LoMetric", 2);
			addConstant("HiMetric", 3);
			addConstant("LoEnglish", 4);
			addConstant("HiEnglish", 5);
			addConstant("Twips", 6);
			addConstant("Isotropic", 7);
			addConstant("Anisotropic", 8);
			addConstant("Dpi", 9);
		}
	}
	
	static
	{
		com.aspose.imaging.system.Enum.register(new MapMode.MapModeDefinition());
	}
	
	private MapMode()
	{
	}
}
