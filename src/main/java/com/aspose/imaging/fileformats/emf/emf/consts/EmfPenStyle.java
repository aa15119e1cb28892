/*
 * Collects pen style values and field masks as int constants and registers all 21 names with the
 * Enum registry, through a FlaggedEnum subclass, when the class is initialized. A style value
 * packs four fields into separate hex digits: line style in bits 0 to 3, end cap in bits 8 to 11,
 * join in bits 12 to 15 and pen type in bits 16 to 19.
 */
package com.aspose.imaging.fileformats.emf.emf.consts;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

/**
 * Pen Style Definitions
 */
@TypeAttribute
public final class EmfPenStyle extends Enum {
	/**
	 * Four names share 0, each the zero setting of its own field, so a field that masks to 0
	 * matches the zero-valued name of that field.
	 */
	public static final int PS_COSMETIC = 0x00000000;

	public static final int PS_ENDCAP_ROUND = 0x00000000;

	public static final int PS_JOIN_ROUND = 0x00000000;

	public static final int PS_SOLID = 0x00000000;

	public static final int PS_DASH = 0x00000001;

	public static final int PS_DOT = 0x00000002;

	public static final int PS_DASHDOT = 0x00000003;

	public static final int PS_DASHDOTDOT = 0x00000004;

	public static final int PS_NULL = 0x00000005;

	public static final int PS_INSIDEFRAME = 0x00000006;

	public static final int PS_USERSTYLE = 0x00000007;

	public static final int PS_ALTERNATE = 0x00000008;

	public static final int PS_ENDCAP_SQUARE = 0x00000100;

	public static final int PS_ENDCAP_FLAT = 0x00000200;

	public static final int PS_JOIN_BEVEL = 0x00001000;

	public static final int PS_JOIN_MITER = 0x00002000;

	public static final int PS_GEOMETRIC = 0x00010000;

	/**
	 * For example, 0x10201 is PS_GEOMETRIC | PS_ENDCAP_FLAT | PS_DASH; AND with StyleMask gives 1
	 * (PS_DASH), with EndCapMask gives 0x200 (PS_ENDCAP_FLAT), with JoinMask gives 0
	 * (PS_JOIN_ROUND) and with TypeMask gives 0x10000 (PS_GEOMETRIC).
	 */
	public static final int StyleMask = 0x0000000f;

	public static final int EndCapMask = 0x00000f00;

	public static final int JoinMask = 0x0000f000;

	public static final int TypeMask = 0x000f0000;

	private EmfPenStyle() {
	}

	private static final class PenStyleConstantsRegistration extends com.aspose.imaging.system.Enum.FlaggedEnum {

		PenStyleConstantsRegistration() {
			// Unlike the SimpleEnum registrations of the other constant classes here, this one
			// extends FlaggedEnum, and the four masks are registered alongside the style values.
			super(EmfPenStyle.class, Integer.class);
			addConstant("PS_COSMETIC", PS_COSMETIC);
			addConstant("PS_ENDCAP_ROUND", PS_ENDCAP_ROUND);
			addConstant("PS_JOIN_ROUND", PS_JOIN_ROUND);
			addConstant("PS_SOLID", PS_SOLID);
			addConstant("PS_DASH", PS_DASH);
			addConstant("PS_DOT", PS_DOT);
			addConstant("PS_DASHDOT", PS_DASHDOT);
			addConstant("PS_DASHDOTDOT", PS_DASHDOTDOT);
			addConstant("PS_NULL", PS_NULL);
			addConstant("PS_INSIDEFRAME", PS_INSIDEFRAME);
			addConstant("PS_USERSTYLE", PS_USERSTYLE);
			addConstant("PS_ALTERNATE", PS_ALTERNATE);
			addConstant("PS_ENDCAP_SQUARE", PS_ENDCAP_SQUARE);
			addConstant("PS_ENDCAP_FLAT", PS_ENDCAP_FLAT);
			addConstant("PS_JOIN_BEVEL", PS_JOIN_BEVEL);
			addConstant("PS_JOIN_MITER", PS_JOIN_MITER);
			addConstant("PS_GEOMETRIC", PS_GEOMETRIC);
			addConstant("StyleMask", StyleMask);
			addConstant("EndCapMask", EndCapMask);
			addConstant("JoinMask", JoinMask);
			addConstant("TypeMask", TypeMask);
		}
	}

	static {
		Enum.register(new PenStyleConstantsRegistration());
	}
}
