/*
 * Gives the path jump kinds as int constants: MoveTo 0, LineTo 1, BezierTo 2 and BezierSupport 3.
 * All four names are registered with the enum base when the class is first initialized.
 */
package com.aspose.imaging.fileformats.cmx.objectmodel.enums;

public final class PathJumpTypes extends com.aspose.imaging.system.Enum {
	/**
	 * MoveTo vectorial type.
	 */
	public static final int MoveTo = 0;
	/**
	 * LineTo vectorial type.
	 */
	public static final int LineTo = 1;
	/**
	 * Bezier vectorial type.
	 */
	public static final int BezierTo = 2;
	/**
	 * BezierSupport vectorial type.
	 */
	public static final int BezierSupport = 3;
	
	static {
		com.aspose.imaging.system.Enum.register(new PathJumpTypesEnumDefinition());
	}

	private PathJumpTypes() {
	}
	
	/**
	 * Each string repeats its field's name, so a rename has to change both.
	 */
	private static final class PathJumpTypesEnumDefinition extends com.aspose.imaging.system.Enum.SimpleEnum {
		PathJumpTypesEnumDefinition() {
			super(PathJumpTypes.class, Integer.class);
			this.<Integer>addConstant("MoveTo", MoveTo);
			this.<Integer>addConstant("LineTo", LineTo);
			this.<Integer>addConstant("BezierTo", BezierTo);
			this.<Integer>addConstant("BezierSupport", BezierSupport);
		}
	}
}
