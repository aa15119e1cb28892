/*
 * Lists PNG row filter choices as int constants: None through Paeth (0 to 4) match the PNG
 * standard's filter types, and Adaptive takes 5. The static block registers every name and value
 * with Enum when the class loads.
 */
package com.aspose.imaging.fileformats.png;

import com.aspose.imaging.system.Enum;

public final class PngFilterType extends Enum {

	static {
		Enum.register(new SimpleEnumRegistration());
	}

	private PngFilterType() {
	}

	public static final int None = 0;

	public static final int Sub = 1;

	public static final int Up = 2;

	public static final int Avg = 3;

	public static final int Paeth = 4;

	public static final int Adaptive = 5;

	/**
	 * Inner type for the enum registration.
	 */
	private static final class SimpleEnumRegistration extends SimpleEnum {
		SimpleEnumRegistration() {
			super(PngFilterType.class, Integer.class);
			addConstant("None", 0L);
			addConstant("Sub", 1L);
			addConstant("Up", 2L);
			addConstant("Avg", 3L);
			addConstant("Paeth", 4L);
			addConstant("Adaptive", 5L);
		}
	}
}
