/*
 * Parses font-family into a CssValueList of identifier values, one per family name, walking the
 * token chain once and joining runs of words into single names. The property is inherited,
 * defaults to an empty list and has no keyword table.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.Collections.Generic.List;

public class CssFontFamilyProperty extends com.aspose.slides.internal.cssparsers.FunctionValueParser
{
	@Override
	public String getName()
	{
		return "font-family";
	}
	
	@Override
	public int getCode()
	{
		return 114;
	}
	
	@Override
	public boolean isInherited()
	{
		return true;
	}
	
	@Override
	public com.aspose.slides.internal.for_.CssValue getDefaultValue()
	{
		return new com.aspose.slides.internal.cssvalues.CssValueList();
	}
	
	@Override
	public com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.for_.CssValue> getFunctions()
	{
		return null;
	}
	
	@Override
	public com.aspose.slides.internal.for_.CssValue parseValue(com.aspose.slides.internal.css.parser.CssNode node, com.aspose.slides.internal.byte_css.CssDocument document)
	{
		List<com.aspose.slides.internal.for_.CssValue> names = new List<com.aspose.slides.internal.for_.CssValue>();
		// Holds the words of the family name in progress. It is replaced by a fresh accumulator
		// after each flush.
		com.aspose.slides.internal.text.StringAccumulator family = new com.aspose.slides.internal.text.StringAccumulator();
		do
		{
			switch (node.getType())
			{
				case 0:
					// separator: finish the family name collected so far
					if (family.length() != 0)
					{
						names.addItem(com.aspose.slides.internal.cssstyle.CssValueFactory.identifier(family.toString()));
						family = new com.aspose.slides.internal.text.StringAccumulator();
					}
					break;
				case 35:
					// consecutive identifiers form one space-separated family name
					if (family.length() != 0)
					{
						family.append(" ").append(node.getString());
					}
					else
					{
						family.append(node.getString());
					}
					break;
				// A type 36 token becomes a name of its own from its string, without touching the
				// words pending in family.
				case 36:
					names.addItem(com.aspose.slides.internal.cssstyle.CssValueFactory.identifier(node.getString()));
					break;
				// A type 12 token ends parsing at once and returns INHERIT, dropping any names
				// already collected.
				case 12: return com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.INHERIT;
				default: throw unexpectedToken(node.getType());
			}
			node = node.getNext();
		}
		while (node != null);
		// Flushes the final run, since no separator follows it. For example, the words Times, New
		// and Roman, then a separator, then serif, give ["Times New Roman", "serif"].
		if (family.length() != 0)
		{
			names.addItem(com.aspose.slides.internal.cssstyle.CssValueFactory.identifier(family.toString()));
		}
		return new com.aspose.slides.internal.cssvalues.CssValueList(names);
	}
}
