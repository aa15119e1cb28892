/*
 * Holds name/value attribute pairs in a list that is created on first use, and answers lookups by
 * position, by name, or by an exact name-and-value match. Every accessor goes through
 * getOrCreateItems, so an instance that was never filled reports a count of zero instead of
 * failing. Both searches run the list's findIndex with a predicate, and a miss is reported as -1.
 */
package com.aspose.slides.internal.dom2;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.Predicate;
import com.aspose.slides.ms.System.StringUtil;

public class AttributeList {
    private List<NameValue> items;

    /**
     * Creates the list on the first call and returns that same instance afterwards, so callers
     * never receive a null list.
     */
    private List<NameValue> getOrCreateItems() {
        if (items == null) {
            items = new List<NameValue>();
        }
        return items;
    }

    /**
     * Takes the value first and the name second. A match needs both strings equal under
     * StringUtil.areEqual, and the index of the first matching entry is returned.
     */
    private int findIndexOfNameValue(final String value, final String name) {
        return getOrCreateItems().findIndex(new Predicate() {
            public boolean matches(NameValue item) {
                if (StringUtil.areEqual(item.getName(), name)) {
                    if (StringUtil.areEqual(item.getValue(), value)) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean invoke(Object p1) {
                return matches((NameValue) p1);
            }
        });
    }

    private int findIndexOfName(final String name) {
        return getOrCreateItems().findIndex(new Predicate() {
            public boolean matches(NameValue item) {
                return StringUtil.areEqual(item.getName(), name);
            }

            @Override
            public boolean invoke(Object p1) {
                return matches((NameValue) p1);
            }
        });
    }

    /**
     * Reads by position from the backing list, so a valid index runs from 0 to getCount() - 1.
     */
    public final String getNameAt(int index) {
        return getOrCreateItems().get_Item(index).getName();
    }


    public final String getValueAt(int index) {
        return getOrCreateItems().get_Item(index).getValue();
    }

    public final int getCount() {
        return getOrCreateItems().size();
    }

    public final boolean containsName(String name) {
        return findIndexOfName(name) != -1;
    }

    /**
     * Takes its arguments in the same order as findIndexOfNameValue, value before name, which is
     * the reverse of the usual name-then-value order.
     */
    public final boolean containsNameValue(String value, String name) {
        return findIndexOfNameValue(value, name) != -1;
    }

    private static class NameValue {
        private String value;
        private String name;

        /**
         * <summary>
         * Gets the name of the attribute.
         * </summary>
         */
        public final String getName() {
            return name;
        }

        /**
         * <summary>
         * Gets the value of the attribute.
         * </summary>
         */
        public final String getValue() {
            return value;
        }
    }

}
