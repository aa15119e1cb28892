/*
 * Parses CFF program data from a DataReader into a table directory and a glyph mapping built from
 * dictionary entries. Writing it back is not supported. The constructor works in a fixed order:
 * header bytes, two bit-reader creations, the dictionary parse, then the mapping.
 */
package com.aspose.slides.internal.fonts2;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.util.DataReader;
import com.aspose.slides.internal.util.DataWriter;

public class CffFontProgram extends CmapTableBase {
	private StreamReader2 streamReader;
	private final TableDirectory tableDirectory;
	private final GlyphMapping glyphMapping;

	public final boolean hasGlyphRuns() {
		return glyphMapping.getMapping() != null;
	}

	/**
	 * Parses the CFF data read from the given reader.
	 */
	public CffFontProgram(DataReader reader) {
		streamReader = new StreamReader2(reader);
		readCffHeader();
		// The result of this first call is discarded; only the second call's result is kept as the
		// table directory.
		streamReader.createBitReader();
		tableDirectory = streamReader.createBitReader();
		DictParser dictParser = new DictParser(tableDirectory.getData());
		DictionaryEntry[] dictionaryEntries = dictParser.parse();
		glyphMapping = new GlyphMapping(dictionaryEntries);
	}

	/**
	 * Skips the fixed CFF header fields.
	 */
	private void readCffHeader() {
		streamReader.readByte();
		streamReader.readByte();
		streamReader.readByte();
		streamReader.readUnsignedByte();
	}

	@Override
	public void write(DataWriter writer) {
		throw new NotImplementedException(
				"Not supposed to write CFF yet because no subsetting for CFF is implemented.");

	}
}
