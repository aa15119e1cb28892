/*
 * Stores per-script typeface overrides and an extension list for a set of theme fonts.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.odf.ExtensionListBase;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class FontSubstitutionMap extends AnimationBase {

	/**
	 * Keys compare ignoring case under the current culture, so "Hang" and "hang" name one entry.
	 */
	private final Dictionary<String, String> overrides = new Dictionary<String, String>(
			com.aspose.slides.ms.System.StringComparer.getCultureIgnoreCase());

	public final Dictionary<String, String> getOverrides() {
		return overrides;
	}

	private ExtensionListBase fontSettings;

	public final ExtensionListBase getFontSettings() {
		return fontSettings;
	}

	public final void setFontSettings(ExtensionListBase value) {
		fontSettings = value;
	}

	/**
	 * Deep-clones the other map's extension list and replaces all overrides with its entries. This
	 * map keeps its own case-insensitive comparer, because only the dictionary contents are
	 * cleared.
	 */
	public final void copyFrom(FontSubstitutionMap other) {
		if (other.fontSettings != null) {
			fontSettings = other.fontSettings.deepClone();
		} else {
			fontSettings = null;
		}

		overrides.clear();
		Iterator iterator = other.getOverrides().getKeys().iterator();
		try {
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				overrides.addItem(key, other.getOverrides().get_Item(key));
			}
		} finally {
			if (com.aspose.slides.internal.events2.TypeChecks.isAssignable(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
	}

	public final void setOverride(String script, String typeface) {
		// set_Item replaces an existing entry, so each script holds only its latest typeface.
		if (overrides.containsKey(script)) {
			overrides.set_Item(script, typeface);
		} else {
			overrides.addItem(script, typeface);
		}
	}
}
