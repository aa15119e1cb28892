/*
 * Stores one object per list level in a list that grows on demand. Reading past the end returns
 * null. Writing pads with nulls up to the level, so the count is at least the highest level
 * written plus one.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;

class LevelList
{
    private List<Object> levels = new List<Object>();

    public final Object getLevel(int level)
    {
        if (level < 0)
            throw new ArgumentOutOfRangeException("level must be >= 0");
        if (level >= levels.size())
            return null;

        return levels.get_Item(level) != null? levels.get_Item(level) : null;
    }

    public final void setLevel(int level, Object value)
    {
        if (level < 0)
            throw new ArgumentOutOfRangeException("level must be >= 0");

        for (int i = levels.size(); i <= level; i++)
            levels.addItem(null);

        // A null value leaves any existing entry in place instead of clearing it, but the padding
        // above still happens.
        if (value != null)
            levels.set_Item(level, value);
    }

    final int getLevelCount() { return levels.size(); }
}
