/*
 * Keeps the set of names a font is known by and, separately, one name per locale id, so callers
 * can test membership by name and pick a display name.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class LocalizedNames
{
    private Dictionary<Integer, String> localeNames = new Dictionary<Integer, String>();
    /**
     * Used as a set: each name maps to itself.
     */
    private Dictionary<String, String> names = new Dictionary<String, String>();

    public LocalizedNames()
    {
    }

    /**
     * Registers the name under locale id 1033.
     */
    public LocalizedNames(String name)
    {
        addName(name, 1033);
    }

    /**
     * A duplicate name is stored once, and a locale keeps the first name added for it. Later names
     * for the same locale are not used for locale lookup but still count for containsName.
     */
    public final void addName(String name, int localeId)
    {
        if (!names.containsKey(name))
            names.addItem(name, name);

        if (!localeNames.containsKey(localeId))
            localeNames.addItem(localeId, name);
    }

    public final boolean containsName(String name)
    {
        return names.containsKey(name);
    }

    // Prefers an English locale name, otherwise the first one found
    public final String getPreferredName()
    {
        String preferredName = com.aspose.slides.ms.System.StringUtil.EMPTY;
        Iterator iterator = localeNames.getKeys().iterator();
        try
        {
            while (iterator.hasNext())
            {
                int localeId = com.aspose.slides.internal.runtime.TypeChecks.castTo(iterator.next(), int.class);
                // The first non-empty name met during iteration becomes the fallback. The loop
                // returns at once on the first of the five listed locale ids, so when several are
                // present the result depends on key iteration order. With no locales, the empty
                // string is returned.
                if (com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(preferredName))
                    preferredName = localeNames.get_Item(localeId);

                if (localeId == 1033 || localeId == 3081 || localeId == 2057 || localeId == 4105 || localeId == 5129)
                    return localeNames.get_Item(localeId);
            }

            return preferredName;
        }
        finally
        {
            if (com.aspose.slides.internal.runtime.TypeChecks.is(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
    }

    @Override
    public boolean equals(Object objToCompare)
    {
        // A String argument is compared by membership, so an instance equals any of its names;
        // other arguments fall back to ObjectHelper.equalsObject.
        String strToCompare = com.aspose.slides.internal.runtime.TypeChecks.asType(objToCompare, String.class);
        if (strToCompare != null)
            return containsName(strToCompare);
        else
            return com.aspose.slides.ms.System.ObjectHelper.equalsObject(this, objToCompare);
    }
}
