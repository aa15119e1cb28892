package com.aspose.imaging.internal.tiffenums;

/**
 * Specifies compression schemes used to compress the image data.
 */
public final class Compression extends com.aspose.imaging.system.Enum
{
	static
	{
		// Names and values must match the constants below. The list is not in numeric order,
		// because AdobeDeflate (8) is registered after Deflate (32946), so nothing may rely on
		// order. Codes above 32767 exceed the range of a Java short. CcittRle (2) and CcittRleW
		// (32771) are distinct codes.
		register(new SimpleEnum(Compression.class, Integer.class)
		{
			{
				addConstant("None", (1));
				addConstant("CcittRle", (2));
				addConstant("CcittFax3", (3));
				addConstant("CcittFax4", (4));
				addConstant("Lzw", (5));
				addConstant("Ojpeg", (6));
				addConstant("Jpeg", (7));
				addConstant("Next", (32766));
				addConstant("CcittRleW", (32771));
				addConstant("Packbits", (32773));
				addConstant("Thunderscan", (32809));
				addConstant("It8Ctpad", (32895));
				addConstant("It8Lw", (32896));
				addConstant("It8Mp", (32897));
				addConstant("It8Bl", (32898));
				addConstant("PixarFilm", (32908));
				addConstant("PixarLog", (32909));
				addConstant("Deflate", (32946));
				addConstant("AdobeDeflate", (8));
				addConstant("Dcs", (32947));
				addConstant("Jbig", (34661));
				addConstant("Sgilog", (34676));
				addConstant("Sgilog24", (34677));
				addConstant("Jp2000", (34712));
			}
		});
	}

	/**
	 * The class only holds constants and is never instantiated.
	 */
	private Compression()
	{
	}
	
    /**
     * Dump mode.
     */
	public final static int none = 1;
	
    /**
     * CCITT RLE. Modified Huffman compression.
     */
    public final static int ccittRle = 2;
	
    /**
     * CCITT Group 3 T.4 compression.
     */
    public final static int ccittFax3 = 3;
	
    /**
     * CCITT Group 4 T.6 compression.
     */
    public final static int ccittFax4 = 4;

    /**
     * LZW compession.
     */
    public final static int lzw = 5;

    /**
     * Original Jpeg.
     */
    public final static int ojpeg = 6;

    /**
     * Jpeg.
     */
    public final static int jpeg = 7;

    /**
     * Next.
     */
    public final static int next = 32766;

    /**
     * CCITT RLE.
     */
    public final static int ccittRleW = 32771;

    /**
     * Pack bits compression.
     */
    public final static int packbits = 32773;

    /**
     * Thunder scan RLE compression.
     */
    public final static int thunderscan = 32809;

    /**
     * IT8CT Padding.
     */
    public final static int it8Ctpad = 32895;

    /**
     * IT8 Linework RLE.
     */
    public final static int it8Lw = 32896;

    /**
     * IT8 Monochrome.
     */
    public final static int it8Mp = 32897;

    /**
     * IT8 Binary line art.
     */
    public final static int it8Bl = 32898;

    /**
     * Pixar companded 10bit LZW compression.
     */
    public final static int pixarFilm = 32908;

    /**
     * Pixar companded 11bit ZIP compression.
     */
    public final static int pixarLog = 32909;

    /**
     * Deflate compression.
     */
    public final static int deflate = 32946;

    /**
     * Adobe Deflate compression.
     */
    public final static int adobeDeflate = 8;

    /**
     * Phase One DCS compression.
     */
    public final static int dcs = 32947;

    /**
     * Jbig.
     */
    public final static int jbig = 34661;

    /**
     * Log L compression.
     */
    public final static int sgilog = 34676;

    /**
     * Log LUV compression (24bit).
     */
    public final static int sgilog24 = 34677;

    /**
     * Jpeg 2000 compression.
     */
    public final static int jp2000 = 34712;
}
