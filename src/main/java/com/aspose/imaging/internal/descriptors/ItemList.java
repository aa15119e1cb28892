/*
 * Turns a CSS value list into ListItem entries, one per element, each holding that element's
 * string value as its text. ListItem also carries clip and ellipsis flags, set through
 * package-private setters. Its toString prints ellipsis first, then clip, and otherwise the quoted
 * text. size and getItem read the list that the constructor builds.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.runtime.Operators;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class ItemList extends SvgValue
{
    /**
     * Keeps source order, and duplicate strings are kept as separate items.
     */
    private final IGenericList<ListItem> items = new List<ListItem>();

    private ItemList(CssValue source)
    {
        super(source);
        Iterator iterator = Operators.as(source, CssValueList.class).iterator();
        try
        {
            while (iterator.hasNext())
            {
                // Every element must be a PrimitiveValue, or this cast throws and stops the loop.
                PrimitiveValue primitiveValue = (PrimitiveValue) iterator.next();
                ListItem listItem = new ListItem();
                listItem.setText(primitiveValue.getStringValue());
                items.addItem(listItem);
            }
        }
        finally
        {
            // Disposes the iterator only when it also implements IDisposable, and does so even if
            // a cast inside the loop throws.
            if (Operators.is(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    public static ItemList create(CssValue source)
    {
        return new ItemList(source);
    }

    public int size()
    {
        return items.size();
    }

    public ListItem getItem(int index)
    {
        return items.get_Item(index);
    }

    public static class ListItem
    {
        private boolean clip;
        private boolean ellipsis;
        private String text;

        public boolean isClip()
        {
            return clip;
        }

        void setClip(boolean value)
        {
            clip = value;
        }

        public boolean isEllipsis()
        {
            return ellipsis;
        }

        void setEllipsis(boolean value)
        {
            ellipsis = value;
        }

        public String getText()
        {
            return text;
        }

        void setText(String value)
        {
            text = value;
        }

        /**
         * Ellipsis takes precedence over clip when both are set. For example, text abc with
         * neither flag set gives 'abc' in single quotes.
         */
        @Override
        public String toString()
        {
            TextBuilder builder = new TextBuilder();
            if (ellipsis)
            {
                builder.append("ellipsis");
            }
            else if (clip)
            {
                builder.append("clip");
            }
            else
            {
                builder.appendFormat("'{0}'", new Object[]{text});
            }

            return builder.toString();
        }
    }
}
