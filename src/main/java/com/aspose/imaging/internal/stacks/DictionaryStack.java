/*
 * Holds the PostScript dictionary stack and, separately, references to the system, global, user
 * and error dictionaries. The four named references are plain fields: setting one neither pushes
 * nor removes anything on the stack, which is why SystemDictionaries.initialize both sets and
 * pushes them. Lookup, search and define all walk the stack in its iteration order and stop at the
 * first dictionary that has the key.
 */
package com.aspose.imaging.internal.stacks;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.collections.ListBuffer;
import com.aspose.imaging.internal.postscript2.PsDictionary;

import java.util.Iterator;

public class DictionaryStack extends ListBuffer<PsDictionary>
{
    private PsDictionary systemDict;
    private PsDictionary globalDict;
    private PsDictionary userDict;
    private PsDictionary errorDict;

    public final PsDictionary getSystemDict()
    {
        return systemDict;
    }

    public final void setSystemDict(PsDictionary dictionary)
    {
        this.systemDict = dictionary;
    }

    public final PsDictionary getGlobalDict()
    {
        return globalDict;
    }

    public final void setGlobalDict(PsDictionary dictionary)
    {
        this.globalDict = dictionary;
    }

    public final PsDictionary getUserDict()
    {
        return userDict;
    }

    public final void setUserDict(PsDictionary dictionary)
    {
        this.userDict = dictionary;
    }

    public final PsDictionary getErrorDict()
    {
        return errorDict;
    }

    public final void setErrorDict(PsDictionary dictionary)
    {
        this.errorDict = dictionary;
    }

    /**
     * Fills value[0] from the first dictionary whose tryGet succeeds; value must be a one-element
     * holder, and it is set to null when no dictionary has the key.
     */
    public final boolean tryLoad(Object key, Object[] value)
    {
        if (key == null)
        {
            throw new ArgumentNullException("key");
        }

        Iterator<PsDictionary> iterator = iterator();
        while (iterator.hasNext())
        {
            if (iterator.next().tryGet(key, value))
            {
                return true;
            }
        }

        value[0] = null;
        return false;
    }

    /**
     * Works like tryLoad but hands back the dictionary itself, which callers can then read or
     * change.
     */
    public final boolean findDictionary(Object key, PsDictionary[] dictionary)
    {
        if (key == null)
        {
            throw new ArgumentNullException("key");
        }

        for (PsDictionary d : this)
        {
            if (d.containsKey(key))
            {
                dictionary[0] = d;
                return true;
            }
        }

        dictionary[0] = null;
        return false;
    }

    /**
     * An existing key is overwritten where it is first found, even if that is not the current
     * dictionary, instead of adding a second copy.
     */
    public final void define(Object key, Object value)
    {
        if (key == null)
        {
            throw new ArgumentNullException("key");
        }

        for (PsDictionary d : this)
        {
            if (d.containsKey(key))
            {
                d.put(key, value);
                return;
            }
        }

        // No dictionary holds the key yet: define it in the current dictionary.
        super.peek().set(key, value);
    }
}
