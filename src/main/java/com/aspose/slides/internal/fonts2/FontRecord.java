/*
 * Holds one font's names, metrics, table offsets and flags, which are filled through setters and
 * load(NameTable). It measures text by summing glyph advance widths from tableReader and scaling
 * the sum by unitsPerEm. It also reads pair data lazily from the kerningTable entry's stream:
 * loadTables fills the glyph collection from the rule tables at glyphCollectionOffset, or else
 * from the lookup list at glyphRunsOffset, and loadCffTables fills the glyph runs from that lookup
 * list. getKerningValue answers pair queries from the glyph collection.
 */
package com.aspose.slides.internal.fonts2;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.lang.TypeChecks;
import com.aspose.slides.internal.util.DataReader;
import com.aspose.slides.internal.util.DataUtils;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.StringUtil;

public class FontRecord {
	/**
	 * Absolute stream position of the rule tables read by readGlyphCollection; 0 means there are
	 * none.
	 */
	public long glyphCollectionOffset;
	/**
	 * Absolute stream position of the lookup-list header read by readGlyphRuns and
	 * readGlyphRunTable; 0 means there is none.
	 */
	public long glyphRunsOffset;

	public final String getFontDescriptor() {
		return fontDescriptor;
	}

	public final String getSubfamilyName() {
		return subfamilyName;
	}

	public final String getFamilyName() {
		return familyName;
	}

	public final String getFullName() {
		return fullName;
	}

	public final String getPostScriptName() {
		return postScriptName;
	}

	/**
	 * Returns null when there is no kerning table entry; a NamedGlyph entry supplies its own name,
	 * and any other entry gets a name from buildFileName.
	 */
	public final String getFileName() {
		if (getKerningTable() == null)
			return null;

		return TypeChecks.isInstance(getKerningTable(), NamedGlyph.class) ? ((NamedGlyph) getKerningTable()).getName()
				: buildFileName();
	}

	public final GlyphTable getTableReader() {
		return tableReader;
	}

	public final void setTableReader(GlyphTable value) {
		tableReader = value;
	}

	public final int getWeight() {
		return weight;
	}

	public final void setWeight(int value) {
		weight = value;
	}

	public final int getStyleFlags() {
		return styleFlags;
	}

	public final void setStyleFlags(int value) {
		styleFlags = value;
	}

	public final int getAscent() {
		return ascent;
	}

	public final void setAscent(int value) {
		ascent = value;
	}

	public final int getDescent() {
		return descent;
	}

	public final void setDescent(int value) {
		descent = value;
	}

	/**
	 * Descent is added as stored, so a negative stored descent reduces the height.
	 */
	public final int getLineHeight() {
		return ascent + descent;
	}

	public final int getUnitsPerEm() {
		return unitsPerEm;
	}

	public final void setUnitsPerEm(int value) {
		unitsPerEm = value;
	}

	public final void setLeading(int value) {
		leading = value;
	}

	public final void setXHeight(int value) {
		xHeight = value;
	}

	public final void setCapHeight(int value) {
		capHeight = value;
	}

	public final void setMaxAdvance(int value) {
		maxAdvance = value;
	}

	public final void setMinSideBearing(int value) {
		minSideBearing = value;
	}

	public final void setGlyphCount(int value) {
		glyphCount = value;
	}

	public final int getCmapOffset() {
		return cmapOffset;
	}

	public final void setCmapOffset(int value) {
		cmapOffset = value;
	}

	public final int getHeadOffset() {
		return headOffset;
	}

	public final void setHeadOffset(int value) {
		headOffset = value;
	}

	public final int getHheaOffset() {
		return hheaOffset;
	}

	public final void setHheaOffset(int value) {
		hheaOffset = value;
	}

	public final int getHmtxOffset() {
		return hmtxOffset;
	}

	public final void setHmtxOffset(int value) {
		hmtxOffset = value;
	}

	public final int getLocaOffset() {
		return locaOffset;
	}

	public final void setLocaOffset(int value) {
		locaOffset = value;
	}

	public final int getGlyfOffset() {
		return glyfOffset;
	}

	public final void setGlyfOffset(int value) {
		glyfOffset = value;
	}

	public final float getKernOffset() {
		return kernOffset;
	}

	public final void setKernOffset(float value) {
		kernOffset = value;
	}

	public final float measureString(String value, float fontSize) {
		return measureStringRange(value, 0, value.length(), fontSize);
	}

	/**
	 * End is clamped to the string length, but start is not checked, so a negative start makes
	 * charAt throw; for example, "abc" with start 1 and length 5 clamps end to 3 and measures
	 * "bc".
	 */
	public final float measureStringRange(String value, int start, int length, float fontSize) {
		int totalXMovement = 0;
		int end = start + length;
		if (end > value.length())
			end = value.length();

		for (int i = start; i < end; i++) {
			totalXMovement += getCharAdvance(value.charAt(i));
		}

		return scaleToSize(totalXMovement, fontSize);
	}

	public final float measureChar(char charCode, float fontSize) {
		int advance = getCharAdvance(charCode);
		return scaleToSize(advance, fontSize);
	}

	public final float measureGlyph(int charCode, float fontSize) {
		int advance = getGlyphAdvance(charCode);
		return scaleToSize(advance, fontSize);
	}

	/**
	 * Needs tableReader to be set first; the char is widened to an int code, so only codes up to
	 * 0xFFFF reach the lookup this way.
	 */
	private int getCharAdvance(char charCode) {
		return tableReader.getGlyphOrDefault(charCode).getAdvanceWidth();
	}

	private int getGlyphAdvance(int charCode) {
		return tableReader.getGlyphOrDefault(charCode).getAdvanceWidth();
	}

	/**
	 * The divisor is the units per em value; a value of 0 gives a scale of 0 and
	 * an infinite or NaN result.
	 */
	public final float scaleToSize(float value, float displaySize) {
		// Example: units per em 2048 and display size 12 give a scale of about 170.67, so an advance of
		// 1024 measures 6.
		float scale = getUnitsPerEm() / displaySize;
		return value / scale;
	}

	/**
	 * The descriptor is the getEnglishName(1) value and falls back to fullName, so fullName must
	 * be read before that check. The subfamily falls back from neutral name 1 to neutral name 4.
	 * All names with id 1 become the feature list that hasFeature scans.
	 */
	public final void load(NameTable nameTable) {
		fontDescriptor = nameTable.getEnglishName(1);
		subfamilyName = nameTable.getNeutralName(1);
		familyName = nameTable.getRequiredName(2);
		fullName = nameTable.getRequiredName(4);
		if (fontDescriptor == null)
			fontDescriptor = fullName;
		if (subfamilyName == null)
			subfamilyName = nameTable.getNeutralName(4);
		postScriptName = nameTable.getEnglishName(6);
		features = nameTable.getAllNames(1);
	}

	/**
	 * Scans linearly with DataUtils.stringEquals; features stays null until load runs, and before
	 * that the loop throws NullPointerException.
	 */
	public final boolean hasFeature(String feature) {
		for (String f : features) {
			if (DataUtils.stringEquals(f, feature))
				return true;
		}
		return false;
	}

	public final CmapTable getCharMap() {
		return charMap;
	}

	public final void setCharMap(CmapTable value) {
		charMap = value;
	}

	public final void setIsOpenType(boolean value) {
		openType = value;
	}

	public final boolean isCff() {
		return cff;
	}

	public final void setCff(boolean value) {
		cff = value;
	}

	public final boolean isFixedPitch() {
		return fixedPitch;
	}

	public final void setFixedPitch(boolean value) {
		fixedPitch = value;
	}

	public final CharMapEntry getKerningTable() {
		return kerningTable;
	}

	public final void setKerningTable(CharMapEntry value) {
		kerningTable = value;
	}

	/**
	 * Delegates to the character map, so charMap must be set first.
	 */
	public final boolean hasSubsetting() {
		return charMap.hasSymbolSubtable();
	}

	public final byte[] getEmbeddingData() {
		return embeddingData;
	}

	public final void setEmbeddingData(byte[] value) {
		embeddingData = value;
	}

	public final void setEmbeddingPermissions(short value) {
		embeddingPermissions = value;
	}

	public final GlyphCollection getGlyphCollection() {
		return glyphCollection;
	}

	public final void setGlyphCollection(GlyphCollection value) {
		glyphCollection = value;
	}

	public final GlyphCache getGlyphRuns() {
		return glyphRuns;
	}

	public final void setGlyphRuns(GlyphCache value) {
		glyphRuns = value;
	}

	public final boolean isBold() {
		return bold;
	}

	public final void setBold(boolean value) {
		bold = value;
	}

	/**
	 * Looks up the entry stored for the two keys in the glyph collection and returns
	 * the sum of its two values, or 0 when there is no such entry.
	 */
	public final double getKerningValue(long firstGlyph, long secondGlyph) {
		// The single-element arrays serve as out parameters for tryGetValue; a null collection or
		// a missing first key goes straight to the 0 result.
		Dictionary[] pairTables = {null};
		boolean hasFirst = getGlyphCollection() != null
				&& getGlyphCollection().tryGetValue(Long.valueOf(firstGlyph), pairTables);
		Dictionary pairTable = pairTables[0];
		if (hasFirst) {
			CachePair[] pairs = {null};
			boolean hasPair = pairTable != null && pairTable.tryGetValue(Long.valueOf(secondGlyph), pairs);
			CachePair pair = pairs[0];
			if (hasPair) {
				// For entries built by readGlyphCollection, the first run's block count holds the
				// stored short value and the second run is freshly constructed.
				return pair.getFirst().getBlockCount() + pair.getSecond().getAdjustment();
			}
		}
		return 0.0;
	}

	private String fontDescriptor;
	private String subfamilyName;
	private String familyName;
	private String fullName;
	private String postScriptName;
	private GlyphTable tableReader;
	private int weight;
	private int styleFlags;
	private int ascent;
	private int descent;
	private int unitsPerEm;
	private int leading;
	private int xHeight;
	private int capHeight;
	private int maxAdvance;
	private int minSideBearing;
	private int glyphCount;
	private int cmapOffset;
	private CmapTable charMap;
	private boolean openType;
	private boolean cff;
	private boolean fixedPitch;
	private CharMapEntry kerningTable;
	private byte[] embeddingData;
	private short embeddingPermissions;
	private int headOffset;
	private int hheaOffset;
	private int hmtxOffset;
	private int locaOffset;
	private int glyfOffset;
	private float kernOffset;
	private boolean bold;
	private GlyphCollection glyphCollection;
	private short unusedShort1 = 0;
	private short unusedShort2 = 0;
	private GlyphCache glyphRuns;

	private String[] features;

	public FontRecord() {
	}

	/**
	 * Writes the descriptor's hash code into bytes 0-3 and the weight into bytes 4-7 of a 16-byte
	 * buffer, then formats the buffer as a Guid string with otf for CFF fonts and ttf otherwise.
	 * The same descriptor and weight always give the same name, and fontDescriptor must be
	 * non-null.
	 */
	private String buildFileName() {
		byte[] guidData = new byte[16];
		DataUtils.copyInt(getFontDescriptor().hashCode(), guidData, 0);
		DataUtils.copyInt(getWeight(), guidData, 4);
		Guid guid = new Guid(guidData);
		String fileName = guid.format("D");
		String extension = cff ? "otf" : "ttf";
		return StringUtil.format("{0}.{1}", fileName, extension);
	}

	/**
	 * Loads the glyph collection from the font data if it has not been loaded yet.
	 */
	public final void loadTables() {
		// Runs only while the collection is null, so if both offsets are 0 or parsing failed, each
		// later call tries again.
		if (getGlyphCollection() == null) {
			// kerningTable must be set; its stream is opened on each call and disposed in the
			// finally block whatever happens.
			Stream2 stream = kerningTable.getStream();
			try {
				DataReader reader = new DataReader(stream);
				try {
					setGlyphCollection(readGlyphCollection(reader));
					// The rule tables take precedence; the lookup list is read only when
					// readGlyphCollection returned null because glyphCollectionOffset is 0.
					if (getGlyphCollection() == null)
						setGlyphCollection(readGlyphRuns(reader));
				} catch (RuntimeException exception) {
					// Parse errors are logged and swallowed; because the setter never runs when a
					// read throws, the collection stays null.
					DebugLog.writeMessage(exception.getMessage());
				}
			} finally {
				if (stream != null)
					stream.dispose();
			}
		}
	}

	/**
	 * Reads the lookup list into glyph runs only when glyphRunsOffset is nonzero and no runs are
	 * loaded; a failure is logged, leaves the runs null and allows another attempt on the next
	 * call.
	 */
	public final void loadCffTables() {
		if (glyphRunsOffset != 0 && getGlyphRuns() == null) {
			Stream2 stream = kerningTable.getStream();
			try {
				DataReader reader = new DataReader(stream);
				try {
					setGlyphRuns(readGlyphRunTable(reader));
				} catch (RuntimeException exception) {
					DebugLog.writeMessage(exception.getMessage());
				}
			} finally {
				if (stream != null)
					stream.dispose();
			}
		}
	}

	/**
	 * Returns null when glyphCollectionOffset is 0, and on a normal return restores the reader's
	 * position so the caller sees no movement.
	 */
	private GlyphCollection readGlyphCollection(DataReader reader) {
		if (glyphCollectionOffset == 0)
			return null;

		long oldPosition = reader.getSource().getPosition();
		GlyphCollection result = new GlyphCollection();

		reader.getSource().setPosition(glyphCollectionOffset);

		reader.readInt32();
		int tablesCount = reader.readInt32();
		// Each table begins with three 32-bit words, and the third is treated as a length; only
		// the low 16 bits of the table count are used.
		for (int i = 0; i < (tablesCount & 0xFFFF); i++) {
			reader.readInt32();
			reader.readInt32();
			int length = reader.readInt32();

			// Only tables whose length has a zero high byte within its low 16 bits are parsed; for
			// example, 0x0001 is parsed and 0x0100 is not.
			if (((length & 0xFFFF) & 0xFF00) >> 8 == 0) {
				int ruleCount = reader.readInt32();
				reader.readInt32();
				reader.readInt32();
				reader.readInt32();

				// Each rule is two 32-bit keys and one short value; the first key's low 16 bits
				// select the entry, and the second key's low 16 bits go into the pair.
				for (int j = 0; j < (ruleCount & 0xFFFF); j++) {
					int firstChar = reader.readInt32();
					int secondChar = reader.readInt32();
					short glyphAdvance = reader.readShort();
					LayoutCache firstGlyphRun = new LayoutCache();
					// The short value becomes the first run's block count, which getKerningValue
					// later adds to the second run's adjustment.
					firstGlyphRun.setBlockCount(glyphAdvance);
					LayoutCache secondGlyphRun = new LayoutCache();
					result.put(firstChar & 0xFFFF,
							new CachePair(secondChar & 0xFFFF, firstGlyphRun, secondGlyphRun));
				}
			}
		}
		reader.getSource().setPosition(oldPosition);
		return result;
	}

	/**
	 * Reads the glyph collection from the lookup list at {@link #glyphRunsOffset}.
	 * Returns null if that offset is zero.
	 */
	public final GlyphCollection readGlyphRuns(DataReader reader) {
		if (glyphRunsOffset == 0)
			return null;

		GlyphCollection result = new GlyphCollection();

		reader.getSource().setPosition(glyphRunsOffset);
		reader.readShort();
		reader.readShort();
		reader.readInt32();
		reader.readInt32();
		// Only the low 16 bits of this word are used; they give the lookup list's position
		// relative to glyphRunsOffset.
		long offset = reader.readInt32() & 0xFFFF;

		reader.getSource().setPosition(glyphRunsOffset + offset);
		long count = reader.readInt32() & 0xFFFF;
		for (long i = 0; (i & 0xffffffffL) < (count & 0xffffffffL); i++) {
			int lookupOffset = reader.readInt32() & 0xFFFF;
			// The reader now sits past this lookup's offset entry; returning here at the end of
			// the iteration lets the next entry be read.
			long position = reader.getSource().getPosition();
			long subTableStart = glyphRunsOffset + offset + lookupOffset;

			reader.getSource().setPosition(glyphRunsOffset + offset + lookupOffset);
			int lookupType = reader.readInt32();
			reader.readInt32();

			// specialList is fixed from the lookup's first type, while lookupType is overwritten
			// by each redirected entry, so every entry of a type 9 lookup keeps redirecting.
			boolean specialList = ((lookupType & 0xFFFF) == 9);

			int lookUps = reader.readInt32();
			for (long j = 0; (j & 0xffffffffL) < (lookUps & 0xFFFF); j++) {
				long subTableOffset = reader.readInt32() & 0xFFFF;
				long subTablePosition = reader.getSource().getPosition();

				// type 9 entries carry the real lookup type and a 32-bit offset
				if (specialList) {
					reader.getSource().setPosition(glyphRunsOffset + offset + lookupOffset + subTableOffset);
					reader.readInt32();
					lookupType = reader.readInt32();
					// subTableStart moves to the redirecting entry, and the 32-bit value read next
					// replaces the offset passed along with it.
					subTableStart = glyphRunsOffset + offset + lookupOffset + subTableOffset;
					subTableOffset = reader.readLong() & 0xFFFFFFFFL;
				}

				// Only type 2 subtables are parsed, and each one's result is added into the shared
				// collection.
				if ((lookupType & 0xFFFF) == 2) {
					KerningTable subTable = new KerningTable(reader, subTableStart, subTableOffset);
					subTable.readSubtable();
					result.add(subTable.getResult());
				}
				// Restores the position just past this subtable's offset entry, so the next offset
				// is read in order no matter how much the subtable parsing consumed.
				reader.getSource().setPosition(subTablePosition);
			}
			reader.getSource().setPosition(position);
		}
		return result;
	}

	/**
	 * Walks the same lookup-list layout as readGlyphRuns, but keeps only type 4 subtables and
	 * merges their buffers into one GlyphCache; it does not restore the reader's starting
	 * position.
	 */
	public final GlyphCache readGlyphRunTable(DataReader reader) {
		if (glyphRunsOffset == 0)
			return null;

		GlyphCache glyphCache = new GlyphCache();

		reader.getSource().setPosition(glyphRunsOffset);

		reader.readShort();
		reader.readShort();
		reader.readInt32();
		reader.readInt32();

		long lookupOffset = reader.readInt32() & 0xFFFF;

		reader.getSource().setPosition(glyphRunsOffset + lookupOffset);

		long lookupCount = reader.readInt32() & 0xFFFF;

		for (long i = 0; (i & 0xffffffffL) < (lookupCount & 0xffffffffL); i++) {
			int tableOffset = reader.readInt32() & 0xFFFF;
			long position = reader.getSource().getPosition();
			long lookupTablePos = glyphRunsOffset + lookupOffset + tableOffset;

			reader.getSource().setPosition(glyphRunsOffset + lookupOffset + tableOffset);
			int type = reader.readInt32();
			reader.readInt32();

			boolean hasExtInfo = (type & 0xFFFF) == 0x0009;
			int subTableCount = reader.readInt32();
			for (long j = 0; (j & 0xffffffffL) < (subTableCount & 0xFFFF); j++) {
				long subTableOffset = reader.readInt32() & 0xFFFF;
				long oldPos = reader.getSource().getPosition();

				// type 9 entries carry the real lookup type and a 32-bit offset
				if (hasExtInfo) {
					reader.getSource().setPosition(glyphRunsOffset + lookupOffset + tableOffset + subTableOffset);
					reader.readInt32();
					type = reader.readInt32();
					lookupTablePos = glyphRunsOffset + lookupOffset + tableOffset + subTableOffset;
					subTableOffset = reader.readLong() & 0xFFFFFFFFL;
				}

				// Only type 4 subtables contribute; other types are passed over once their offset
				// has been read.
				if ((type & 0xFFFF) == 0x0004) {
					MarkToBaseSubtable table = new MarkToBaseSubtable(reader, lookupTablePos, subTableOffset);
					table.parse();
					glyphCache.mergeFrom(table.getBuffer());
				}

				reader.getSource().setPosition(oldPos);
			}
			reader.getSource().setPosition(position);
		}
		return glyphCache;
	}
}
