/*
 * Holds a copy of one tag entry and the tag object read for it, which stays null until setCurrent.
 */
package com.aspose.imaging.internal.icc2;

class TagTable
{
    private TagEntry entries = new TagEntry();

    private IccTag current;

    public TagTable(TagEntry entry)
    {
        // Copies the entry so that later changes to the caller's instance do not reach this table.
        entry.copyTo(entries);
        current = null;
    }

    public TagEntry getEntries()
    {
        return entries;
    }

    public IccTag getCurrent()
    {
        return current;
    }

    public void setCurrent(IccTag value)
    {
        current = value;
    }
}
