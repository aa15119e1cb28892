/*
 * Lists PNG color types as int constants whose values 0, 2, 3, 4 and 6 are the colour type codes
 * of the PNG standard, so 1 and 5 have no constant. The static block registers each name and value
 * with Enum when the class loads.
 */
package com.aspose.imaging.fileformats.png;

import com.aspose.imaging.system.Enum;

public final class PngColorType extends Enum {

	static {
		Enum.register(new SimpleEnumRegistration());
	}

	private PngColorType() {
	}

	public static final int Grayscale = 0;

	public static final int Truecolor = 2;

	public static final int IndexedColor = 3;

	public static final int GrayscaleWithAlpha = 4;

	public static final int TruecolorWithAlpha = 6;

	/**
	 * Inner type for the enum registration.
	 */
	private static final class SimpleEnumRegistration extends SimpleEnum {
		SimpleEnumRegistration() {
			super(PngColorType.class, Integer.class);
			addConstant("Grayscale", 0L);
			addConstant("Truecolor", 2L);
			addConstant("IndexedColor", 3L);
			addConstant("GrayscaleWithAlpha", 4L);
			addConstant("TruecolorWithAlpha", 6L);
		}
	}
}
