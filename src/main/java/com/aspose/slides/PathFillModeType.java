/*
 * Byte-valued enumeration of path fill modes, from None 0 through DarkenLess 5. Its names and
 * values are registered with EnumBase in the static block so values can be converted by name.
 */
package com.aspose.slides;

/** 
 Path fill mode.
 
*/
public final class PathFillModeType extends com.aspose.slides.ms.System.EnumBase
{
	private PathFillModeType()
	{
	}
	
	/** 
	 No fill is applied.
	*/
	public static final byte None = 0;
	public static final byte Normal = 1;
	public static final byte Lighten = 2;
	public static final byte LightenLess = 3;
	public static final byte Darken = 4;
	public static final byte DarkenLess = 5;

	/**
	 * Each addConstant pair must match the field of the same name.
	 */
	static
	{
		com.aspose.slides.ms.System.EnumBase.register(new com.aspose.slides.ms.System.EnumBase.EnumRegistration(PathFillModeType.class, Byte.class) {
			{
				addConstant("None", 0L);
				addConstant("Normal", 1L);
				addConstant("Lighten", 2L);
				addConstant("LightenLess", 3L);
				addConstant("Darken", 4L);
				addConstant("DarkenLess", 5L);
			}
		});
	}
}
