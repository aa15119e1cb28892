/*
 * Maps pattern fills between shape records and PatternFormat objects, using a fixed table of 48
 * bundled pattern names. applyGuidPattern reads both colors, then recovers the style by matching a
 * stored blip GUID against each bundled pattern's GUID resource. writePattern writes the colors
 * plus a pattern entry that the shape registers. getPatternName turns a one-based index into the
 * resource base name that this class and PatternResource both use.
 */
package com.aspose.slides;

import com.aspose.slides.internal.DOMResourcesUtils;
import com.aspose.slides.internal.records5.ColorEntry;
import com.aspose.slides.internal.records5.ColorMap2;
import com.aspose.slides.internal.records5.ColorSchemeRecord;
import com.aspose.slides.internal.records5.PathDataHelper;
import com.aspose.slides.internal.records5.ShapeContainer2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.GuidValue;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

class PatternCatalog {
	/**
	 * Order matters: position n-1 holds the name for pattern index n. The names also build
	 * resource file names such as "Trellis Guid.dat".
	 */
	private static final String[] PATTERN_NAMES = new String[] { "05", "10", "20", "25", "30", "40", "50", "60", "70",
			"75", "80", "90", "Dark Horizontal", "Dark Vertical", "Dark Downward Diagonal", "Dark Upward Diagonal",
			"Small Checker Board", "Trellis", "Light Horizontal", "Light Vertical", "Light Downward Diagonal",
			"Light Upward Diagonal", "Small Grid", "Dotted Diamond", "Wide Downward Diagonal", "Wide Upward Diagonal",
			"Dashed Downward Diagonal", "Dashed Upward Diagonal", "Narrow Vertical", "Narrow Horizontal",
			"Dashed Vertical", "Dashed Horizontal", "Large Confetti", "Large Grid", "Horizontal Brick",
			"Large Checker Board", "Small Confetti", "Zigzag", "Solid Diamond", "Diagonal Brick", "Outlined Diamond",
			"Plaid", "Sphere", "Weave", "Dotted Grid", "Divot", "Shingle", "Wave" };

	static void applyGuidPattern(PatternFormat patternFormat, boolean useBackgroundStyle, ShapeContext shapeContext) {
		ShapeContainer2 shapeRecord = shapeContext.getShapeContainer();
		// Background style reads its colors from a different pair of property ids, and uses a
		// different default for the fore color.
		if (useBackgroundStyle) {
			ColorSerializer.readColor((ColorFormat) patternFormat.getForeColor(), shapeRecord, 448, 449, 0);
			ColorSerializer.readColor((ColorFormat) patternFormat.getBackColor(), shapeRecord, 450, 388, 16777215);
		} else {
			ColorSerializer.readColor((ColorFormat) patternFormat.getForeColor(), shapeRecord, 385, 386, 16777215);
			ColorSerializer.readColor((ColorFormat) patternFormat.getBackColor(), shapeRecord, 387, 388, 16777215);
		}

		ColorEntry guid = TypeChecks
				.safeCast(PathDataHelper.getPathItem(shapeRecord, useBackgroundStyle ? 453 : 390), ColorEntry.class);
		// Style 0 is the fallback that stays in place when no pattern entry exists or no bundled
		// GUID matches.
		patternFormat.setPatternStyle((byte) 0);
		if (guid != null) {
			// The stored value is a one-based index into the blip GUID list, so a value of 1
			// selects element 0.
			GuidValue cmd = shapeContext.getDrawingContext()
					.getBlipStore().getBlipGuids()[(int) ((guid.getValue() & 4294967295L) - 1
							& 4294967295L)].copy();
			// find the bundled pattern whose GUID matches the stored one
			for (int patternIndex = 1; patternIndex < 49; ++patternIndex) {
				GuidValue res = DOMResourcesUtils
						.getResourceGuid("resources/patterns",
								(StringUtil.concat(getPatternName(patternIndex), " Guid.dat")))
						.copy();
				if (ObjectHelper.areEqual(cmd.copy(), res.copy())) {
					// The first match wins and ends the method. The matching loop index is
					// converted before being stored as the style.
					patternFormat.setPatternStyle(ArcConverter.byteToAnchorIndex(patternIndex));
					return;
				}
			}
		}
	}

	static void writePattern(PatternFormat pattern, ColorSchemeRecord cpems,
			boolean useBackgroundStyle, AudioShape someShape) {
		ColorMap2 colorMap = cpems.getProperties();
		if (useBackgroundStyle) {
			colorMap.setEntry(new ColorEntry(452, 1));
			ColorSerializer.writeColor(pattern.getForeColor(), colorMap, 448, 449, someShape);
			ColorSerializer.writeColor(pattern.getBackColor(), colorMap, 450, 388, someShape);
		} else {
			colorMap.setEntry(new ColorEntry(384, 1));
			ColorSerializer.writeColor(pattern.getForeColor(), colorMap, 385, 386, someShape);
			ColorSerializer.writeColor(pattern.getBackColor(), colorMap, 387, 388, someShape);
		}
		colorMap.removeEntry(390);
		// Styles 0 and -1, that is (byte) 255, write no pattern entry. The entry at 390 has
		// already been removed just above in every case.
		if (pattern.getPatternStyle() != 0 && pattern.getPatternStyle() != (byte) -1) {
			ColorEntry entry = new ColorEntry(useBackgroundStyle ? 453 : 390, true, 0);
			colorMap.addEntry(entry);
			someShape.registerPattern(entry, pattern.getPatternStyle());
		}
	}

	static String getPatternName(int index) {
		// Indexes outside 1 to 48 fall back to element 3, so 0 and 49 both yield "25", while 13
		// yields "Dark Horizontal".
		int actual = index - 1;
		if (actual >= 0 && actual < PATTERN_NAMES.length) {
			return PATTERN_NAMES[actual];
		}

		return PATTERN_NAMES[3];
	}
}
