/*
 * Converts between the type names in typeTable and integer ids, which VectorElementData uses for
 * its baseType attribute.
 */
package com.aspose.slides.internal.odf;

public class VariantTypes
{
	private static final com.aspose.slides.internal.oh.class_ typeTable = new com.aspose.slides.internal.oh.class_(1, new String[]{"variant", "i1", "i2", "i4", "i8", "ui1", "ui2", "ui4", "ui8", "r4", "r8", "lpstr", "lpwstr", "bstr", "date", "filetime", "bool", "cy", "error", "clsid", "cf"});

	public static int getTypeId(String value)
	{
		// A name unknown to typeTable, where if__3 is false, gives 0.
		return typeTable.if__3(value) ? typeTable.do__5(value) : 0;
	}

	public static String getTypeName(int value)
	{
		return typeTable.do__6(value);
	}
}
