/*
 * Parses the inherited size property as a list of one or more parts, each a number or a keyword
 * such as auto, landscape or a named paper size. parseValue walks the token chain and passes every
 * token to the NumericKeywordParser base, so its result is a CssValueList, matching the list form
 * of the initial value.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.values.CssValue;
import com.aspose.imaging.internal.core.CssValueList;

public class SizeProperty
	extends NumericKeywordParser
{
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();
	
	static {
		// Add normal keywords. 
		keywords.put("auto", CssKeywords.AUTO);
		keywords.put("landscape", CssKeywords.LANDSCAPE);
		keywords.put("portrait", CssKeywords.PORTRAIT);
		keywords.put("a5", CssKeywords.A5);
		keywords.put("a4", CssKeywords.A4);
		keywords.put("a3", CssKeywords.A3);
		keywords.put("b5", CssKeywords.B5);
		keywords.put("b4", CssKeywords.B4);
		keywords.put("letter", CssKeywords.LETTER);
		keywords.put("legal", CssKeywords.LEGAL);
		keywords.put("ledger", CssKeywords.LEDGER);
	}
	
	@Override
	public String getName() {
		return "size";
	}
	
	@Override
	public CssPropertyId getType() {
		return CssPropertyId.Size;
	}
	
	@Override
	public boolean isInherited() {
		return true;
	}
	
	@Override
	public CssValue getInitialValue() {
		// A new one-item list wrapping auto is built on each call, giving the initial value the
		// same list shape that parseValue returns.
		return new CssValueList(CssKeywords.AUTO);
	}
	
	@Override
	public NamedDictionary<CssValue> getValueMap() {
		return keywords;
	}
	
	@Override
	public CssValue parseValue(CssToken token, StyleResolver resolver) {
		// Get all the specified values, ie width and height. 
		CssValueList list = new CssValueList();
		// Each token in the chain is parsed on its own: two tokens give a two-item list in the
		// order written, and a null token gives an empty list.
		while (token != null) {
			list.append(super.parseValue(token, resolver));
			token = token.getNext();
		}
		
		return list;
	}
	
}
