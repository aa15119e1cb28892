/*
 * Names the fill styles for OpenDocument brushes as int constants None through Pattern (0 to 4).
 * The private constructor blocks instances, and the static block registers each name with its
 * value through Enum.register when the class loads.
 */
package com.aspose.imaging.fileformats.opendocument.objects.brush;

import com.aspose.imaging.system.Enum;

public final class OdBrushStyle extends Enum {

	static {
		Enum.register(new SimpleEnumRegistration());
	}

	private OdBrushStyle() {
	}

	public static final int None = 0;

	public static final int Solid = 1;

	public static final int Hatched = 2;

	public static final int Gradient = 3;

	public static final int Pattern = 4;

	/**
	 * Inner type for the enum registration.
	 */
	private static final class SimpleEnumRegistration extends SimpleEnum {
		SimpleEnumRegistration() {
			super(OdBrushStyle.class, Integer.class);
			addConstant("None", 0L);
			addConstant("Solid", 1L);
			addConstant("Hatched", 2L);
			addConstant("Gradient", 3L);
			addConstant("Pattern", 4L);
		}
	}
}
