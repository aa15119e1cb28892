/*
 * Reads one text-shadow as a list of up to four components taken by position along the node chain,
 * or as a single none.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.css.parser.CssErrors;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.cssvalues.CssValue;
import com.aspose.slides.internal.cssvalues.CssValueList;
import com.aspose.slides.internal.cssvalues.keywords.CssKeywords;
import com.aspose.slides.internal.cssparsers.KeywordValueParser;
import com.aspose.slides.ms.System.StringUtil;

public class TextShadow extends KeywordValueParser
{
	@Override
	public String getTypeName()
	{
		return "text-shadow";
	}

	@Override
	public int getKind()
	{
		return 258;
	}

	@Override
	public boolean isNullable()
	{
		return false;
	}

	@Override
	public CssValue getInitialValue()
	{
		// A new list is built on each call, so callers never share the initial value.
		return new CssValueList(CssKeywords.NONE);
	}

	@Override
	public CssValue getValue(CssNode node, CssDocument document)
	{
		CssValueList value = new CssValueList();
		CssNode cur = node;
		int index = 0;
		// Each component is read by its position in the shadow declaration
		while(cur != null)
		{
			if(index == 0)
			{
				// A type 35 node in first position may only be "none", which ends parsing at once
				// and ignores any following nodes; any other name throws.
				if(35 == cur.getType())
				{
					if(StringUtil.areEqual("none", cur.getString(), (short) 3))
					{
						value.add(CssKeywords.NONE);
						return value;
					}
					throw unknownValue(node.getString());
				}
				value.add(super.getValue(cur, document));
			}
			else if(index == 1)
			{
				value.add(super.getValue(cur, document));
			}
			else if(index == 2)
			{
				// The third component may be a type 35 node read by the kind 72 parser, otherwise
				// it is read by the base parser; the fourth is always read by the kind 72 parser.
				if(35 == cur.getType())
				{
					value.add(document.getParser(72).getValue(cur, document));
				}
				else
				{
					value.add(super.getValue(cur, document));
				}
			}
			else
			{
				// A fifth node throws, reporting the first node's type rather than the current
				// one; five nodes therefore fail at index 4.
				if(index != 3)
				{
					throw CssErrors.unexpectedToken(node.getType());
				}
				value.add(document.getParser(72).getValue(cur, document));
			}
			cur = cur.getNext();
			index++;
		}
		return value;
	}
}
