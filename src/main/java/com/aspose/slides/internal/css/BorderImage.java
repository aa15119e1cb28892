/*
 * Splits a border-image shorthand into five longhand value lists (source, slice, width, outset,
 * repeat) and hands each to the handler through addProperty. expand walks the flattened token list
 * once. Identifiers are routed by looking them up in the keyword maps of other registered parsers.
 * Bare numeric tokens are routed by their position in the shorthand. A type 4 token pulls the
 * following numeric token into the width list, and any token type not handled raises
 * unexpectedToken.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.css.parser.CssHandler;
import com.aspose.slides.internal.css.parser.CssLexicalUnit;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.ms.System.StringUtil;

/**
 *  CSS BorderImage _property.
 */
public class BorderImage extends com.aspose.slides.internal.property.ShorthandParser
{
	/**
	 *  Gets name of _property.
	 *  
	 *  @return  Returns name of _property.
	 */
	@Override
	public String getPropertyName()
	{
		 return "border-image";
	}
	/**
	 *  Gets identifier of _property.
	 *  
	 *  @return  Returns numeric identifier of _property.
	 */
	@Override
	public int getKind()
	{
		return 41;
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
		// The keyword maps of the parsers registered under kinds 45, 44, 46 and 43 decide which
		// longhand an identifier belongs to. Those parsers are cast to ValueParser or
		// TypedValueParser, so a parser of another type under one of these kinds fails with
		// ClassCastException.
		com.aspose.slides.internal.collections.KeywordMap sourceKeywords =
			((com.aspose.slides.internal.cssparsers.ValueParser)document.getParser(45)).getFunctions();
		com.aspose.slides.internal.collections.KeywordMap sliceKeywords =
			((com.aspose.slides.internal.cssparsers.TypedValueParser)document.getParser(44)).getFunctions();
		com.aspose.slides.internal.collections.KeywordMap widthKeywords =
			((com.aspose.slides.internal.cssparsers.TypedValueParser)document.getParser(46)).getFunctions();
		com.aspose.slides.internal.collections.KeywordMap repeatKeywords =
			((com.aspose.slides.internal.cssparsers.ValueParser)document.getParser(43)).getFunctions();

		List sourceList = new List();
		List sliceList = new List();
		List widthList = new List();
		List outsetList = new List();
		List repeatList = new List();

		IGenericEnumerator enumerator = CssLexicalUnit.toList(root).iterator();
		// Holds the 1-based position of the current token. It grows once per outer iteration, so a
		// type 4 token and the value it consumes count as a single position.
		int index = 1;

		while (enumerator.hasNext())
		{
			CssNode node = (CssNode)enumerator.next();

			switch (node.getType())
			{
				// the following token must be a width value
				case 4:
				{
					// A type 4 token at the end of the list has no value to pair with and is
					// rejected.
					if (!enumerator.hasNext())
					{
						throw unexpectedToken(node.getType());
					}

					CssNode widthNode = (CssNode)enumerator.next();

					switch (widthNode.getType())
					{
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
							widthList.addItem(widthNode);
							break;

						default:
							throw unexpectedToken(widthNode.getType());
					}
					break;
				}

				// inherit
				case 12:
					// A type 12 token is copied into all five lists, so every longhand receives
					// it.
					sourceList.addItem(node);
					sliceList.addItem(node);
					widthList.addItem(node);
					outsetList.addItem(node);
					repeatList.addItem(node);
					break;

				// numeric values are assigned by position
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
					// Only positions 2, 3 and 4 are used. For tokens A 30 10 5, with A of type 24,
					// 30 goes to slice, 10 to width and 5 to outset. A numeric token at position 1
					// or beyond 4 is dropped without error.
					if (index == 2)
					{
						sliceList.addItem(node);
					}
					else if (index == 3)
					{
						widthList.addItem(node);
					}
					else if (index == 4)
					{
						outsetList.addItem(node);
					}
					break;

				case 24:
					sourceList.addItem(node);
					break;

				case 27:
					sourceList.addItem(node);
					break;

				// identifier
				case 35:
				{
					String identifier = StringUtil.normalize(node.getString());

					// The maps are tried in the order source, slice, width, repeat, and the first
					// match wins. A keyword known to several longhands therefore reaches only the
					// first of them.
					if (sourceKeywords.get(identifier) != null)
					{
						sourceList.addItem(node);
					}
					else if (sliceKeywords.get(identifier) != null)
					{
						sliceList.addItem(node);
					}
					else if (widthKeywords.get(identifier) != null)
					{
						widthList.addItem(node);
					}
					else if (repeatKeywords.get(identifier) != null)
					{
						repeatList.addItem(node);
					}
					else
					{
						throw unexpectedToken(node.getType());
					}
					break;
				}

				default:
					throw unexpectedToken(node.getType());
			}

			index++;
		}

		// Each list is passed on even when it is empty. The order of these calls is the order in
		// which the handler receives the longhands.
		addProperty(handler, "border-image-source", sourceList, important);
		addProperty(handler, "border-image-slice", sliceList, important);
		addProperty(handler, "border-image-width", widthList, important);
		addProperty(handler, "border-image-outset", outsetList, important);
		addProperty(handler, "border-image-repeat", repeatList, important);
	}
}
