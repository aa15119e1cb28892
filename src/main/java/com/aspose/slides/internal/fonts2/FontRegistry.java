/*
 * A singleton that answers font lookups from FontCache first and falls back to SystemFontRegistry,
 * and reports the folders of both sources.
 */
package com.aspose.slides.internal.fonts2;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.ms.System.ArrayHolder;

public class FontRegistry extends FontProviderBase {
	private FontRegistry() {
	}

	/**
	 * Rejects a null array, then locks the cache with the override flag before adding each folder
	 * in order; null elements are passed on unchecked.
	 */
	public final void setFontsFolders(String[] value, boolean overrideSystemFonts) {
		if (value == null)
			throw new ArgumentNullException("fontsFolders");

		FontCache.getInstance().lock(overrideSystemFonts);

		for (String dir : value)
			FontCache.getInstance().addFontsFolder(dir);
	}

	public final String[] getFontsFolders() {
		String[] fontCacheFolders = FontCache.getInstance().getFolders();
		String[] systemFontFolders = SystemFontRegistry.getInstance().getFolders();
		// The new array holds the cache folders first, followed by the system folders.
		String[] result = new String[fontCacheFolders.length + systemFontFolders.length];
		ArrayHolder.wrap(fontCacheFolders).copyTo(ArrayHolder.wrap(result), 0);
		ArrayHolder.wrap(systemFontFolders).copyTo(ArrayHolder.wrap(result), fontCacheFolders.length);
		return result;
	}

	/**
	 * Clears the font cache.
	 */
	public final void reloadFonts() {
		FontCache.getInstance().clear();
	}

	@Override
	public FontRecord findFont(String name, int encoding) {
		FontRecord result = FontCache.getInstance().findFont(name, encoding);
		if (result == null)
			result = SystemFontRegistry.getInstance().findFont(name, encoding);
		return result;
	}

	@Override
	public FontRecord findFontByName(String familyName, int fontSize, String styleName) {
		// The cache is queried with fontSize as its second argument and without styleName;
		// styleName reaches only the system registry.
		FontRecord result = FontCache.getInstance().findFont(familyName, fontSize);
		if (result == null) {
			result = SystemFontRegistry.getInstance().findFontByName(familyName, fontSize, styleName);
		}
		return result;
	}

	public final FontRecord getSystemFonts() {
		return SystemFontRegistry.getInstance().getFonts();
	}

	private static final FontRegistry instance = new FontRegistry();

	public static FontRegistry getInstance() {
		return instance;
	}
}
