package com.aspose.imaging.internal.bitmapdecode;

/**
 * Values of the 16-bit signature word at the start of a bitmap file header.
 */
public final class BmpSignature extends com.aspose.imaging.system.Enum
{
	// Represents a bitmap header
	public static final int BITMAP = 19778;

	// Represents a bitmap header, which contains a bitmap array
	public static final int BITMAP_ARRAY = 16706;

	/**
	 * Represents a bitmap header, which contains a color ICON
	 */
	public static final int COLOR_ICON = 18755;

	// Represents a bitmap header, which contains a color POINTER
	public static final int COLOR_POINTER = 20547;
	// Represents a bitmap header, which contains ICON
	public static final int ICON = 17225;
	// Represents a bitmap header, which contains POINTER
	public static final int POINTER = 21584;

	private BmpSignature()
	{
	}

	/**
	 * Registration maps the names below to these values for the Enum lookups.
	 */
	static
	{
		com.aspose.imaging.system.Enum.register(new SignatureConstants());
	}

	private static class SignatureConstants extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		SignatureConstants()
		{
			super(BmpSignature.class, java.lang.Integer.class);
			addConstant("Bitmap", BmpSignature.BITMAP);
			addConstant("BitmapArray", BmpSignature.BITMAP_ARRAY);
			addConstant("ColorIcon", BmpSignature.COLOR_ICON);
			addConstant("ColorPointer", BmpSignature.COLOR_POINTER);
			addConstant("Icon", BmpSignature.ICON);
			addConstant("Pointer", BmpSignature.POINTER);
		}
	}
}
