/*
 * Represents a color as one immutable packed 32-bit ARGB int, with alpha in the top byte and red,
 * green and blue in the bytes below it, and offers named constants, channel accessors, value
 * equality and alpha blending. Constructors pack channels into that int by masking and shifting,
 * and the getters unpack them the same way, so a color is fully described by toArgb(). Equality
 * and hashCode both use that int alone, so two constants built from the same literal are
 * interchangeable. Conversion to and from ArgbColor goes through ColorConverter in both
 * directions.
 */
package com.aspose.slides.internal.graphics2;

import com.aspose.slides.internal.colors.ColorConverter;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class Color2
{
	/**
	 * Hands this color to ColorConverter to build the ArgbColor counterpart; fromNativeColor is
	 * the reverse path.
	 */
	public final ArgbColor toNativeColor()
	{
		return ColorConverter.toArgbColor(this);
	}

	/**
	 * Goes through the packed int from argbColor.toArgb() rather than copying channels one by one;
	 * a null argbColor fails with NullPointerException.
	 */
	public static Color2 fromNativeColor(ArgbColor argbColor)
	{
		return ColorConverter.fromArgbValue(argbColor.toArgb());
	}

	/**
	 * Same as the four-argument constructor, so each channel is masked to its low 8 bits.
	 */
	public static Color2 fromArgb(int a, int r, int g, int b)
	{
		return new Color2(a, r, g, b);
	}

	/**
	 * Composites front over back and always returns an opaque color. Front's alpha sets its weight
	 * p1 = A / 255, back gets 1 - p1, and back's own alpha is ignored. Example: front A=51, R=200
	 * and back R=100 give p1 = 0.2, so R = 200 * 0.2 + 100 * 0.8 = 120. A front with alpha 255
	 * returns front's RGB, and a front with alpha 0 returns back's RGB at alpha 255.
	 */
	public static Color2 blend(Color2 front, Color2 back)
	{
		double p1 = (double)front.getA() / 255;
		double p2 = 1 - p1;
		// Because p1 and p2 sum to 1 and both inputs lie in 0..255, the weighted sum also stays
		// within 0..255, so no clamping is needed before packing; the result is rounded by
		// MathHelper.roundToEven first.
		int blendR = TypeChecks.convertToInt(MathHelper.roundToEven(front.getR() * p1 + back.getR() * p2), 14);
		int blendG = TypeChecks.convertToInt(MathHelper.roundToEven(front.getG() * p1 + back.getG() * p2), 14);
		int blendB = TypeChecks.convertToInt(MathHelper.roundToEven(front.getB() * p1 + back.getB() * p2), 14);

		return new Color2(255, blendR, blendG, blendB);
	}

	@Override
	public String toString()
	{
		// Prints the packed ARGB int as a whole, not the separate channels, using the "X8" pattern
		// with DefaultFormat.getInvariant() as the format provider.
		return StringUtil.format("DrColor [{0}]", IntegerHelper.formatWith(argb, "X8", DefaultFormat.getInvariant()));
	}

	// Named colors
	public static final Color2 AliceBlue         = new Color2(-984833);
	/**
	 * Like every named constant here, this wraps a packed ARGB literal via Color2(int). A literal
	 * is negative whenever the top bit of the alpha byte is set, because that bit is the sign bit
	 * of a Java int.
	 */
	public static final Color2 AntiqueWhite      = new Color2(-332841);
	/**
	 * Aqua and Cyan are built from the same literal, so equals and areEqual report them equal and
	 * they share a hash code, though they are distinct objects.
	 */
	public static final Color2 Aqua              = new Color2(-16711681);
	public static final Color2 Aquamarine        = new Color2(-8388652);
	public static final Color2 Azure             = new Color2(-983041);
	public static final Color2 Beige             = new Color2(-657956);
	public static final Color2 Bisque            = new Color2(-6972);
	public static final Color2 Black             = new Color2(-16777216);
	public static final Color2 BlanchedAlmond    = new Color2(-5171);
	public static final Color2 Blue              = new Color2(-16776961);
	public static final Color2 BlueViolet        = new Color2(-7722014);
	public static final Color2 Brown             = new Color2(-5952982);
	public static final Color2 BurlyWood         = new Color2(-2180985);
	public static final Color2 CadetBlue         = new Color2(-10510688);
	public static final Color2 Chartreuse        = new Color2(-8388864);
	public static final Color2 Chocolate         = new Color2(-2987746);
	public static final Color2 Coral             = new Color2(-32944);
	public static final Color2 CornflowerBlue    = new Color2(-10185235);
	public static final Color2 Cornsilk          = new Color2(-1828);
	public static final Color2 Crimson           = new Color2(-2354116);
	public static final Color2 Cyan              = new Color2(-16711681);
	public static final Color2 DarkBlue          = new Color2(-16777077);
	public static final Color2 DarkCyan          = new Color2(-16741493);
	public static final Color2 DarkGoldenrod     = new Color2(-4684277);
	public static final Color2 DarkGray          = new Color2(-5658199);
	public static final Color2 DarkGreen         = new Color2(-16751616);
	public static final Color2 DarkKhaki         = new Color2(-4343957);
	public static final Color2 DarkMagenta       = new Color2(-7667573);
	public static final Color2 DarkOliveGreen    = new Color2(-11179217);
	public static final Color2 DarkOrange        = new Color2(-29696);
	public static final Color2 DarkOrchid        = new Color2(-6737204);
	public static final Color2 DarkRed           = new Color2(-7667712);
	public static final Color2 DarkSalmon        = new Color2(-1468806);
	public static final Color2 DarkSeaGreen      = new Color2(-7357301);
	public static final Color2 DarkSlateBlue     = new Color2(-12042869);
	public static final Color2 DarkSlateGray     = new Color2(-13676721);
	public static final Color2 DarkTurquoise     = new Color2(-16724271);
	public static final Color2 DarkViolet        = new Color2(-7077677);
	public static final Color2 DeepPink          = new Color2(-60269);
	public static final Color2 DeepSkyBlue       = new Color2(-16728065);
	public static final Color2 DimGray           = new Color2(-9868951);
	public static final Color2 DodgerBlue        = new Color2(-14774017);
	public static final Color2 Firebrick         = new Color2(-5103070);
	public static final Color2 FloralWhite       = new Color2(-1296);
	public static final Color2 ForestGreen       = new Color2(-14513374);
	/**
	 * Fuchsia and Magenta share one literal and therefore compare equal.
	 */
	public static final Color2 Fuchsia           = new Color2(-65281);
	public static final Color2 Gainsboro         = new Color2(-2302756);
	public static final Color2 GhostWhite        = new Color2(-460545);
	public static final Color2 Gold              = new Color2(-10496);
	public static final Color2 Gray              = new Color2(-8355712);
	public static final Color2 Green             = new Color2(-16744448);
	public static final Color2 GreenYellow       = new Color2(-5374161);
	public static final Color2 Goldenrod         = new Color2(-2448096);
	public static final Color2 Honeydew          = new Color2(-983056);
	public static final Color2 HotPink           = new Color2(-38476);
	public static final Color2 IndianRed         = new Color2(-3318692);
	public static final Color2 Indigo            = new Color2(-11861886);
	public static final Color2 Ivory             = new Color2(-16);
	public static final Color2 Khaki             = new Color2(-989556);
	public static final Color2 Lavender          = new Color2(-1644806);
	public static final Color2 LavenderBlush     = new Color2(-3851);
	public static final Color2 LawnGreen         = new Color2(-8586240);
	public static final Color2 LemonChiffon      = new Color2(-1331);
	public static final Color2 LightBlue         = new Color2(-5383962);
	public static final Color2 LightCoral        = new Color2(-1015680);
	public static final Color2 LightCyan         = new Color2(-2031617);
	public static final Color2 LightGoldenrodYellow = new Color2(-329006);
	public static final Color2 LightGray         = new Color2(-2894893);
	public static final Color2 LightGreen        = new Color2(-7278960);
	public static final Color2 LightPink         = new Color2(-18751);
	public static final Color2 LightSalmon       = new Color2(-24454);
	public static final Color2 LightSeaGreen     = new Color2(-14634326);
	public static final Color2 LightSkyBlue      = new Color2(-7876870);
	public static final Color2 LightSlateGray    = new Color2(-8943463);
	public static final Color2 LightSteelBlue    = new Color2(-5192482);
	public static final Color2 LightYellow       = new Color2(-32);
	public static final Color2 Lime              = new Color2(-16711936);
	public static final Color2 LimeGreen         = new Color2(-13447886);
	public static final Color2 Linen             = new Color2(-331546);
	public static final Color2 Magenta           = new Color2(-65281);
	public static final Color2 Maroon            = new Color2(-8388608);
	public static final Color2 MediumAquamarine  = new Color2(-10039894);
	public static final Color2 MediumBlue        = new Color2(-16777011);
	public static final Color2 MediumOrchid      = new Color2(-4565549);
	public static final Color2 MediumPurple      = new Color2(-7114533);
	public static final Color2 MediumSeaGreen    = new Color2(-12799119);
	public static final Color2 MediumSlateBlue   = new Color2(-8689426);
	public static final Color2 MediumSpringGreen = new Color2(-16713062);
	public static final Color2 MediumTurquoise   = new Color2(-12004916);
	public static final Color2 MediumVioletRed   = new Color2(-3730043);
	public static final Color2 MidnightBlue      = new Color2(-15132304);
	public static final Color2 MintCream         = new Color2(-655366);
	public static final Color2 MistyRose         = new Color2(-6943);
	public static final Color2 Moccasin          = new Color2(-6987);
	public static final Color2 NavajoWhite       = new Color2(-8531);
	public static final Color2 Navy              = new Color2(-16777088);
	public static final Color2 OldLace           = new Color2(-133658);
	public static final Color2 Olive             = new Color2(-8355840);
	public static final Color2 OliveDrab         = new Color2(-9728477);
	public static final Color2 Orange            = new Color2(-23296);
	public static final Color2 OrangeRed         = new Color2(-47872);
	public static final Color2 Orchid            = new Color2(-2461482);
	public static final Color2 PaleGoldenrod     = new Color2(-1120086);
	public static final Color2 PaleGreen         = new Color2(-6751336);
	public static final Color2 PaleTurquoise     = new Color2(-5247250);
	public static final Color2 PaleVioletRed     = new Color2(-2396013);
	public static final Color2 PapayaWhip        = new Color2(-4139);
	public static final Color2 PeachPuff         = new Color2(-9543);
	public static final Color2 Peru              = new Color2(-3308225);
	public static final Color2 Pink              = new Color2(-16181);
	public static final Color2 Plum              = new Color2(-2252579);
	public static final Color2 PowderBlue        = new Color2(-5185306);
	public static final Color2 Purple            = new Color2(-8388480);
	public static final Color2 Red               = new Color2(-65536);
	public static final Color2 RosyBrown         = new Color2(-4419697);
	public static final Color2 RoyalBlue         = new Color2(-12490271);
	public static final Color2 SaddleBrown       = new Color2(-7650029);
	public static final Color2 Salmon            = new Color2(-360334);
	public static final Color2 SandyBrown        = new Color2(-744352);
	public static final Color2 SeaGreen          = new Color2(-13726889);
	public static final Color2 SeaShell          = new Color2(-2578);
	public static final Color2 Sienna            = new Color2(-6270419);
	public static final Color2 Silver            = new Color2(-4144960);
	public static final Color2 SkyBlue           = new Color2(-7876885);
	public static final Color2 SlateBlue         = new Color2(-9807155);
	public static final Color2 SlateGray         = new Color2(-9404272);
	public static final Color2 Snow              = new Color2(-1286);
	public static final Color2 SpringGreen       = new Color2(-16711809);
	public static final Color2 SteelBlue         = new Color2(-12156236);
	public static final Color2 Tan               = new Color2(-2968436);
	public static final Color2 Teal              = new Color2(-16744320);
	public static final Color2 Thistle           = new Color2(-2572328);
	public static final Color2 Tomato            = new Color2(-40121);
	public static final Color2 Turquoise         = new Color2(-12525360);
	public static final Color2 Violet            = new Color2(-1146130);
	public static final Color2 Wheat             = new Color2(-663885);
	public static final Color2 White             = new Color2(-1);
	public static final Color2 WhiteSmoke        = new Color2(-657931);
	public static final Color2 Yellow            = new Color2(-256);
	public static final Color2 YellowGreen       = new Color2(-6632142);

	// Transparent and empty colors
	public static final Color2 Transparent       = new Color2(16777215);
	/**
	 * Empty holds argb 0, the one value for which isEmpty() is true; Transparent holds a different
	 * int, so it is neither empty nor equal to Empty.
	 */
	public static final Color2 Empty             = new Color2(0);

	/**
	 * The whole state of the color; being final with no setter, a Color2 never changes after
	 * construction, which lets the static constants be shared.
	 */
	private final int argb;

	/**
	 * Stores value as given with no masking; the top 8 bits become alpha, so new Color2(0) equals
	 * Empty and new Color2(-1) has all four channels at 255.
	 */
	public Color2(int value)
	{
		argb = value;
	}

	/**
	 * Each argument is masked to its low 8 bits before shifting, so out-of-range input wraps
	 * instead of spilling into a neighbouring channel: red 300 becomes 300 & 0xFF = 44, and red -1
	 * becomes 255.
	 */
	public Color2(int alpha, int red, int green, int blue)
	{
		argb =
				((alpha & 0xFF) << 24) |
						((red & 0xFF)   << 16) |
						((green & 0xFF) <<  8) |
						((blue & 0xFF)  <<  0);
	}

	/**
	 * Keeps value's red, green and blue and replaces only alpha; value must not be null, because
	 * its getters are called directly.
	 */
	public Color2(int alpha, Color2 value)
	{
		this(alpha, value.getR(), value.getG(), value.getB());
	}

	/**
	 * Builds an opaque color, with alpha fixed at 255.
	 */
	public Color2(int red, int green, int blue)
	{
		this(255, red, green, blue);
	}

	public final int getA()
	{
		// The shift is arithmetic and sign-extends, so the 0xFF mask is what keeps a negative argb
		// from giving a negative alpha; argb -1 gives 255.
		return (argb >> 24) & 0xFF;
	}

	public final int getR()
	{
		return (argb >> 16) & 0xFF;
	}

	public final int getG()
	{
		return (argb >> 8) & 0xFF;
	}

	public final int getB()
	{
		return (argb >> 0) & 0xFF;
	}

	/**
	 * Tests the whole packed int, so a color with alpha 0 but nonzero RGB is not empty.
	 */
	public final boolean isEmpty()
	{
		return argb == 0;
	}

	public final int toArgb()
	{
		return argb;
	}

	/**
	 * Returns the packed int itself, consistent with equals, which also compares only argb.
	 */
	@Override
	public int hashCode()
	{
		return argb;
	}

	@Override
	public boolean equals(Object obj)
	{
		// Any obj for which TypeChecks.asType yields null, such as an object of another type,
		// compares unequal.
		Color2 other = TypeChecks.asType(obj, Color2.class);
		if (other == null)
			return false;
		return areEqual(this, other);
	}

	/**
	 * Reference identity is checked first, so the later null checks only matter when exactly one
	 * side is null; otherwise the packed ints decide.
	 */
	public static boolean areEqual(Color2 left, Color2 right)
	{
		if (ObjectHelper.referenceEquals(left, right))
			return true;
		if (ObjectHelper.referenceEquals(null, left))
			return false;
		if (ObjectHelper.referenceEquals(null, right))
			return false;
		return left.argb == right.argb;
	}

	/**
	 * isEqual and isNotEqual are thin wrappers around areEqual and share its null handling.
	 */
	public static boolean isEqual(Color2 a, Color2 b)
	{
		return areEqual(a, b);
	}

	public static boolean isNotEqual(Color2 a, Color2 b)
	{
		return !areEqual(a, b);
	}
}
