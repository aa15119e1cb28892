package com.aspose.imaging.fileformats.svg;

// <summary>
// Represents how to store the font data in the resulting svg document.
// </summary>
public final class FontStoreType extends com.aspose.imaging.system.Enum
{
	// <summary>
	// Do not store any font data, just store the font name.
	// </summary>
	public static final int None = 0;
	// <summary>
	// Store the fonts as a Stream. If needed, additional font conversion would be used.
	// </summary>
	public static final int Stream = 1;
	// <summary>
	// Store the fonts in an Embedded format. If needed, additional font conversion would be used.
	// </summary>
	public static final int Embedded = 2;

	/**
	 * Registers the font storage modes with the shared enum registry when the class loads.
	 */
	static
	{
		com.aspose.imaging.system.Enum.register(new FontStoreTypeConstants());
	}

	private FontStoreType()
	{
	}

	/**
	 * The values are registered as Integer, the same type as the int fields.
	 */
	private static final class FontStoreTypeConstants extends com.aspose.imaging.system.Enum.SimpleEnum
	{

		FontStoreTypeConstants()
		{
			super(FontStoreType.class, Integer.class);

			addConstant("None", 0L);
			addConstant("Stream", 1L);
			addConstant("Embedded", 2L);
		}
	}
}
