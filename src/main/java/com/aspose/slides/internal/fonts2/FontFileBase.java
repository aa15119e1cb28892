/*
 * Base for font sources that keep raw font names and table byte arrays and turn them, on first
 * use, into a FontResolver. ensureCharMap builds that resolver once under a lock: collectEntries
 * adds one NamedGlyph for each distinct name gathered from the name list, then collectTables adds
 * one FontTable per table, converting tables that start with "OTTO" to TrueType first. Subclasses
 * supply the lookups and addExtraNames, and can observe each loaded name and table through
 * onNameLoaded and onTableLoaded. resetCharMap drops the resolver, so the next getCharMap rebuilds
 * it from the current lists.
 */
package com.aspose.slides.internal.fonts2;

import com.aspose.slides.Collections.Generic.IGenericCollection;
import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.format.DictionaryFactory;
import com.aspose.slides.internal.io.NameUtil;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.opentype.NameTableProvider;
import com.aspose.slides.internal.opentype.OpenTypeConverter;
import com.aspose.slides.internal.util.FontLocator;
import com.aspose.slides.internal.util.NameChecks;
import com.aspose.slides.internal.util.RuntimeInfo;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.StringUtil;

public abstract class FontFileBase implements FontSource
{
    /**
     * Built lazily by ensureCharMap; it is null until first use and again after resetCharMap.
     */
    private FontResolver charMap = null;
    private final Object lock = new Object();
    private List<byte[]> tableData;
    private List<String> tableNames;
    /**
     * Also passed to collectNames as the flag that makes it follow sub-names.
     */
    private boolean cacheable = true;

    public final String[] getNameArray()
    {
        // Returns an empty array rather than null when a subclass has set the name list to null.
        return tableNames == null ? new String[0] : tableNames.toArray(new String[0]);
    }

    public final boolean isCacheable()
    {
        return cacheable;
    }

    public final void setCacheable(boolean value)
    {
        cacheable = value;
    }

    public abstract FontFile[] getEntries();

    public abstract FontRecord findFont(String fontName, int fileIndex);

    public abstract FontRecord findFontOrDefault(String fontName, int fileIndex);

    public abstract FontRecord getFontByIndex(int index);

    public final void clearCache()
    {
        // Does nothing when the resolver has not been built yet.
        if (charMap != null)
            charMap.clearCache();
    }

    public final FontResolver getCharMap()
    {
        ensureCharMap();
        return charMap;
    }

    /**
     * Null arrays leave the lists empty rather than null.
     */
    protected FontFileBase(String[] names, byte[][] tables)
    {
        setNameList(new List<String>());
        if (names != null)
        {
            getNameList().addRange(ArrayHolder.toEnumerable(names));
        }

        setTableDataList(new List<byte[]>());
        if (tables != null)
        {
            // All tables are kept, starting from index 0.
            getTableDataList().addRange(ArrayHolder.toGenericEnumerable(ArrayHolder.sliceFrom(tables, 0, true)));
        }
    }

    protected void resetCharMap()
    {
        charMap = null;
    }

    protected void onTableLoaded(byte[] table)
    {
    }

    protected void onNameLoaded(String name)
    {
    }

    protected final List<String> getNameList()
    {
        return tableNames;
    }

    protected final void setNameList(List<String> value)
    {
        tableNames = value;
    }

    protected final List<byte[]> getTableDataList()
    {
        return tableData;
    }

    protected final void setTableDataList(List<byte[]> value)
    {
        tableData = value;
    }

    /**
     * The second null test inside the lock stops two threads that both saw null from building the
     * resolver twice.
     */
    protected final void ensureCharMap()
    {
        if (charMap == null)
        {
            synchronized (lock)
            {
                if (charMap == null)
                {
                    List<CharMapEntry> entries = new List<CharMapEntry>();
                    collectEntries(entries);
                    // Name entries are added before table entries, so the resolver receives them
                    // in that order.
                    collectTables(entries);
                    charMap = new FontResolver(entries.toArray(new CharMapEntry[0]));
                }
            }
        }
    }

    private void collectEntries(IGenericCollection<CharMapEntry> entries)
    {
        if (getNameList() != null)
        {
            // Keyed by the name itself, so a name reached twice by different paths yields a single
            // entry.
            IGenericDictionary<String, String> uniqueNames = DictionaryFactory.<String, String>create();

            for (String name : getNameList())
            {
                if (NameChecks.isValidName(name))
                {
                    collectNames(name, isCacheable(), uniqueNames);

                    // On this runtime, a name that matches one of NameTableProvider's names brings
                    // in all of the provider's names.
                    if (FontLocator.isMono)
                    {
                        boolean finder = false;
                        for (String specialName : NameTableProvider.getInstance().getNames())
                        {
                            if (StringUtil.equalsString(specialName, name))
                            {
                                finder = true;
                                break;
                            }
                        }
                        if (finder)
                        {
                            NameTableProvider.getInstance().fillNames(uniqueNames);
                        }
                    }
                }
            }

            // Subclass extra names are added only when the OS kind reported is 1 and at least one
            // name exists.
            if (RuntimeInfo.getOsKind() == 1 && getNameArray().length > 0)
            {
                addExtraNames(uniqueNames);
            }

            for (KeyValuePair<String, String> pair : uniqueNames)
            {
                entries.addItem(new NamedGlyph(pair.getKey()));
            }
        }
    }

    abstract void addExtraNames(IGenericDictionary<String, String> uniqueNames);

    /**
     * A failure in onNameLoaded is ignored for that part, but a failure while splitting or
     * fetching sub-names drops the rest of this name; parts already stored stay.
     */
    private void collectNames(String name, boolean recursive, IGenericDictionary<String, String> uniqueNames)
    {
        try
        {
            String[] parts = NameUtil.splitNames(name);
            for (String part : parts)
            {
                uniqueNames.set_Item(part, part);

                try
                {
                    onNameLoaded(part);
                }
                catch (RuntimeException __dummy)
                {
                    // a failing callback does not stop the collection
                }
            }

            if (recursive)
            {
                String[] subNames = NameUtil.getSubNames(name);
                for (String subName : subNames)
                {
                    collectNames(subName, recursive, uniqueNames);
                }
            }
        }
        catch (RuntimeException ex)
        {
            // names that cannot be resolved are skipped
        }
    }

    private void collectTables(IGenericCollection<CharMapEntry> entries)
    {
        if (getTableDataList() != null)
        {
            for (byte[] tableData : getTableDataList())
            {
                // Tables that begin with the OTTO tag are converted to TrueType, and the converted
                // bytes are what the callback and FontTable receive.
                if ("OTTO".equals(Encoding.getAscii().getString(tableData, 0, 4)))
                {
                    tableData = OpenTypeConverter.toTrueType(tableData);
                }

                onTableLoaded(tableData);
                Object tt = new FontTable(tableData);
                entries.addItem((CharMapEntry)tt);
            }
        }
    }
}
