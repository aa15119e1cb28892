/*
 * Mutable record of values read for one font or font table entry. The constructor fixes the
 * platform id, encoding id and offset, whose setters are private. Every other field has a public
 * setter and holds Java's default of zero or null until it is set. Some fields, such as checksum,
 * ascent, descent, lineGap, weight, priority and scale, have setters but no getters in this class.
 */
package com.aspose.slides.internal.opentype;

public class FontInfo {
	/**
	 * Only these three values are set at construction, and everything else stays zero or null
	 * until a caller assigns it.
	 */
	public FontInfo(int platformId, int encodingId, long offset) {
		this.setPlatformId(platformId);
		this.setEncodingId(encodingId);
		this.setOffset(offset);
	}

	private int platformId;

	public final int getPlatformId() {
		return platformId;
	}

	private void setPlatformId(int value) {
		platformId = value;
	}

	private int encodingId;

	public final int getEncodingId() {
		return encodingId;
	}

	private void setEncodingId(int value) {
		encodingId = value;
	}

	/**
	 * Offsets and lengths are held as long, so unsigned 32-bit values up to 0xffffffff fit without
	 * turning negative.
	 */
	private long offset;

	public final long getOffset() {
		return offset;
	}

	private void setOffset(long value) {
		offset = value;
	}

	private int languageId;

	public final int getLanguageId() {
		return languageId;
	}

	public final void setLanguageId(int value) {
		languageId = value;
	}

	private long length;

	public final long getLength() {
		return length;
	}

	public final void setLength(long value) {
		length = value;
	}

	/**
	 * checksum is set as a long like offset and length, so an unsigned 32-bit value stays
	 * positive.
	 */
	private long checksum;

	public final void setChecksum(long value) {
		checksum = value;
	}

	/**
	 * The array setters store the reference they receive and the getters return that same
	 * reference, so changing an element through a getter changes this record.
	 */
	private long[] values;

	public final long[] getValues() {
		return values;
	}

	public final void setValues(long[] value) {
		values = value;
	}

	/**
	 * flags is a signed short, so a caller that needs the unsigned 16-bit value has to mask it
	 * with 0xffff.
	 */
	private short flags;

	public final short getFlags() {
		return flags;
	}

	public final void setFlags(short value) {
		flags = value;
	}

	private int[] indexes;

	public final int[] getIndexes() {
		return indexes;
	}

	public final void setIndexes(int[] value) {
		indexes = value;
	}

	private TableRecord[] records;

	public final TableRecord[] getRecords() {
		return records;
	}

	public final void setRecords(TableRecord[] value) {
		records = value;
	}

	private int[] glyphIds;

	public final int[] getGlyphIds() {
		return glyphIds;
	}

	public final void setGlyphIds(int[] value) {
		glyphIds = value;
	}

	/**
	 * numGlyphs is stored on its own and is not tied to the length of glyphIds or advances.
	 */
	private int numGlyphs;

	public final int getNumGlyphs() {
		return numGlyphs;
	}

	public final void setNumGlyphs(int value) {
		numGlyphs = value;
	}

	private int ascent;

	public final void setAscent(int value) {
		ascent = value;
	}

	private int descent;

	public final void setDescent(int value) {
		descent = value;
	}

	private int lineGap;

	public final void setLineGap(int value) {
		lineGap = value;
	}

	private int weight;

	public final void setWeight(int value) {
		weight = value;
	}

	private int[] classes;

	public final int[] getClasses() {
		return classes;
	}

	public final void setClasses(int[] value) {
		classes = value;
	}

	private int[] coverage;

	public final int[] getCoverage() {
		return coverage;
	}

	public final void setCoverage(int[] value) {
		coverage = value;
	}

	private int[] advances;

	public final int[] getAdvances() {
		return advances;
	}

	public final void setAdvances(int[] value) {
		advances = value;
	}

	private long baseOffset;

	public final long getBaseOffset() {
		return baseOffset;
	}

	public final void setBaseOffset(long value) {
		baseOffset = value;
	}

	private int[] kerning;

	public final int[] getKerning() {
		return kerning;
	}

	public final void setKerning(int[] value) {
		kerning = value;
	}

	/**
	 * limit and timestamp are longs like offset, so unsigned 32-bit values do not wrap when
	 * stored.
	 */
	private long limit;

	public final long getLimit() {
		return limit;
	}

	public final void setLimit(long value) {
		limit = value;
	}

	private int priority;

	public final void setPriority(int value) {
		priority = value;
	}

	private int style;

	public final int getStyle() {
		return style;
	}

	public final void setStyle(int value) {
		style = value;
	}

	private int scale;

	public final void setScale(int value) {
		scale = value;
	}

	private long timestamp;

	public final long getTimestamp() {
		return timestamp;
	}

	public final void setTimestamp(long value) {
		timestamp = value;
	}

	/**
	 * subtables holds the CmapSubtable array, stored by reference like the other arrays.
	 */
	private CmapSubtable[] subtables;

	public final CmapSubtable[] getSubtables() {
		return subtables;
	}

	public final void setSubtables(CmapSubtable[] value) {
		subtables = value;
	}
}
