/*
 * Stores relationship entries in an array that grows on demand and returns each new entry's index.
 * With dedup on, a repeated id and type pair is not stored; instead the given span is deleted from
 * a Type3Font and -1 is returned.
 */
package com.aspose.slides.internal.markup;

import com.aspose.slides.exceptions.IndexOutOfRangeException;
import com.aspose.slides.ms.System.StringExtensions;

class RelationTable
{
    private RelationEntry[] entries = new RelationEntry[8];
    private int count;

    public RelationEntry getEntry(int index)
    {
        if (index < 0 || index >= count)
            throw new IndexOutOfRangeException("");

        return entries[index];
    }

    public int addEntry(String id, String type, String target, int removeFrom, int removeTo, Type3Font source, boolean dedup)
    {
        if (dedup)
        {
            for (int i = 0; i < count; i++)
            {
                RelationEntry entry = entries[i];
                // The first match ends the scan: the characters from removeFrom up to removeTo are
                // removed from source, and the table is left unchanged.
                if (StringExtensions.areEqual(id, entry.id) && StringExtensions.areEqual(type, entry.type))
                {
                    source.delete(removeFrom, removeTo - removeFrom);
                    return -1;
                }
            }
        }

        // Grows only when the array is full: 8 slots become 8 + 4 + 8 = 20, then 20 + 10 + 8 = 38.
        if (count + 1 > entries.length)
        {
            RelationEntry[] next = new RelationEntry[entries.length + entries.length / 2 + 8];
            for (int i = 0; i < entries.length; i++)
                next[i] = entries[i];
            entries = next;
        }

        entries[count] = new RelationEntry(id, type, target, removeFrom, removeTo);
        return count++;
    }

    public int getCount()
    {
        return count;
    }

    public void clear()
    {
        // Old entries stay in the array, but getEntry checks indexes against count, so they cannot
        // be read back.
        count = 0;
    }
}
