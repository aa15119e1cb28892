/*
 * Builds Criteria objects from media-query parse nodes. parseMediaQuery dispatches on node type
 * either to a group of conditions or to a single feature. The group walk combines color-mode
 * criteria and feature criteria with and, left to right. Feature values are converted from child
 * nodes into CssKeyword, CssLength, CssString or CssResolution values through a temporary
 * CssToken.
 */
package com.aspose.imaging.internal.css6;

import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.css7.CssKeyword;
import com.aspose.imaging.internal.css7.CssLength;
import com.aspose.imaging.internal.css7.CssResolution;
import com.aspose.imaging.internal.css7.CssString;
import com.aspose.imaging.internal.parsetree.ParseNode;
import com.aspose.imaging.internal.query.BaseCriteria;
import com.aspose.imaging.internal.query.ColorModeCriteria;
import com.aspose.imaging.internal.query.Criteria;
import com.aspose.imaging.internal.query.MediaFeatureCriteria;

class MediaQueryParser
{
    /**
     * Type 68 is treated as a group and 40 as a single feature; any other type throws a
     * CssException naming the type.
     */
    public Criteria parseMediaQuery(ParseNode token)
	{
		if (token.getType() == 68)
		{
			return parseMediaQueryGroup(token);
		}
		else if (token.getType() == 40)
		{
			return parseMediaFeatureQuery(token);
		}
		else
		{
			throw new CssException(StringUtils.format("Token type '{0}' is not valid.", new Object[]{Integer.valueOf(token.getType())}));
		}
	}

	/**
	 * Children are folded left to right: the first recognised child starts the criteria and each
	 * later one is joined with and. Example: children of types 45, 6, 40 give
	 * ColorModeCriteria(text of the first).and(feature of the third). Children of other types are
	 * ignored, and a group with no recognised child returns null.
	 */
	public BaseCriteria parseMediaQueryGroup(ParseNode token)
	{
        BaseCriteria criteria = null;
		for (int i = 0; i < token.getChildCount(); i++)
		{
			ParseNode childToken = token.getChild(i);
			if (childToken.getType() == 45)
			{
				if (criteria == null)
				{
					criteria = new ColorModeCriteria(childToken.getText());
				}
				else
				{
					criteria = criteria.and(new ColorModeCriteria(childToken.getText()));
				}
			}
			else if (childToken.getType() == 6)
			{
				// The feature query follows its operator token
				i++;
				ParseNode featureToken = token.getChild(i);
				if (criteria == null)
				{
					criteria = parseMediaFeatureQuery(featureToken);
					// A null feature result here throws, quoting the feature node's source text.
					if (criteria == null)
					{
						throw new CssException(StringUtils.format("Media query '{0}' is not valid.", new Object[]{featureToken.getSourceText()}));
					}
				}
				else
				{
					BaseCriteria rightCriteria = parseMediaFeatureQuery(featureToken);
					if (rightCriteria == null)
					{
						throw new CssException(StringUtils.format("Media query '{0}' is not valid.", new Object[]{featureToken.getSourceText()}));
					}

					criteria = criteria.and(rightCriteria);
				}
			}
			else if (childToken.getType() == 40)
			{
				if (criteria == null)
				{
					criteria = parseMediaFeatureQuery(childToken);
				}
				else
				{
					criteria = criteria.and(parseMediaFeatureQuery(childToken));
				}
			}
		}

		return criteria;
	}

	/**
	 * The child count selects the shape: 1 child is a bare feature name, 2 are a name and one
	 * value, and 4 are a name and three values gathered into a CssValueList. Any other count
	 * throws, quoting the text of child 2.
	 */
	BaseCriteria parseMediaFeatureQuery(ParseNode token)
	{
		if (token.getChildCount() == 1)
		{
			return MediaFeatureCriteria.create(token.getChild(0).getText());
		}
		else if (token.getChildCount() == 2)
		{
			CssValue value = parseFeatureValue(token.getChild(1));
			return MediaFeatureCriteria.createWithValue(token.getChild(0).getText(), value);
		}
		else if (token.getChildCount() == 4)
		{
			CssValueList list = new CssValueList();
			list.add(parseFeatureValue(token.getChild(1)));
			list.add(parseFeatureValue(token.getChild(2)));
			list.add(parseFeatureValue(token.getChild(3)));
			return MediaFeatureCriteria.createWithValue(token.getChild(0).getText(), list);
		}
		else
		{
			throw new CssException(StringUtils.format("Token '{0}' is not valid.", new Object[]{token.getChild(2).getText()}));
		}
	}

    /**
     * The first switch reads the parse-node type to build a CssToken, and the second reads the
     * token's own type to choose the value class, so a number such as 45 is matched separately in
     * each. Unmapped node types or token types leave the result null.
     */
    CssValue parseFeatureValue(ParseNode token)
	{
        CssToken tk = null;
		switch (token.getType())
		{
			case 31:
			case 79:
				tk = CssTokenFactory.createNumber(null, token);
				break;
			case 45:
				tk = CssTokenFactory.createString(null, token.getText());
				break;
			case 103:
				// Built with type code 4, the code the second switch turns into a CssKeyword.
				tk = CssTokenFactory.createText(null, (short)4, token.getText());
				break;
			case 105:
				tk = CssTokenFactory.createIdentifier(null, token.getText());
				break;
			default:
				break;
		}

		CssValue value = null;
		if (tk != null)
		{
			switch (tk.getType())
			{
				case 4:
					value = new CssKeyword(tk);
					break;
				// Type 13 reads getInteger; every other length and resolution case reads getFloat.
				case 13:
					value = new CssLength(tk.getInteger(), (short)1);
					break;
				case 14:
					value = new CssLength(tk.getFloat(), (short)1);
					break;
				case 15:
					value = new CssLength(tk.getFloat(), (short)3);
					break;
				case 16:
					value = new CssLength(tk.getFloat(), (short)4);
					break;
				case 17:
					value = new CssLength(tk.getFloat(), (short)5);
					break;
				case 18:
					value = new CssLength(tk.getFloat(), (short)8);
					break;
				case 19:
					value = new CssLength(tk.getFloat(), (short)6);
					break;
				case 20:
					value = new CssLength(tk.getFloat(), (short)7);
					break;
				case 21:
					value = new CssLength(tk.getFloat(), (short)9);
					break;
				case 22:
					value = new CssLength(tk.getFloat(), (short)10);
					break;
				case 23:
					value = new CssLength(tk.getFloat(), (short)2);
					break;
				case 28:
					value = new CssLength(tk.getFloat(), (short)11);
					break;
				case 29:
					value = new CssLength(tk.getFloat(), (short)13);
					break;
				case 30:
					value = new CssLength(tk.getFloat(), (short)12);
					break;
				case 35:
					value = CssString.ofString(tk.getStringValue());
					break;
				case 36:
					value = CssString.ofIdentifier(tk.getStringValue());
					break;
				case 44:
					value = new CssResolution(tk.getFloat(), (short)28);
					break;
				case 45:
					value = new CssResolution(tk.getFloat(), (short)29);
					break;
				case 46:
					value = new CssResolution(tk.getFloat(), (short)30);
					break;
				default:
					break;
			}
		}

		return value;
	}
}
