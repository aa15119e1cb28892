/*
 * Defines the WebP compression types None and Lossless as int constants and registers the same
 * names and values with the Enum registry at class load.
 */
package com.aspose.imaging.internal.webp2;

/**
 * The compression type.
*/
public final class WebPCompression extends com.aspose.imaging.system.Enum
{
	/**
	 * No compression.
	*/
	public static final int None = 0;

	/**
	 * Lossless compression.
	*/
	public static final int Lossless = 1;

	static 
	{
		com.aspose.imaging.system.Enum.register(new CompressionRegistry());
	}

	private WebPCompression() {
	}

	private static final class CompressionRegistry extends SimpleEnum
	{
		CompressionRegistry()
		{
			super(WebPCompression.class, Integer.class);
			addConstant("None", 0L);
			addConstant("Lossless", 1L);
		}
	}
}
