/*
 * Holds the letterform byte codes as constant fields and registers each name-value pair with the
 * Enum registry, through a private SimpleEnum subclass, when the class is initialized. Codes 0 and
 * 1 are general values. Codes 2 to 8 and 9 to 15 list the same seven shapes, first for the NORMAL
 * group and then for the OBLIQUE group.
 */
package com.aspose.imaging.fileformats.emf.emf.consts;

import com.aspose.imaging.system.Enum;

/**
 * Letterform
 */
public final class EmfLetterform extends Enum {
	public static final byte PAN_ANY = 0;

	public static final byte PAN_NO_FIT = 1;

	public static final byte PAN_LETT_NORMAL_CONTACT = 2;

	public static final byte PAN_LETT_NORMAL_WEIGHTED = 3;

	public static final byte PAN_LETT_NORMAL_BOXED = 4;

	public static final byte PAN_LETT_NORMAL_FLATTENED = 5;

	public static final byte PAN_LETT_NORMAL_ROUNDED = 6;

	public static final byte PAN_LETT_NORMAL_OFF_CENTER = 7;

	public static final byte PAN_LETT_NORMAL_SQUARE = 8;

	/**
	 * Each OBLIQUE code is its NORMAL counterpart plus 7, because both groups keep the same shape
	 * order; for example, PAN_LETT_NORMAL_BOXED 4 plus 7 gives PAN_LETT_OBLIQUE_BOXED 11.
	 */
	public static final byte PAN_LETT_OBLIQUE_CONTACT = 9;

	public static final byte PAN_LETT_OBLIQUE_WEIGHTED = 10;

	public static final byte PAN_LETT_OBLIQUE_BOXED = 11;

	public static final byte PAN_LETT_OBLIQUE_FLATTENED = 12;

	public static final byte PAN_LETT_OBLIQUE_ROUNDED = 13;

	public static final byte PAN_LETT_OBLIQUE_OFF_CENTER = 14;

	public static final byte PAN_LETT_OBLIQUE_SQUARE = 15;

	/**
	 * The constructor is private, so no instance exists; callers use only the static fields and
	 * the registered names.
	 */
	private EmfLetterform() {
	}

	private static final class LetterformConstantsRegistration extends com.aspose.imaging.system.Enum.SimpleEnum {

		LetterformConstantsRegistration() {
			// Byte.class agrees with the byte type of the fields, and the largest code, 15, fits
			// in a byte.
			super(EmfLetterform.class, Byte.class);
			addConstant("PAN_ANY", PAN_ANY);
			addConstant("PAN_NO_FIT", PAN_NO_FIT);
			addConstant("PAN_LETT_NORMAL_CONTACT", PAN_LETT_NORMAL_CONTACT);
			addConstant("PAN_LETT_NORMAL_WEIGHTED", PAN_LETT_NORMAL_WEIGHTED);
			addConstant("PAN_LETT_NORMAL_BOXED", PAN_LETT_NORMAL_BOXED);
			addConstant("PAN_LETT_NORMAL_FLATTENED", PAN_LETT_NORMAL_FLATTENED);
			addConstant("PAN_LETT_NORMAL_ROUNDED", PAN_LETT_NORMAL_ROUNDED);
			addConstant("PAN_LETT_NORMAL_OFF_CENTER", PAN_LETT_NORMAL_OFF_CENTER);
			addConstant("PAN_LETT_NORMAL_SQUARE", PAN_LETT_NORMAL_SQUARE);
			addConstant("PAN_LETT_OBLIQUE_CONTACT", PAN_LETT_OBLIQUE_CONTACT);
			addConstant("PAN_LETT_OBLIQUE_WEIGHTED", PAN_LETT_OBLIQUE_WEIGHTED);
			addConstant("PAN_LETT_OBLIQUE_BOXED", PAN_LETT_OBLIQUE_BOXED);
			addConstant("PAN_LETT_OBLIQUE_FLATTENED", PAN_LETT_OBLIQUE_FLATTENED);
			addConstant("PAN_LETT_OBLIQUE_ROUNDED", PAN_LETT_OBLIQUE_ROUNDED);
			addConstant("PAN_LETT_OBLIQUE_OFF_CENTER", PAN_LETT_OBLIQUE_OFF_CENTER);
			addConstant("PAN_LETT_OBLIQUE_SQUARE", PAN_LETT_OBLIQUE_SQUARE);
		}
	}

	static {
		// Java inlines these compile-time constants, so reading a field such as PAN_ANY does not
		// by itself initialize the class or run this registration.
		Enum.register(new LetterformConstantsRegistration());
	}
}
