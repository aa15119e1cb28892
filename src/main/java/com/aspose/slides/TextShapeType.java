/*
 * Enum-style holder of byte codes for text shape types, with a private constructor so it is never
 * instantiated. NotDefined is -1, and the other 42 values run without gaps from None at 0 to
 * Custom at 41 in declaration order. The static block registers all 43 constants by name and value
 * in a throws_.new_ registry keyed on TextShapeType and Byte.
 */
package com.aspose.slides;

public final class TextShapeType extends com.aspose.slides.ms.System.throws_ {
	/**
	 * Private, so the class serves only as a namespace for its constants.
	 */
	private TextShapeType() {
	}

	/**
	 * Marks an unset value; it is the only negative code, cast from -1 to byte.
	 */
	public static final byte NotDefined = (byte) (-1);
	public static final byte None = (byte) (0);
	public static final byte Plain = (byte) (1);
	public static final byte Stop = (byte) (2);
	public static final byte Triangle = (byte) (3);
	public static final byte TriangleInverted = (byte) (4);
	public static final byte Chevron = (byte) (5);
	public static final byte ChevronInverted = (byte) (6);
	public static final byte RingInside = (byte) (7);
	public static final byte RingOutside = (byte) (8);
	public static final byte ArchUp = (byte) (9);
	public static final byte ArchDown = (byte) (10);
	public static final byte Circle = (byte) (11);
	public static final byte Button = (byte) (12);
	public static final byte ArchUpPour = (byte) (13);
	public static final byte ArchDownPour = (byte) (14);
	public static final byte CirclePour = (byte) (15);
	public static final byte ButtonPour = (byte) (16);
	public static final byte CurveUp = (byte) (17);
	public static final byte CurveDown = (byte) (18);
	public static final byte CanUp = (byte) (19);
	public static final byte CanDown = (byte) (20);
	public static final byte Wave1 = (byte) (21);
	public static final byte Wave2 = (byte) (22);
	public static final byte DoubleWave1 = (byte) (23);
	public static final byte Wave4 = (byte) (24);
	public static final byte Inflate = (byte) (25);
	public static final byte Deflate = (byte) (26);
	public static final byte InflateBottom = (byte) (27);
	public static final byte DeflateBottom = (byte) (28);
	public static final byte InflateTop = (byte) (29);
	public static final byte DeflateTop = (byte) (30);
	public static final byte DeflateInflate = (byte) (31);
	public static final byte DeflateInflateDeflate = (byte) (32);
	public static final byte FadeRight = (byte) (33);
	public static final byte FadeLeft = (byte) (34);
	public static final byte FadeUp = (byte) (35);
	public static final byte FadeDown = (byte) (36);
	public static final byte SlantUp = (byte) (37);
	public static final byte SlantDown = (byte) (38);
	public static final byte CascadeUp = (byte) (39);
	public static final byte CascadeDown = (byte) (40);
	/**
	 * Highest code; a code added after it would take 42 and need a matching addConstant line
	 * below.
	 */
	public static final byte Custom = (byte) (41);

	static {
		// An anonymous subclass whose instance initializer calls addConstant for every constant;
		// the names are string literals, so renaming a field does not rename its registered name.
		register(new com.aspose.slides.ms.System.throws_.new_(TextShapeType.class, Byte.class) {
			{
				addConstant("NotDefined", NotDefined);
				addConstant("None", None);
				addConstant("Plain", Plain);
				addConstant("Stop", Stop);
				addConstant("Triangle", Triangle);
				addConstant("TriangleInverted", TriangleInverted);
				addConstant("Chevron", Chevron);
				addConstant("ChevronInverted", ChevronInverted);
				addConstant("RingInside", RingInside);
				addConstant("RingOutside", RingOutside);
				addConstant("ArchUp", ArchUp);
				addConstant("ArchDown", ArchDown);
				addConstant("Circle", Circle);
				addConstant("Button", Button);
				addConstant("ArchUpPour", ArchUpPour);
				addConstant("ArchDownPour", ArchDownPour);
				addConstant("CirclePour", CirclePour);
				addConstant("ButtonPour", ButtonPour);
				addConstant("CurveUp", CurveUp);
				addConstant("CurveDown", CurveDown);
				addConstant("CanUp", CanUp);
				addConstant("CanDown", CanDown);
				addConstant("Wave1", Wave1);
				addConstant("Wave2", Wave2);
				addConstant("DoubleWave1", DoubleWave1);
				addConstant("Wave4", Wave4);
				addConstant("Inflate", Inflate);
				addConstant("Deflate", Deflate);
				addConstant("InflateBottom", InflateBottom);
				addConstant("DeflateBottom", DeflateBottom);
				addConstant("InflateTop", InflateTop);
				addConstant("DeflateTop", DeflateTop);
				addConstant("DeflateInflate", DeflateInflate);
				addConstant("DeflateInflateDeflate", DeflateInflateDeflate);
				addConstant("FadeRight", FadeRight);
				addConstant("FadeLeft", FadeLeft);
				addConstant("FadeUp", FadeUp);
				addConstant("FadeDown", FadeDown);
				addConstant("SlantUp", SlantUp);
				addConstant("SlantDown", SlantDown);
				addConstant("CascadeUp", CascadeUp);
				addConstant("CascadeDown", CascadeDown);
				addConstant("Custom", Custom);
			}
		});
	}
}
