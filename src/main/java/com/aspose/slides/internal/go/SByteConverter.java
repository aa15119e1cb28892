/*
 * Parses and compares signed byte values. A single range checker built from the bounds of Java's
 * byte type serves both facet checking and parsing. The class reports the primitive byte type and
 * byte[] as its item and array types.
 */
package com.aspose.slides.internal.go;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.ByteHelper;
import com.aspose.slides.ms.System.ReflectType;
import com.aspose.slides.ms.System.Xml.NameTable;
import com.aspose.slides.ms.System.Xml.NamespaceResolver;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;

// Datatype for byte values in the range -128 to 127.
public class SByteConverter extends IntegerDatatype
{
	private static final ReflectType byteType = TypeChecks.getType(Byte.TYPE);
	private static final ReflectType byteArrayType = TypeChecks.getType(byte[].class);
	/**
	 * Static, so every instance shares this one checker. The bounds come from Byte.MIN_VALUE and
	 * Byte.MAX_VALUE passed through TypeChecks.convert.
	 */
	private static final FacetsChecker byteRange = new NumericFacetsChecker(TypeChecks.convert(java.lang.Byte.MIN_VALUE, 5).getValue(), TypeChecks.convert(java.lang.Byte.MAX_VALUE, 5).getValue());

	@Override
	public FacetsChecker getFacetsChecker()
	{
		return byteRange;
	}

	@Override
	public int getTypeCode()
	{
		return 46;
	}

	/**
	 * Only left is cast to byte here. right is passed to ByteHelper.compare unchanged.
	 */
	@Override
	public int compare(Object left, Object right)
	{
		return ByteHelper.compare(TypeChecks.cast(left, Byte.TYPE).byteValue(), right);
	}

	@Override
	public ReflectType getItemType()
	{
		return byteType;
	}

	@Override
	public ReflectType getArrayType()
	{
		return byteArrayType;
	}

	/**
	 * Uses byteRange directly rather than getFacetsChecker(), so a subclass that overrides
	 * getFacetsChecker does not change how values are parsed. The first failing step returns its
	 * exception, and output stays null.
	 */
	@Override
	public RuntimeException tryParseValue(String data, NameTable nameTable, NamespaceResolver nsmgr, Object[] output)
	{
		output[0] = null;

		String[] destructable = new String[]{data};
		RuntimeException ex = byteRange.checkLexicalFacets(destructable, this);
		data = destructable[0];

		if (ex != null)
		{
			return ex;
		}

		byte s = 0;
		// One-element array used as the out parameter of tryParseByte.
		byte[] dst = new byte[]{s};
		Exception exc = XmlNumberConverter.tryParseByte(data, dst);
		s = dst[0];
		if (exc != null)
		{
			return exc;
		}

		// Widened to short for the range check, keeping the sign: a parsed -5 is checked as -5.
		ex = byteRange.checkShortValue((short) s, this);
		if (ex != null)
		{
			return ex;
		}

		// Autoboxed to a Byte only after the lexical, parse and range checks have all passed.
		output[0] = s;

		return null;
	}
}
