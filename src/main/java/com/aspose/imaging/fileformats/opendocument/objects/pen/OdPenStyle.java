/*
 * Defines pen line styles None, Solid and Dash as int codes 0 to 2. The private constructor blocks
 * instances, and the static block registers each name and value with Enum when the class loads.
 */
package com.aspose.imaging.fileformats.opendocument.objects.pen;

import com.aspose.imaging.system.Enum;

public final class OdPenStyle extends Enum {

	static {
		Enum.register(new SimpleEnumRegistration());
	}

	private OdPenStyle() {
	}

	public static final int None = 0;

	public static final int Solid = 1;

	public static final int Dash = 2;

	/**
	 * Inner type for the enum registration.
	 */
	private static final class SimpleEnumRegistration extends SimpleEnum {
		SimpleEnumRegistration() {
			super(OdPenStyle.class, Integer.class);
			addConstant("None", 0L);
			addConstant("Solid", 1L);
			addConstant("Dash", 2L);
		}
	}
}
