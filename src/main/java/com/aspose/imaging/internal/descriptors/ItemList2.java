/*
 * Defines a list value made of typed items and the enum-like ItemKind whose integer codes tag each
 * item. Each ListItem subclass passes its fixed kind code to the ListItem constructor, which
 * stores it as index, and offers a package-private create factory. ItemList2 holds the items in a
 * List and exposes count, emptiness and indexed access; its constructor only hands the value to
 * the base class and adds no items.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.system.Enum;
import com.aspose.imaging.system.collections.Generic.List;

public class ItemList2 extends SvgValue
{
		/**
		 * Integer constants rather than a Java enum; the static block registers their name/value
		 * pairs through ItemKindRegistry.
		 */
		public static final class ItemKind extends Enum {
			public static final int STRING = 0;
			public static final int COUNTER = 1;
			public static final int CONTENT = 2;
			public static final int CONTENT_BEFORE = 3;
			public static final int CONTENT_AFTER = 4;
			public static final int CONTENT_FIRST_LETTER = 5;

			static {
				Enum.register(new ItemKindRegistry());
			}

			private ItemKind() {
			}

			private static final class ItemKindRegistry extends Enum.SimpleEnum {
				ItemKindRegistry() {
					super(ItemKind.class, Integer.class);
					// The long values here must match the int constants above, e.g. ContentBefore
					// is 3 in both places.
					addConstant("String", 0L);
					addConstant("Counter", 1L);
					addConstant("Content", 2L);
					addConstant("ContentBefore", 3L);
					addConstant("ContentAfter", 4L);
					addConstant("ContentFirstLetter", 5L);
				}
			}
		}

		public static class ListItem
		{
			private final CssValue source;
			private final int index;

			ListItem(int kind, CssValue source)
			{
				this.source = source;
				// The kind code is stored under the name index, so getIndex returns the kind, not
				// a position in the list.
				this.index = kind;
			}

			public int getIndex()
			{
				return index;
			}

			CssValue getSource()
			{
				return source;
			}

			@Override
			public String toString()
			{
				return source.getCssText();
			}

		}

		public static class StringItem extends ListItem
		{
			private String text;

			private StringItem(CssValue value)
			{
				// Kind 0 is ItemKind.STRING.
				super(0, value);
			}

			public String getText()
			{
				// Computed on the first call by passing the CSS text and the single and double
				// quote characters to StringUtils2.trim, then cached in the field so later calls
				// return the stored string.
				String text = this.text;
				if (text == null)
				{
					text = this.text = StringUtils2.trim(getSource().getCssText(), new char[] { '\'', '"' });
				}
				return text;
			}

			static StringItem create(CssValue value)
			{
				return new StringItem(value);
			}

		}

		public static class ContentItem extends ListItem
		{
			private ContentItem(CssValue value)
			{
				// Kind 2 is ItemKind.CONTENT; the subclasses below likewise pass 3, 4 and 5 for
				// CONTENT_BEFORE, CONTENT_AFTER and CONTENT_FIRST_LETTER.
				super(2, value);
			}

			static ContentItem create(CssValue value)
			{
				return new ContentItem(value);
			}
		}
		public static class ContentBeforeItem extends ListItem
		{
			private ContentBeforeItem(CssValue value)
			{
				super(3, value);
			}

			static ContentBeforeItem create(CssValue value)
			{
				return new ContentBeforeItem(value);
			}
		}
		public static class ContentAfterItem extends ListItem
		{
			private ContentAfterItem(CssValue value)
			{
				super(4, value);
			}

			static ContentAfterItem create(CssValue value)
			{
				return new ContentAfterItem(value);
			}
		}
		public static class ContentFirstLetterItem extends ListItem
		{
			private ContentFirstLetterItem(CssValue value)
			{
				super(5, value);
			}
			
			static ContentFirstLetterItem create(CssValue value)
			{
				return new ContentFirstLetterItem(value);
			}
		}
		
		private final List<ListItem> items = new List<ListItem>();

		private ItemList2(CssValue value)
		{
			super(value);
		}

		public boolean isEmpty()
		{
			return items.isEmpty();
		}

		public int getCount()
		{
			return items.size();
		}

		public ListItem getItem(int index)
		{
			// Delegates to List.get_Item; index must lie between 0 and getCount() - 1.
			return items.get_Item(index);
		}

		public static ItemList2 create(CssValue value)
		{
			return new ItemList2(value);
		}
}
