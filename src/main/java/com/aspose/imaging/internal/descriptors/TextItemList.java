/*
 * Builds TextItem entries from a CSS value list, keeping only primitives of type 21 or 22 and
 * storing each one's string value as text, in source order. TextItem also has key and flag fields
 * with package-private setters, which this constructor leaves at their defaults. getItems returns
 * the internal list itself, so changes made through it affect this object.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.runtime.Operators;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class TextItemList extends SvgValue
{
    private final List<TextItem> items = new List<TextItem>();
    private String name;

    private TextItemList(CssValue source)
    {
        super(source);
        // The source must be a list. Any element that is not a PrimitiveValue makes the cast throw
        // before the type filter runs.
        Iterator iterator = Operators.as(source, CssValueList.class).iterator();
        try
        {
            while (iterator.hasNext())
            {
                PrimitiveValue primitiveValue = (PrimitiveValue) iterator.next();
                // only primitive types 21 and 22 are taken
                if (primitiveValue.getPrimitiveType() != 21
                        && primitiveValue.getPrimitiveType() != 22)
                {
                    // Skipped elements leave no gap, so item indexes need not match source
                    // indexes. For example, types 21, 5 and 22 yield two items, at indexes 0 and
                    // 1.
                    continue;
                }

                TextItem item = TextItem.create();
                item.setText(primitiveValue.getStringValue());
                items.addItem(item);
            }
        }
        finally
        {
            // Disposal runs even when a cast inside the loop throws.
            if (Operators.is(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    static TextItemList create(CssValue source)
    {
        return new TextItemList(source);
    }

    List<TextItem> getItems()
    {
        return items;
    }

    public String getName()
    {
        return name;
    }

    /**
     * A mutable record whose constructor is private, so instances come only from create.
     */
    static class TextItem
    {
        private String key;
        private boolean flag;
        private String text;

        private TextItem()
        {
        }

        static TextItem create()
        {
            return new TextItem();
        }

        public boolean isFlag()
        {
            return flag;
        }

        void setFlag(boolean value)
        {
            flag = value;
        }

        public String getText()
        {
            return text;
        }

        void setText(String value)
        {
            text = value;
        }

        public String getKey()
        {
            return key;
        }

        void setKey(String value)
        {
            key = value;
        }
    }
}
