/*
 * Mirrors the font attributes of a LOGFONT in a mutable EmfObject and turns them into a platform
 * font. Getters and setters store values unchecked, and toString renders the byte-coded character
 * set, precision and quality fields through their gdi enum names. equals requires the exact same
 * runtime type and then compares all fourteen fields, while hashCode mixes the same fields in the
 * same order. toNativeFont copies every field into a GdiTypes.NativeLogFont through
 * buildNativeLogFont and passes that to FontFactory.createFontFromDescriptor.
 */
package com.aspose.slides.internal.bitmap;

/**
 * The LOGFONT structure defines the attributes of a font.
 */
public class LogFont extends EmfObject
{
	/**
	 * The height of the font's character cell or character.
	 */
	private int height;

	/**
	 * The average width of characters in the requested font.
	 */
	private int width;

	/**
	 * The angle between the escapement vector and the x-axis of the device.
	 */
	private int escapement;

	/**
	 * The angle between each character's base line and the x-axis of the device.
	 */
	private int orientation;

	/**
	 * The weight of the font.
	 */
	private int weight;

	/**
	 * The character set.
	 */
	private byte charSet;

	/**
	 * The output precision.
	 */
	private byte outPrecision;

	/**
	 * The clipping precision.
	 */
	private byte clipPrecision;

	/**
	 * The output quality.
	 */
	private byte quality;

	/**
	 * The pitch of the font and the family.
	 */
	private com.aspose.slides.internal.drawing4.PitchAndFamily pitchAndFamily;

	/**
	 * The typeface name of the font.
	 */
	private String faceName;

	/**
	 * These three style bytes take part in toString, equals, hashCode and the native copy, placed
	 * after weight and before charSet in each of them.
	 */
	private byte italic;
	private byte underline;
	private byte strikeOut;

	/**
	 * Gets the font height.
	 */
	public final int getHeight()
	{
		return height;
	}

	/**
	 * Sets the font height.
	 */
	public final void setHeight(int value)
	{
		height = value;
	}

	public final int getWidth()
	{
		return width;
	}
	public final void setWidth(int value)
	{
		width = value;
	}

	public final int getEscapement()
	{
		return escapement;
	}
	public final void setEscapement(int value)
	{
		escapement = value;
	}

	public final int getOrientation()
	{
		return orientation;
	}
	public final void setOrientation(int value)
	{
		orientation = value;
	}

	/**
	 * Gets font weight.
	 */
	public final int getWeight()
	{
		return weight;
	}

	/**
	 * Sets font weight.
	 */
	public final void setWeight(int value)
	{
		weight = value;
	}

	public final byte getItalic()
	{
		return italic;
	}
	public final void setItalic(byte value)
	{
		italic = value;
	}

	public final byte getUnderline()
	{
		return underline;
	}
	public final void setUnderline(byte value)
	{
		underline = value;
	}

	public final byte getStrikeOut()
	{
		return strikeOut;
	}
	public final void setStrikeOut(byte value)
	{
		strikeOut = value;
	}

	public final byte getCharSet()
	{
		return charSet;
	}
	public final void setCharSet(byte value)
	{
		charSet = value;
	}

	public final byte getOutPrecision()
	{
		return outPrecision;
	}
	public final void setOutPrecision(byte value)
	{
		outPrecision = value;
	}

	public final byte getClipPrecision()
	{
		return clipPrecision;
	}
	public final void setClipPrecision(byte value)
	{
		clipPrecision = value;
	}

	public final byte getQuality()
	{
		return quality;
	}
	public final void setQuality(byte value)
	{
		quality = value;
	}

	public final com.aspose.slides.internal.drawing4.PitchAndFamily getPitchAndFamily()
	{
		return pitchAndFamily;
	}
	public final void setPitchAndFamily(com.aspose.slides.internal.drawing4.PitchAndFamily value)
	{
		pitchAndFamily = value;
	}

	public final String getFaceName()
	{
		return faceName;
	}
	public final void setFaceName(String value)
	{
		faceName = value;
	}

	@Override
	public String toString()
	{
		// Fills fourteen placeholders in a fixed order. The size, angle and weight ints and the
		// three style bytes print as numbers. The character set, the two precision bytes and the
		// quality byte print via Enums.toEnumString against their gdi enum types. pitchAndFamily
		// and faceName are formatted as objects.
		return com.aspose.slides.ms.System.StringUtil.format("Height: {0}, Width: {1}, Escapement: {2}, Orientation: {3}, Weight: {4}, Italic: {5}, Underline: {6}, StrikeOut: {7}, CharSet: {8}, OutPrecision: {9}, ClipPrecision: {10}, Quality: {11}, PitchAndFamily: {12}, Facename: {13}", getHeight(), getWidth(), getEscapement(), getOrientation(), getWeight(), getItalic(), getUnderline(), getStrikeOut(), com.aspose.slides.ms.System.Enums.toEnumString(com.aspose.slides.internal.gdi.CharSet.class, getCharSet()), com.aspose.slides.ms.System.Enums.toEnumString(com.aspose.slides.internal.gdi.OutPrecision.class, getOutPrecision()), com.aspose.slides.ms.System.Enums.toEnumString(com.aspose.slides.internal.gdi.ClipPrecision.class, getClipPrecision()), com.aspose.slides.ms.System.Enums.toEnumString(com.aspose.slides.internal.gdi.FontQuality.class, getQuality()), getPitchAndFamily(), getFaceName());
	}

	/**
	 * Uses == for every numeric field, ObjectHelper.areEqual for pitchAndFamily and
	 * StringUtil.areEqual for faceName; other must not be null.
	 */
	protected final boolean equalsFields(LogFont other)
	{
		return height == other.height
			&& width == other.width
			&& escapement == other.escapement
			&& orientation == other.orientation
			&& weight == other.weight
			&& italic == other.italic
			&& underline == other.underline
			&& strikeOut == other.strikeOut
			&& charSet == other.charSet
			&& outPrecision == other.outPrecision
			&& clipPrecision == other.clipPrecision
			&& quality == other.quality
			&& com.aspose.slides.ms.System.ObjectHelper.areEqual(pitchAndFamily, other.pitchAndFamily)
			&& com.aspose.slides.ms.System.StringUtil.areEqual(faceName, other.faceName);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}

		if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}

		// Because of the exact type check, a NamedLogFont never equals a plain LogFont built from
		// the same values, even though it holds all the same fields.
		if (com.aspose.slides.ms.System.ObjectHelper.getType(obj) != com.aspose.slides.ms.System.ObjectHelper.getType(this))
		{
			return false;
		}

		return equalsFields((LogFont)obj);
	}

	@Override
	public int hashCode()
	{
		// Mixes the fields in the same order equalsFields compares them, multiplying the running
		// value by 397 before each XOR, so equal fonts hash alike.
		int hashCode = height;
		hashCode = (hashCode * 397) ^ width;
		hashCode = (hashCode * 397) ^ escapement;
		hashCode = (hashCode * 397) ^ orientation;
		hashCode = (hashCode * 397) ^ weight;
		hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.ByteHelper.getHashCode(italic);
		hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.ByteHelper.getHashCode(underline);
		hashCode = (hashCode * 397) ^ com.aspose.slides.ms.System.ByteHelper.getHashCode(strikeOut);
		// Masking with 0xff reads the byte as unsigned, so a stored charSet of (byte) -1
		// contributes 255 rather than -1.
		hashCode = (hashCode * 397) ^ (int)(charSet & 0xff);
		hashCode = (hashCode * 397) ^ (int)(outPrecision & 0xff);
		hashCode = (hashCode * 397) ^ (int)(clipPrecision & 0xff);
		hashCode = (hashCode * 397) ^ (int)(quality & 0xff);
		// A null pitchAndFamily or faceName contributes 0.
		hashCode = (hashCode * 397) ^ (pitchAndFamily != null ? pitchAndFamily.hashCode() : 0);
		hashCode = (hashCode * 397) ^ (faceName != null ? faceName.hashCode() : 0);
		return hashCode;
	}

	/**
	 * Builds the native descriptor from this font's own face name and fields, and returns whatever
	 * FontFactory.createFontFromDescriptor creates from it.
	 */
	public com.aspose.slides.internal.fs.FontInfo toNativeFont(com.aspose.slides.internal.runtime.ExecutionContext context)
	{
		return com.aspose.slides.internal.fontsubst.FontFactory.createFontFromDescriptor(buildNativeLogFont(getFaceName(), this));
	}

	/**
	 * Copies each field one to one into a new NativeLogFont. The face name comes in as its own
	 * argument, so the caller chooses it independently of logFont.
	 */
	private static com.aspose.slides.internal.interop.GdiTypes.NativeLogFont buildNativeLogFont(String faceName, LogFont logFont)
	{
		com.aspose.slides.internal.interop.GdiTypes.NativeLogFont result = new com.aspose.slides.internal.interop.GdiTypes.NativeLogFont();

		result.height = logFont.getHeight();
		result.width = logFont.getWidth();
		result.escapement = logFont.getEscapement();
		result.orientation = logFont.getOrientation();
		result.weight = logFont.getWeight();
		result.italic = logFont.getItalic();
		result.underline = logFont.getUnderline();
		result.strikeOut = logFont.getStrikeOut();
		result.charSet = logFont.getCharSet();
		result.outPrecision = logFont.getOutPrecision();
		result.clipPrecision = logFont.getClipPrecision();
		result.quality = logFont.getQuality();
		// pitchAndFamily is unwrapped with getValue(), so it must be set before conversion; a null
		// value throws a NullPointerException here.
		result.pitchAndFamily = logFont.getPitchAndFamily().getValue();
		result.faceName = faceName;
		return result;
	}
}
