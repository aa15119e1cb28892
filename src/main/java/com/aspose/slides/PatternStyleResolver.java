/*
 * Turns a hatch fill named in ODF graphic properties into a PatternFormat. The hatch's color
 * becomes the foreground, and the hatch's style, rotation and distance choose a pattern style
 * number.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.odf.GraphicPropertiesElement;
import com.aspose.slides.internal.odf.ShadowStyle;

class PatternStyleResolver {
	public static void applyPattern(PatternFormat patternFormat, GraphicPropertiesElement shapeProperties,
			StyleCache styleCache) {
		if (patternFormat == null)
			throw new ArgumentNullException("patternFormat");

		if (shapeProperties == null)
			throw new ArgumentNullException("graphicProperties");

		// A missing hatch name, or one absent from the registered hatch styles, leaves the pattern
		// untouched.
		if (!ColorConverter.hasValue(shapeProperties.getFillHatchName()))
			return;

		if (!styleCache.getStyleRegistry().getHatchStyles().containsKey(shapeProperties.getFillHatchName()))
			return;

		ShadowStyle shadowStyle = (ShadowStyle) styleCache.getStyleRegistry().getHatchStyles()
				.get_Item(shapeProperties.getFillHatchName());
		((ColorFormat) patternFormat.getForeColor())
				.setColorArgb(ColorConverter.parseColor(shadowStyle.getColor()).toArgb());

		// Resetting to 0 before the selection means any case that no branch below matches keeps
		// style 0.
		patternFormat.setPatternStyle((byte) 0);

		applyPatternStyle(patternFormat, shadowStyle);
	}

	private static void applyPatternStyle(PatternFormat patternFormat, ShadowStyle shadowStyle) {
		int shadowStyleRotation = shadowStyle.getRotation();

		double spacing = ColorConverter.parseLength(shadowStyle.getDistance());

		// Style 1 chooses by rotation. At rotation 900, a spacing of 10 gives 20 and a spacing of
		// 30 gives 50. Rotations between 0 and 900 give 22, those between 900 and 3600 give 21,
		// and negative values or values above 3600 keep 0.
		if (shadowStyle.getStyle() == 1) {
			if (shadowStyleRotation == 0 || shadowStyleRotation == 3600) {
				if (spacing < 25.0) {
					patternFormat.setPatternStyle((byte) 19);
				} else {
					patternFormat.setPatternStyle((byte) 49);
				}
			} else if (shadowStyleRotation == 900) {
				if (spacing < 25.0) {
					patternFormat.setPatternStyle((byte) 20);
				} else {
					patternFormat.setPatternStyle((byte) 50);
				}
			} else if (shadowStyleRotation > 0 && shadowStyleRotation < 900) {
				patternFormat.setPatternStyle((byte) 22);
			} else if (shadowStyleRotation > 900 && shadowStyleRotation < 3600) {
				patternFormat.setPatternStyle((byte) 21);
			}

		} else {
			// Any other style yields 51 or 34 at rotation 900, split at the same spacing of 25,
			// and 54 at every other rotation.
			if (shadowStyleRotation == 900) {
				if (spacing < 25.0) {
					patternFormat.setPatternStyle((byte) 51);
				} else {
					patternFormat.setPatternStyle((byte) 34);
				}

			} else {
				patternFormat.setPatternStyle((byte) 54);
			}
		}
	}
}
