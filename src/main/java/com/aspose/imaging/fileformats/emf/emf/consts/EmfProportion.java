/*
 * Defines the proportion byte codes, 0 through 9, and registers each name with the Enum registry,
 * through a SimpleEnum subclass, when the class is initialized.
 */
package com.aspose.imaging.fileformats.emf.emf.consts;

import com.aspose.imaging.system.Enum;

/**
 * Proportion
 */
public final class EmfProportion extends Enum {
	/**
	 * The values 0 and 1 carry the same names as in the other byte classes here; the specific
	 * proportions start at 2.
	 */
	public static final byte PAN_ANY = 0;

	public static final byte PAN_NO_FIT = 1;

	public static final byte PAN_PROP_OLD_STYLE = 2;

	public static final byte PAN_PROP_MODERN = 3;

	public static final byte PAN_PROP_EVEN_WIDTH = 4;

	public static final byte PAN_PROP_EXPANDED = 5;

	public static final byte PAN_PROP_CONDENSED = 6;

	public static final byte PAN_PROP_VERY_EXPANDED = 7;

	public static final byte PAN_PROP_VERY_CONDENSED = 8;

	public static final byte PAN_PROP_MONOSPACED = 9;

	private EmfProportion() {
	}

	private static final class ProportionConstantsRegistration extends com.aspose.imaging.system.Enum.SimpleEnum {

		ProportionConstantsRegistration() {
			// Byte.class agrees with the byte fields, and the largest code, 9, fits in a byte.
			super(EmfProportion.class, Byte.class);
			addConstant("PAN_ANY", PAN_ANY);
			addConstant("PAN_NO_FIT", PAN_NO_FIT);
			addConstant("PAN_PROP_OLD_STYLE", PAN_PROP_OLD_STYLE);
			addConstant("PAN_PROP_MODERN", PAN_PROP_MODERN);
			addConstant("PAN_PROP_EVEN_WIDTH", PAN_PROP_EVEN_WIDTH);
			addConstant("PAN_PROP_EXPANDED", PAN_PROP_EXPANDED);
			addConstant("PAN_PROP_CONDENSED", PAN_PROP_CONDENSED);
			addConstant("PAN_PROP_VERY_EXPANDED", PAN_PROP_VERY_EXPANDED);
			addConstant("PAN_PROP_VERY_CONDENSED", PAN_PROP_VERY_CONDENSED);
			addConstant("PAN_PROP_MONOSPACED", PAN_PROP_MONOSPACED);
		}
	}

	static {
		// This runs once at class initialization; plain reads of these inlined constants do not
		// trigger it.
		Enum.register(new ProportionConstantsRegistration());
	}
}
