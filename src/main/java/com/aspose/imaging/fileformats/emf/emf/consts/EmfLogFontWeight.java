/*
 * Lists logical font weights as int constants in steps of 100 from 100 to 900, plus 0. Every name
 * is registered with the Enum registry when the class is initialized.
 */
package com.aspose.imaging.fileformats.emf.emf.consts;

import com.aspose.imaging.system.Enum;

/**
 * The LogFontWeight enumeration specifies the weight of the font in a logical font.
 */
public final class EmfLogFontWeight extends Enum {
	public static final int FW_DONTCARE = 0;

	public static final int FW_THIN = 100;

	public static final int FW_EXTRALIGHT = 200;

	/**
	 * This name shares 200 with FW_EXTRALIGHT; five weights have two names each, so a value alone
	 * cannot tell which name was used.
	 */
	public static final int FW_ULTRALIGHT = 200;

	public static final int FW_LIGHT = 300;

	public static final int FW_NORMAL = 400;

	public static final int FW_REGULAR = 400;

	public static final int FW_MEDIUM = 500;

	public static final int FW_SEMIBOLD = 600;

	public static final int FW_DEMIBOLD = 600;

	public static final int FW_BOLD = 700;

	public static final int FW_EXTRABOLD = 800;

	public static final int FW_ULTRABOLD = 800;

	public static final int FW_BLACK = 900;

	public static final int FW_HEAVY = 900;

	private EmfLogFontWeight() {
	}

	private static final class LogFontWeightConstantsRegistration extends com.aspose.imaging.system.Enum.SimpleEnum {

		LogFontWeightConstantsRegistration() {
			// Integer.class agrees with the int fields. Duplicate values, such as 400 for
			// FW_NORMAL and FW_REGULAR, are each registered under their own name.
			super(EmfLogFontWeight.class, Integer.class);
			addConstant("FW_DONTCARE", FW_DONTCARE);
			addConstant("FW_THIN", FW_THIN);
			addConstant("FW_EXTRALIGHT", FW_EXTRALIGHT);
			addConstant("FW_ULTRALIGHT", FW_ULTRALIGHT);
			addConstant("FW_LIGHT", FW_LIGHT);
			addConstant("FW_NORMAL", FW_NORMAL);
			addConstant("FW_REGULAR", FW_REGULAR);
			addConstant("FW_MEDIUM", FW_MEDIUM);
			addConstant("FW_SEMIBOLD", FW_SEMIBOLD);
			addConstant("FW_DEMIBOLD", FW_DEMIBOLD);
			addConstant("FW_BOLD", FW_BOLD);
			addConstant("FW_EXTRABOLD", FW_EXTRABOLD);
			addConstant("FW_ULTRABOLD", FW_ULTRABOLD);
			addConstant("FW_BLACK", FW_BLACK);
			addConstant("FW_HEAVY", FW_HEAVY);
		}
	}

	static {
		// This runs once at class initialization, not on plain reads of the inlined constant
		// fields.
		Enum.register(new LogFontWeightConstantsRegistration());
	}
}
