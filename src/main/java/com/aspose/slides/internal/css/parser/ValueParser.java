/*
 * Turns token trees into media-query objects. parseValue accepts list tokens, and parseList folds
 * the children into one MediaQuery by combining from left to right. parseTerm builds a
 * MediaFeature from a term's children, and parseFeature converts one token into a CssValue by way
 * of a CssLexicalUnit. Malformed terms and wrong top-level types throw CssParseException, while
 * unknown child types inside a list are skipped.
 */
package com.aspose.slides.internal.css.parser;

import com.aspose.slides.internal.media.CssRuleItem;
import com.aspose.slides.internal.mediaqueries.MediaFeature;
import com.aspose.slides.internal.media.MediaQuery;
import com.aspose.slides.internal.media.MediaType;
import com.aspose.slides.internal.css.value.CssKeywordValue;
import com.aspose.slides.internal.cssvalues.CssNumericValue;
import com.aspose.slides.internal.cssvalues.CssResolutionValue;
import com.aspose.slides.internal.cssvalues.CssSpecialValues;
import com.aspose.slides.internal.for_.CssValue;
import com.aspose.slides.internal.cssom.CssValueList;
import com.aspose.slides.internal.tokens.TokenNode;
import com.aspose.slides.ms.System.StringExtensions;

class ValueParser {
	public final CssRuleItem parseValue(TokenNode token) {
		// Types 27 and 28 are handled the same way.
		if (token.getType() == 27) {
			return parseList(token);
		}

		if (token.getType() == 28) {
			return parseList(token);
		} else {
			throw new CssParseException(
					StringExtensions.format("Token type '{0}' is not valid.", Integer.valueOf(token.getType())));
		}
	}

	public final MediaQuery parseList(TokenNode token) {
		// Stays null, and is returned as null, when no child has type 44, 55 or 28.
		MediaQuery query = null;
		for (int i = 0; i < token.getChildCount(); i++) {
			TokenNode child = token.getChild(i);
			if (child.getType() == 44) {
				if (query == null) {
					query = new MediaType(child.getText());
				} else {
					// For example, children "screen" and "print" of type 44 give
					// MediaType("screen").combine(MediaType("print")).
					query = query.combine(new MediaType(child.getText()));
				}
			} else if (child.getType() == 55) {
				// the term follows the operator token
				i++;
				TokenNode mediaToken = token.getChild(i);
				if (query == null) {
					// A null term is reported with the token's value rather than its text.
					query = parseTerm(mediaToken);
					if (query == null) {
						throw new CssParseException(StringExtensions.format(
								"Invalid media query '{0}' is not valid.", mediaToken.getValue()));
					}
				} else {
					MediaQuery mediaQuery = parseTerm(mediaToken);
					if (mediaQuery == null) {
						throw new CssParseException(StringExtensions.format(
								"Invalid media query '{0}' is not valid.", mediaToken.getValue()));
					}
					query = query.combine(mediaQuery);
				}
			} else if (child.getType() == 28) {
				if (query == null) {
					// Unlike the type 55 branch, a directly nested term is not checked for null.
					query = parseTerm(child);
				} else {
					query = query.combine(parseTerm(child));
				}
			} else if (child.getType() == 56) {
			}
		}
		return query;
	}

	private MediaQuery parseTerm(TokenNode token) {
		// Child 0 is the feature name; two children add one value, four children add a list of
		// three values, and any other count throws.
		if (token.getChildCount() == 1) {
			return MediaFeature.create(token.getChild(0).getText());
		} else if (token.getChildCount() == 2) {
			CssValue value = parseFeature(token.getChild(1));
			return MediaFeature.createWithType(token.getChild(0).getText(), value);
		} else if (token.getChildCount() == 4) {
			CssValueList valueList = new CssValueList();
			valueList.add(parseFeature(token.getChild(1)));
			valueList.add(parseFeature(token.getChild(2)));
			valueList.add(parseFeature(token.getChild(3)));
			return MediaFeature.createWithType(token.getChild(0).getText(), valueList);
		}
		throw new CssParseException(
				StringExtensions.format("Token '{0}' is not valid.", token.getChild(2).getText()));
	}

	/**
	 * Works in two steps: the token type picks the lexical unit, then the unit type picks the
	 * value class; a miss at either step returns null.
	 */
	private CssValue parseFeature(TokenNode token) {
		CssNode node = null;
		switch (token.getType()) {
			case 44:
				node = CssLexicalUnit.createIdentifier(null, token.getText());
				break;
			case 53:
				node = CssLexicalUnit.createString(null, token.getText());
				break;
			case 61:
				node = CssLexicalUnit.createNamedFunction(null, (short) 4, token.getText());
				break;
			case 67:
			case 69:
				// Types 67 and 69 both go through createNumber, which reads the whole token, so
				// the unit type matched below depends on that token.
				node = CssLexicalUnit.createNumber(null, token);
				break;
			default:
				break;
		}
		CssValue value = null;
		if (node != null) {
			switch (node.getType()) {
				case 4:
					value = new CssKeywordValue(node);
					break;
				case 13:
					// Only unit type 13 is read as an integer; every other numeric case reads a
					// float.
					value = new CssNumericValue(node.getInt(), (short) 1);
					break;
				case 14:
					value = new CssNumericValue(node.getFloat(), (short) 1);
					break;
				case 15:
					value = new CssNumericValue(node.getFloat(), (short) 3);
					break;
				case 16:
					value = new CssNumericValue(node.getFloat(), (short) 4);
					break;
				case 17:
					value = new CssNumericValue(node.getFloat(), (short) 5);
					break;
				case 18:
					value = new CssNumericValue(node.getFloat(), (short) 8);
					break;
				case 19:
					value = new CssNumericValue(node.getFloat(), (short) 6);
					break;
				case 20:
					value = new CssNumericValue(node.getFloat(), (short) 7);
					break;
				case 21:
					value = new CssNumericValue(node.getFloat(), (short) 9);
					break;
				case 22:
					value = new CssNumericValue(node.getFloat(), (short) 10);
					break;
				case 23:
					value = new CssNumericValue(node.getFloat(), (short) 2);
					break;
				case 28:
					value = new CssNumericValue(node.getFloat(), (short) 11);
					break;
				case 29:
					value = new CssNumericValue(node.getFloat(), (short) 13);
					break;
				case 30:
					value = new CssNumericValue(node.getFloat(), (short) 12);
					break;
				case 35:
					// Types 35 and 36 map from the node's string, as plain text and as a function.
					value = CssSpecialValues.fromText(node.getString());
					break;
				case 36:
					value = CssSpecialValues.fromFunction(node.getString());
					break;
				case 44:
					// Resolution units are given as text, not as a numeric code.
					value = new CssResolutionValue(node.getFloat(), "dpi");
					break;
				case 45:
					value = new CssResolutionValue(node.getFloat(), "dpcm");
					break;
				case 46:
					value = new CssResolutionValue(node.getFloat(), "dppx");
					break;
				// An unmatched unit type leaves value null, and parseTerm passes that null on to
				// MediaFeature.createWithType.
				default:
					break;
			}
		}
		return value;
	}
}
