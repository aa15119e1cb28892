/*
 * Defines the eight mapping mode codes, 1 through 8, as int constants and registers each under its
 * name with the Enum registry when the class is initialized.
 */
package com.aspose.imaging.fileformats.emf.emf.consts;

import com.aspose.imaging.system.Enum;

/**
 * The MapMode enumeration defines the mapping mode of the specified device context (DC).
 */
public final class EmfMapMode extends Enum {
	/**
	 * Codes start at 1, so 0 matches no registered mode.
	 */
	public static final int MM_TEXT = 1;

	public static final int MM_LOMETRIC = 2;

	public static final int MM_HIMETRIC = 3;

	public static final int MM_LOENGLISH = 4;

	public static final int MM_HIENGLISH = 5;

	public static final int MM_TWIPS = 6;

	public static final int MM_ISOTROPIC = 7;

	public static final int MM_ANISOTROPIC = 8;

	private EmfMapMode() {
	}

	private static final class MapModeConstantsRegistration extends com.aspose.imaging.system.Enum.SimpleEnum {

		MapModeConstantsRegistration() {
			super(EmfMapMode.class, Integer.class);
			addConstant("MM_TEXT", MM_TEXT);
			addConstant("MM_LOMETRIC", MM_LOMETRIC);
			addConstant("MM_HIMETRIC", MM_HIMETRIC);
			addConstant("MM_LOENGLISH", MM_LOENGLISH);
			addConstant("MM_HIENGLISH", MM_HIENGLISH);
			addConstant("MM_TWIPS", MM_TWIPS);
			addConstant("MM_ISOTROPIC", MM_ISOTROPIC);
			addConstant("MM_ANISOTROPIC", MM_ANISOTROPIC);
		}
	}

	static {
		// Registration happens once, when the class is initialized; reading an inlined constant
		// field does not trigger it.
		Enum.register(new MapModeConstantsRegistration());
	}
}
