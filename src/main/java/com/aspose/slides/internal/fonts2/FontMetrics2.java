/*
 * Measures a vertical extent for one glyph of a font record. Each method first returns a nonzero
 * stored value from the record, if there is one. Otherwise it maps a fixed character code to a
 * glyph index through CmapTable2 and finds that glyph's entry in the map buildCharMap returns. It
 * then takes the spread between the largest and smallest values in the entry's scale collection.
 */
package com.aspose.slides.internal.fonts2;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;

public class FontMetrics2 {
	public static int measureCapHeight(FontRecord record) {
		// A nonzero value is returned as is; zero means the value has to be measured.
		int memo = record.getLocaOffset();
		if (memo != 0) {
			return memo;
		}
		CmapTable2 cmap = new CmapTable2(record, false);
		int h = cmap.getGlyphIndex(0x58);
		Dictionary<Integer, EffectEntry> dic = cmap.buildCharMap();
		EffectEntry[] outo = new EffectEntry[1];
		// When the glyph is absent from the map, eff stays null and the result is 0.
		dic.tryGetValue(h, outo);
		EffectEntry eff = outo[0];
		if (eff == null) {
			return 0;
		}
		int highestY = 0;
		int lowestY = 0;

		IGenericEnumerator<CachedGlyph> eEnumer = eff.getScale().iterator();
		if (eEnumer.hasNext()) {
			CachedGlyph cg = eEnumer.next();
			highestY = cg.getValue();
			lowestY = highestY;

			while (eEnumer.hasNext()) {
				cg = eEnumer.next();
				int y = cg.getValue();
				if (y > highestY) {
					highestY = y;
				}
				if (y < lowestY) {
					lowestY = y;
				}
			}
		}

		// Integer division truncates toward zero: extremes 700 and -12 give 712/10 = 71. A
		// collection with no values, or with one, gives 0.
		return (highestY - lowestY) / 10;
	}

	public static int measureXHeight(FontRecord record) {
		// Same steps as measureCapHeight, but with the record's getGlyfOffset as the stored value
		// and code 0x78 as the character.
		int memo = record.getGlyfOffset();
		if (memo != 0) {
			return memo;
		}

		CmapTable2 cmap = new CmapTable2(record, false);
		int h = cmap.getGlyphIndex(0x78);
		Dictionary<Integer, EffectEntry> dic = cmap.buildCharMap();
		EffectEntry[] outo = new EffectEntry[1];
		dic.tryGetValue(h, outo);
		EffectEntry eff = outo[0];
		if (eff == null) {
			return 0;
		}
		int highestY = 0;
		int lowestY = 0;

		IGenericEnumerator<CachedGlyph> eEnumer = eff.getScale().iterator();
		if (eEnumer.hasNext()) {
			CachedGlyph cg = eEnumer.next();
			highestY = cg.getValue();
			lowestY = highestY;

			while (eEnumer.hasNext()) {
				cg = eEnumer.next();
				int y = cg.getValue();
				if (y > highestY) {
					highestY = y;
				}
				if (y < lowestY) {
					lowestY = y;
				}
			}
		}

		return (highestY - lowestY) / 10;
	}
}
