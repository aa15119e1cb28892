/*
 * Holds two glyph lookups, each mapping a long key to an int-to-IntPoint2 map, and lets one cache
 * absorb another.
 */
package com.aspose.slides.internal.fonts2;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.internal.fs.IntPoint2;

public class GlyphCache
{
    /**
     * Primary and secondary are merged independently, key by key.
     */
    private Dictionary<Long, Dictionary<Integer, IntPoint2>> primary = new Dictionary<Long, Dictionary<Integer, IntPoint2>>();
    private Dictionary<Long, Dictionary<Integer, IntPoint2>> secondary = new Dictionary<Long, Dictionary<Integer, IntPoint2>>();

    public final Dictionary<Long, Dictionary<Integer, IntPoint2>> getPrimary()
    {
        return primary;
    }

    public final void setPrimary(Dictionary<Long, Dictionary<Integer, IntPoint2>> value)
    {
        primary = value;
    }

    public final Dictionary<Long, Dictionary<Integer, IntPoint2>> getSecondary()
    {
        return secondary;
    }

    public final void setSecondary(Dictionary<Long, Dictionary<Integer, IntPoint2>> value)
    {
        secondary = value;
    }

    /**
     * Adds only the keys this cache lacks; for a key present in both, the existing inner map is
     * kept and the other's entries are not merged into it. A null argument is ignored.
     */
    public final void mergeFrom(GlyphCache other)
    {
        if (other == null)
            return;

        for (KeyValuePair<Long, Dictionary<Integer, IntPoint2>> kp : other.getPrimary())
        {
            if (!getPrimary().containsKey(kp.getKey()))
                getPrimary().addItem(kp.getKey(), kp.getValue());
        }
        for (KeyValuePair<Long, Dictionary<Integer, IntPoint2>> kp : other.getSecondary())
        {
            if (!getSecondary().containsKey(kp.getKey()))
                getSecondary().addItem(kp.getKey(), kp.getValue());
        }
    }
}
