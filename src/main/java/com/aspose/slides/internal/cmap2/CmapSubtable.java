/*
 * Base for cmap subtables, holding the platform id, the encoding id and the owning table. parse,
 * write, buildCharMap and getGlyphIndex are defaults that do nothing or return null or 0 until a
 * format subclass overrides them. encodeChar turns a code into bytes based on the platform and
 * encoding pair.
 */
package com.aspose.slides.internal.cmap2;

import com.aspose.slides.internal.fonts2.CmapTableBase;
import com.aspose.slides.internal.fonts2.GlyphTable;
import com.aspose.slides.internal.fonts2.HorizontalMetricsTable;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.util.DataReader;
import com.aspose.slides.internal.util.DataWriter;
import com.aspose.slides.internal.util.EncodingProvider;
import com.aspose.slides.ms.System.BitConverter;

public class CmapSubtable {
	private int platformId;
	private int encodingId;
	private CmapTableBase encoding;

	public CmapSubtable(CmapTableBase encoding) {
		this.encoding = encoding;
	}

	public CmapSubtable(int platformId, int encodingId, CmapTableBase encoding) {
		this(encoding);
		this.platformId = platformId;
		this.encodingId = encodingId;
	}

	public final CmapTableBase getEncoding() {
		return encoding;
	}

	public final int getPlatformId() {
		return platformId;
	}

	public final int getEncodingId() {
		return encodingId;
	}

	public void parse(DataReader data) {
	}

	public void write(DataWriter o) {
	}

	public GlyphTable buildCharMap(HorizontalMetricsTable hmtx) {
		return null;
	}

	public final boolean isNotBig5() {
		// Platform 3 with encoding 4 is the Windows Big5 encoding. The ids are compared by their
		// low 16 bits.
		return !(((this.platformId & 0xFFFF) == 3) && ((this.encodingId & 0xFFFF) == 4));
	}
	
	public final byte[] encodeChar(int code) {
		if (((this.platformId & 0xFFFF) == 3) && ((this.encodingId & 0xFFFF) == 4)) {
			// For Big5, the code is first encoded as one UTF-16 character and those bytes are
			// converted to Big5.
			Encoding big5B = EncodingProvider.getEncoding("big5");		
			byte[] unicodeBytes = Encoding.getUnicode().getBytes(new char[] { (char)(code & 0xFFFF) });
			return Encoding.convert(Encoding.getUnicode(), big5B, unicodeBytes);
		}
		else {
			// Any other platform and encoding pair gets the code's two bytes as a short.
			return BitConverter.getBytes((short)code);
		}
	}
	
	public int getGlyphIndex(int code) {
		return 0;
	}
	
}
