/*
 * Base class for the keyword converters: subclasses supply tryParse and toKeyword, and parse wraps
 * tryParse to return the code directly.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.converters.IKeywordConverter;

abstract class KeywordConverterBase implements IKeywordConverter
   {
	@Override
	public abstract boolean tryParse(String token, final int[] rv);

	@Override
	public final int parse(String token)
	{
		// The one-element array acts as the out parameter that tryParse writes into; a false
		// result becomes ArgumentException below.
		int rv[] = {0};
		boolean state = tryParse(token, rv);
		int result = rv[0];
		if (!state)
		{
			throw new ArgumentException("value");
		}
		return result;
	}
}
