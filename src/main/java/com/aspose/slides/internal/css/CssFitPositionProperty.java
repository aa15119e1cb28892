/*
 * Parses and resolves fit-position as a pair of position values. parseValue turns the whole token
 * chain into a CssValueList with one entry per node. resolveValue then pads a single value with
 * CENTER and puts the horizontal keyword first. It maps horizontal keywords through
 * mapStartKeyword and vertical ones through mapEndKeyword to START, MIDDLE or END, and leaves
 * non-keyword values unchanged. The default [START, START] is what resolveValue yields for "left
 * top".
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.Collections.Generic.List;

public class CssFitPositionProperty extends com.aspose.slides.internal.cssparsers.TypedValueParser
{
	private static com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.for_.CssValue> keywords;
	
	static {
		keywords = new com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.for_.CssValue>();
		keywords.add("left", com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.LEFT);
		keywords.add("center", com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.CENTER);
		keywords.add("right", com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.RIGHT);
		keywords.add("top", com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.TOP);
		keywords.add("bottom", com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.BOTTOM);
	}
	
	@Override
	public String getName()
	{
		return "fit-position";
	}
	
	@Override
	public int getCode()
	{
		return 103;
	}
	
	@Override
	public boolean isInherited()
	{
		return false;
	}
	
	@Override
	public com.aspose.slides.internal.for_.CssValue getDefaultValue()
	{
		com.aspose.slides.internal.cssvalues.CssValueList value = new com.aspose.slides.internal.cssvalues.CssValueList();
		value.add(com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.START);
		value.add(com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.START);
		return value;
	}
	
	@Override
	public com.aspose.slides.internal.collections.StringDictionary<com.aspose.slides.internal.for_.CssValue> getFunctions()
	{
		return keywords;
	}
	
	@Override
	public com.aspose.slides.internal.for_.CssValue parseValue(com.aspose.slides.internal.css.parser.CssNode node, com.aspose.slides.internal.byte_css.CssDocument document)
	{
		// The do-while parses the first node before testing it, so node must not be null. Each
		// following sibling is parsed on its own and appended in order.
		com.aspose.slides.internal.cssvalues.CssValueList value = new com.aspose.slides.internal.cssvalues.CssValueList();
		do
		{
			value.add(super.parseValue(node, document));
			node = node.getNext();
		}
		while (node != null);
		return value;
	}
	
	@Override
	public com.aspose.slides.internal.for_.CssValue resolveValue(com.aspose.slides.internal.cssvalues.CssKey key, com.aspose.slides.internal.byte_css.CssDocument document, String mediaType, com.aspose.slides.internal.cssstyle.CssContext context, com.aspose.slides.internal.for_.CssValue value, int depth)
	{
		// Builds an indexable List from the parsed values so that slots can be replaced. The cast
		// requires a CssValueList such as parseValue returns.
		List<com.aspose.slides.internal.for_.CssValue> list = new List<com.aspose.slides.internal.for_.CssValue>((com.aspose.slides.internal.cssvalues.CssValueList)value);
		// A lone value gets CENTER as its partner. For example, "top" becomes [TOP, CENTER], which
		// the swap branch turns into [MIDDLE, START].
		if (list.size() == 1)
		{
			list.addItem(com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.CENTER);
		}
		if (isKeyword(list.get_Item(0)) && isKeyword(list.get_Item(1)))
		{
			// A horizontal keyword first or a vertical one second means the pair is already in
			// order. For example, "right" padded to [RIGHT, CENTER] resolves to [END, MIDDLE].
			if (list.get_Item(0) == com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.LEFT || list.get_Item(0) == com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.RIGHT || list.get_Item(1) == com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.TOP || list.get_Item(1) == com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.BOTTOM)
			{
				list.set_Item(0, mapStartKeyword(list.get_Item(0)));
				list.set_Item(1, mapEndKeyword(list.get_Item(1)));
			}
			else if (list.get_Item(0) == com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.TOP || list.get_Item(0) == com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.BOTTOM || list.get_Item(1) == com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.LEFT || list.get_Item(1) == com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.RIGHT)
			{
				// vertical keyword given first: swap the pair
				com.aspose.slides.internal.for_.CssValue tmp = mapStartKeyword(list.get_Item(1));
				// Example: "top left" gives tmp = START from LEFT and tmp1 = START from TOP, so
				// the result is [START, START].
				com.aspose.slides.internal.for_.CssValue tmp1 = mapEndKeyword(list.get_Item(0));
				list.set_Item(0, tmp);
				list.set_Item(1, tmp1);
			}
			else
			{
				// Reached when neither slot holds LEFT, RIGHT, TOP or BOTTOM; for example, "center
				// center" becomes [MIDDLE, MIDDLE].
				list.set_Item(0, mapStartKeyword(list.get_Item(0)));
				list.set_Item(1, mapEndKeyword(list.get_Item(1)));
			}
		}
		else
		{
			// At least one slot is not a keyword, so the pair is mapped in place. A length
			// followed by TOP gives [length, START], while a length followed by LEFT throws from
			// mapEndKeyword.
			list.set_Item(0, mapStartKeyword(list.get_Item(0)));
			list.set_Item(1, mapEndKeyword(list.get_Item(1)));
		}
		// Items past the second slot are left as they were.
		return new com.aspose.slides.internal.cssvalues.CssValueList(list);
	}
	
	/**
	 * Maps LEFT to START, CENTER to MIDDLE and RIGHT to END, and returns non-keyword values as
	 * given. Any other keyword raises invalidIdentifier; for example, "top bottom" takes the first
	 * branch and fails here on TOP.
	 */
	private com.aspose.slides.internal.for_.CssValue mapStartKeyword(com.aspose.slides.internal.for_.CssValue v)
	{
		if (isKeyword(v))
		{
			if (v == com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.LEFT)
			{
				return com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.START;
			}
			else if (v == com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.CENTER)
			{
				return com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.MIDDLE;
			}
			else if (v == com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.RIGHT)
			{
				return com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.END;
			}
			else
			{
				throw com.aspose.slides.internal.css.parser.CssErrors.invalidIdentifier(v.getText());
			}
		}
		return v;
	}
	
	/**
	 * Vertical counterpart of mapStartKeyword: TOP maps to START, CENTER to MIDDLE and BOTTOM to
	 * END. Other keywords raise invalidIdentifier; for example, "left left" fails here on its
	 * second LEFT.
	 */
	private com.aspose.slides.internal.for_.CssValue mapEndKeyword(com.aspose.slides.internal.for_.CssValue v)
	{
		if (isKeyword(v))
		{
			if (v == com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.TOP)
			{
				return com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.START;
			}
			else if (v == com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.CENTER)
			{
				return com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.MIDDLE;
			}
			else if (v == com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.BOTTOM)
			{
				return com.aspose.slides.internal.cssvalues.CssKeywords.Keywords.END;
			}
			else
			{
				throw com.aspose.slides.internal.css.parser.CssErrors.invalidIdentifier(v.getText());
			}
		}
		return v;
	}
}
