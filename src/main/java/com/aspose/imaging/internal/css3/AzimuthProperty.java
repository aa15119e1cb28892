/*
 * Describes the inherited "azimuth" property. Parsing turns the whole token chain into a
 * CssValueList of keyword values, and resolution collapses that list into a single CssLength with
 * unit code 11, or passes one item through. The static keyword table reaches the base keyword
 * parser through getValueMap. parseValue builds the list, and resolveValue expects that list
 * shape, scanning it for "behind" and a position keyword. The initial value is a list holding only
 * CENTER, the same shape parseValue produces.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css4.KeywordValueParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css7.CssDeclarations;
import com.aspose.imaging.internal.css7.CssLength;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssvalues.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.core.Node2;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.runtime.TypeChecks;
import com.aspose.imaging.system.IDisposable;

import java.util.Iterator;

public class AzimuthProperty extends KeywordValueParser
{

	/**
	 * Lookup table from keyword text to the shared keyword constants; it is filled once in the
	 * static block and shared by every instance.
	 */
	private static final NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

	static
	{
		keywords.put("left-side", ColorConstants.CssKeywords.LEFT_SIDE);
		keywords.put("far-left", ColorConstants.CssKeywords.FAR_LEFT);
		keywords.put("left", ColorConstants.CssKeywords.LEFT);
		keywords.put("center-left", ColorConstants.CssKeywords.CENTER_LEFT);
		keywords.put("center", ColorConstants.CssKeywords.CENTER);
		keywords.put("center-right", ColorConstants.CssKeywords.CENTER_RIGHT);
		keywords.put("right", ColorConstants.CssKeywords.RIGHT);
		keywords.put("far-right", ColorConstants.CssKeywords.FAR_RIGHT);
		keywords.put("right-side", ColorConstants.CssKeywords.RIGHT_SIDE);
		keywords.put("behind", ColorConstants.CssKeywords.BEHIND);
		keywords.put("leftwards", ColorConstants.CssKeywords.LEFTWARDS);
		keywords.put("rightwards", ColorConstants.CssKeywords.RIGHTWARDS);
	}

	@Override
	public String getName(){return "azimuth";}

	@Override
	public CssPropertyId getType(){return CssPropertyId.AZIMUTH;}

	@Override
	public boolean isInherited(){return true;}

	@Override
	public CssValue getInitialValue()
	{
		// A fresh list is built on each call, so callers never share one initial list instance.
		CssValueList list = new CssValueList();
		list.add(ColorConstants.CssKeywords.CENTER);
		return list;
	}

	@Override
	public NamedDictionary<CssValue> getValueMap(){return AzimuthProperty.keywords;}

	@Override
	public CssValue parseValue(CssToken token, StyleResolver resolver)
	{
		CssValueList list = new CssValueList();
		// The do-while parses the first token without a null check, so the token must be non-null;
		// each following sibling becomes one list entry in source order.
		do
		{
			list.add(super.parseValue(token, resolver));
			token = token.getNext();
		}
		while (token != null);
		return list;
	}

	@Override
	public CssValue resolveValue(Node2 context, StyleResolver resolver, String propertyName, CssDeclarations declaration
			, CssValue value, int pseudo)
	{
		// When isFlagFour is true for this pseudo index, the stored value is returned without
		// resolution.
		if (declaration.isFlagFour(pseudo))
			return value;

		// The cast relies on the value coming from parseValue or getInitialValue, both of which
		// yield a CssValueList.
		CssValueList list = (CssValueList) value;

		boolean behind = false;
		CssValue side = null;
		// "behind" may appear anywhere in the list and only sets a flag, while the last other
		// keyword seen becomes the side, so "behind far-left" and "far-left behind" resolve alike.
		Iterator iterator = list.iterator();
		try
		{
			while (iterator.hasNext())
			{
				CssValue item = (CssValue) iterator.next();
				if (ColorConstants.CssKeywords.BEHIND == item)
				{
					behind = true;
					continue;
				}
				// anything other than a keyword is returned as it is
				if (((PrimitiveValue) item).getPrimitiveType() != 23)
					return item;
				// The relative keywords leftwards and rightwards are returned as the keyword
				// itself and are not turned into a number.
				if ((ColorConstants.CssKeywords.LEFTWARDS == item) || (ColorConstants.CssKeywords.RIGHTWARDS == item))
					return item;
				side = item;
			}
		}
		finally
		{
			// Disposal sits in finally so it also runs when the loop returns early.
			if (TypeChecks.is(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}

		// Example: [FAR_LEFT, BEHIND] gives 240 and [FAR_LEFT] gives 300; behind mirrors each
		// value, e.g. center gives 0 or 180. LEFT_SIDE and RIGHT_SIDE ignore the behind flag.
		if (side != null)
		{
			if (ColorConstants.CssKeywords.LEFT_SIDE == side)
				return new CssLength(270f, (short) 11);
			if (ColorConstants.CssKeywords.FAR_LEFT == side)
				return !behind ? new CssLength(300f, (short) 11) : new CssLength(240f, (short) 11);
			if (ColorConstants.CssKeywords.LEFT == side)
				return !behind ? new CssLength(320f, (short) 11) : new CssLength(220f, (short) 11);
			if (ColorConstants.CssKeywords.CENTER_LEFT == side)
				return !behind ? new CssLength(340f, (short) 11) : new CssLength(200f, (short) 11);
			if (ColorConstants.CssKeywords.CENTER == side)
				return !behind ? new CssLength(0f, (short) 11) : new CssLength(180f, (short) 11);
			if (ColorConstants.CssKeywords.CENTER_RIGHT == side)
				return !behind ? new CssLength(20f, (short) 11) : new CssLength(160f, (short) 11);
			if (ColorConstants.CssKeywords.RIGHT == side)
				return !behind ? new CssLength(40f, (short) 11) : new CssLength(140f, (short) 11);
			if (ColorConstants.CssKeywords.FAR_RIGHT == side)
				return !behind ? new CssLength(60f, (short) 11) : new CssLength(120f, (short) 11);
			if (ColorConstants.CssKeywords.RIGHT_SIDE == side)
				return new CssLength(90f, (short) 11);
		}
		// Reached when no side keyword was found, e.g. a list holding only "behind", so the list
		// comes back unchanged.
		return value;
	}
}
