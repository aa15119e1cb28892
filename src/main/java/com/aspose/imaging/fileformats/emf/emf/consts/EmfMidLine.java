/*
 * Defines the mid-line byte codes and registers each name with the Enum registry, through a
 * SimpleEnum subclass, when the class is initialized. After the general values 0 and 1, codes 2 to
 * 13 form four groups of three in a fixed order.
 */
package com.aspose.imaging.fileformats.emf.emf.consts;

import com.aspose.imaging.system.Enum;

/**
 * Mid Line
 */
public final class EmfMidLine extends Enum {
	public static final byte PAN_ANY = 0;

	public static final byte PAN_NO_FIT = 1;

	/**
	 * Each group runs TRIMMED, POINTED, SERIFED, and the groups go STANDARD, HIGH, CONSTANT, LOW,
	 * so a code is 2 + 3 × group + variant; for example, HIGH is group 1 and POINTED is variant 1,
	 * giving 2 + 3 + 1 = 6, PAN_MIDLINE_HIGH_POINTED.
	 */
	public static final byte PAN_MIDLINE_STANDARD_TRIMMED = 2;

	public static final byte PAN_MIDLINE_STANDARD_POINTED = 3;

	public static final byte PAN_MIDLINE_STANDARD_SERIFED = 4;

	public static final byte PAN_MIDLINE_HIGH_TRIMMED = 5;

	public static final byte PAN_MIDLINE_HIGH_POINTED = 6;

	public static final byte PAN_MIDLINE_HIGH_SERIFED = 7;

	public static final byte PAN_MIDLINE_CONSTANT_TRIMMED = 8;

	public static final byte PAN_MIDLINE_CONSTANT_POINTED = 9;

	public static final byte PAN_MIDLINE_CONSTANT_SERIFED = 10;

	public static final byte PAN_MIDLINE_LOW_TRIMMED = 11;

	public static final byte PAN_MIDLINE_LOW_POINTED = 12;

	public static final byte PAN_MIDLINE_LOW_SERIFED = 13;

	private EmfMidLine() {
	}

	private static final class MidLineConstantsRegistration extends com.aspose.imaging.system.Enum.SimpleEnum {

		MidLineConstantsRegistration() {
			// Byte.class agrees with the byte fields, and the largest code, 13, fits in a byte.
			super(EmfMidLine.class, Byte.class);
			addConstant("PAN_ANY", PAN_ANY);
			addConstant("PAN_NO_FIT", PAN_NO_FIT);
			addConstant("PAN_MIDLINE_STANDARD_TRIMMED", PAN_MIDLINE_STANDARD_TRIMMED);
			addConstant("PAN_MIDLINE_STANDARD_POINTED", PAN_MIDLINE_STANDARD_POINTED);
			addConstant("PAN_MIDLINE_STANDARD_SERIFED", PAN_MIDLINE_STANDARD_SERIFED);
			addConstant("PAN_MIDLINE_HIGH_TRIMMED", PAN_MIDLINE_HIGH_TRIMMED);
			addConstant("PAN_MIDLINE_HIGH_POINTED", PAN_MIDLINE_HIGH_POINTED);
			addConstant("PAN_MIDLINE_HIGH_SERIFED", PAN_MIDLINE_HIGH_SERIFED);
			addConstant("PAN_MIDLINE_CONSTANT_TRIMMED", PAN_MIDLINE_CONSTANT_TRIMMED);
			addConstant("PAN_MIDLINE_CONSTANT_POINTED", PAN_MIDLINE_CONSTANT_POINTED);
			addConstant("PAN_MIDLINE_CONSTANT_SERIFED", PAN_MIDLINE_CONSTANT_SERIFED);
			addConstant("PAN_MIDLINE_LOW_TRIMMED", PAN_MIDLINE_LOW_TRIMMED);
			addConstant("PAN_MIDLINE_LOW_POINTED", PAN_MIDLINE_LOW_POINTED);
			addConstant("PAN_MIDLINE_LOW_SERIFED", PAN_MIDLINE_LOW_SERIFED);
		}
	}

	static {
		// This runs once at class initialization; reading an inlined constant such as PAN_ANY does
		// not trigger it.
		Enum.register(new MidLineConstantsRegistration());
	}
}
