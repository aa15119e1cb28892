/*
 * Turns a string into a decimal value and returns any failure as an exception object instead of
 * throwing it. Lexical facet checks, decimal parsing and value facet checks run in that order, and
 * the first failure ends the parse.
 */
package com.aspose.slides.internal.go;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.ms.System.Decimal;
import com.aspose.slides.ms.System.Xml.NameTable;
import com.aspose.slides.ms.System.Xml.NamespaceResolver;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;

// Datatype whose values are parsed as decimals.
public class HexWriter extends EffectEntry
{
	@Override
	public int getTypeCode()
	{
		return 40;
	}

	@Override
	public RuntimeException tryParseValue(String data, NameTable nameTable, NamespaceResolver nsmgr, Object[] output)
	{
		// Cleared first, so every early return leaves null as the output.
		output[0] = null;

		// The one-element array lets checkLexicalFacets hand back an altered string, and that
		// string is the one parsed.
		String[] destructable = new String[]{data};
		RuntimeException ex = getFacetsChecker().checkLexicalFacets(destructable, this);
		data = destructable[0];

		if (ex != null)
		{
			return ex;
		}

		Decimal d = new Decimal();
		Decimal[] dst = new Decimal[]{d};
		Exception exc = XmlNumberConverter.tryParseDecimal(data, dst);
		d = dst[0];
		if (exc != null)
		{
			return exc;
		}

		ex = getFacetsChecker().checkValueFacets(d.getValue(), this);
		if (ex != null)
		{
			return ex;
		}

		// Written only after both facet checks have passed.
		output[0] = d.getValue();

		return null;
	}
}
