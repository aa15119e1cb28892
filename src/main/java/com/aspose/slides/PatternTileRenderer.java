/*
 * Serializes a pattern fill for ODP output as an image fill. It renders the pattern style and
 * effective colors into a tile bitmap, adds that bitmap to the presentation's images and writes a
 * fill that references it.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.fs.Bitmap;

class PatternTileRenderer {
	public static void renderTile(IPatternFormatEffectiveData patternFormat,
			OdpFillFormatContext fillFormatContext, OdpSerializationContext serializationContext) {
		if (patternFormat == null)
			throw new ArgumentNullException("patternFormat");

		if (fillFormatContext == null)
			throw new ArgumentNullException("fillFormatContext");

		fillFormatContext.setAlpha(2);

		// the format flag differs when either color is not fully opaque
		Bitmap patternTile = PatternEffectiveData.createTileImage(
				(byte) ((((PatternEffectiveData) patternFormat).getBackColorValue().getAlpha() & 255) >= 255
						&& (((PatternEffectiveData) patternFormat).getForeColorValue().getAlpha() & 255) >= 255 ? 0
								: 1) != 0
										? 2498570
										: 137224,
				patternFormat.getPatternStyle(), ((PatternEffectiveData) patternFormat).getBackColorValue().toArgb(),
				((PatternEffectiveData) patternFormat).getForeColorValue().toArgb());
		// The cast assumes the presentation's image collection is an ImageCollection.
		IPPImage patternImage = ((ImageCollection) serializationContext.getPresentation().getImages())
				.addBitmap(patternTile);
		serializationContext.writeImageFill(fillFormatContext, patternImage);
	}
}
