/*
 * Defines the two polygon fill mode codes, 1 and 2, as int constants and registers them by name
 * with the Enum registry when the class is initialized.
 */
package com.aspose.imaging.fileformats.emf.emf.consts;

import com.aspose.imaging.system.Enum;

/**
 * PolygonFillMode enumeration
 */
public final class EmfPolygonFillMode extends Enum {
	/**
	 * No code is 0, so 0 matches neither mode.
	 */
	public static final int ALTERNATE = 0x01;

	public static final int WINDING = 0x02;

	private EmfPolygonFillMode() {
	}

	private static final class PolygonFillModeConstantsRegistration extends com.aspose.imaging.system.Enum.SimpleEnum {

		PolygonFillModeConstantsRegistration() {
			super(EmfPolygonFillMode.class, Integer.class);
			addConstant("ALTERNATE", ALTERNATE);
			addConstant("WINDING", WINDING);
		}
	}

	static {
		Enum.register(new PolygonFillModeConstantsRegistration());
	}
}
