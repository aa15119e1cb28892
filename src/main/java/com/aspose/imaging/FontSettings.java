package com.aspose.imaging;

import com.aspose.imaging.internal.fonts2.FontFactory;

import java.util.Arrays;

/**
 * Provides a set of functions for managing font settings.
 */
public final class FontSettings {

	/**
	 * Only static members; every setting is read and written through FontFactory.getInstance().
	 */
	private FontSettings() {
	}

	/**
	 * Gets a value indicating whether font alternatives can be found in the operating system fonts folder.
	 * 
	 * @return true if alternative fonts can be found in system path; otherwise, false.
	 */
	public static boolean getGetSystemAlternativeFont() {
		return FontFactory.getInstance().isFallbackEnabled();
	}

	/**
	 * Sets a value indicating whether font alternatives can be found in the operating system fonts folder.
	 * 
	 * @param value
	 *            If set to true alternative fonts can be found in system path.
	 */
	public static void setGetSystemAlternativeFont(boolean value) {
		FontFactory.getInstance().setFallbackEnabled(value);
	}

	/**
	 * Gets the name of the default font to use for drawing text.
	 * 
	 * @return The name of the default font to use for drawing text.
	 */
	public static String getDefaultFontName() {
		return FontFactory.getInstance().getDefaultFamily();
	}

	/**
	 * Sets the name of the default font to use for drawing text.
	 * 
	 * @param defaultFontName
	 *            The name of the default font to use for drawing text.
	 */
	public static void setDefaultFontName(String defaultFontName) {
		FontFactory.getInstance().setDefaultFamily(defaultFontName);
	}

	/**
	 * Gets the path of the default folder for fonts.
	 * 
	 * @return The path of the default fonts folder.
	 */
	public static String[] getFontsFolders() {
		return FontFactory.getInstance().getFontsFolders();
	}

	/**
	 * Gets the path of the default system folder for fonts.
	 * 
	 * @return The path of the default system fonts folder.
	 */
	public static String[] getDefaultFontsFolders() {
		return FontFactory.getInstance().getSystemFolders();
	}

	/**
	 * Sets the folder that contains custom fonts which will be used to draw text.
	 * 
	 * @param path
	 *            The folder that contains custom fonts.
	 */
	public static void setFontsFolder(String path) {
		FontFactory.getInstance().setFontsFolder(path);
	}

	/**
	 * Sets the folders that contain custom fonts which will be used to draw text.
	 * 
	 * @param paths
	 *            The folders that contain custom fonts.
	 */
	public static void setFontsFolders(String[] paths) {
		// The single-argument form always searches the folders recursively.
		setFontsFolders(paths, true);
	}

	/**
	 * Sets the folders that contain custom fonts which will be used to draw text.
	 * 
	 * @param paths
	 *            The folders that contain custom fonts.
	 * @param recursive
	 *            True if fonts should be searched in the folders recursively.
	 */
	public static void setFontsFolders(String[] paths, boolean recursive) {
		FontFactory.getInstance().setFontsFolders(paths, recursive);
	}

	/**
	 * Resets previously set font settings.
	 */
	public static void reset() {
		FontFactory.getInstance().reset();
	}

	/**
	 * Updates list of fonts in system.
	 */
	public static void updateFonts() {
		// This goes to OpenTypeFontsCache, not to FontFactory like the other members.
		OpenTypeFontsCache.updateCache();
	}

	/**
	 * Adds custom fonts folder.
	 * 
	 * @param path
	 *            The path to fonts folder to add.
	 */
	public static void addFontsFolder(String path) {
		FontFactory factory = FontFactory.getInstance();
		String[] folders = factory.getFontsFolders();
		// This grows the array by one and appends the path. For example, [a] becomes [a, path].
		// Duplicates are not checked.
		String[] result = Arrays.copyOf(folders, folders.length + 1);
		result[folders.length] = path;

		// All folders, including the ones that were already set, are passed again with recursive
		// set to true.
		factory.setFontsFolders(result, true);
	}

	/**
	 * Removes custom fonts folder.
	 * 
	 * @param path
	 *            The path to fonts folder to remove.
	 */
	public static void removeFontsFolder(String path) {
		String[] folders = FontFactory.getInstance().getFontsFolders();

		int index = -1;
		for (int i = 0; i < folders.length; i++) {
			// Only the first matching entry is removed.
			if (folders[i].equals(path)) {
				index = i;
				break;
			}
		}

		// not found
		if (index < 0) {
			return;
		}

		String[] result = new String[folders.length - 1];

		// Removing index 0 leaves nothing to copy before it.
		if (index > 0) {
			System.arraycopy(folders, 0, result, 0, index);
		}
		// For [a, b, c], removing b gives index 1 and result length 2. The first copy writes [a]
		// and this copy writes c into slot 1, giving [a, c]. Removing the last entry skips this
		// copy.
		if (index < result.length) {
			System.arraycopy(folders, index + 1, result, index, result.length - index);
		}

		// As in addFontsFolder, the remaining folders are set again as recursive.
		FontFactory.getInstance().setFontsFolders(result, true);
	}
}
