package com.aspose.imaging.internal.pdf;

/**
 * Integer constants for PDF stream filter types; registered names below match the filter names
 * used in PDF.
 */
final class FilterType extends com.aspose.imaging.system.Enum {

	private FilterType() {
	}

	/**
	 * Sets no filter.
	 */
	public static final int none = 0;
	/**
	 * Uses ASCIIHexDecode filter.
	 */
	public static final int asciiHexDecode = 1;
	/**
	 * Uses ASCII85Decode filter.
	 */
	public static final int ascii85Decode = 2;
	/**
	 * Uses LZWDecode filter.
	 */
	public static final int lzwDecode = 3;
	/**
	 * Uses FlateDecode filter.
	 */
	public static final int flateDecode = 4;
	/**
	 * Uses RunLengthDecode filter.
	 */
	public static final int runLengthDecode = 5;
	/**
	 * Uses CCITTFaxDecode filter.
	 */
	public static final int ccittFaxDecode = 6;
	/**
	 * Uses JBIG2Decode filter.
	 */
	public static final int jbig2Decode = 7;
	/**
	 * Uses DCTDecode filter.
	 */
	public static final int dctDecode = 8;
	/**
	 * Uses JPXDecode filter.
	 */
	public static final int jpxDecode = 9;
	/**
	 * Uses Crypt filter.
	 */
	public static final int crypt = 10;

	static {
		// Registers the name/value table so the enum base can map between the constants and their
		// names.
		com.aspose.imaging.system.Enum.register(new FilterTypeValues());
	}

	private static final class FilterTypeValues extends com.aspose.imaging.system.Enum.SimpleEnum {

		FilterTypeValues() {
			super(FilterType.class, Integer.class);
			addConstant("None", none);
			addConstant("ASCIIHexDecode", asciiHexDecode);
			addConstant("ASCII85Decode", ascii85Decode);
			addConstant("LZWDecode", lzwDecode);
			addConstant("FlateDecode", flateDecode);
			addConstant("RunLengthDecode", runLengthDecode);
			addConstant("CCITTFaxDecode", ccittFaxDecode);
			addConstant("JBIG2Decode", jbig2Decode);
			addConstant("DCTDecode", dctDecode);
			addConstant("JPXDecode", jpxDecode);
			addConstant("Crypt", crypt);
		}
	}
}
