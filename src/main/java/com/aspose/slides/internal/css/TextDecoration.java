/*
 * Splits a text-decoration shorthand into color, style and line lists, routing type 35 nodes by
 * the keyword maps of the parsers under kinds 245, 248 and 246, and emits the three longhand
 * declarations in that order.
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

public class TextDecoration extends ShorthandParser
{
	@Override
	public String getTypeName()
	{
		return "text-decoration";
	}

	@Override
	public int getKind()
	{
		return 244;
	}

	@Override
	public boolean isNullable()
	{
		return true;
	}

	@Override
	public void addDeclarations(CssDocument document, CssHandler handler, CssNode node, boolean important)
	{
		KeywordMap<CssValue> colorKeywords = ((ValueParser) document.getParser(245)).getFunctions();
		KeywordMap<CssValue> styleKeywords = ((ValueParser) document.getParser(248)).getFunctions();
		KeywordMap<CssValue> lineKeywords = ((ValueParser) document.getParser(246)).getFunctions();

		List colors = new List();
		List styles = new List();
		List lines = new List();

		Iterator iterator = CssLexicalUnit.toList(node).iterator();
		try
		{
			while(iterator.hasNext())
			{
				CssNode n = (CssNode) iterator.next();
				switch(n.getType())
				{
					// Type 12 nodes go into all three lists.
					case 12:
						colors.addItem(n);
						styles.addItem(n);
						lines.addItem(n);
						break;

					case 27:
						colors.addItem(n);
						break;

					case 35:
						String key = StringUtil.normalize(n.getString());

						// The maps are checked color, then style, then line, and the first hit
						// wins; a key that no map holds throws unknownValue with the normalized
						// key.
						if(colorKeywords.get(key) != null)
							colors.addItem(n);
						else if(styleKeywords.get(key) != null)
							styles.addItem(n);
						else if(lineKeywords.get(key) != null)
							lines.addItem(n);
						else
							throw unknownValue(key);
						break;

					// Node types other than 12, 27 and 35 are dropped without error, unlike
					// Background and TextEmphasis, which throw on them.
					default:
						break;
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

		// No default is filled in, so a value holding only a line keyword reaches addDeclaration
		// with empty color and style lists.
		addDeclaration(handler, "text-decoration-color", colors, important);
		addDeclaration(handler, "text-decoration-style", styles, important);
		addDeclaration(handler, "text-decoration-line", lines, important);
	}
}
