/*
 * Loads a compact font's tables from the reader into the FontBase in a fixed sequence. It handles
 * the header, four leading tables, the top dictionary's private state, charstrings and charset,
 * then either the encoding or, for CID fonts, the per-font dictionaries and font selector. Every
 * step shares one reader, so the seeks and call order decide which bytes each helper sees. It ends
 * by storing the global subroutine bias in the header.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.conversion.TypeChecks;

class GlyphWriter {
	private Triangle reader;
	private FontBase font;
	private byte flags;
	private SubtableWriter subtableWriter;
	private OutlineWriter outlineWriter;
	private CharStringWriter charStringWriter;
	private ElementBase elementWriter;
	private EffectEntry entryWriter;

	public GlyphWriter(Triangle reader1, FontBase font1) {
		reader = reader1;
		font = font1;
		subtableWriter = new SubtableWriter(reader);
		outlineWriter = new OutlineWriter(this, reader);
		charStringWriter = new CharStringWriter(font1, reader);
		elementWriter = new ElementBase(font1, reader);
		entryWriter = new EffectEntry(font1, reader);
	}

	public final FontBase write() {
		{
			int nGlyphIndex;
			int nGlyphIndex2;
			int nX;
			int nY;
			int[] rtrn;
			int[] rtrn2;
			rtrn = new int[1];
			rtrn2 = new int[1];
			nGlyphIndex = nGlyphIndex2 = 0;
			// Two header bytes are skipped. The third is the header size, used both as the seek
			// target and as the value stored in the header.
			reader.readByte();
			reader.readByte();
			flags = reader.readByte();
			reader.readOffSize();

			reader.seek(TypeChecks.castToInt64(flags, 6));
			font.getTables().getHeader().setHeaderSize(TypeChecks.castToInt32(flags, 6));
			// No seek separates these four calls, so each one starts where the previous one left
			// the reader.
			subtableWriter.write(font.getTables().getNameTable());
			subtableWriter.write(font.getTables().getTopTable());
			subtableWriter.write(font.getTables().getStringTable());
			subtableWriter.write(font.getTables().getGlobalSubroutines());

			// The main state is created first because outlineWriter fills it, and its metrics then
			// supply the seek offsets.
			font.setMainState(new CharStringState(true));
			nX = nY = 0;

			rtrn[0] = nX;

			rtrn2[0] = nY;

			// both entry bounds come back through the two one-element arrays
			font.getTables().getTopTable().getEntryRange(0, rtrn, rtrn2);

			nX = rtrn[0];
			nY = rtrn2[0];

			nGlyphIndex = nX;
			nGlyphIndex2 = nY;

			outlineWriter.write(font.getMainState(), font.getTables().getTopTable().getEntryData(), nGlyphIndex,
					nGlyphIndex2);
			// This offset is read from the main state's metrics after outlineWriter has filled
			// them, so that call must come first.
			reader.seek(font.getMainState().getMetrics().peak);

			subtableWriter.write(font.getTables().getCharStrings());
			charStringWriter.write(font.getTables().getCharset());

			if (font.isCidFont() == false) {
				elementWriter.write(font.getTables().getEncoding());
			}

			// CID fonts read their font dictionaries at the extendMax offset, and each dictionary
			// gets its own state.
			if (font.isCidFont()) {
				reader.seek(font.getMainState().getMetrics().extendMax);
				subtableWriter.write(font.getTables().getFontDicts());
				font.setSubStates(new CharStringState[font.getTables().getFontDicts().getCount()]);

				for (int i = 0; i < font.getTables().getFontDicts().getCount(); i++) {
					font.getSubStates()[i] = new CharStringState(false);
					// The arrays are reseeded with the previous range before each call, so any
					// bound getEntryRange leaves unset keeps the last dictionary's value.
					nX = nGlyphIndex;
					nY = nGlyphIndex2;

					rtrn[0] = nX;

					rtrn2[0] = nY;

					font.getTables().getFontDicts().getEntryRange(i, rtrn, rtrn2);

					nX = rtrn[0];
					nY = rtrn2[0];

					nGlyphIndex = nX;
					nGlyphIndex2 = nY;
					outlineWriter.write(font.getSubStates()[i],
							font.getTables().getFontDicts().getEntryData(), nGlyphIndex, nGlyphIndex2);
				}

				entryWriter.write(font.getTables().getFontSelector());
			}

			font.getTables().getHeader().setGlobalSubrBias(
					computeBias(TypeChecks.castToUInt16(font.getTables().getGlobalSubroutines().getCount(), 9)));

		}
		return font;
	}

	/**
	 * Returns 0 when the main metrics precision is 1. Otherwise it returns 107 for counts below
	 * 1240, 1131 below 33900 and 32768 above; for example, 1500 subroutines give 1131.
	 */
	final int computeBias(int i) {
		int nDefaultBias;
		if (font.getMainState().getMetrics().precision == 1) {
			nDefaultBias = 0;
		} else if (TypeChecks.castToUInt16(i, 8) < 1240) {
			nDefaultBias = 107;
		} else if (TypeChecks.castToUInt16(i, 8) < 33900) {
			nDefaultBias = 1131;
		} else {
			nDefaultBias = 32768;
		}

		return nDefaultBias;
	}

}
