/*
 * Maps label position names such as bestFit, ctr or outEnd to int codes and back; parse returns 0
 * for a name that is not in the list.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.xml.EnumNameMap;

public class LabelPosition {

	private static final EnumNameMap positions = new EnumNameMap(
			1, new String[] { "bestFit", "b", "ctr", "inBase", "inEnd", "l",
					"outEnd", "r", "t" });

	public static int parse(String value) {
		return positions.containsName(value) ? positions
				.getValue(value) : 0;
	}

	public static String format(int position) {
		return positions.getName(position);
	}
}
