/*
 * Expands the font-variant shorthand into its six font-variant-* longhands. expandShorthand
 * borrows the keyword tables of the longhand parsers registered in the document under codes 121 to
 * 126. It sorts each token of the value into one list per longhand by looking the word up in those
 * tables. It then hands every list to expandLonghand with the same important flag.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class CssFontVariantProperty extends com.aspose.slides.internal.cssbase.ShorthandParser
{
	@Override
	public String getName()
	{
		return "font-variant";
	}
	
	@Override
	public int getCode()
	{
		return 120;
	}
	
	@Override
	public boolean isInherited()
	{
		return true;
	}
	
	@Override
	public void expandShorthand(com.aspose.slides.internal.byte_css.CssDocument document, com.aspose.slides.internal.css.parser.CssHandler handler, com.aspose.slides.internal.css.parser.CssNode node, boolean important)
	{
		// Each lookup casts the registered parser to ValueParser and reads its keyword table
		// before any token is examined, so all six parsers must be in place.
		com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.for_.CssValue> alternates = ((com.aspose.slides.internal.cssparsers.ValueParser)document.getParser(126)).getFunctions();
		com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.for_.CssValue> caps = ((com.aspose.slides.internal.cssparsers.ValueParser)document.getParser(121)).getFunctions();
		com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.for_.CssValue> eastAsian = ((com.aspose.slides.internal.cssparsers.ValueParser)document.getParser(122)).getFunctions();
		com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.for_.CssValue> ligatures = ((com.aspose.slides.internal.cssparsers.ValueParser)document.getParser(123)).getFunctions();
		com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.for_.CssValue> numeric = ((com.aspose.slides.internal.cssparsers.ValueParser)document.getParser(124)).getFunctions();
		com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.for_.CssValue> position = ((com.aspose.slides.internal.cssparsers.ValueParser)document.getParser(125)).getFunctions();
		List<com.aspose.slides.internal.css.parser.CssNode> alternatesValues = new List<com.aspose.slides.internal.css.parser.CssNode>();
		List<com.aspose.slides.internal.css.parser.CssNode> capsValues = new List<com.aspose.slides.internal.css.parser.CssNode>();
		List<com.aspose.slides.internal.css.parser.CssNode> eastAsianValues = new List<com.aspose.slides.internal.css.parser.CssNode>();
		List<com.aspose.slides.internal.css.parser.CssNode> ligaturesValues = new List<com.aspose.slides.internal.css.parser.CssNode>();
		List<com.aspose.slides.internal.css.parser.CssNode> numericValues = new List<com.aspose.slides.internal.css.parser.CssNode>();
		List<com.aspose.slides.internal.css.parser.CssNode> positionValues = new List<com.aspose.slides.internal.css.parser.CssNode>();
		// The value is flattened to a list of nodes first. The iterator is disposed in the finally
		// block if it implements IDisposable, even when a token throws.
		Iterator iterator = com.aspose.slides.internal.css.parser.CssLexicalUnit.toList(node).iterator();
		try
		{
			while (iterator.hasNext())
			{
				com.aspose.slides.internal.css.parser.CssNode item = (com.aspose.slides.internal.css.parser.CssNode)iterator.next();
				switch (item.getType())
				{
					// A type 12 token is copied into all six lists, so every longhand receives it.
					case 12:
						alternatesValues.addItem(item);
						capsValues.addItem(item);
						eastAsianValues.addItem(item);
						ligaturesValues.addItem(item);
						numericValues.addItem(item);
						positionValues.addItem(item);
						break;
					case 35:
						{
							// Words are lower-cased before lookup, so matching ignores case, but
							// the original node is what gets forwarded.
							String value = com.aspose.slides.ms.System.StringUtil.toLowerCase(item.getString());
							if ("normal".equals(value) || "initial".equals(value))
							{
								// "normal" and "initial" reset every longhand to "normal"
								com.aspose.slides.internal.css.parser.CssNode keyword = com.aspose.slides.internal.css.parser.CssLexicalUnit.createIdentifier(null, "normal");
								alternatesValues.addItem(keyword);
								capsValues.addItem(keyword);
								eastAsianValues.addItem(keyword);
								ligaturesValues.addItem(keyword);
								numericValues.addItem(keyword);
								positionValues.addItem(keyword);
							}
							else if (alternates.get(value) != null)
							{
								alternatesValues.addItem(item);
							}
							else if (caps.get(value) != null)
							{
								capsValues.addItem(item);
							}
							else if (eastAsian.get(value) != null)
							{
								eastAsianValues.addItem(item);
							}
							else if (ligatures.get(value) != null)
							{
								ligaturesValues.addItem(item);
							}
							else if (numeric.get(value) != null)
							{
								numericValues.addItem(item);
							}
							else if (position.get(value) != null)
							{
								positionValues.addItem(item);
							}
							else
							{
								// A word found in none of the six tables stops the whole
								// expansion, so no longhand is emitted.
								throw unsupportedValue(value);
							}
							break;
						}
					default:
						// Tokens of any other type are rejected the same way, before any longhand
						// is set.
						throw unexpectedToken(item.getType());
				}
			}
		}
		finally
		{
			if (com.aspose.slides.internal.runtime.TypeChecks.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}
		// Each list is passed even when empty. For example, a word found only in the caps table
		// yields one node in capsValues and five empty lists.
		expandLonghand(handler, "font-variant-alternates", alternatesValues, important);
		expandLonghand(handler, "font-variant-caps", capsValues, important);
		expandLonghand(handler, "font-variant-east-asian", eastAsianValues, important);
		expandLonghand(handler, "font-variant-ligatures", ligaturesValues, important);
		expandLonghand(handler, "font-variant-numeric", numericValues, important);
		expandLonghand(handler, "font-variant-position", positionValues, important);
	}
}
