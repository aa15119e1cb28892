/*
 * Maps names to int values in a Hashtable. get casts the stored object back to int, so it relies
 * on the name having been stored through set or add.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Hashtable;

public class NamedIntegers
{
    private Hashtable map = new Hashtable();

    NamedIntegers()
    {
    }

    public final int get(String name)
    {
        return com.aspose.slides.internal.runtime.TypeChecks.castTo(map.get_Item(name), int.class);
    }

    public final void set(String name, int value)
    {
        map.set_Item(name, value);
    }

    public final void add(String name, int value)
    {
        map.addItem(name, value);
    }

    public final boolean contains(String name)
    {
        return map.containsKey(name);
    }
}
