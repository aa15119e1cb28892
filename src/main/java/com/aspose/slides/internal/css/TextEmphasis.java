/*
 * Splits a text-emphasis shorthand into style and color lists and emits the color declaration
 * before the style one. Type 35 nodes whose normalized string is in the style map of the kind 252
 * parser become styles, and every other type 35 node is taken as a color without being checked
 * here.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.csscollections.KeywordMap;
import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.css.parser.CssHandler;
import com.aspose.slides.internal.css.parser.CssLexicalUnit;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.cssvalues.CssValue;
import com.aspose.slides.internal.propertyparsers.ShorthandParser;
import com.aspose.slides.internal.cssparsers.ValueParser;
import com.aspose.slides.internal.typeutils.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class TextEmphasis extends ShorthandParser
{
	@Override
	public String getTypeName()
	{
		return "text-emphasis";
	}

	@Override
	public int getKind()
	{
		return 249;
	}

	@Override
	public boolean isNullable()
	{
		return true;
	}

	@Override
	public void addDeclarations(CssDocument document, CssHandler handler, CssNode node, boolean important)
	{
		KeywordMap<CssValue> emphasisStyles = ((ValueParser) document.getParser(252)).getFunctions();

		List styles = new List();
		List colors = new List();
		Iterator iterator = CssLexicalUnit.toList(node).iterator();
		try
		{
			while(iterator.hasNext())
			{
				CssNode n = (CssNode) iterator.next();
				switch(n.getType())
				{
					// Type 12 nodes feed both lists.
					case 12:
						styles.addItem(n);
						colors.addItem(n);
						break;

					case 35:
						// Because only the style map is consulted, any name outside it falls to
						// colors, even a misspelled style keyword.
						if(emphasisStyles.containsKey(StringUtil.normalize(n.getString())))
						{
							styles.addItem(n);
						}
						else
						{
							colors.addItem(n);
						}
						break;


					// Type 36 nodes always count as styles.
					case 36:
						styles.addItem(n);
						break;

					// Any other node type aborts the shorthand with unexpectedType.
					default:
						throw unexpectedType(n.getType());
				}

			}
		}
		finally
		{
			if(TypeChecks.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		addDeclaration(handler, "text-emphasis-color", colors, important);
		addDeclaration(handler, "text-emphasis-style", styles, important);
	}
}
