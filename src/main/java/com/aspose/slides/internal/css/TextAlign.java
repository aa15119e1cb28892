/*
 * Parses text-align keywords, reading "middle" as center, and in resolveValue adjusts the result
 * using another selector's declarations and the resolved property of kind 91. resolveValue can
 * write into the declarations it is given, so it changes state as well as returning a value.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.internal.csscollections.KeywordMap;
import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.cssprimitives.CssDeclarations;
import com.aspose.slides.internal.cssprimitives.CssKeyword;
import com.aspose.slides.internal.cssvalues.CssSelector;
import com.aspose.slides.internal.cssvalues.CssValue;
import com.aspose.slides.internal.cssvalues.keywords.CssKeywords;
import com.aspose.slides.internal.dom.DomNode;
import com.aspose.slides.internal.cssparsers.ValueParser;
import com.aspose.slides.internal.typeutils.TypeChecks;

public class TextAlign extends ValueParser
{
	private static KeywordMap<CssValue> keywords = new KeywordMap<CssValue>();
	static
	{
		keywords.put("left", CssKeywords.LEFT);
		keywords.put("right", CssKeywords.RIGHT);
		keywords.put("center", CssKeywords.CENTER);
		keywords.put("justify", CssKeywords.JUSTIFY);
		// "middle" maps to the same CENTER constant, so after parsing it cannot be told apart from
		// "center".
		keywords.put("middle", CssKeywords.CENTER);
	}

	@Override
	public String getTypeName()
	{
		return "text-align";
	}

	@Override
	public int getKind()
	{
		return 240;
	}

	@Override
	public boolean isNullable()
	{
		return true;
	}

	@Override
	public CssValue getInitialValue()
	{
		return CssKeywords.LEFT;
	}

	@Override
	public KeywordMap<CssValue> getFunctions()
	{
		return keywords;
	}

	@Override
	public CssValue resolveValue(CssSelector selector, CssDocument document, String pesudoElement, CssDeclarations declarations, CssValue resolved, int currentSource)
	{
		// This phase runs only when the property is set for currentSource; the selector is cast to
		// DomNode, which throws if it is not one.
		if(declarations.isSet(currentSource))
		{
			CssSelector bodySelector = CssDocument.getSelector((DomNode) selector);
			if(bodySelector != null)
			{
				CssDeclarations alignDeclarations = bodySelector.getDeclarations(null);
				if(alignDeclarations != null)
				{
					CssValue dir = alignDeclarations.get(document.getId(92));
					// The identity tests rely on shared keyword constants; when that selector has
					// kind 92 at DIRECTION_KEYWORD and text-align at CENTER, and neither kind 164
					// nor 165 is set here, the result becomes LEFT and both are set to AUTO in the
					// caller's declarations.
					if(dir != null && dir == CssKeywords.DIRECTION_KEYWORD)
					{
						CssValue textAlignValue = alignDeclarations.get(document.getId(240));
						if(textAlignValue != null && textAlignValue == CssKeywords.CENTER)
						{
							int id = document.getId(164);
							int id2 = document.getId(165);
							if(declarations.get(id) == null && declarations.get(id2) == null)
							{
								resolved = CssKeywords.LEFT;
								declarations.set(id, CssKeywords.AUTO);
								declarations.set(id2, CssKeywords.AUTO);
							}
						}
					}
				}
			}
		}
		// For values entering this branch, if kind 91 resolves to anything but NO_VALUE, a
		// non-null value set at currentSource is kept and everything else becomes LEFT; on
		// NO_VALUE, LEFT and RIGHT swap, and other keywords such as CENTER pass through unchanged.
		if(resolved == null || TypeChecks.isType(resolved, CssKeyword.class) || declarations.isSet(currentSource))
		{
			if(document.resolve(selector, pesudoElement, document.getId(91)) != CssKeywords.NO_VALUE)
			{
				if(declarations.isSet(currentSource) && resolved != null)
				{
					return resolved;
				}
				else
				{
					return CssKeywords.LEFT;
				}
			}
			else if(resolved == CssKeywords.LEFT)
			{
				return CssKeywords.RIGHT;
			}
			else if(resolved == CssKeywords.RIGHT)
			{
				return CssKeywords.LEFT;
			}
		}
		return resolved;
	}

	@Override
	public CssValue getValue(CssNode node, CssDocument document)
	{
		CssValue value = super.getValue(node, document);
		// An explicit initial keyword is replaced by LEFT here rather than being passed on.
		if(value == CssKeywords.INITIAL_VALUE)
		{
			return getInitialValue();
		}
		return value;
	}
}
