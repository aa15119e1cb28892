package com.aspose.slides.internal.css;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.css.parser.CssHandler;
import com.aspose.slides.internal.css.parser.CssLexicalUnit;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.util.TypeUtils;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

/**
 *  CSS BorderTop _property.
 */
public class BorderTop extends com.aspose.slides.internal.property.ShorthandParser
{
	/**
	 *  Gets name of _property.
	 *  
	 *  @return  Returns name of _property.
	 */
	@Override
	public String getPropertyName()
	{
		 return "border-top";
	}
	/**
	 *  Gets identifier of _property.
	 *  
	 *  @return  Returns numeric identifier of _property.
	 */
	@Override
	public int getKind()
	{
		return 58;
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
	 *  Expands shorthand _property into set of another properties.
	 *  
	 *  @param  document  CSS document.
	 *  @param  handler  Properties handler.
	 *  @param  root  First lexical unit.
	 *  @param  important  Flag indicating whether _property is important.
	 */
	@Override
	public void expand(CssDocument document,CssHandler handler,
			CssNode root,boolean important)
	{
		// The longhand keyword tables are looked up by kind: 59 for color, 62 for style and 63 for
		// width.
		com.aspose.slides.internal.collections.KeywordMap colorKeywords =
			((com.aspose.slides.internal.cssparsers.ValueParser)document.getParser(59)).getFunctions();
		com.aspose.slides.internal.collections.KeywordMap styleKeywords =
			((com.aspose.slides.internal.cssparsers.ValueParser)document.getParser(62)).getFunctions();
		com.aspose.slides.internal.collections.KeywordMap widthKeywords =
			((com.aspose.slides.internal.cssparsers.TypedValueParser)document.getParser(63)).getFunctions();
		List colorList = new List();
		List styleList = new List();
		List widthList = new List();

		Iterator iterator = CssLexicalUnit.toList(root).iterator();
		try
		{
			while (iterator.hasNext())
			{
				CssNode node = (CssNode)iterator.next();

				switch (node.getType())
				{
					// identifier
					case 35:
					{
						String identifier = StringUtil.normalize(node.getString());

						// These checks are independent rather than else-if, so an identifier found
						// in several tables is added to each matching longhand.
						if (colorKeywords.get(identifier) != null)
						{
							colorList.addItem(node);
						}

						if (styleKeywords.get(identifier) != null)
						{
							styleList.addItem(node);
						}

						if (widthKeywords.get(identifier) != null)
						{
							widthList.addItem(node);
						}
						break;
					}

					// Type 27 tokens go to color only. Token types not listed in this switch are
					// ignored silently rather than raising an error.
					case 27:
						colorList.addItem(node);
						break;

					// inherit
					case 12:
						colorList.addItem(node);
						styleList.addItem(node);
						widthList.addItem(node);
						break;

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
						widthList.addItem(node);
						break;
				}
			}
		}
		finally
		{
			// The iterator is disposed in finally, so it is released even when a token makes the
			// loop throw.
			if (TypeUtils.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}

		// A longhand missing from the shorthand is reset to initial rather than left unchanged.
		// For example, "border-top: solid" also resets the top color and top width.
		if (colorList.size() == 0)
		{
			colorList.addItem(CssLexicalUnit.createIdentifier(null, "initial"));
		}

		if (styleList.size() == 0)
		{
			styleList.addItem(CssLexicalUnit.createIdentifier(null, "initial"));
		}

		if (widthList.size() == 0)
		{
			widthList.addItem(CssLexicalUnit.createIdentifier(null, "initial"));
		}

		addProperty(handler, "border-top-color", colorList, important);
		addProperty(handler, "border-top-style", styleList, important);
		addProperty(handler, "border-top-width", widthList, important);
	}
}
