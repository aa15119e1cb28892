/*
 * Converts unit names, from hundreds through trillions plus percentage, to int codes and back with
 * one EnumNameMap; parse gives 0 for any name not listed.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.xml.EnumNameMap;

public class NumberUnit {

	private static final EnumNameMap units = new EnumNameMap(1,
			new String[] { "hundreds", "thousands", "tenThousands",
					"hundredThousands", "millions", "tenMillions",
					"hundredMillions", "billions", "trillions", "percentage" });

	public static int parse(String value) {
		return units.containsName(value) ? units
				.getValue(value) : 0;
	}

	public static String format(int unit) {
		return units.getName(unit);
	}
}
