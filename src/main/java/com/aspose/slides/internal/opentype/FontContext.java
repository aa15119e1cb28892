/*
 * Holds per-font state that the table readers and writers share. It keeps scalar metrics, the
 * table objects keyed by name, the glyph array, and a separate map from table name to that table's
 * field dictionary. Tables store their parsed fields with setTable and read them back with
 * getTable, as NameTable and PostTable do in computeDataLength and writeFields.
 */
package com.aspose.slides.internal.opentype;

import com.aspose.slides.Collections.Generic.Dictionary;

public class FontContext {
	private double pointSize;

	public final double getPointSize() {
		return pointSize;
	}

	public final void setPointSize(double value) {
		pointSize = value;
	}

	private int unitsPerEm;

	public final int getUnitsPerEm() {
		return unitsPerEm;
	}

	public final void setUnitsPerEm(int value) {
		unitsPerEm = value;
	}

	private int ascender;

	public final int getAscender() {
		return ascender;
	}

	public final void setAscender(int value) {
		ascender = value;
	}

	private int descender;

	public final int getDescender() {
		return descender;
	}

	public final void setDescender(int value) {
		descender = value;
	}

	private int numTables;

	public final int getNumTables() {
		return numTables;
	}

	public final void setNumTables(int value) {
		numTables = value;
	}

	private Dictionary<String, FontTable> tables;

	public final Dictionary<String, FontTable> getTables() {
		return tables;
	}

	public final void setTables(Dictionary<String, FontTable> value) {
		tables = value;
	}

	private Glyph[] glyphs;

	public final Glyph[] getGlyphs() {
		return glyphs;
	}

	public final void setGlyphs(Glyph[] value) {
		glyphs = value;
	}

	/**
	 * This map starts empty, and getTable returns null for a name that has never been set, so
	 * callers must store a table before they dereference it.
	 */
	private Dictionary<String, Dictionary<String, Object>> tableData = new Dictionary<String, Dictionary<String, Object>>();

	public final Dictionary<String, Object> getTable(String name) {
		if (tableData.containsKey(name)) {
			return tableData.get_Item(name);
		}

		return null;
	}

	public final void setTable(String name, Dictionary<String, Object> data) {
		// The name is added first if it is absent, and then set, so calling setTable again for an
		// existing name replaces its dictionary.
		if (!tableData.containsKey(name)) {
			tableData.addItem(name, null);
		}

		tableData.set_Item(name, data);
	}
}
