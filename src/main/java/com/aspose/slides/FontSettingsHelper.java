/*
 * Moves theme font settings in both directions between a FontGroup element and an IFonts object.
 * applyFontSettings reads the Latin, East Asian and complex-script fonts, then the per-script
 * overrides and the extension list. extractFontSettings writes the same pieces back in the same
 * order. Both override helpers cast the IFonts to Fonts to reach its substitution map.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.internal.odf.FontElement2;
import com.aspose.slides.internal.odf.FontGroup;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class FontSettingsHelper {

	public static void applyFontSettings(IFonts properties, FontGroup fontGroup) {
		// A missing group leaves every property as it was.
		if (fontGroup == null) {
			return;
		}

		FontData baseFont = FontDataConverter.toFontData(fontGroup.getLatin());
		properties.setLatinFont(baseFont);

		IFontData eastAsian = FontDataConverter.toFontData(fontGroup.getEa());
		// An East Asian entry with a null or empty name is replaced by the Latin font object.
		properties.setEastAsianFont(
				com.aspose.slides.ms.System.StringHelper.isNullOrEmpty(eastAsian.getFontName()) ? baseFont : eastAsian);

		IFontData complexScript = FontDataConverter.toFontData(fontGroup.getCs());
		properties.setComplexScriptFont(complexScript);

		applyFontOverrides(properties, fontGroup);
	}

	private static void applyFontOverrides(IFonts properties, FontGroup fontGroup) {
		FontSubstitutionMap target = ((Fonts) properties).getFontSubstitutions();
		for (FontElement2 overrideElement : fontGroup.getFonts()) {
			// setOverride replaces an earlier typeface for the same script, so a repeated script
			// keeps the last one.
			target.setOverride(overrideElement.getScript(), overrideElement.getTypeface());
		}

		target.setFontSettings(fontGroup.getExtLst());
	}

	public static void extractFontSettings(IFonts properties, FontGroup group) {
		FontDataConverter.writeTo(properties.getLatinFont(), group.getLatin());
		FontDataConverter.writeTo(properties.getEastAsianFont(), group.getEa());
		FontDataConverter.writeTo(properties.getComplexScriptFont(), group.getCs());

		extractFontOverrides(properties, group);
	}

	private static void extractFontOverrides(IFonts properties, FontGroup group) {
		FontSubstitutionMap target = ((Fonts) properties).getFontSubstitutions();

		Iterator iterator = target.getOverrides().iterator();
		try {
			while (iterator.hasNext()) {
				KeyValuePair override = (KeyValuePair) iterator.next();
				// Each stored override becomes a new font element added to the group.
				FontElement2 overrideElement = group.getFontFactory().add();
				overrideElement.setScript((String) override.getKey());
				overrideElement.setTypeface((String) override.getValue());
			}
		} finally {
			if (com.aspose.slides.internal.events2.TypeChecks.isAssignable(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}

		group.getExtLstSetter().set(target.getFontSettings());
	}
}
