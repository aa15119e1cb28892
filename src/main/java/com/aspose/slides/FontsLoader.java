/*
 * Process-wide registry of externally supplied fonts, held in two static dictionaries guarded by
 * syncLock. One maps family names found in user directories, the other maps raw font bytes to the
 * families parsed from them. loadExternalFonts and loadExternalFont fill them, and clearCache
 * empties them and reloads the folder registry. The package-level find methods search names first
 * and bytes second. Each public change ends with a FontsNotifier call made outside the lock.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public final class FontsLoader implements IFontsLoader {
	/**
	 * Single lock around every read and write of the two dictionaries and of FontCache2 state done
	 * here.
	 */
	private static Object syncLock = new Object();
	/**
	 * Maps a key from FontCache2.collectGlyphs to its families. Only the first directory to supply
	 * a key keeps it.
	 */
	private static final com.aspose.slides.Collections.Generic.Dictionary<String, com.aspose.slides.Collections.Generic.List<com.aspose.slides.internal.fs.FontFamily2>> fontsByName = new com.aspose.slides.Collections.Generic.Dictionary<String, com.aspose.slides.Collections.Generic.List<com.aspose.slides.internal.fs.FontFamily2>>();
	/**
	 * Maps a supplied byte array to the families parsed from it. Entries are added only when
	 * parsing found at least one family.
	 */
	private static final com.aspose.slides.Collections.Generic.Dictionary<byte[], com.aspose.slides.Collections.Generic.List<com.aspose.slides.internal.fs.FontFamily2>> fontsByData = new com.aspose.slides.Collections.Generic.Dictionary<byte[], com.aspose.slides.Collections.Generic.List<com.aspose.slides.internal.fs.FontFamily2>>();

	/**
	 * A null array is ignored. Directories that do not exist are skipped later, in
	 * loadDirectories.
	 */
	public static void loadExternalFonts(String[] directories) {
		if (directories == null)
			return;
		loadDirectories(directories);
	}

	public static void loadExternalFont(byte[] data) {
		if (data == null)
			return;
		// OpenType fonts with CFF outlines start with the "OTTO" tag
		if (!"OTTO".equals(com.aspose.slides.internal.text.Encoding.getASCII().getString(data, 0, 4)))
			loadFontData(data);
		else {
			// Data starting with "OTTO" is converted first, and the converted bytes, not the
			// caller's array, become the fontsByData key.
			final byte[] unFlattenedData = com.aspose.slides.internal.opentype.OpenTypeConverter.convert(data);
			loadFontData(unFlattenedData);
		}
	}

	public static String[] getFontFolders() {
		return com.aspose.slides.internal.fonts2.FontFolderRegistry.getInstance().getFontsFolders();
	}

	/**
	 * The caches are cleared under the lock. Reloading the folders and notifying happen after the
	 * lock is released.
	 */
	public static void clearCache() {
		synchronized (syncLock) {
			com.aspose.slides.internal.fonts2.FontCache2.clear();
			fontsByName.clear();
			fontsByData.clear();
		}
		com.aspose.slides.internal.fonts2.FontFolderRegistry.getInstance().reloadFonts();
		FontsNotifier.notifyFoldersChanged();
	}

	private FontsLoader() {
	}

	private static void loadDirectories(String[] directories) {
		synchronized (syncLock) {
			// Used as a set of the folders already registered, so that loading the same folder
			// again adds nothing.
			final com.aspose.slides.Collections.Generic.Dictionary<String, String> defaultFolders = new com.aspose.slides.Collections.Generic.Dictionary<String, String>();
			final com.aspose.slides.Collections.Generic.List<String> pendingDirs = new com.aspose.slides.Collections.Generic.List<String>();

			try {
				for (final String defDir : getFontFolders()) {
					final String trimmedDirectory = com.aspose.slides.internal.util.Utils.trimPathSeparators(defDir);
					// The entry "fonts" is kept exactly as is, while every other folder has its
					// path separators trimmed before it is compared.
					final String directoryToAdd = "fonts".equals(defDir) ? "fonts" : trimmedDirectory;
					defaultFolders.set_Item(directoryToAdd, directoryToAdd);
				}
			} catch (final Exception e) {
				// If listing the current folders fails, the error is swallowed and the set stays
				// partial. The requested directories are still processed.
				com.aspose.slides.internal.util.Utils.ignoreException(e);
			}

			for (final String dir : directories) {
				final String trimmedDirectory = com.aspose.slides.internal.util.Utils.trimPathSeparators(dir);
				// The existence check uses the raw path, but the folder set and glyph collection
				// use the trimmed one. So "C:/f/" and "C:/f" count as the same folder.
				if (com.aspose.slides.internal.io.Directory.exists(dir) && !defaultFolders.containsKey(trimmedDirectory)) {
					final com.aspose.slides.Collections.Generic.Dictionary<String, com.aspose.slides.Collections.Generic.List<com.aspose.slides.internal.fs.FontFamily2>> extFonts = com.aspose.slides.internal.fonts2.FontCache2.collectGlyphs(trimmedDirectory, true);
					final Iterator iterator = extFonts.getKeys().iterator();
					try {
						while (iterator.hasNext()) {
							final String key = (String) iterator.next();
							if (!fontsByName.containsKey(key))
								fontsByName.addItem(key, extFonts.get_Item(key));
						}
					} finally {
						if (com.aspose.slides.internal.runtime.TypeOps.is(iterator, IDisposable.class)) {
							((IDisposable) iterator).dispose();
						}
					}
					// Only directories that were actually scanned are registered.
					pendingDirs.addItem(trimmedDirectory);
				}
			}

			// All scanned directories are handed to the folder registry in one call, once the loop
			// ends.
			com.aspose.slides.internal.fonts2.FontFolderRegistry.getInstance().setFontsFolders(pendingDirs.toArray(new String[] {}), true);
		}
		// Listeners are notified after the lock is released, even when no directory was added.
		FontsNotifier.notifyFoldersChanged();
	}

	private static void loadFontData(byte[] fontData) {
		synchronized (syncLock) {
			try {
				final com.aspose.slides.Collections.Generic.List<com.aspose.slides.internal.fs.FontFamily2> fonts = com.aspose.slides.internal.fonts2.FontCache2.getGlyphsFromBytes(fontData);

				// Data that yields no families, or whose key is already present, is neither stored
				// nor announced.
				if (fonts.size() > 0 && !fontsByData.containsKey(fontData)) {
					fontsByData.addItem(fontData, fonts);
					FontsNotifier.notifyFontAdded(fontData);
				}
			} catch (final Exception e) {
				// Parse failures are swallowed, so a malformed font leaves the cache unchanged and
				// raises no notification.
				com.aspose.slides.internal.util.Utils.ignoreException(e);
			}
		}
	}

	static boolean containsFont(String fontName) {
		String[] fontNameContainer = new String[] { null };
		byte[][] fontDataContainer = new byte[][] { null };
		// Searches by name first. The byte cache is consulted only if no directory-loaded family
		// matches.
		boolean result = findFontByName(fontName, fontNameContainer) || findFontByData(fontName, fontDataContainer);
		String foundFontName = fontNameContainer[0];
		byte[] foundFontData = fontDataContainer[0];
		return result;
	}

	static com.aspose.slides.Collections.Generic.List<byte[]> copyFontData() {
		// The capacity is read before the lock is taken, so it is only a size hint.
		final com.aspose.slides.Collections.Generic.List<byte[]> fontDataCopy = new com.aspose.slides.Collections.Generic.List<byte[]>(fontsByData.size());
		synchronized (syncLock) {
			final Iterator iterator = fontsByData.iterator();
			try {
				while (iterator.hasNext()) {
					// Each key array is cloned, so callers cannot change the bytes the cache
					// holds.
					fontDataCopy.addItem(((byte[]) ((com.aspose.slides.Collections.Generic.KeyValuePair) iterator.next()).getKey()).clone());
				}
			} finally {
				if (com.aspose.slides.internal.runtime.TypeOps.is(iterator, IDisposable.class)) {
					((IDisposable) iterator).dispose();
				}
			}
		}
		return fontDataCopy;
	}

	/**
	 * Both outputs are reset first, so at most one is non-null after the call: a name hit fills
	 * fontNameOut, and a byte hit fills fontDataOut.
	 */
	static boolean findFont(String fontName, String[] fontNameOut, byte[][] fontDataOut) {
		fontNameOut[0] = null;
		fontDataOut[0] = null;
		return findFontByName(fontName, fontNameOut) || findFontByData(fontName, fontDataOut);
	}

	/**
	 * Scans every family of every entry and returns on the first family name equal to fontName.
	 */
	static boolean findFontByName(String fontName, String[] fontNameOut) {
		synchronized (syncLock) {
			final Iterator iterator = fontsByName.getKeys().iterator();
			try {
				while (iterator.hasNext()) {
					final String externalFontFamilyName = (String) iterator.next();
					final Iterator familyIterator = fontsByName.get_Item(externalFontFamilyName).iterator();
					try {
						while (familyIterator.hasNext()) {
							final com.aspose.slides.internal.fs.FontFamily2 fontFamily = (com.aspose.slides.internal.fs.FontFamily2) familyIterator.next();
							if (com.aspose.slides.ms.System.Strings.areEqual(fontFamily.getFamilyName(), fontName)) {
								// Returns the dictionary key under which the family was collected,
								// which may differ from the family name itself.
								fontNameOut[0] = externalFontFamilyName;
								return true;
							}
						}
					} finally {
						if (com.aspose.slides.internal.runtime.TypeOps.is(familyIterator, IDisposable.class)) {
							((IDisposable) familyIterator).dispose();
						}
					}
				}
			} finally {
				if (com.aspose.slides.internal.runtime.TypeOps.is(iterator, IDisposable.class)) {
					((IDisposable) iterator).dispose();
				}
			}
		}
		// Cleared on a miss, so the caller never sees a stale value.
		fontNameOut[0] = null;
		return false;
	}

	/**
	 * Same scan as findFontByName, but over families parsed from raw bytes. It reports the
	 * matching byte array, without copying it.
	 */
	static boolean findFontByData(String fontName, byte[][] fontDataOut) {
		synchronized (syncLock) {
			final Iterator iterator = fontsByData.getKeys().iterator();
			try {
				while (iterator.hasNext()) {
					final byte[] externalFontData = (byte[]) iterator.next();
					final Iterator familyIterator = fontsByData.get_Item(externalFontData).iterator();
					try {
						while (familyIterator.hasNext()) {
							final com.aspose.slides.internal.fs.FontFamily2 fontFamily = (com.aspose.slides.internal.fs.FontFamily2) familyIterator.next();
							if (com.aspose.slides.ms.System.Strings.areEqual(fontFamily.getFamilyName(), fontName)) {
								fontDataOut[0] = externalFontData;
								return true;
							}
						}
					} finally {
						if (com.aspose.slides.internal.runtime.TypeOps.is(familyIterator, IDisposable.class)) {
							((IDisposable) familyIterator).dispose();
						}
					}
				}
			} finally {
				if (com.aspose.slides.internal.runtime.TypeOps.is(iterator, IDisposable.class)) {
					((IDisposable) iterator).dispose();
				}
			}
		}
		fontDataOut[0] = null;
		return false;
	}
}
