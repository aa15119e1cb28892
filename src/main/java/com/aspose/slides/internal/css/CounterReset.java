package com.aspose.slides.internal.css;

import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.css.parser.CssErrors;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.values.CssValue;
import com.aspose.slides.internal.values.CssValueList;
import com.aspose.slides.internal.values.constants.CssKeywords;
import com.aspose.slides.internal.valuetypes.CssIdentifier;
import com.aspose.slides.internal.valuetypes.CssNumber;

/**
 *  CSS CounterReset _property.
 */
public class CounterReset extends com.aspose.slides.internal.cssparsers.TypedValueParser
{
	/**
	 *  Reflects list of possible keywords.
	 */
	private static com.aspose.slides.internal.collections.KeywordMap<CssValue> keywords =
		new com.aspose.slides.internal.collections.KeywordMap<CssValue>();

	/**
	 *  Initializes static members of CounterReset.
	 */
	static
	{
		// The single keyword none cancels the whole list; any other identifier is treated as a
		// counter name.
		keywords.put("none", CssKeywords.NONE);
	}

	/**
	 *  Gets name of _property.
	 *  
	 *  @return  Returns name of _property.
	 */
	@Override
	public String getPropertyName()
	{
		 return "counter-reset";
	}

	/**
	 *  Gets identifier of _property.
	 *  
	 *  @return  Returns numeric identifier of _property.
	 */
	@Override
	public int getKind()
	{
		return 85;
	}
	/**
	 *  Gets value indicating whether _property may accest null values.
	 *  
	 *  @return  Returns flag indicating whether _property may accest null values.
	 */
	@Override
	public boolean isNullable()
	{
		 return false;
	}

	/**
	 *  Gets initial value of CSS _property.
	 *  
	 *  @return  Returns initial value of CSS _property.
	 */
	@Override
	public CssValue getInitialValue()
	{
		 // The initial value is wrapped in a list so that it has the same shape as the values
		 // returned by parseValue.
		 return new CssValueList(CssKeywords.NONE);
	}

	/**
	 *  Gets list of possible keywords.
	 *  
	 *  @return  Returns keywords of the _property.
	 */
	@Override
	public com.aspose.slides.internal.collections.KeywordMap<CssValue> getFunctions()
	{
		 return keywords;
	}

	/**
	 *  Parses CSS value.
	 *  
	 *  @param  node  AST.
	 *  @param  document  CSS document.
	 *  @return  Returns parsed CSS _property value.
	 */
	@Override
	public CssValue parseValue(CssNode node,CssDocument document)
	{
		// The result is built in token order, so a pair such as "a 2 b" becomes identifier,
		// number, identifier, with each number following its counter.
		CssValueList result = new CssValueList();

		while (node != null)
		{
			switch (node.getType())
			{
				// identifier
				case 35:
					// Seeing none anywhere in the sequence returns NONE at once and discards any
					// counters collected so far.
					if (getFunctions().get(node.getString()) != null)
					{
						return CssKeywords.NONE;
					}
					else
					{
						result.add(CssIdentifier.parse(node.getString()));
					}
					break;

				// number
				case 13:
					// Each integer token becomes a CssNumber of unit kind 1. Only its integer part
					// is read.
					result.add(new CssNumber(node.getInt(), (short) 1));
					break;

				// inherit
				case 12:
					// Inherit also returns at once, dropping earlier tokens; any other token type
					// aborts the parse.
					return CssKeywords.INHERIT;

				default:
					throw CssErrors.unsupportedUnit(node.getType());
			}

			node = node.getNext();
		}

		return result;
	}
}
