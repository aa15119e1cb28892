/*
 * Defines background-position by parsing each token into a list and later normalising that list
 * into a horizontal and a vertical component. parseValue collects one value per token through the
 * numeric-keyword parser. resolveValue pads a single value with center, reorders keyword pairs
 * written vertical-first, and turns keywords into percentages through toHorizontalPercent and
 * toVerticalPercent. Lengths and other non-keywords pass through unchanged.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssom.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.core.Node2;
import com.aspose.imaging.internal.css7.CssDeclarations;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.system.collections.Generic.List;

/// <summary>
/// The 'background-position' CSS property.
/// </summary>
public class BackgroundPositionProperty
	extends NumericKeywordParser
{
	private static final NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();
	static
	{
		keywords.add("left", ColorConstants.CssKeywords.LEFT);
		keywords.add("center", ColorConstants.CssKeywords.CENTER);
		keywords.add("right", ColorConstants.CssKeywords.RIGHT);
		keywords.add("top", ColorConstants.CssKeywords.TOP);
		keywords.add("bottom", ColorConstants.CssKeywords.BOTTOM);
	}
	
	@Override
	public String getName() {
		return "background-position";
	}
	
	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.BACKGROUND_POSITION;
	}
	
	@Override
	public boolean isInherited()
	{
		return false;
	}
	
	@Override
	public CssValue getInitialValue()
	{
		// A new list is built on every call, giving [0%, 0%].
		final CssValueList valueList = new CssValueList();
		valueList.add(ColorConstants.CssKeywords.PERCENT_0);
		valueList.add(ColorConstants.CssKeywords.PERCENT_0);
		return valueList;
	}
	
	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return keywords;
	}
	
	@Override
	public CssValue parseValue(CssToken token, StyleResolver context)
	{
		final CssValueList valueList = new CssValueList();
		// The first token is parsed before any null test, so this loop expects at least one token;
		// each further token adds one more entry.
		do
		{
			valueList.add(super.parseValue(token, context));
			token = token.getNext();
		}
		while(token != null);
		return (valueList);
	}
	
	@Override
	public CssValue resolveValue(Node2 node, StyleResolver context, String pseudoElement, CssDeclarations style, CssValue value, int paramIndex)
	{
		// The value must be a CssValueList with at least one item; entries beyond the second are
		// left as they are.
		final List items = new List((CssValueList)(value));
		if (items.size() == 1)
		{
			// A lone value is paired with center, so top becomes [top, center] before conversion.
			items.addItem(ColorConstants.CssKeywords.CENTER);
		}
		
		if ((isKeyword((CssValue)items.get_Item(0)) &&
			isKeyword((CssValue)items.get_Item(1))))
		{
			// A horizontal keyword first or a vertical keyword second means the pair is already in
			// x, y order; for example, right bottom becomes [100%, 100%].
			if ((items.get_Item(0) == ColorConstants.CssKeywords.LEFT) ||
				(items.get_Item(0) == ColorConstants.CssKeywords.RIGHT) ||
				(items.get_Item(1) == ColorConstants.CssKeywords.TOP) ||
				(items.get_Item(1) == ColorConstants.CssKeywords.BOTTOM))
			{
				items.set_Item(0, toHorizontalPercent((CssValue)items.get_Item(0)));
				items.set_Item(1, toVerticalPercent((CssValue)items.get_Item(1)));
			}
			else if ((items.get_Item(0) != ColorConstants.CssKeywords.TOP) &&
				(items.get_Item(0) != ColorConstants.CssKeywords.BOTTOM) &&
				(items.get_Item(1) != ColorConstants.CssKeywords.LEFT) &&
				(items.get_Item(1) != ColorConstants.CssKeywords.RIGHT))
			{
				// Only center center reaches this branch, since every other keyword names an axis,
				// and it becomes [50%, 50%].
				items.set_Item(0, toHorizontalPercent((CssValue)items.get_Item(0)));
				items.set_Item(1, toVerticalPercent((CssValue)items.get_Item(1)));
			}
			else
			{
				// vertical keyword given first: swap the two components
				final CssValue temp = toHorizontalPercent((CssValue)items.get_Item(1));
				// Example: top alone was padded to [top, center], so temp becomes 50%, the
				// vertical slot gets 0% from top, and the result is [50%, 0%]; center left gives
				// [0%, 50%] the same way.
				items.set_Item(1, toVerticalPercent((CssValue)items.get_Item(0)));
				items.set_Item(0, temp);
			}
		}
		else
		{
			// At least one component is not a keyword, so order is taken as written: [10px, top]
			// becomes [10px, 0%], while [top, 10px] throws from toHorizontalPercent.
			items.set_Item(0, toHorizontalPercent((CssValue)items.get_Item(0)));
			items.set_Item(1, toVerticalPercent((CssValue)items.get_Item(1)));
		}
		
		return (new CssValueList(items));
	}
	
	/**
	 * Maps left, center and right to 0%, 50% and 100% by identity with the shared constants. Any
	 * other keyword throws an invalid-identifier error, and non-keywords are returned as is.
	 */
	private CssValue toHorizontalPercent(CssValue value)
	{
		if (isKeyword(value))
		{
			if (value == ColorConstants.CssKeywords.LEFT)
			{
				return ColorConstants.CssKeywords.PERCENT_0;
			}
			else if (value == ColorConstants.CssKeywords.CENTER)
			{
				return ColorConstants.CssKeywords.PERCENT_50;
			}
			else if (value == ColorConstants.CssKeywords.RIGHT)
			{
				return ColorConstants.CssKeywords.PERCENT_100;
			}
			else
			{
				throw CssErrors.invalidIdentifier(value.getCssText());
			}
		}
		else
		{
			return value;
		}
	}
	
	/**
	 * Vertical counterpart: top, center and bottom become 0%, 50% and 100%. Left or right here
	 * throws, which rejects pairs such as left left.
	 */
	private CssValue toVerticalPercent(CssValue value)
	{
		if (isKeyword(value))
		{
			if (value == ColorConstants.CssKeywords.TOP)
			{
				return ColorConstants.CssKeywords.PERCENT_0;
			}
			else if (value == ColorConstants.CssKeywords.CENTER)
			{
				return ColorConstants.CssKeywords.PERCENT_50;
			}
			else if (value == ColorConstants.CssKeywords.BOTTOM)
			{
				return ColorConstants.CssKeywords.PERCENT_100;
			}
			else
			{
				throw CssErrors.invalidIdentifier(value.getCssText());
			}
		}
		else
		{
			return value;
		}
	}
}
