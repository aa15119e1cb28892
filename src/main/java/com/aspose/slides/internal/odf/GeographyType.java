/*
 * Converts geography type names to int codes and back through one shared EnumNameMap; parse
 * returns 0 for a name that is not in the list.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.xml.EnumNameMap;

public class GeographyType {

	private static final EnumNameMap types = new EnumNameMap(1,
			new String[] { "Address", "AdminDistrict", "AdminDistrict2",
					"AdminDistrict3", "Continent", "CountryRegion", "Locality",
					"Ocean", "Planet", "PostalCode", "Region", "Unsupported" });

	public static int parse(String value) {
		return types.containsName(value) ? types
				.getValue(value) : 0;
	}

	public static String format(int type) {
		return types.getName(type);
	}
}
