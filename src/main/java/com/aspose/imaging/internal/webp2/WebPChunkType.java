/*
 * Gives each WebP chunk kind an int identifier and, at class load, registers the same names and
 * values with the shared Enum registry; the private constructor keeps the class from being
 * instantiated.
 */
package com.aspose.imaging.internal.webp2;

/**
 * Chunk identifiers: four-character codes read as big-endian integers.
*/
public final class WebPChunkType extends com.aspose.imaging.system.Enum
{
	public static final int Lossy = 1448097824;
	public static final int Lossless = 1448097868;
	public static final int Extended = 1448097880;
	public static final int Anim = 1095649613;
	public static final int Anmf = 1095650630;
	public static final int Alph = 1095520328;
	public static final int Xmp = 1481461792;
	public static final int Exif = 1163413830;
	public static final int Iccp = 1229144912;

	static 
	{
		com.aspose.imaging.system.Enum.register(new ChunkTypeRegistry());
	}

	private WebPChunkType() {
	}

	private static final class ChunkTypeRegistry extends SimpleEnum
	{
		ChunkTypeRegistry()
		{
			super(WebPChunkType.class, Integer.class);
			// Values are written as longs but must equal the int constants above exactly, since
			// nothing checks that they do.
			addConstant("Lossy", 1448097824L);
			addConstant("Lossless", 1448097868L);
			addConstant("Extended", 1448097880L);
			addConstant("Anim", 1095649613L);
			addConstant("Anmf", 1095650630L);
			addConstant("Alph", 1095520328L);
			addConstant("Xmp", 1481461792L);
			addConstant("Exif", 1163413830L);
			addConstant("Iccp", 1229144912L);
		}
	}
}
