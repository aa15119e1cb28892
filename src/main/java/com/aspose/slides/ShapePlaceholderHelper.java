/*
 * Moves placeholder data between shapes and a PlaceholderParser in both directions.
 * applyProperties initializes a shape from parsed values and may register the placeholder, while
 * loadPlaceholder copies a text-holder shape's placeholder into a newly created parser.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.PlaceholderParser;

class ShapePlaceholderHelper {
	public static void applyProperties(IShape shape, PlaceholderParser placeholderParser,
			AdjustmentEntry adjustmentData) {
		if (placeholderParser == null)
			return;

		// The placeholder is initialized before the id check, so it is set up even when the id
		// bytes are empty or registration below is skipped.
		byte[] idTS = adjustmentData.getSource().getIdBytes();
		((Shape) shape).initPlaceholder(placeholderParser.getOrient(), placeholderParser.getSize(),
				placeholderParser.getType(), placeholderParser.getIndex(), placeholderParser.getCustomPrompt());
		if (idTS.length != 0) {
			// Registration needs at least 11 bytes, with either a last byte of 32 or byte 10 equal
			// to 3. For example, 12 bytes ending in 32 pass, while 5 bytes return early.
			if (idTS.length < 11 || (((byte) (idTS[idTS.length - 1] & 255)) != 32
					&& ((byte) (idTS[10] & 255)) != 3)) {
				return;
			}
			adjustmentData.registerPlaceholder(placeholderParser.getIndex(), shape.getPlaceholder());
			applyPlaceholderText(shape.getPlaceholder(), placeholderParser);
		}
	}

	private static void applyPlaceholderText(IPlaceholder autoTextPlaceholder, PlaceholderParser placeholderParser) {
		((Placeholder) autoTextPlaceholder).getInfo().setExtLst(placeholderParser.getExtLst());
	}

	public static void loadPlaceholder(IShape shape, PlaceholderParser.ParserFactory placeholderReader) {
		if (!shape.isTextHolder())
			return;

		// Values flow from the shape into the parser, the reverse direction of applyProperties.
		PlaceholderParser placeholderParser = placeholderReader.create();
		placeholderParser.setIndex(shape.getPlaceholder().getIndex());
		placeholderParser.setOrient(shape.getPlaceholder().getOrientation());
		placeholderParser.setSize(shape.getPlaceholder().getSize());
		placeholderParser.setType(shape.getPlaceholder().getType());
		copyPlaceholderInfo(shape.getPlaceholder(), placeholderParser);
	}

	private static void copyPlaceholderInfo(IPlaceholder autoTextPlaceholder, PlaceholderParser placeholderParser) {
		PlaceholderInfo placeholderInfo = ((Placeholder) autoTextPlaceholder).getInfo();
		placeholderParser.setCustomPrompt(placeholderInfo.getCustomPrompt());
		placeholderParser.getExtLstSetDelegate().invoke(placeholderInfo.getExtLst());
	}
}
