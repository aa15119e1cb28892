/*
 * Turns a CSS content value and a flat list of quote strings into an ordered list of content
 * items. create calls the private constructor, which normalizes the quote arguments, flags a
 * NORMAL or NONE source, or walks a CssValueList source turning quote keywords into quote items
 * and primitives into string, URL, attribute or counter items. Quote nesting is read and written
 * through static PropertyContainer methods, so it is shared between constructions and the order in
 * which values are built decides which quote pair each one picks. getText joins the items' texts,
 * and ContentItem unescapes and collapses spaces for string items.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css5.PropertyContainer;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.regex.Match;
import com.aspose.imaging.internal.regex.MatchEvaluator;
import com.aspose.imaging.internal.regex.Regex;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class ContentValue extends SvgValue
{


	/**
	 * True only for the NORMAL source; in that case _items stays null.
	 */
	private boolean __normal;

	public boolean isNormal()
	{
		return this.__normal;
	}

	private boolean __none;

	public boolean isNone()
	{
		return this.__none;
	}

	/**
	 * Null when the source is NORMAL or NONE; getText checks those flags first, so it never reads
	 * the list then.
	 */
	private List<ContentItem> _items;

	/**
	 * Returns the live list rather than a copy; the constructor itself appends through this
	 * getter.
	 */
	public IGenericList<ContentItem> getItems()
	{
		return this._items;
	}


	/**
	 * The arguments are quote strings laid out as open/close pairs; NORMAL and NONE stand for one
	 * pair of empty strings.
	 */
	private ContentValue(com.aspose.imaging.internal.core.CssValue source, com.aspose.imaging.internal.core.CssValue arguments)
	{
		super(source);
		CssValueList args;
		// The two-entry list built here makes every nesting level fall back to indexes 0 and 1, so
		// quotes render as empty text.
		if (arguments == com.aspose.imaging.internal.core.ColorConstants.CssKeywords.NORMAL || arguments == com.aspose.imaging.internal.core.ColorConstants.CssKeywords.NONE)
		{
			args = new com.aspose.imaging.internal.core.CssValueList(new com.aspose.imaging.internal.css7.CssString(StringUtils2.Empty), new com.aspose.imaging.internal.css7.CssString(StringUtils2.Empty));
		}
		else
		{
			// Only open and close quote items read args, and only through getKeyArg and
			// getValueArg.
			args = com.aspose.imaging.internal.enums.ValueConverter.<CssValueList>tryCast(arguments, CssValueList.class);
		}

		// Keywords are matched by reference; any other source is cast to CssValueList and walked
		// in order.
		if (com.aspose.imaging.internal.core.ColorConstants.CssKeywords.NORMAL == source)
		{
			this.__normal = true;
		}
		else if (com.aspose.imaging.internal.core.ColorConstants.CssKeywords.NONE == source)
		{
			this.__none = true;
		}
		else
		{
			this._items = new List<ContentItem>();
			Iterator<?> iterator = ((CssValueList)source).iterator();
			while (iterator.hasNext())
			{
				CssValue item = (CssValue)iterator.next();
				// The open text is taken at the current level before raising it: with args [o1,
				// c1, o2, c2], the first open quote at level 0 gets o1, and a nested one at level
				// 1 gets o2.
				if (com.aspose.imaging.internal.core.ColorConstants.CssKeywords.OPEN_QUOTE == item)
				{
					int nestingLevel = PropertyContainer.getNestingLevel();
					PropertyContainer.setNestingLevel(nestingLevel + 1);
					this.getItems().addItem(ContentItem.create(ContentType.OPEN_QUOTE, getKeyArg(args, nestingLevel)));
				}
				else if (com.aspose.imaging.internal.core.ColorConstants.CssKeywords.CLOSE_QUOTE == item)
				{
					// Lowers the level first and then reads the close text at the new level, so it
					// pairs with the open quote that raised it: after one open, the level drops
					// from 1 to 0 and index 1 is used. At level 0 nothing is lowered and the item
					// has no text, so its getText returns null.
					if (PropertyContainer.getNestingLevel() != 0)
					{
						PropertyContainer.setNestingLevel(PropertyContainer.getNestingLevel() - 1);
						int nestingLevel = PropertyContainer.getNestingLevel();
						this.getItems().addItem(ContentItem.create(ContentType.CLOSE_QUOTE, getValueArg(args, nestingLevel)));
					}
					else
					{
						this.getItems().addItem(ContentItem.create(ContentType.CLOSE_QUOTE));
					}
				}
				else if (com.aspose.imaging.internal.core.ColorConstants.CssKeywords.NO_OPEN_QUOTE == item)
				{
					// Raises the level like an open quote but stores no text, so a later close
					// quote still matches one level down.
					PropertyContainer.setNestingLevel(PropertyContainer.getNestingLevel() + 1);
					this.getItems().addItem(ContentItem.create(ContentType.NO_OPEN_QUOTE));
				}
				else if (com.aspose.imaging.internal.core.ColorConstants.CssKeywords.NO_CLOSE_QUOTE == item)
				{
					// Lowers only when above zero, so the shared level never goes negative.
					if (PropertyContainer.getNestingLevel() != 0)
					{
						PropertyContainer.setNestingLevel(PropertyContainer.getNestingLevel() - 1);
					}
					this.getItems().addItem(ContentItem.create(ContentType.NO_CLOSE_QUOTE));
				}
				else
				{
					// Type codes 21, 22, 24 and 25 become string, URL, attribute and counter
					// items; any other code adds nothing and the value is dropped.
					switch (((PrimitiveValue)item).getType())
					{
						case 21:
							this.getItems().addItem(ContentItem.create(ContentType.STRING, item));
							break;
						case 22:
							this.getItems().addItem(ContentItem.create(ContentType.URL, item));
							break;
						case 24:
							this.getItems().addItem(ContentItem.create(ContentType.ATTRIBUTE, item));
							break;
						case 25:
							this.getItems().addItem(ContentItem.create(ContentType.COUNTER, item));
							break;
					}
				}
			}
		}
	}

	/**
	 * Returns the open string at index level*2 of the flat open/close list, reusing the last
	 * pair's open string past the end: with four entries, level 1 gives index 2, and level 3 also
	 * gives index 2 (size - 2).
	 */
	static String getKeyArg(CssValueList args, int nestingLevel)
	{
		if (nestingLevel * 2 >= args.size())
		{
			return args.get(args.size() - 2).getText();
		}
		return args.get(nestingLevel * 2).getText();
	}

	/**
	 * Close-string counterpart at index level*2+1, falling back to the last entry: with four
	 * entries, level 0 gives index 1 and level 5 gives index 3.
	 */
	static String getValueArg(CssValueList args, int nestingLevel)
	{
		if ((nestingLevel * 2) + 1 >= args.size())
		{
			return args.get(args.size() - 1).getText();
		}
		return args.get((nestingLevel * 2) + 1).getText();
	}

	/** 
	 Creates a ContentValue object.
	 @param source The source value.
	 @param arguments The arguments.

	*/
	public static ContentValue create(com.aspose.imaging.internal.core.CssValue source, com.aspose.imaging.internal.core.CssValue arguments)
	{
		return new ContentValue(source, arguments);
	}

	/** 
	 Returns the associated CSS text.

	*/
	@Override
	public String getText()
	{
		// Joins the items' texts in list order with no separator; NORMAL and NONE yield the empty
		// string.
		if (!this.isNormal() && !this.isNone())
		{
			TextBuilder builder = new TextBuilder();
			int length = this._items.size();
			for (int i = 0; i < length; i++)
			{
				builder.append(this._items.get_Item(i).getText());
			}
			return builder.toString();
		}
		return StringUtils2.Empty;
	}

	/**
	 * One piece of content: a type code plus a CssValue for string, URL, attribute and counter
	 * items, a quote string for open and close quotes, or neither for a close quote at level zero
	 * and the no-quote kinds.
	 */
	public static class ContentItem
	{
		/** 
		 The escape pattern.
		 */
		private static final Regex escapePattern = new Regex("\\\\([\\n\\r\\f0-9a-fA-F]{1,6})\\s*", 0);
		/** 
		 Matches runs of two or more spaces.
		 */
		private static final Regex spacesPattern = new Regex("[ ]{2,}", 0);
		/**
		 * Used for the cheap indexOf check that skips the regex work when no backslash is present.
		 */
		private static final char backslash = '\\';
		private static final String backslashString = "\\";

		private final int __type;

		public int getType()
		{
			return this.__type;
		}

		private CssValue value;

		public CssValue getValue()
		{
			return this.value;
		}


		/**
		 * Set only by the quote constructor; getText returns it for OPEN_QUOTE and CLOSE_QUOTE.
		 */
		private String text;

		private ContentItem(int type)
		{
			this.__type = type;
		}

		private ContentItem(int type, String text)
		{
			this.__type = type;
			this.text = text;
		}

		private ContentItem(int type, CssValue value)
		{
			this.__type = type;
			this.value = value;
		}

		static ContentItem create(int type)
		{
			return new ContentItem(type);
		}

		static ContentItem create(int type, String text)
		{
			return new ContentItem(type, text);
		}

		static ContentItem create(int type, CssValue value)
		{
			return new ContentItem(type, value);
		}

		/** 
		 Unescapes a single escaped character.
		 */
		private static String unescapeChar(Match match)
		{
			// The one-element array is the out slot tryParse fills. The text after the backslash,
			// which may include trailing whitespace matched by the pattern, is parsed with flags
			// 515 and the StyleResolver culture. On success the single char with that code is
			// returned, keeping only the low 16 bits in the cast to char; on failure the escape is
			// removed.
			int[] codePoint = new int[]{ 0 };
			boolean success = IntFormatter.tryParse(StringUtils2.substring(match.getValue(), 1), 515, StyleResolver.culture, codePoint);
			int value = codePoint[0];
			if (success)
			{
				return StringUtils2.repeat((char)value, 1);
			}

			return StringUtils2.Empty;
		}

		/** 
		 Returns the associated CSS text.

		*/
		public String getText()
		{
			// Counter and attribute items return the primitive's string unchanged; URL items and
			// both no-quote kinds reach the final null.
			if (ContentType.COUNTER == this.getType() || ContentType.ATTRIBUTE == this.getType())
			{
				return ((PrimitiveValue)this.getValue()).getString();
			}
			else if (ContentType.STRING == this.getType())
			{
				String text = ((PrimitiveValue)this.getValue()).getString();
				// Each escape of one to six hex digits or \n, \r, \f, plus following whitespace,
				// is replaced through unescapeChar, and any backslash left is then stripped. For
				// example, a\z keeps z because the pattern does not match it, giving az.
				if (StringUtils2.indexOf(text, backslash) != -1)
				{
					text = escapePattern.replace(text, new MatchEvaluator()
					{
						@Override
						public String evaluate(Match match)
						{
							return ContentValue.ContentItem.unescapeChar(match);
						}
					});
					text = StringUtils2.replace(text, backslashString, StringUtils2.Empty);
				}
				// Every run of two or more space chars becomes one, so "a   b" gives "a b"; tabs
				// and line breaks are not matched.
				return spacesPattern.replace(text, " ");
			}
			else if (ContentType.OPEN_QUOTE == this.getType())
			{
				return this.text;
			}
			else if (ContentType.CLOSE_QUOTE == this.getType())
			{
				return this.text;
			}
			return null;
		}

	}
	/**
	 * Int codes 0 to 7 for ContentItem types, with a SimpleEnum registry pairing each code with a
	 * name.
	 */
	public static final class ContentType extends com.aspose.imaging.system.Enum
	{
		private static final class ContentTypeRegistry extends com.aspose.imaging.system.Enum.SimpleEnum
		{
			ContentTypeRegistry()
			{
				super(ContentType.class, Integer.class);

				addConstant("String", ContentType.STRING);
				addConstant("Url", ContentType.URL);
				addConstant("Counter", ContentType.COUNTER);
				addConstant("Attribute", ContentType.ATTRIBUTE);
				addConstant("OpenQuote", ContentType.OPEN_QUOTE);
				addConstant("CloseQuote", ContentType.CLOSE_QUOTE);
				addConstant("NoOpenQuote", ContentType.NO_OPEN_QUOTE);
				addConstant("NoCloseQuote", ContentType.NO_CLOSE_QUOTE);
			}
		}

		/**
		 * It may sit above the constants because they are compile-time constant ints, which are
		 * initialized before any static block runs.
		 */
		static
		{
			register(new ContentTypeRegistry());
		}
		/** 
		 A simple string.

		*/
		public static final int STRING = 0;
		/** 
		 Referencing a resource via URL.

		*/
		public static final int URL = 1;
		/** 
		 Referencing another counter.

		*/
		public static final int COUNTER = 2;
		/** 
		 Referencing an attribute.

		*/
		public static final int ATTRIBUTE = 3;
		/** 
		 An open quote.

		*/
		public static final int OPEN_QUOTE = 4;
		/** 
		 A close quote.

		*/
		public static final int CLOSE_QUOTE = 5;
		/** 
		 No open quote; only increases the quote nesting level.
		 */
		public static final int NO_OPEN_QUOTE = 6;
		/** 
		 No close quote; only decreases the quote nesting level.
		 */
		public static final int NO_CLOSE_QUOTE = 7;

		private ContentType()
		{ }

	}
}
