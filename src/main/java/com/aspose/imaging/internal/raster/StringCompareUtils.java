package com.aspose.imaging.internal.raster;

public final class StringCompareUtils {
	
	/**
	 * Statically determines whether a specified number of characters from two specified strings have the same value.
	 * 
	 * @param thisStr First string to compare.
	 * @param offset First position in {@code thisStr} to test.
	 * @param other Second string to compare.
	 * @param otherOffset First position in {@code other} to test.
	 * @param len Number of characters in {@code other} to test.
	 * @return {@code true} if equal, {@code false} otherwise.
	 */

	public static boolean regionMatches(String thisStr, int offset, String other, int otherOffset, int len) {
		// True only when compareRegion reports the regions as equal.
		return com.aspose.imaging.internal.conversion.StringUtils2.compareRegion(thisStr, offset, other, otherOffset, len) == 0;
	}
	
	/**
	 * Checks if specified string are equals without case considering.
	 */

	public static boolean equalsIgnoreCase(String left, String right) {
		// Delegates to the case-insensitive overload of StringUtils2.compare.
		return com.aspose.imaging.internal.conversion.StringUtils2.compare(left, right, true) == 0;
	}

	/**
	 * Reports the index of the first match for a specified {@link String} in the current instance of {@link String}.
	 * 
	 * @param thisStr Search area.
	 * @param value The string to search for.
	 * @return Index of the first match for a specified {@link String} in the current instance of
	 * {@link String}.
	 */

	public static int indexOf(String thisStr, String value) {
		// Uses the current thread's culture, so the result can change after
		// ResourceHelper.setCulture or useDefaultCulture.
		return com.aspose.imaging.internal.globalization.CultureInfo.getCurrent().getCompareInfo().indexOf(thisStr, value,
				0x20000000L);
	}

	/**
	 * Instances creation is not allowed.
	 */
	private StringCompareUtils() {
	}
}
