/*
 * A list of SvgLength values read from text split on commas and whitespace, and written back
 * joined with ", ".
 */
package com.aspose.slides.internal.svgtypes;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.config.ConfigFlags;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.StringExtensions;

public class SvgLengthList extends List<SvgLength> {
	public SvgLengthList() {
		super();
	}

	public SvgLengthList(SvgLength item) {
		super();
		this.addItem(item);
	}

	@Override
	public String toString() {
		StringAccumulator s = new StringAccumulator();
		for (SvgLength len : this) {
			s.appendFormat("{0}, ", len);
		}
		// Drops the final ", "; an empty list gives an empty string.
		return s.length() > 0 ? s.substring(0, s.length() - 2) : StringExtensions.EMPTY;
	}

	public static SvgLengthList parse(String text) {
		if (StringExtensions.isNullOrEmpty(text)
				|| StringExtensions.equalsIgnoreCase("none", StringExtensions.trim(text), (short) 3)) {
			return new SvgLengthList();
		}
		String[] parts = StringExtensions.splitChars(text, new char[] { ',', ' ', '\r', '\n', '\t' }, (short) 1);
		SvgLengthList result = new SvgLengthList();
		for (String part : parts) {
			try {
				result.addItem(SvgLength.parse(StringExtensions.trim(part)));
			} catch (RuntimeException ex) {
				// With ignoreInvalid set, parsing stops at the first bad item and the items read
				// before it are kept.
				if (ConfigFlags.ignoreInvalid) {
					break;
				} else {
					throw ex;
				}
			}
		}
		return result;
	}

	public static boolean isNullOrEmpty(SvgLengthList list) {
		return null == list || list.size() < 1;
	}
}
