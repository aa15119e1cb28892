/*
 * Resolves an integer key to a code page number through a fixed lookup table, falling back to a
 * caller-supplied default when the key is absent, and holds byte sequences stored as encoding
 * preambles. The static initializer fills the table and the byte arrays once, at class load.
 * getCodePageOrDefault reads the table, and getUtf7Preamble hands out one of the arrays, which
 * XmlTextWriterHelper writes ahead of its output for code page 65000. The preambles and encodings
 * arrays are built in matching order, so one index pairs a byte sequence with an Encoding.
 */
package com.aspose.slides.internal.encoding;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.util.EncodingProvider;

public class CodePageMap {
    /**
     * Keys are the values passed as bom to getCodePageOrDefault; the shown code adds entries only
     * in the static block.
     */
    private static final Dictionary<Integer, Integer> codePageMap;
	static {
		codePageMap = new Dictionary<Integer, Integer>();
		// Keys 0 and 1 both map to 1252, so different keys can share one code page.
		codePageMap.addItem(0, 1252);
		codePageMap.addItem(1, 1252);
		codePageMap.addItem(77, (int) 10000);
		codePageMap.addItem(78, (int) 10001);
		codePageMap.addItem(79, (int) 10003);
		codePageMap.addItem(80, (int) 10008);
		codePageMap.addItem(81, (int) 10002);
		codePageMap.addItem(83, (int) 10005);
		codePageMap.addItem(84, (int) 10004);
		codePageMap.addItem(85, (int) 10006);
		codePageMap.addItem(86, (int) 10081);
		codePageMap.addItem(87, (int) 10021);
		codePageMap.addItem(88, (int) 10029);
		codePageMap.addItem(89, (int) 10007);
		codePageMap.addItem(128, 932);
		codePageMap.addItem(129, 949);
		codePageMap.addItem(130, 1361);
		codePageMap.addItem(134, 936);
		codePageMap.addItem(136, 950);
		codePageMap.addItem(161, 1253);
		codePageMap.addItem(162, 1254);
		codePageMap.addItem(163, 1258);
		codePageMap.addItem(177, 1255);
		codePageMap.addItem(178, 1256);
		codePageMap.addItem(186, 1257);
		codePageMap.addItem(204, 1251);
		codePageMap.addItem(222, 874);
		codePageMap.addItem(238, 1250);
		codePageMap.addItem(254, 437);
		codePageMap.addItem(255, 850);

		// These static finals are declared below this block. Assigning them here by simple name is
		// legal, but reading them needs the CodePageMap prefix, as the preambles array does,
		// because a simple-name read before the declaration is an illegal forward reference.
		utf7Preamble = new byte[]{'+', '/', 'v', '8', '-'};
		utf8Preamble = new byte[]{(byte) 239, (byte) 187, (byte) 191};
		utf16LePreamble = new byte[]{(byte) 255, (byte) 254};
		utf16BePreamble = new byte[]{(byte) 254, (byte) 255};
		utf32LePreamble = new byte[]{(byte) 255, (byte) 254, 0, 0};
		utf32BePreamble = new byte[]{0, 0, (byte) 254, (byte) 255};
		// Order matters here: each preamble sits at the same index as its Encoding in the
		// encodings array built next.
		preambles = new byte[][]{CodePageMap.utf8Preamble, CodePageMap.utf7Preamble, CodePageMap.utf32LePreamble, CodePageMap.utf32BePreamble, CodePageMap.utf16LePreamble, CodePageMap.utf16BePreamble};
		encodings = new Encoding[]{Encoding.getUtf8(), Encoding.getUtf7(), Encoding.getUtf32(), EncodingProvider.getEncoding(12001), Encoding.getUnicode(), Encoding.getBigEndianUnicode()};
	}

	public static int getCodePageOrDefault(int bom,  int defaultCodePage) {
        // A one-element array serves as the out parameter for tryGetValue; it starts at 0 so res
        // is defined even when the key is missing.
        Integer[] codePage = new Integer[]{0};
		boolean contains = codePageMap.tryGetValue(bom, codePage);
		int res = codePage[0];
		// Only a found key returns the table value: bom 204 gives 1251, while bom 2 has no entry
		// and returns defaultCodePage.
		if (contains)
            return res;
        return defaultCodePage;
    }

	private static final byte[] utf7Preamble;
	private static final byte[] utf8Preamble;
	private static final byte[] utf16LePreamble;
	private static final byte[] utf16BePreamble;
	private static final byte[] utf32LePreamble;
	private static final byte[] utf32BePreamble;
	private static final byte[][] preambles;

	private static final Encoding[] encodings;

	/**
	 * Returns the shared array itself rather than a copy, so callers must not modify it.
	 */
	public static byte[] getUtf7Preamble() {
		return utf7Preamble;
	}
}
