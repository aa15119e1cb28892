/*
 * Cache entry that builds the binary image record for one bundled pattern on demand. The
 * constructor registers the entry in the cache's byte cache under its pattern index. createRecord
 * parses a fixed header into a record, fills it with the pattern's bytes and GUID from the
 * resources/patterns folder, and sets a tag through getPatternTag.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.DOMResourcesUtils;
import com.aspose.slides.internal.records5.BinaryBlockRecord;
import com.aspose.slides.internal.records5.RecordReader;
import com.aspose.slides.internal.records5.TaggedBlockRecord;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.ms.System.GuidValue;
import com.aspose.slides.ms.System.StringUtil;

class PatternResource extends ImageCacheEntry {
	/**
	 * Pattern key. It passes through ArcConverter.byteToSlotValue to build resource names, but is
	 * used raw for the tag lookup.
	 */
	private byte patternIndex;

	PatternResource(byte patternIndex, PresentationImageCache cache) {
		super(cache);

		this.patternIndex = patternIndex;
		// Registration happens in the constructor, so creating an instance is enough to make it
		// findable by its index.
		cache.getByteCache().addItem(patternIndex, this);
	}

	static byte[] patternHeader = new byte[] { -128, 122, 31, -16, 97, 0, 0, 0, -28, 66, -17, 93, 34, -78, -29, -126,
			73, 60, 57, 107, 2, -69, -33, 95, -60, 40, 0, 0, 0, 8, 0, 0, 0, 8, 0, 0, 0, 1, 0, 1, 0, 0, 0, 0, 0, 32,
			0, 0, 0, -119, 11, 0, 0, -119, 11, 0, 0, 2, 0, 0, 0, 2, 0, 0, 0, -1, -1, -1, 0, 0, 0, 0, 0, -1, 0, 0, 0,
			-1, 0, 0, 0, -1, 0, 0, 0, -9, 0, 0, 0, -1, 0, 0, 0, -1, 0, 0, 0, -1, 0, 0, 0, 127, 0, 0, 0 };

	@Override
	BinaryBlockRecord createRecord() {
		// The header array is parsed again on every call. A parse result that is not a
		// BinaryBlockRecord becomes null.
		BinaryBlockRecord blockRecord = TypeChecks
				.safeCast(RecordReader.pptNames(new StreamReader2((new MemoryStream2(patternHeader)))), BinaryBlockRecord.class);
		// The name and GUID resources share a base name: if the slot value resolves to "Plaid",
		// the files are "Plaid.dat" and "Plaid Guid.dat".
		byte[] buffer = DOMResourcesUtils.getResourceBytes("resources/patterns", (StringUtil
				.concat(PatternCatalog.getPatternName(ArcConverter.byteToSlotValue(this.patternIndex)), ".dat")));
		GuidValue guidData = DOMResourcesUtils.getResourceGuid("resources/patterns",
				(StringUtil.concat(PatternCatalog.getPatternName(ArcConverter.byteToSlotValue(this.patternIndex)),
						" Guid.dat")))
				.copy();
		blockRecord.setRawBytes(buffer);
		blockRecord.copyBufferTo(guidData.copy());
		// Only tagged records receive a tag; plain block records are returned without one.
		if (TypeChecks.isInstance(blockRecord, TaggedBlockRecord.class))
			((TaggedBlockRecord) blockRecord).setTag(getPatternTag(this.patternIndex));
		return blockRecord;
	}

	private byte getPatternTag(byte key) {
		// Keys 1 to 48 each map to their own tag, and keys 49, 50, 52 and 53 reuse the tags of 13,
		// 14, 15 and 16. Each byte cast wraps, so 196 is stored as -60.
		switch (key) {
		case 1:
			return (byte) 196;
		case 2:
			return (byte) 204;
		case 3:
			return (byte) 212;
		case 4:
			return (byte) 220;
		case 5:
			return (byte) 228;
		case 6:
			return (byte) 236;
		case 7:
			return (byte) 197;
		case 8:
			return (byte) 205;
		case 9:
			return (byte) 213;
		case 10:
			return (byte) 221;
		case 11:
			return (byte) 229;
		case 12:
			return (byte) 237;
		case 13:
		case 49:
		{
			return (byte) 239;
		}

		case 14:
		case 50:
		{
			return (byte) 231;
		}

		case 15:
		case 52:
		{
			return (byte) 214;
		}

		case 16:
		case 53:
		{
			return (byte) 222;
		}

		case 17:
			return (byte) 219;
		case 18:
			return (byte) 234;
		case 19:
			return (byte) 207;
		case 20:
			return (byte) 199;
		case 21:
			return (byte) 198;
		case 22:
			return (byte) 206;
		case 23:
			return (byte) 203;
		case 24:
			return (byte) 218;
		case 25:
			return (byte) 230;
		case 26:
			return (byte) 238;
		case 27:
			return (byte) 200;
		case 28:
			return (byte) 208;
		case 29:
			return (byte) 215;
		case 30:
			return (byte) 223;
		case 31:
			return (byte) 224;
		case 32:
			return (byte) 216;
		case 33:
			return (byte) 240;
		case 34:
			return (byte) 211;
		case 35:
			return (byte) 225;
		case 36:
			return (byte) 227;
		case 37:
			return (byte) 232;
		case 38:
			return (byte) 201;
		case 39:
			return (byte) 243;
		case 40:
			return (byte) 217;
		case 41:
			return (byte) 235;
		case 42:
			return (byte) 241;
		case 43:
			return (byte) 242;
		case 44:
			return (byte) 233;
		case 45:
			return (byte) 210;
		case 46:
			return (byte) 202;
		case 47:
			return (byte) 226;
		case 48:
			return (byte) 209;
		}
		// Keys 51 and 54 raise NotImplementedException. Every other unmatched key, including
		// negative bytes, raises the general exception below.
		if (key == 51) {
			throw new NotImplementedException();
		}

		if (key == 54) {
			throw new NotImplementedException();
		}

		throw new com.aspose.slides.exceptions.Exception();
	}
}
