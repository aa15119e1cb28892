/*
 * Lists the PNG chunk type codes as int constants and registers each one, under its four-letter
 * PNG chunk name, with the library's Enum registry. The chunk classes write these constants as the
 * first four bytes of their encoded data, which PngChunk.writeTo then includes in the CRC.
 */
package com.aspose.imaging.internal.pngchunks2;

import com.aspose.imaging.system.Enum;

/**
 * Chunk types.
 */
public final class ChunkType extends Enum
{

	/**
	 * Each value is the chunk's four-letter name read as a big-endian int, matching the name it is
	 * registered under below.
	 */
	public static final int Header = 0x49484452;
	public static final int Palette = 0x504c5445;
	public static final int ImageData = 0x49444154;	
	public static final int ImageEnd = 0x49454E44;
	public static final int Histogram = 0x68495354;
	public static final int Background = 0x624b4744;
	public static final int Transparency = 0x74524e53;
	public static final int Gamma = 0x67414d41;
	public static final int Chromaticity = 0x6348524d;
	public static final int SignificantBits = 0x73424954;
	public static final int Text = 0x74455874;
	public static final int CompressedText = 0x7A545874;
	public static final int Time = 0x74494d45;
	public static final int PhysicalDimensions = 0x70485973;
	public static final int InternationalText = 0x69545874;
	/**
	 * The value 0 names no real chunk type and is registered as "Unknown".
	 */
	public static final int Unknown = 0;
	

    /**
     * Runs once when the class is initialized, so the name lookup is available before any
     * ChunkType value is resolved by name.
     */
    static
    {
        register(new ChunkTypeRegistry());
    }

    /**
     * Each constant is widened to long when it is added, and the registry is created with Integer
     * as the value type.
     */
    private static final class ChunkTypeRegistry extends SimpleEnum
    {
        ChunkTypeRegistry()
        {
            super(ChunkType.class, Integer.class);

            addConstant("IHDR", (long) Header);
            addConstant("PLTE", (long) Palette);
            addConstant("IDAT", (long) ImageData);
            addConstant("IEND", (long) ImageEnd);
            addConstant("hIST", (long) Histogram);
            addConstant("bKGD", (long) Background);
            addConstant("tRNS", (long) Transparency);
            addConstant("gAMA", (long) Gamma);
            addConstant("cHRM", (long) Chromaticity);
            addConstant("sBIT", (long) SignificantBits);
            addConstant("tEXt", (long) Text);
            addConstant("zTXt", (long) CompressedText);
            addConstant("tIME", (long) Time);
            addConstant("pHYs", (long) PhysicalDimensions);
            addConstant("iTXt", (long) InternationalText);
            addConstant("Unknown", (long) Unknown);
        }
    }
    
    /**
     * Prevents a default instance of the {@link ChunkType} class from being created.
     */
    private ChunkType()
    {
    }
}
