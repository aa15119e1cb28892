/*
 * Turns a CSS value list into an ordered list of KeywordItem entries. Each list element is matched
 * by identity against three item keyword constants, which map to ItemKeyword FIRST, SECOND and
 * THIRD. Any other element is kept as its raw string text. The list's iterator is disposed in a
 * finally block once the loop ends.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.codes.ItemKeyword;
import com.aspose.imaging.internal.css.ConverterRegistry;
import com.aspose.imaging.internal.css.CssDefinitions.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class ItemListValue extends SvgValue {

    /**
     * Filled only by the constructor, in source order. getItems returns this same list rather than
     * a copy.
     */
    private final IGenericList<KeywordItem> items = new List<>();

    private ItemListValue(CssValue source) {
        super(source);

        Iterator iterator = ValueConverter.tryCast(source, CssValueList.class).iterator();
        try {
            while (iterator.hasNext()) {
                // Each element must be a PrimitiveValue, or the cast throws ClassCastException.
                PrimitiveValue item = (PrimitiveValue) iterator.next();
                // Identity checks against the shared keyword constants decide the element. A value
                // that is equal but a different object falls through to the text branch.
                if (CssKeywords.ITEM_FIRST == item) {
                    items.addItem(KeywordItem.createFromKeyword(ItemKeyword.FIRST));
                } else if (CssKeywords.ITEM_SECOND == item) {
                    items.addItem(KeywordItem.createFromKeyword(ItemKeyword.SECOND));
                } else if (CssKeywords.ITEM_THIRD == item) {
                    items.addItem(KeywordItem.createFromKeyword(ItemKeyword.THIRD));
                } else {
                    // Elements that are not recognized keep their string value, so the item's
                    // keyword stays null.
                    items.addItem(KeywordItem.createFromText(item.getStringValue()));
                }
            }
        } finally {
            // The iterator is released whether the loop finishes or throws, but only if it
            // implements IDisposable.
            if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    public static ItemListValue create(CssValue source) {
        return new ItemListValue(source);
    }

    public IGenericList<KeywordItem> getItems() {
        return items;
    }

    /**
     * Holds exactly one of two things: an ItemKeyword or a text string. The other field stays
     * null. Package-private factories choose which one is set.
     */
    public static class KeywordItem {

        /**
         * A null keyword marks the item as text-based; toString relies on this.
         */
        private ItemKeyword keyword = null;
        private String text;

        private KeywordItem(String text) {
            this.text = text;
        }

        private KeywordItem(ItemKeyword keyword) {
            this.keyword = keyword;
        }

        static KeywordItem createFromText(String text) {
            return new KeywordItem(text);
        }

        static KeywordItem createFromKeyword(ItemKeyword keyword) {
            return new KeywordItem(keyword);
        }

        public ItemKeyword getKeyword() {
            return keyword;
        }

        public String getText() {
            return text;
        }

        /**
         * Text items are wrapped in single quotes via the {0} placeholder, so the text abc prints
         * as 'abc'. Keyword items print the name produced by the ItemKeyword enum converter.
         */
        @Override
        public String toString() {
            TextBuilder result = new TextBuilder();

            if (keyword == null) {
                result.append("'{0}'", new Object[]{text});
            } else {
                result.append(ConverterRegistry.getEnumConverter(ItemKeyword.class).format(keyword));
            }

            return result.toString();
        }

    }

}
