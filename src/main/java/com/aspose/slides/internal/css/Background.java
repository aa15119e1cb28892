/*
 * Splits a background shorthand into attachment, color, image, position and repeat lists and
 * passes each list to the handler as its own declaration. Type 35 nodes are routed by the keyword
 * maps of the parsers the document registers under kinds 18, 20, 21, 23 and 24, and other node
 * types go to fixed lists by their type code. The iterator is disposed in a finally block even
 * when routing throws.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.csscollections.KeywordMap;
import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.css.parser.CssHandler;
import com.aspose.slides.internal.css.parser.CssLexicalUnit;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.cssvalues.CssValue;
import com.aspose.slides.internal.cssparsers.GradientParser;
import com.aspose.slides.internal.propertyparsers.ShorthandParser;
import com.aspose.slides.internal.cssparsers.TypedValueParser;
import com.aspose.slides.internal.cssparsers.ValueParser;
import com.aspose.slides.internal.typeutils.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class Background extends ShorthandParser
{
	@Override
	public String getTypeName()
	{
		return "background";
	}

	@Override
	public int getKind()
	{
		return 17;
	}

	@Override
	public boolean isNullable()
	{
		return false;
	}

	@Override
	public void addDeclarations(CssDocument document, CssHandler handler, CssNode node, boolean important)
	{
		// Each cast throws if the document registers a different parser type under that kind, and
		// a keyword is accepted here only if one of these longhand maps holds it.
		KeywordMap<CssValue> attachmentKeywords = ((ValueParser) document.getParser(18))
				.getFunctions();
		KeywordMap<CssValue> colorKeywords = ((ValueParser) document.getParser(20)).getFunctions();
		KeywordMap<CssValue> imageKeywords = ((GradientParser) document.getParser(21)).getFunctions();
		KeywordMap<CssValue> positionKeywords = ((TypedValueParser) document.getParser(23))
				.getFunctions();
		KeywordMap<CssValue> repeatKeywords = ((ValueParser) document.getParser(24)).getFunctions();

		List attachments = new List();
		List colors = new List();
		List images = new List();
		List positions = new List();
		List repeats = new List();
		Iterator iterator = CssLexicalUnit.toList(node).iterator();
		try
		{
			while(iterator.hasNext())
			{
				CssNode n = (CssNode) iterator.next();
				switch(n.getType())
				{
					case 4:
						continue;

					// Type 12 nodes are copied into all five lists, while type 4 nodes above are
					// skipped and land in none.
					case 12:
						attachments.addItem(n);
						colors.addItem(n);
						images.addItem(n);
						positions.addItem(n);
						repeats.addItem(n);
						break;

					case 35:
						String key = StringUtil.normalize(n.getString());

						// The first map that holds the key wins, so a key found in both the
						// attachment and color maps counts only as an attachment; "auto" is
						// dropped only when no map holds it, and any other unknown key aborts the
						// whole shorthand.
						if(attachmentKeywords.get(key) != null)
							attachments.addItem(n);
						else if(colorKeywords.get(key) != null)
							colors.addItem(n);
						else if(imageKeywords.get(key) != null)
							images.addItem(n);
						else if(positionKeywords.get(key) != null)
							positions.addItem(n);
						else if(repeatKeywords.get(key) != null)
							repeats.addItem(n);
						else if(("auto".equals(key)))
							continue;
						else
							throw unexpectedType(n.getType());

						break;

					// Types 13 through 23 go only to the positions list.
					case 13:
					case 14:
					case 15:
					case 16:
					case 17:
					case 18:
					case 19:
					case 20:
					case 21:
					case 22:
					case 23:
						positions.addItem(n);
						break;

					case 27:
						colors.addItem(n);
						break;

					case 24:
					case 41:
						images.addItem(n);
						break;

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

		// When no color was found, an "initial" identifier is added so that background-color is
		// still declared; the other four lists may reach addDeclaration empty.
		if(colors.size() == 0)
		{
			colors.addItem(CssLexicalUnit.createIdentifier(null, "initial"));
		}

		addDeclaration(handler, "background-attachment", attachments, important);
		addDeclaration(handler, "background-color", colors, important);
		addDeclaration(handler, "background-image", images, important);
		addDeclaration(handler, "background-position", positions, important);
		addDeclaration(handler, "background-repeat", repeats, important);
	}
}
