/*
 * Stores CSS declarations as an ordered list of entries, each holding a resolver property index, a
 * value and an important flag, plus a map from property index to list position. Reads by name or
 * property id go through the resolver to an index, then the map to a list position; an index with
 * no map entry yields the default -1 and so null. Text setters build declaration text, parse it
 * through the resolver into a temporary context and copy its entries back with setValue, which
 * appends new indexes and replaces existing ones in place. getCssText writes the entries back in
 * list order.
 */
package com.aspose.imaging.internal.css2;

import com.aspose.imaging.internal.base.DefaultDictionary;
import com.aspose.imaging.internal.collections.Enumerator;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.core.CssContainer;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.StyleDeclaration;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.List;

public abstract class ContextBase implements StyleDeclaration
{
    /**
     * Entries in insertion order; getCssText and the enumerator both follow this order.
     */
    private final List<DeclarationEntry> entries;
    /**
     * Resolver property index to position in entries; get returns -1 for a missing key. Every
     * entry that shifts in the list must have its position rewritten here.
     */
    private final DefaultDictionary<Integer, Integer> indexMap;

    private final StyleResolver resolver;

    protected ContextBase(StyleResolver resolver)
    {
        this.resolver = resolver;
        int cnt = resolver.getCount();
        this.entries = new List<DeclarationEntry>(cnt);
        this.indexMap = new DefaultDictionary<Integer, Integer>(-1);
    }

    @Override
    public IGenericEnumerator<String> iterator()
    {
        // Yields each entry's value via toString, not the property names.
        return new DeclarationEntry.EntryEnumerator(this.entries);
    }

    @Override
    public String getPropertyValue(String property)
    {
        // A property with no stored entry maps to the default -1, so the method returns null
        // rather than throwing.
        int index = this.resolver.getIndexOf(property);
        int tempIndex = indexMap.get(index);

        if (tempIndex == -1)
        {
            return null;
        }

        return this.entries.get_Item(tempIndex).getValue().getText();
    }

    public CssValue getValue(CssPropertyId property)
    {
        int index = this.resolver.getIndexOfProperty(property);
        int tempIndex = indexMap.get(index);

        if (tempIndex == -1)
        {
            return null;
        }

        return this.entries.get_Item(tempIndex).getValue();
    }

    /**
     * Gets the enumerator.
     */
    public Enumerator getEnumerator()
    {
        return this.iterator();
    }

    @Override
    public CssValue getValueObject(String property)
    {
        int index = this.resolver.getIndexOf(property);
        int tempIndex = indexMap.get(index);

        if (tempIndex == -1)
        {
            return null;
        }

        return this.entries.get_Item(tempIndex).getValue();
    }

    @Override
    public String removeProperty(String property)
    {
        // The returned string is the removed entry's value text.
        int prop_index = this.resolver.getIndexOf(property);
        int value = indexMap.get(prop_index);
        if (value == -1)
        {
            return null;
        }

        String name = this.entries.get_Item(value).getValue().getText();

        // Removing from the list shifts each later entry down one place, so their map positions
        // are rewritten from the removed position on. For example, removing position 1 of three
        // entries moves the entry at 2 to 1 and updates its map value to 1.
        this.entries.removeAt(value);
        this.indexMap.remove(prop_index);
        for (int i = value; i < this.entries.size(); i++)
        {
            this.indexMap.put(this.entries.get_Item(i).getIndex(), i);
        }

        return name;
    }

    @Override
    public String getPriority(String property)
    {
        // Three outcomes: null when the resolver does not know the property, empty when it is
        // known but not set here, and "important" when the stored entry is flagged.
        int tempIndex = this.resolver.getIndexOf(property);

        if (tempIndex == -1)
        {
            return null;
        }

        if ((tempIndex = this.indexMap.get(tempIndex)) == -1)
        {
            return StringUtils2.EMPTY;
        }

        return this.entries.get_Item(tempIndex).isImportant() ? "important" : StringUtils2.EMPTY;
    }

    @Override
    public void setProperty(String property, String value, String priority)
    {
        int index = this.resolver.getIndexOf(property);

        // Unknown properties and null or empty values are ignored without any change.
        if (index == -1 || StringUtils2.isNullOrEmpty(value))
        {
            return;
        }

        if (priority == null)
        {
            priority = StringUtils2.EMPTY;
        }

        // For example "color", "red" and "important" give the text "color: red important"; a null
        // priority leaves a trailing space.
        String text = StringUtils2.format("{0}: {1} {2}", new Object[]{property, value, priority});

        // Parse the declaration text and copy every parsed value into this context.
        ContextBase context = parseDeclarations(text);
        int length = context.getLength();

        if (length == 0)
        {
            return;
        }

        // The loop uses the parsed entries' own indexes rather than index, so every property the
        // parser produced is stored with its own flag.
        for (int i = 0; i < length; i++)
        {
            setValue(context.getIndexAt(i), context.getValueAt(i), context.isImportantAt(i));
        }
    }

    @Override
    public String getTextAt(int index)
    {
        // Here index is a resolver property index, not a list position, unlike getValueAt,
        // getIndexAt and isImportantAt, which take positions 0 to getLength() - 1.
        int temp = this.indexMap.get(index);

        if (temp == -1)
        {
            return null;
        }

        return this.entries.get_Item(temp).getValue().getText();
    }

    public CssValue getValueAt(int index)
    {
        return this.entries.get_Item(index).getValue();
    }

    public int getIndexAt(int index)
    {
        return this.entries.get_Item(index).getIndex();
    }

    public boolean isImportantAt(int index)
    {
        return this.entries.get_Item(index).isImportant();
    }

    public void setValue(CssPropertyId property, CssValue value, boolean important)
    {
        setValue(this.resolver.getIndexOfProperty(property), value, important);
    }

    public void setValue(String property, CssValue value, boolean important)
    {
        setValue(this.resolver.getIndexOf(property), value, important);
    }

    /**
     * A new property index is appended and mapped to the last position. An existing index keeps
     * its position and gets a fresh entry, so setting a property again does not change output
     * order. Setting index 7, then 3, then 7 again leaves two entries with 7 first.
     */
    public void setValue(int vectorIndex, CssValue value, boolean important)
    {
        DeclarationEntry temp = new DeclarationEntry();
        temp.setImportant(important);
        temp.setIndex(vectorIndex);
        temp.setValue(value);

        if (!this.indexMap.containsKey(vectorIndex))
        {
            this.entries.addItem(temp);
            this.indexMap.put(vectorIndex, this.entries.size() - 1);
        }
        else
        {
            int index = this.indexMap.get(vectorIndex);
            this.entries.set_Item(index, temp);
        }
    }

    protected ContextBase parseDeclarations(String text)
    {
        // The cast requires the resolver to return a ContextBase for declaration text.
        return (ContextBase) this.resolver.parse(text, null);
    }

    @Override
    public String getCssText()
    {
        int length = getLength();
        if (length == 0)
        {
            return StringUtils2.EMPTY;
        }

        int index = 0;
        DeclarationEntry current = this.entries.get_Item(index);
        TextBuilder res = new TextBuilder();
        StyleResolver resolver = this.resolver;

        // The first entry is written without a leading space and each later one with one. Two
        // entries therefore give "a: 1; b: 2 !important;".
        String token = resolver.getNameAt(current.getIndex());
        res.appendFormat("{0}: {1}", new Object[]{token, current.getValue()});
        if (current.isImportant())
        {
            res.append(" !important");
        }

        res.append(";");

        // The do-while runs only for a second entry onward and stops when index reaches the last
        // position.
        if (getLength() > 1)
        {
            do
            {
                ++index;
                current = this.entries.get_Item(index);
                token = resolver.getNameAt(current.getIndex());
                res.appendFormat(" {0}: {1}", new Object[]{token, current.getValue()});
                if (current.isImportant())
                {
                    res.append(" !important");
                }

                res.append(";");
            }
            while (index + 1 < getLength());
        }

        return res.toString();
    }

    @Override
    public void setCssText(String value)
    {
        // Adds or replaces the parsed entries; entries not named in the text remain, and null or
        // empty text changes nothing.
        if (!StringUtils2.isNullOrEmpty(value))
        {
            ContextBase context = parseDeclarations(value);
            int length = context.getLength();

            if (length == 0)
            {
                return;
            }

            for (int i = 0; i < length; i++)
            {
                int vectorIndex = context.getIndexAt(i);
                setValue(vectorIndex, context.getValueAt(i), context.isImportantAt(i));
            }
        }
    }

    @Override
    public int getLength()
    {
        return this.entries.size();
    }

    public BaseRule getOwnerRule()
    {
        // Returns null here, so getParentRule also gives null for this class.
        return null;
    }

    protected StyleResolver getResolver()
    {
        return resolver;
    }

    @Override
    public CssContainer getParentRule()
    {
        return this.getOwnerRule();
    }

    @Override
    public String toString()
    {
        return getCssText();
    }

    /**
     * One stored declaration. setValue builds a new entry each time instead of mutating an
     * existing one.
     */
    private static class DeclarationEntry
    {
        private CssValue value;
        private int index;
        private boolean important;

        public DeclarationEntry()
        {
        }

        public CssValue getValue()
        {
            return this.value;
        }

        public void setValue(CssValue value)
        {
            this.value = value;
        }

        public int getIndex()
        {
            return this.index;
        }

        public void setIndex(int value)
        {
            this.index = value;
        }

        public boolean isImportant()
        {
            return this.important;
        }

        public void setImportant(boolean value)
        {
            this.important = value;
        }

        /**
         * Wraps the list iterator and turns each entry into its value text; remove always throws.
         */
        public static class EntryEnumerator implements IGenericEnumerator
        {
            private final IGenericEnumerator<DeclarationEntry> enumerator;

            public EntryEnumerator(IGenericList<DeclarationEntry> entries)
            {
                this.enumerator = entries.iterator();
            }

            @Override
            public void dispose()
            {
                this.enumerator.dispose();
            }

            @Override
            public boolean hasNext()
            {
                return this.enumerator.hasNext();
            }

            @Override
            public void reset()
            {
                this.enumerator.reset();
            }

            public String nextValue()
            {
                return this.enumerator.next().getValue().toString();
            }

            @Override
            public void remove()
            {
                throw new UnsupportedOperationException();
            }

            @Override
            public Object next()
            {
                return nextValue();
            }
        }
    }
}
