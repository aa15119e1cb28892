package com.aspose.slides;

/**
 Specifies the style sketching that will be added to a line.
*/
public final class LineSketchType extends com.aspose.slides.ms.System.EnumBase
{
	/**
	 No line sketch type was set.
	*/
	public static final int NotDefined = -1;

	/**
	 Line has no sketch.
	*/
	public static final int None = 0;

	/**
	 Line has a sketch where each line is has a sketch style curving off a different way.
	*/
	public static final int Curved = 1;

	/**
	 Line has a sketch where each line has stylistic effects applied to it so that each line has a slight bend to it.
	*/
	public static final int Freehand = 2;

	/**
	 Shape has a sketch where each line is further skewed.
	*/
	public static final int Scribble = 3;

	/**
	 * Each constant is registered by name with EnumBase. Any constant added to this class must
	 * also be added here.
	 */
	static
	{
		com.aspose.slides.ms.System.EnumBase.register(new EnumRegistration(LineSketchType.class, Integer.class) {
{
addConstant("NotDefined", NotDefined);
addConstant("None", None);
addConstant("Curved", Curved);
addConstant("Freehand", Freehand);
addConstant("Scribble", Scribble);
}});
	}

	private LineSketchType()
	{
	}
}
