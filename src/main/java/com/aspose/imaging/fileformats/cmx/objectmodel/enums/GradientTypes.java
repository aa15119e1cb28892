/*
 * Names the four gradient shapes, Linear, Elliptical, Conical and Rectangular, as int constants 0
 * to 3. They are registered with the enum base when the class is first initialized, so each value
 * can be matched to its name.
 */
package com.aspose.imaging.fileformats.cmx.objectmodel.enums;

public final class GradientTypes extends com.aspose.imaging.system.Enum {
	/**
	 * Linear gradient type.
	 */
	public static final int Linear = 0;
	/**
	 * Elliptical gradient type.
	 */
	public static final int Elliptical = 1;
	/**
	 * Conical gradient type.
	 */
	public static final int Conical = 2;
	/**
	 * Rectangular gradient type
	 */
	public static final int Rectangular = 3;
	
	static {
		com.aspose.imaging.system.Enum.register(new GradientTypesEnumDefinition());
	}

	private GradientTypes() {
	}
	
	private static final class GradientTypesEnumDefinition extends com.aspose.imaging.system.Enum.SimpleEnum {
		GradientTypesEnumDefinition() {
			// The definition is backed by Integer to match the int fields.
			super(GradientTypes.class, Integer.class);
			this.<Integer>addConstant("Linear", Linear);
			this.<Integer>addConstant("Elliptical", Elliptical);
			this.<Integer>addConstant("Conical", Conical);
			this.<Integer>addConstant("Rectangular", Rectangular);
		}
	}
}
