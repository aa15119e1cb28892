/*
 * Holds the items of a CSS content value as ContentItem wrappers around text, plus a ContentType
 * enumeration registered with the runtime Enum system. The constructor adds at most one item,
 * taken from the inherited getText, and only when isList reports true. size, isEmpty and getItem
 * all read that single list.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.system.Enum;
import com.aspose.imaging.system.collections.Generic.List;

public class ContentList extends SvgValue
{
    /**
     * Stays empty whenever isList is false, in which case isEmpty returns true and size returns 0.
     */
    private final List<ContentItem> items = new List<ContentItem>();

    private ContentList(CssValue source)
    {
        super(source);
        if (isList())
        {
            items.addItem(ContentItem.create(getText()));
        }
    }

    public static ContentList create(CssValue source)
    {
        return new ContentList(source);
    }

    public boolean isEmpty()
    {
        return items.isEmpty();
    }

    public int size()
    {
        return items.size();
    }

    /**
     * Index checking is left to the List, so valid indexes run from 0 to size() - 1.
     */
    public ContentItem getItem(int index)
    {
        return items.get_Item(index);
    }

    /**
     * Immutable holder for one piece of content text. The private constructor means instances come
     * only through create.
     */
    public static class ContentItem
    {
        private final String text;

        private ContentItem(String source)
        {
            text = source;
        }

        static ContentItem create(String source)
        {
            return new ContentItem(source);
        }

        String getText()
        {
            return text;
        }
    }

    /**
     * Integer constants used like an enum. The static block registers their names so the runtime
     * Enum helpers can translate between names and values.
     */
    public static final class ContentType extends Enum
    {
        public static final int string = 0;
        public static final int counter = 1;
        public static final int content = 2;
        public static final int contentBefore = 3;
        public static final int contentAfter = 4;
        public static final int contentFirstLetter = 5;
        public static final int envUrl = 6;
        public static final int envDate = 7;
        public static final int envTime = 8;
        public static final int envDateTime = 9;
        public static final int composite = 10;

        private ContentType()
        {
        }

        /**
         * Runs once, when ContentType is first initialised. Reading one of the int fields alone
         * does not trigger it, because they are compile-time constants that are inlined at use
         * sites.
         */
        static
        {
            Enum.register(new ContentTypeRegistry());
        }

        private static final class ContentTypeRegistry extends Enum.SimpleEnum
        {
            ContentTypeRegistry()
            {
                super(ContentType.class, Integer.class);
                // Each registered number must match the int field of the same name above, for
                // example Counter to 1 and Composite to 10.
                addConstant("String", 0L);
                addConstant("Counter", 1L);
                addConstant("Content", 2L);
                addConstant("ContentBefore", 3L);
                addConstant("ContentAfter", 4L);
                addConstant("ContentFirstLetter", 5L);
                addConstant("EnvUrl", 6L);
                addConstant("EnvDate", 7L);
                addConstant("EnvTime", 8L);
                addConstant("EnvDateTime", 9L);
                addConstant("Composite", 10L);
            }
        }
    }
}
